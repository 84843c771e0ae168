/*
 * Decides which profile-fill pages to show and in what order, based on the AccountStore user. Each
 * FillPageInfo carries an icon and title resource, the key its value is uploaded under, an initial
 * value and an event name. When matchGender is 0, all eleven pages are listed. Otherwise only the
 * pages for missing name, gender, about-me, age or photos appear.
 */
package com.belvatix.module.account.model

import com.quavimex.arch.core.data.account.AccountStore
import com.belvatix.module.account.R

/**
 * uploadValue is a var, so holders of an entry can replace the value before it is uploaded.
 */
data class FillPageInfo(
    val icon: Int,
    val title: Int,
    val uploadKey: String,
    var uploadValue: Any?,
    val eventName: String
) {

    companion object {
        /**
         * The order of the add calls is the page order. Only the name and gender pages start with
         * the user's current value; every other entry starts with null.
         */
        fun provideFillPageInfo(): List<FillPageInfo> {
            val user = AccountStore.get()
            val list = mutableListOf<FillPageInfo>()
            // Example: with matchGender 1, username "Ann", gender 0, blank aboutMe, age 25 and
            // some photos, the list holds only the gender and about_me pages.
            val isForIntroduce = user.matchGender == 0
            if (isForIntroduce || user.username.isBlank()) {
                list.add(
                    FillPageInfo(
                        R.drawable.res_account_fill_name,
                        R.string.res_account_fill_name_title,
                        "username",
                        user.username,
                        "ProfileSettingStatus_Name"
                    )
                )
            }
            if (isForIntroduce || user.gender == 0) {
                list.add(
                    FillPageInfo(
                        R.drawable.res_account_fill_gender,
                        R.string.res_account_fill_gender_title,
                        "gender",
                        user.gender,
                        "ProfileSettingStatus_Gender"
                    )
                )
            }
            if (isForIntroduce || user.aboutMe.isBlank()) {
                list.add(
                    FillPageInfo(
                        R.drawable.res_account_fill_about_me,
                        R.string.res_account_fill_about_me_title,
                        "about_me",
                        null,
                        "ProfileSettingStatus_About"
                    )
                )
            }
            if (isForIntroduce || user.age == 0) {
                list.add(
                    FillPageInfo(
                        R.drawable.res_account_fill_birthday,
                        R.string.res_account_fill_birthday_title,
                        "birthday",
                        null,
                        "ProfileSettingStatus_Age"
                    )
                )
            }
            // The interests, match_gender, sex_ori, height_inches, looking_for and new_email pages
            // are added only when isForIntroduce is true.
            if (isForIntroduce) {
                list.add(
                    FillPageInfo(
                        R.drawable.res_account_fill_hobbies,
                        R.string.res_account_fill_interests_title,
                        "interests",
                        null,
                        "ProfileSettingStatus_Interest"
                    )
                )
            }
            if (isForIntroduce) {
                list.add(
                    FillPageInfo(
                        R.drawable.res_account_fill_name,
                        R.string.res_account_fill_match_gender_title,
                        "match_gender",
                        null,
                        "ProfileSettingStatus_MatchGender"
                    )
                )
            }
            if (isForIntroduce){
                list.add(
                    FillPageInfo(
                        R.drawable.res_account_fill_interested_in,
                        R.string.res_account_fill_orientation_title,
                        "sex_ori",
                        null,
                        "ProfileSettingStatus_SexOri"
                    )
                )
            }
            if (isForIntroduce) {
                list.add(
                    FillPageInfo(
                        R.drawable.res_account_fill_height,
                        R.string.res_account_fill_height_title,
                        "height_inches",
                        null,
                        "ProfileSettingStatus_Height"
                    )
                )
            }
            if (isForIntroduce) {
                list.add(
                    FillPageInfo(
                        R.drawable.res_account_fill_looking_for,
                        R.string.res_account_fill_looking_for_title,
                        "looking_for",
                        null,
                        "ProfileSettingStatus_LookFor"
                    )
                )
            }
            if (isForIntroduce) {
                list.add(
                    FillPageInfo(
                        R.drawable.res_account_fill_email,
                        R.string.res_account_fill_email_title,
                        "new_email",
                        null,
                        "ProfileSettingStatus_Email"
                    )
                )
            }
            // isNullOrEmpty treats a null photo list the same as an empty one.
            if (isForIntroduce || user.publicPhotos.isNullOrEmpty()) {
                list.add(
                    FillPageInfo(
                        R.drawable.res_account_fill_photo,
                        R.string.res_account_fill_photo_title,
                        "user_avatar",
                        null,
                        "ProfileSettingStatus_TakePicture"
                    )
                )
            }
            return list
        }
    }
}
