/*
 * Maps profile field keys onto the user returned by AccountStore, copying each recognised value
 * from a parameter map. Numeric fields are parsed from the value's string form, text fields take
 * that string as is, and a birthday also recomputes the user's age.
 */
package com.belvatix.module.account.model

import com.quavimex.arch.core.common.ext.getAge
import com.quavimex.arch.core.data.account.AccountStore

object UserFillField {
    const val EMAIL = "new_email"
    const val NAME = "username"
    const val BIRTHDAY = "birthday"
    const val WORK = "work"
    const val ABOUT_ME = "about_me"
    const val USER_AVATAR = "user_avatar"
    const val ORIENTATION = "sex_ori"
    const val EDUCATION = "education"
    const val GENDER = "gender"
    const val HEIGHT_INCHES = "height_inches"
    const val MATCH_GENDER = "match_gender"
    const val TRANSGENDER_TIME = "transgender_time"
    const val REFERRED_CODE = "referred_code"
    const val INTERESTS = "interests"
    const val VIDEO = "video"
    const val TAGS = "tags"
    const val LOOKING_FOR = "looking_for"

    fun updateByMap(params:Map<String,Any>){
        // Every entry writes to this one user object.
        val user = AccountStore.get()
        params.forEach { entry->
            when(entry.key){
                // toString().toInt() throws NumberFormatException on non-integer text such as
                // "5.0", which stops any later entries from being applied.
                EDUCATION->user.education = entry.value.toString().toInt()
                GENDER -> user.gender = entry.value.toString().toInt()
                LOOKING_FOR -> user.lookingFor = entry.value.toString().toInt()
                HEIGHT_INCHES -> user.heightInches = entry.value.toString().toInt()
                NAME -> user.username = entry.value.toString()
                INTERESTS -> user.interests = entry.value.toString()
                WORK -> user.work = entry.value.toString()
                ORIENTATION -> user.sexOrientation = entry.value.toString().toInt()
                MATCH_GENDER -> user.matchGender = entry.value.toString().toInt()
                TRANSGENDER_TIME-> user.transgenderTime = entry.value.toString().toInt()
                ABOUT_ME -> user.aboutMe = entry.value.toString()
                BIRTHDAY ->{
                    user.birthday = entry.value.toString()
                    // Age is derived only after birthday is assigned, so these two steps must stay
                    // in this order.
                    user.age = user.birthday.getAge("yyyy-MM-dd")
                }
                else -> {}
            }
        }
    }

}
