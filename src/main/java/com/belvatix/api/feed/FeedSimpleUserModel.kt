/*
 * Describes a user in the feed send list, with the selection state and section letter that are
 * read and set through ISort.
 */
package com.belvatix.api.feed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.data.Gender
import com.quavimex.arch.core.data.account.model.PhotoModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedSimpleUserModel(
    //用户ID
    @SerializedName("user_id")
    var userId: String = "",
    //用户名
    var username: String = "",

    //用户相册
    var photo: PhotoModel? = null,

    // 性别
    var gender: Int = 0,
    //年龄
    var age: Int = 0,

    var isSelected: Boolean = false,

    var mLetter: String = "",
    var isLetter: Boolean = false,
    ) : Parcelable, ISort {

    val genderString:String
        get(){
            // Finds the Gender entry whose type equals gender; an unknown code gives an empty
            // string.
            return Gender.values().firstOrNull { it.type == gender }
                ?.let { getStringEx(it.resId) } ?: ""
        }

    override fun getSortName(): String {
        return username
    }

    override fun getLetter(): String {
        return mLetter
    }

    override fun setIsLetter(isLetter: Boolean) {
        if (isLetter.not()) {
            // Only non-letter rows derive a section letter, from the uppercased first character:
            // "bob" gives "B", while "7ty", "é" or an empty name give "#".
            val firstLetter = (if (username.isEmpty()) "" else username.substring(0, 1)).uppercase()
            mLetter = if (firstLetter.matches(Regex("[A-Z]"))) {
                firstLetter
            } else {
                "#"
            }
        }
        this.isLetter = isLetter
    }

    override fun isTopLetter(): Boolean {
        return false
    }

    /**
     * Equality and hash use only userId, so two models with the same id count as equal even when
     * their selection or letter differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedSimpleUserModel) return false
        if (userId != other.userId) return false
        return true
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }
}
