/*
 * Keeps the signed-in user's profile, match preferences, photos and counters as persisted
 * preferences, each property delegating to a KotprefModel pref. Scalar fields use stringPref and
 * intPref, while lists and models go through Gson prefs built with a TypeToken so generic types
 * survive serialization. The read-only properties at the end are computed from the stored values
 * each time they are read: avatar URIs from the first public photo, and gender-and-age display
 * text.
 */
package com.quavimex.arch.core.data.account

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.ext.getAge
import com.quavimex.arch.core.common.mmkv.KotprefModel
import com.quavimex.arch.core.common.mmkv.pref.GsonNullablePref
import com.quavimex.arch.core.common.mmkv.pref.GsonPref
import com.quavimex.arch.core.data.Gender
import com.quavimex.arch.core.data.account.model.BadgeModel
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.account.model.SettingsModel

class AccountInfo : KotprefModel() {
    /**
     * An explicit key stores the value under a snake_case name, while properties without a key
     * leave naming to the pref delegate.
     */
    var userId by stringPref(key = "user_id")

    var sessionId by stringPref(key = "session_id")
    var username by stringPref()

    // yyyy-MM-dd
    var birthday by stringPref()
    /**
     * Zero is read as "unknown" by genderAndAge, which then falls back to computing the age from
     * birthday.
     */
    var age by intPref()
    var aboutMe by stringPref(key = "about_me")
    var latitude by stringPref()
    var longitude by stringPref()
    /**
     * Holds the numeric type of a Gender entry, and genderString matches it against
     * Gender.values().
     */
    var gender by intPref()  // Gender

    var email by stringPref()
    var newEmail by stringPref(key = "new_email")

    var phone by stringPref()
    var feedCount by intPref(key = "feed_cnt")  // 发帖数量

    var followerCount by intPref(key = "followers")
    var followingCount by intPref(key = "followings")

    var membership by intPref()

    var emailVerifiedStatus by intPref(key = "email_verified_status")
    var photoVerifiedStatus by intPref(key = "photo_verified_status")

    var active by intPref()

    // Match Settings
    var maxDistance by intPref(default = 500, key = "max_distance")
    var matchGender by intPref(key = "match_gender")
    var matchMinAge by intPref(key = "match_min_age")
    var matchMaxAge by intPref(key = "match_max_age")
    var matchGlobalSearch by intPref(key = "global_search")

    // Info Settings
    var work by stringPref()
    var interests by stringPref(key = "interests")
    var lookingFor by intPref(key = "looking_for")
    var education by intPref()
    var sexOrientation by intPref(key = "sex_ori")
    var heightInches by intPref(key = "height_inches")
    var transgenderTime by intPref(key = "transgender_time")

    // photos or pictures

    var privatePhotos by GsonPref<List<PhotoModel>>(type = object : TypeToken<List<PhotoModel>>() {}.type, default = arrayListOf(), key = "private_photos")
    /**
     * Unlike privatePhotos, this is typed MutableList. Its first element is the default picture
     * used by all three avatar getters.
     */
    var publicPhotos by GsonPref<MutableList<PhotoModel>>(type = object : TypeToken<MutableList<PhotoModel>>() {}.type, default = arrayListOf(), key = "public_photos")

    /**
     * Nullable, so an absent verification photo reads as null rather than a default model.
     */
    var photoVerification by GsonNullablePref<PhotoModel>(object : TypeToken<PhotoModel>() {}.type, key = "photo_verification")

    /** instagram连接 */
    var instagram by stringPref()

    /** hide */
    var hideFromAll by intPref(key = "hide_from_all")

    /**
     * A default SettingsModel instance is used when nothing is stored under this key.
     */
    var settings by GsonPref<SettingsModel>(type = object : TypeToken<SettingsModel>() {}.type, default = SettingsModel())

    /** badge 计数 */
    var badgeCount by GsonPref<BadgeModel>(type = object : TypeToken<BadgeModel>() {}.type, default = BadgeModel(), key = "badge_count")

    /** 注册来源 */
    var regSource by intPref(key = "reg_source")

    /** 是否绑定了facebook */
    var connectedFb by intPref(key = "connected_fb")

    val smallAvatar: String?
        get() {
            // The pref is read once into a local, so the emptiness check and the index apply to
            // the same list instance.
            val photos = publicPhotos
            return if (photos.isEmpty()) null else photos[0].smallPicture
        }

    /** 默认图片的small Uri */
    val smallAvatarUri: Uri?
        get() {
            val photos = publicPhotos
            // An empty public photo list yields null rather than an empty Uri.
            return if (photos.isEmpty()) null else Uri.parse(photos[0].smallPicture)
        }

    /** 默认图片的big Uri */
    val bigAvatarUri: Uri?
        get() {
            val photos = publicPhotos
            return if (photos.isEmpty()) null else Uri.parse(photos[0].bigPicture)
        }

    val genderString: String
        get() {
            // An unmatched gender value, such as one never set, gives a null type.
            val type = Gender.values().find { it.type == gender }
            // A null type returns "" early through the elvis, and a null result from getStringEx
            // also becomes "".
            return getStringEx(type?.resId ?: return "") ?: ""
        }

    /**
     * Always contains ", ". For example, age 25 gives "<gender>, 25". With age 0 and a non-empty
     * birthday, the age is computed from the date using the pattern that matches the birthday
     * field's format. If both are unset, the text ends in ", ", and an empty genderString leaves
     * only ", 25".
     */
    val genderAndAge: String
        get() = StringBuilder().apply {
            append(genderString)
            append(", ")
            if (age != 0) {
                append(age)
            } else if (birthday.isNotEmpty()) {
                append(birthday.getAge("yyyy-MM-dd"))
            }
        }.toString()

    /**
     * Reads every pref, including the Gson-backed lists and models. String fields are wrapped in
     * single quotes and numbers are left bare.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AccountInfo(userId='").append(userId)
            .append("', sessionId='").append(sessionId)
            .append("', username='").append(username)
            .append("', birthday='").append(birthday)
            .append("', age=").append(age)
            .append(", aboutMe='").append(aboutMe).append('\'')
            .append(", latitude='").append(latitude).append('\'')
            .append(", longitude='").append(longitude).append('\'')
            .append(", gender=").append(gender)
            .append(", email='").append(email).append('\'')
            .append(", newEmail='").append(newEmail).append('\'')
            .append(", phone='").append(phone).append('\'')
            .append(", feedCount=").append(feedCount)
            .append(", followerCount=").append(followerCount)
            .append(", followingCount=").append(followingCount)
            .append(", membership=").append(membership)
            .append(", emailVerifiedStatus=").append(emailVerifiedStatus)
            .append(", photoVerifiedStatus=").append(photoVerifiedStatus)
            .append(", active=").append(active)
            .append(", maxDistance=").append(maxDistance)
            .append(", matchGender=").append(matchGender)
            .append(", matchMinAge=").append(matchMinAge)
            .append(", matchMaxAge=").append(matchMaxAge)
            .append(", matchGlobalSearch=").append(matchGlobalSearch)
            .append(", work='").append(work).append('\'')
            .append(", interests='").append(interests).append('\'')
            .append(", lookingFor=").append(lookingFor)
            .append(", education=").append(education)
            .append(", sexOrientation=").append(sexOrientation)
            .append(", heightInches=").append(heightInches)
            .append(", transgenderTime=").append(transgenderTime)
            .append(", privatePhotos=").append(privatePhotos)
            .append(", publicPhotos=").append(publicPhotos)
            .append(", photoVerification=").append(photoVerification)
            .append(", instagram='").append(instagram).append('\'')
            .append(", hideFromAll=").append(hideFromAll)
            .append(", settings=").append(settings)
            .append(", badgeCount=").append(badgeCount)
            .append(", regSource=").append(regSource)
            .append(", connectedFb=").append(connectedFb)
            .append(')')
        return sb.toString()
    }
}
