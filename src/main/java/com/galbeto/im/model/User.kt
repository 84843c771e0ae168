/*
 * Represents a chat user stored in Realm and keyed by user id, with icon and photo paths plus
 * gender, username and age. The companion factories build one from a JSON object or from a
 * UserProfileModel, and toUserProfile maps it back to a profile model. The two factories pick
 * photos in opposite order: the JSON path lets "photo" override "public_photos", while the profile
 * path prefers publicPhotos.
 */
package com.galbeto.im.model

import com.quavimex.arch.core.common.json.toJSONObject
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONArray
import org.json.JSONObject

open class User(
    @PrimaryKey var usrId: String = "",
    var icon: String = "",//icon path
    var photo: String = "",//photo path
    var gender: Int = 0,
    var username: String = "",
    var age: Int = 0
) : RealmObject() {

    fun toUserProfile(): UserProfileModel? {
        // Realm reports an object as invalid once it has been deleted or its realm has been
        // closed; in that case null is returned instead of reading fields.
        if (!isValid) return null
        return UserProfileModel(
            username = username,
            gender = gender,
            age = age,
            photo = PhotoModel(icon = icon, photo = photo),
        ).apply {
            userId = this@User.usrId
        }
    }

    companion object {
        /**
         * @param json 用户信息
         */
        fun createChatUserFromJson(json: JSONObject): User {
            val openUserJson = json
            // Missing keys fall back to org.json defaults: optString gives "" and optInt gives 0.
            val userId = openUserJson.optString("user_id")
            val openUser = User(userId)
            if (openUserJson.has("public_photos")) {
                val publicPhotosArr = openUserJson.optJSONArray("public_photos")
                // Only the first public photo is used; an empty or absent array leaves icon and
                // photo unchanged.
                val photoObj = publicPhotosArr?.optJSONObject(0)
                photoObj?.apply {
                    openUser.icon = photoObj.optString("icon")
                    openUser.photo = photoObj.optString("photo")
                }
            }
            // This runs after the public_photos block, so when both keys exist, the "photo"
            // object's paths win.
            if (openUserJson.has("photo")) {
                val photoObj = openUserJson.optJSONObject("photo")
                photoObj?.apply {
                    openUser.icon = photoObj.optString("icon")
                    openUser.photo = photoObj.optString("photo")
                }
            }
            openUser.apply {
                gender = openUserJson.optInt("gender")
                username = openUserJson.optString("username")
                age = openUserJson.optInt("age")
            }
            return openUser
        }

        /**
         * @param userProfile 用户信息
         */
        fun createChatUserFromUserProfile(userProfile: UserProfileModel): User {
            var iconPath: String = ""
            var photoPath: String = ""
            // The first public photo takes precedence; the plain photo is used only when the list
            // is null or empty, and with neither, both paths stay "".
            if (!userProfile.publicPhotos.isNullOrEmpty()) {
                //公共照片
                val photoObj = userProfile.publicPhotos!![0]
                iconPath = photoObj.icon
                photoPath = photoObj.photo
            } else {
                if (userProfile.photo != null) {
                    //普通照片
                    iconPath = userProfile.photo!!.icon
                    photoPath = userProfile.photo!!.photo
                }
            }
            return User(
                usrId = userProfile.userId,
                icon = iconPath,
                photo = photoPath,
                age = userProfile.age,
                gender = userProfile.gender,
                username = userProfile.username
            )
        }


        /**
         * 列表序列化为jsonArray
         */
        fun createJSONArrayFromUserProfile(list: List<UserProfileModel>): JSONArray{
            var jsonArr = JSONArray()
            // Each profile is turned into a JSON string and parsed back, keeping list order; an
            // empty list yields an empty array.
            list.forEachIndexed { index, openUser ->
                jsonArr.put(index, openUser.toJSONString().toJSONObject())
            }
            return jsonArr
        }
    }
}
