/*
 * Moves account data between forms: one transform builds a UserProfileModel from an AccountInfo,
 * and the other writes a server JSON object into the MMKV store behind AccountStore. The second
 * walks each entry in the account's kotprefProperties and writes only those whose key the JSON
 * contains. It picks the encoding first by a few fixed keys and then by the property's pref type.
 * Keys missing from the JSON keep their stored values.
 */
package com.quavimex.arch.core.data.mapper

import com.quavimex.arch.core.common.json.toJSONArray
import com.quavimex.arch.core.common.json.toJSONObject
import com.quavimex.arch.core.common.mmkv.pref.BooleanPref
import com.quavimex.arch.core.common.mmkv.pref.FloatPref
import com.quavimex.arch.core.common.mmkv.pref.IntPref
import com.quavimex.arch.core.common.mmkv.pref.LongPref
import com.quavimex.arch.core.common.mmkv.pref.StringNullablePref
import com.quavimex.arch.core.common.mmkv.pref.StringSetPref
import com.quavimex.arch.core.data.account.AccountInfo
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.FeedLiteModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import kotlin.jvm.Throws
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class AccountMapper {
    fun transform(accountInfo: AccountInfo): UserProfileModel {
        return UserProfileModel().apply {
            username = accountInfo.username
            userId = accountInfo.userId
            gender = accountInfo.gender
            age = accountInfo.age
            // distance is fixed at 1 and feedList holds one default FeedLiteModel rather than
            // being read from accountInfo.
            distance = 1
            feedCount = accountInfo.feedCount
            followers = accountInfo.followerCount
            followings = accountInfo.followingCount
            feedList = listOf(FeedLiteModel())
            aboutMe = accountInfo.aboutMe
            settings = accountInfo.settings
            publicPhotos = accountInfo.publicPhotos
            instagram = accountInfo.instagram
            heightInches = accountInfo.heightInches
            education = accountInfo.education
            work = accountInfo.work
            transgenderTime = accountInfo.transgenderTime
            matchGender = accountInfo.matchGender
            lookingFor = accountInfo.lookingFor
            // interests goes through a JSON array and each element's text is parsed as Int, e.g.
            // [3, "7"] becomes [3, 7]; an element that is not an integer string makes toInt throw
            // NumberFormatException.
            interests = accountInfo.interests.toJSONArray().run {
                mutableListOf<Int>().apply { for (i in 0 until length()) add(get(i).toString().toInt()) }
            }
        }
    }

    @Throws(JSONException::class)
    fun transform(json: JSONObject) {
        val account = AccountStore.get()
        account.kotprefMMKV.let { mmkv ->
            account.kotprefProperties.values.forEach {
                if (json.has(it.preferenceKey)) {
                    // The fixed keys are matched before the type dispatch, so they override
                    // whatever encoding their pref type would choose.
                    when (it.preferenceKey) {
                        "sex_ori" -> {
                            // A value that is present but not numeric is stored as -1.
                            mmkv.encode(
                                it.preferenceKey,
                                json.optInt(it.preferenceKey, -1)
                            )
                        }
                        "interests" -> {
                            mmkv.encode(it.preferenceKey, json.optString(it.preferenceKey))
                        }
                        "badge_count" -> {
                            // Merge the incoming badge counts into the stored ones
                            val oldBadge =
                                mmkv.decodeString(it.preferenceKey, "")!!.toJSONObject()
                            // Keys in the new object overwrite the stored ones and the rest are
                            // kept, e.g. stored {"a":1,"b":2} with incoming {"b":5} becomes
                            // {"a":1,"b":5}; if the incoming value is not an object, the stored
                            // text is written back unchanged.
                            val newBadge = json.optJSONObject(it.preferenceKey)
                            newBadge?.let { nb ->
                                nb.keys().apply {
                                    while (hasNext()) {
                                        val key: String = next()
                                        oldBadge.put(key, nb.get(key))
                                    }
                                }
                            }
                            mmkv.encode(
                                it.preferenceKey,
                                oldBadge.toString()
                            )
                        }
                        else -> {
                            when (it) {
                                is IntPref -> {
                                    // optInt falls back to 0 when the value is not numeric.
                                    mmkv.encode(it.preferenceKey, json.optInt(it.preferenceKey))
                                }
                                is FloatPref -> {
                                    // The float is read through its text, e.g. "1.5" gives 1.5f,
                                    // and unparsable text gives 0f.
                                    mmkv.encode(it.preferenceKey, json.optString(it.preferenceKey).toFloatOrNull() ?: 0f)
                                }
                                is BooleanPref -> {
                                    mmkv.encode(it.preferenceKey, json.optBoolean(it.preferenceKey))
                                }
                                is LongPref -> {
                                    mmkv.encode(it.preferenceKey, json.optLong(it.preferenceKey))
                                }
                                is StringSetPref -> {
                                    // A value that is not an array stores an empty set, and
                                    // duplicate elements collapse into one entry.
                                    val array = json.optJSONArray(it.preferenceKey)
                                    val set = mutableSetOf<String>()
                                    array?.let { array ->
                                        for (i in 0 until array.length()) {
                                            set.add(array.get(i).toString())
                                        }
                                    }
                                    mmkv.encode(it.preferenceKey, set)
                                }
                                is StringNullablePref -> {
                                    // The raw value's string form is kept, so a number 42 is
                                    // stored as "42".
                                    mmkv.encode(it.preferenceKey, json.opt(it.preferenceKey)?.toString())
                                }
                                else -> mmkv.encode(it.preferenceKey, json.optString(it.preferenceKey))
                            }
                        }
                    }
                    // Logs each written key with its raw incoming value, not the encoded one.
                    Timber.d("${it.preferenceKey} --> ${json.opt(it.preferenceKey)}")
                }
            }
        }
    }
}
