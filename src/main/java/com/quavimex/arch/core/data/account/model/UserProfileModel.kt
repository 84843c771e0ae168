/*
 * Holds one user's profile as Gson decodes it from JSON, derives display strings from it, and
 * carries it between Android components as a Parcel. The display helpers read shared global state
 * at call time: AppCache for the measurement unit and home country, and AccountStore for the
 * signed-in user id. writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order, with the same null flags and size prefixes. A field added to the constructor
 * therefore needs a matching write and read at the same position in both. Equality and hashing
 * depend only on userId.
 */
package com.quavimex.arch.core.data.account.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.ext.getAge
import com.quavimex.arch.core.data.DistanceType
import com.quavimex.arch.core.data.Gender
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import java.text.DecimalFormat
import kotlin.math.roundToInt
import kotlinx.parcelize.parcelableCreator

class UserProfileModel(
    @SerializedName("last_login")
    var lastLogin: String = "",
    @SerializedName("user_id")
    var userId: String = "",
    var username: String = "",
    var birthday: String = "",
    var age: Int = 0,
    var gender: Int = 0,
    var distance: Int = 0,
    @SerializedName("about_me")
    var aboutMe: String = "",
    @SerializedName("transgender_time")
    var transgenderTime: Int = 0,
    @SerializedName("looking_for")
    var lookingFor: Int = 0,
    var work: String = "",
    var education: Int = 0,
    @SerializedName("sex_ori")
    var sexOrientation: Int = -1,
    @SerializedName("height_inches")
    var heightInches: Int = 0,

    var photo: PhotoModel? = null,
    @SerializedName("public_photos")
    var publicPhotos: List<PhotoModel>? = null,
    @SerializedName("setttings")
    var settings: SettingsModel? = null,

    var instagram: String = "",

    var city: String = "",
    var state: String = "",
    var country: String = "",
    @SerializedName("feed_cnt")
    var feedCount: Int = 0,

    var followers: Int = 0,
    var followings: Int = 0,

    @JsonAdapter(InterestsDeserializer::class)
    var interests: List<Int>? = null,

    @SerializedName("like_date")
    var likeDate: String? = null,
    @SerializedName("disliked_dt")
    var dislikedDt: String? = null,
    @SerializedName("blocked_dt")
    var blockedDt: String? = null,
    @SerializedName("has_viewed")
    var hasViewed: Int = 0,
    @SerializedName("i_liked")
    var iLiked: Int = 0,
    @SerializedName("liked_me")
    var likedMe: Int = 0,
    @SerializedName("i_blocked")
    var blocked: Int = 0,
    @SerializedName("is_matched")
    var isMatched: Int = 0,
    @SerializedName("prof_show_distance")
    var profShowDistance: Int = 0,
    @SerializedName("session_id")
    var sessionId: String = "",
    @SerializedName("match_gender")
    var matchGender: Int = 0,

    var email: String = "",
    var phone: String = "",

    var membership: Int = 0,
    @SerializedName("email_verified_status")
    var emailVerifiedStatus: Int = 0,
    @SerializedName("photo_verified_status")
    var photoVerifiedStatus: Int = 0,
    @SerializedName("reg_source")
    var regSource: Int = 0,
    @SerializedName("connected_fb")
    var connectedFb: Int = 0,
    var active: Int = 0,
    @SerializedName("hide_from_all")
    var hideFromAll: Int = 0,

    var matchMinAge: Int = 0,
    var matchMaxAge: Int = 0,
    var maxDistance: Int = 0,

    @SerializedName("badge_count")
    var badgeCount: BadgeModel? = null,
    @SerializedName("photo_verification")
    var photoVerification: PhotoModel? = null,
    @SerializedName("feed_list")
    var feedList: List<FeedLiteModel>? = null,

    var fromNetwork: Boolean = false,
    var maxInterestsLine: Int = 0
) : Parcelable {

    // Compares this profile's id with the signed-in account's id as AccountStore holds it at the
    // moment of the call.
    fun isOwner() = userId == AccountStore.get().userId

    // Looks for the Gender entry whose type equals the numeric gender code and resolves that
    // entry's string resource. A code with no matching entry gives an empty string.
    fun getGenderString(): String =
        Gender.values().find { it.type == this.gender }?.resId?.getStringEx() ?: ""

    // A distance below 1 is raised to 1 before any conversion, so the shown value is never 0. In
    // KM mode the value is multiplied by 1.6 and rounded. For example, 0 becomes 1, and 1 × 1.6 =
    // 1.6 rounds to 2; a distance of 10 shows as 16. In the other mode the raised value is shown
    // as it is.
    fun getShowDistance(): String {
        val distanceRatio = if (AppCache.systemMeasurement == DistanceType.KM) {
            (Math.max(distance, 1) * 1.6F).roundToInt()
        } else {
            Math.max(distance, 1)
        }

        // The "#,###" pattern adds grouping separators using the default locale, so 1250 shows as
        // "1,250" in English. The unit label comes from the measurement type's string resource and
        // is lowercased.
        return "${DecimalFormat("#,###").format(distanceRatio)} ${AppCache.systemMeasurement.resId.getStringEx()
            .lowercase()}"
    }

    // Uses the main photo's big picture first, then the first public photo's big picture. It
    // returns an empty string when neither is present, including when publicPhotos is empty.
    fun getUserBigAvatar(): String =
        photo?.bigPicture
            ?: publicPhotos?.getOrNull(0)?.bigPicture
            ?: ""

    // Uri.parse does not return null, so an empty avatar string still gives an empty Uri.
    fun getUserBigAvatarUri(): Uri = Uri.parse(getUserBigAvatar())

    // Uses the same fallback order as the big avatar, but reads the small picture field.
    fun getUserSmallAvatar(): String =
        photo?.smallPicture
            ?: publicPhotos?.getOrNull(0)?.smallPicture
            ?: ""

    fun getUserSmallAvatarUri(): Uri = Uri.parse(getUserSmallAvatar())

    // Returns the same placeholder drawable for every profile.
    fun getAvatarPlaceholder(): Int = R.drawable.res_user_placeholder

    // Two instances count as the same user whenever their userId values match, even if every other
    // field differs.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfileModel) return false

        if (userId != other.userId) return false

        return true
    }

    // The hash uses only userId so it stays consistent with equals. Sets and map keys therefore
    // hold one entry per user id.
    override fun hashCode(): Int = userId.hashCode()

    // A match counts when the server's isMatched flag is nonzero, or when both the iLiked and
    // likedMe flags are nonzero.
    fun isMatchedEx() = isMatched != 0 || (iLiked != 0 && likedMe != 0)

    fun getDistanceAndGender(): String = "${getShowDistance()}, ${getGenderString()}"

    // Joins the non-blank parts with ", ". A separator is added only when something is already in
    // the buffer, so a blank city with state "TX" gives "TX".
    fun getAddress(): String {
        val builder = StringBuffer()

        if (city.isNotBlank()) {
            builder.append(city)
        }
        if (state.isNotBlank()) {
            if (builder.isNotBlank()) {
                builder.append(", ")
            }
            builder.append(state)
        }
        // Country is left out when it equals the cached home country. For example, city "Austin",
        // state "TX" and country "US", with AppCache.country "US", give "Austin, TX".
        if (AppCache.country != country && country.isNotBlank()) {
            if (builder.isNotBlank()) {
                builder.append(", ")
            }
            builder.append(country)
        }

        return builder.toString()
    }

    // A nonzero age field takes priority over the birthday. The birthday is used only when age is
    // 0, and it is parsed with the pattern yyyy-MM-dd through getAge. When the gender string is
    // blank and an age exists, the result begins with the separator, e.g. ", 30".
    fun getGenderAndAge(): String {
        val builder = StringBuilder()
        val genderString = getGenderString()
        if (genderString.isNotBlank()) {
            builder.append(genderString)
        }
        if (age != 0) {
            builder.append(", ").append(age)
        } else if (birthday.isNotEmpty()) {
            builder.append(", ")
                .append(birthday.getAge("yyyy-MM-dd"))
        }
        return builder.toString()
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the read order in createFromParcel. Reordering any line in either
    // method shifts every later field and corrupts the object that is rebuilt.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lastLogin)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(birthday)
        parcel.writeInt(age)
        parcel.writeInt(gender)
        parcel.writeInt(distance)
        parcel.writeString(aboutMe)
        parcel.writeInt(transgenderTime)
        parcel.writeInt(lookingFor)
        parcel.writeString(work)
        parcel.writeInt(education)
        parcel.writeInt(sexOrientation)
        parcel.writeInt(heightInches)
        // A nullable object is written as an int flag, 0 for null and 1 for present, followed by
        // the object's own fields only when it is present.
        if (photo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            photo!!.writeToParcel(parcel, flags)
        }
        // A nullable list is written as a presence flag, then its size, then each element in
        // order. The reader uses the size to know how many elements to read back.
        if (publicPhotos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(publicPhotos!!.size)
            publicPhotos!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (settings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            settings!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(instagram)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(country)
        parcel.writeInt(feedCount)
        parcel.writeInt(followers)
        parcel.writeInt(followings)
        // Interest ids are written as raw ints after the flag and size, with no per-element
        // marker.
        if (interests == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(interests!!.size)
            interests!!.forEach {
                parcel.writeInt(it)
            }
        }
        // These three nullable strings are written directly because writeString accepts null. The
        // reader gets them back as nullable values, without a flag.
        parcel.writeString(likeDate)
        parcel.writeString(dislikedDt)
        parcel.writeString(blockedDt)
        parcel.writeInt(hasViewed)
        parcel.writeInt(iLiked)
        parcel.writeInt(likedMe)
        parcel.writeInt(blocked)
        parcel.writeInt(isMatched)
        parcel.writeInt(profShowDistance)
        parcel.writeString(sessionId)
        parcel.writeInt(matchGender)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeInt(membership)
        parcel.writeInt(emailVerifiedStatus)
        parcel.writeInt(photoVerifiedStatus)
        parcel.writeInt(regSource)
        parcel.writeInt(connectedFb)
        parcel.writeInt(active)
        parcel.writeInt(hideFromAll)
        parcel.writeInt(matchMinAge)
        parcel.writeInt(matchMaxAge)
        parcel.writeInt(maxDistance)
        if (badgeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badgeCount!!.writeToParcel(parcel, flags)
        }
        if (photoVerification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            photoVerification!!.writeToParcel(parcel, flags)
        }
        if (feedList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(feedList!!.size)
            feedList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Parcel has no boolean write here, so the flag is stored as 1 or 0. The reader treats any
        // nonzero value as true.
        parcel.writeInt(if (fromNetwork) 1 else 0)
        parcel.writeInt(maxInterestsLine)
    }

    // The companion is named CREATOR so Android's Parcelable machinery can find it. Each string
    // that is non-null in the constructor is read with !!, so a null read at that position throws.
    companion object CREATOR : Parcelable.Creator<UserProfileModel> {
        override fun createFromParcel(parcel: Parcel) = UserProfileModel(
            lastLogin = parcel.readString()!!,
            userId = parcel.readString()!!,
            username = parcel.readString()!!,
            birthday = parcel.readString()!!,
            age = parcel.readInt(),
            gender = parcel.readInt(),
            distance = parcel.readInt(),
            aboutMe = parcel.readString()!!,
            transgenderTime = parcel.readInt(),
            lookingFor = parcel.readInt(),
            work = parcel.readString()!!,
            education = parcel.readInt(),
            sexOrientation = parcel.readInt(),
            heightInches = parcel.readInt(),
            photo = if (parcel.readInt() != 0) {
                // parcelableCreator from kotlinx.parcelize finds PhotoModel's generated creator.
                // That creator reads exactly the fields PhotoModel.writeToParcel wrote.
                parcelableCreator<PhotoModel>().createFromParcel(parcel)
            } else {
                null
            },
            publicPhotos = if (parcel.readInt() != 0) {
                // The size is read only after a nonzero presence flag, which mirrors the writer.
                // It is used both as the list's initial capacity and as the number of elements to
                // read.
                val size = parcel.readInt()
                ArrayList<PhotoModel>(size).apply {
                    repeat(size) {
                        add(parcelableCreator<PhotoModel>().createFromParcel(parcel))
                    }
                }
            } else {
                null
            },
            settings = if (parcel.readInt() != 0) {
                parcelableCreator<SettingsModel>().createFromParcel(parcel)
            } else {
                null
            },
            instagram = parcel.readString()!!,
            city = parcel.readString()!!,
            state = parcel.readString()!!,
            country = parcel.readString()!!,
            feedCount = parcel.readInt(),
            followers = parcel.readInt(),
            followings = parcel.readInt(),
            interests = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Reads back interest ids one int at a time, in the order they were written.
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        add(parcel.readInt())
                    }
                }
            } else {
                null
            },
            likeDate = parcel.readString(),
            dislikedDt = parcel.readString(),
            blockedDt = parcel.readString(),
            hasViewed = parcel.readInt(),
            iLiked = parcel.readInt(),
            likedMe = parcel.readInt(),
            blocked = parcel.readInt(),
            isMatched = parcel.readInt(),
            profShowDistance = parcel.readInt(),
            sessionId = parcel.readString()!!,
            matchGender = parcel.readInt(),
            email = parcel.readString()!!,
            phone = parcel.readString()!!,
            membership = parcel.readInt(),
            emailVerifiedStatus = parcel.readInt(),
            photoVerifiedStatus = parcel.readInt(),
            regSource = parcel.readInt(),
            connectedFb = parcel.readInt(),
            active = parcel.readInt(),
            hideFromAll = parcel.readInt(),
            matchMinAge = parcel.readInt(),
            matchMaxAge = parcel.readInt(),
            maxDistance = parcel.readInt(),
            badgeCount = if (parcel.readInt() != 0) {
                // BadgeModel's creator is called directly instead of through parcelableCreator. It
                // still has to consume exactly what BadgeModel.writeToParcel produced.
                BadgeModel.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
            photoVerification = if (parcel.readInt() != 0) {
                parcelableCreator<PhotoModel>().createFromParcel(parcel)
            } else {
                null
            },
            feedList = if (parcel.readInt() != 0) {
                // Each feed entry is rebuilt with FeedLiteModel's own creator, and the count comes
                // from the size prefix that writeToParcel wrote.
                val size = parcel.readInt()
                ArrayList<FeedLiteModel>(size).apply {
                    repeat(size) {
                        add(FeedLiteModel.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            },
            fromNetwork = parcel.readInt() != 0,
            maxInterestsLine = parcel.readInt()
        )

        /**
         * Returns an array of the requested length with every slot null, which Android fills when
         * it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<UserProfileModel?> = arrayOfNulls(size)
    }

}
