/*
 * Describes a suggested user; getGenderAndAge joins the gender text and the age, so age 25 gives
 * "<gender>, 25", or ", 25" when the gender code is unknown.
 */
package com.belvatix.api.feed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.data.Gender
import com.quavimex.arch.core.data.account.model.PhotoModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedSuggestUser(
    //用户ID
    @SerializedName("user_id")
    var userId: String = "",

    var username: String = "",

    var age: Int = 0,

    var gender:Int = 0,
    // 相册
    var photo: PhotoModel? = null
):Parcelable{
    fun getGenderAndAge():String{
        val s = Gender.values().firstOrNull { it.type == gender }
            ?.let { getStringEx(it.resId) } ?: ""
        return "$s, $age"
    }
}
