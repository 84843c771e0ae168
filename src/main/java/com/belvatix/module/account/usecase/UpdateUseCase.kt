/*
 * Wraps account-editing server calls in suspend functions that each post to one endpoint, await
 * the text body, convert it with toApiResponse and pass it to the inherited handleResponse with a
 * lambda that shapes the success payload. Several methods return the payload unchanged, profile
 * updates run it through the shared AccountMapper, and the email-status and photo calls parse it
 * as JSON into models. userImproveInfo is the only method that chains two requests, and
 * updateEmail is the only one that writes to AccountStore.
 */
package com.belvatix.module.account.usecase

import com.drake.net.Post
import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.EmailStatus
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.http.toApiResponse
import com.quavimex.arch.core.data.interactor.UseCase
import com.quavimex.arch.core.data.mapper.AccountMapper
import java.io.File
import kotlinx.coroutines.coroutineScope

class UpdateUseCase : UseCase() {

    /**
     * Shared by userImproveInfo and updateUserInfo to turn a user payload into the account model.
     */
    internal val mapper: AccountMapper = AccountMapper()

    /**
     * 更新邮箱地址
     *
     * @param email 邮箱
     */
    suspend fun updateEmail(email: String): UseCaseResult<Any> = coroutineScope {
        // coroutineScope supplies the scope that Post runs in, and await suspends until the
        // response text arrives.
        val response = Post<String>("user/update_email_v2") {
            param("email", email)
        }.await()
        // The success value is the email the caller passed in, not anything taken from the
        // response body; it is kept as the account's new email until verified.
        handleResponse(response.toApiResponse()) {
            AccountStore.get().newEmail = email
            email
        }
    }

    /**
     * 邮箱验证
     */
    suspend fun emailVerify(): UseCaseResult<EmailStatus> = coroutineScope {
        val response = Post<String>("user/email_verify_status_v2").await()
        // The payload is turned back into text with toString and parsed as EmailStatus, so it must
        // print as JSON for parsing to work.
        handleResponse(response.toApiResponse()) { data ->
            data.toString().parseObject<EmailStatus>()
        }
    }

    /**
     * 上传公共头像
     *
     * @param photo 照片的File
     */
    suspend fun updatePublicPhoto(photo: File): UseCaseResult<PhotoModel> =
        coroutineScope {
            val response = Post<String>("upload/public_photo") {
                // The File goes through param's File overload rather than being sent as text.
                param("file", photo)
            }.await()
            handleResponse(response.toApiResponse()) { data ->
                data.toString().parseObject<PhotoModel>()
            }
        }

    /**
     * 更新用户信息
     *
     * @param params 信息参数集
     */
    suspend fun userImproveInfo(params: Map<String, Any>): UseCaseResult<Any> = coroutineScope {
        val result = Post<String>("user/improveinfo") {
            // File values keep their File overload so they upload as files; every other value is
            // sent as its toString text, so the number 3 goes as "3".
            params.forEach { (key, value) -> if (value is File) param(key, value) else param(key, value.toString()) }
        }.await()
        // Identity mapping: this result only decides whether the refresh below runs.
        val response = handleResponse(result.toApiResponse()) { it }
        // 只有在提交成功后才刷新用户数据
        when (response) {
            is UseCaseResult.Success -> {
                // The refresh result replaces the improveinfo result, so a successful update
                // followed by a failed refresh still reaches the caller as a failure.
                val userResult = Post<String>("user/refresh") {
                }.await()
                handleResponse(userResult.toApiResponse()) { data ->
                    mapper.transform(data)
                }
            }

            else -> response
        }
    }

    /**
     * 修改用户信息
     *
     * @param params 参数
     */
    suspend fun updateUserInfo(
        params: Map<String, Any>
    ): UseCaseResult<Any> = coroutineScope {
        val result = Post<String>("user/update_user_info_v2") {
            // Unlike userImproveInfo, every value is sent through toString, so a File here would
            // go as its path text.
            params.forEach { (key, value) -> param(key, value.toString()) }
        }.await()
        handleResponse(result.toApiResponse()) { data ->
            mapper.transform(data)
        }
    }

    /**
     * 断开账号连接
     */
    suspend fun disConnectAccount(): UseCaseResult<Any> = coroutineScope {
        val response = Post<String>("account/disconnect") {
        }.await()
        // The payload is returned as is.
        handleResponse(response.toApiResponse()) { it }
    }

    /***
     * 连接 Facebook 账号
     *
     * @param token 凭证
     */
    suspend fun connectFacebook(
        token: String
    ): UseCaseResult<Any> = coroutineScope {
        val response = Post<String>("account/connect") {
            param("token", token)
        }.await()
        handleResponse(response.toApiResponse()) { it }
    }

    /**
     * Remove photo
     *
     * @param photoId
     */
    suspend fun removePhoto(photoId: String): UseCaseResult<Any> = coroutineScope {
        val response = Post<String>("remove/photo") {
            param("photo_id", photoId)
        }.await()
        handleResponse(response.toApiResponse()) { it }
    }

    /**
     * 切换照片顺序
     *
     * @param photoId 第一个照片id
     * @param targetPhotoId 第二个照片id
     */
    suspend fun switchPhoto(photoId: String, targetPhotoId: String): UseCaseResult<Any> =
        coroutineScope {
            val response = Post<String>("switch_photo_order") {
                // photoId is sent as the original position and targetPhotoId as the one it
                // switches with.
                param("ori_photo_id", photoId)
                param("target_photo_id", targetPhotoId)
            }.await()
            handleResponse(response.toApiResponse()) { it }
        }

    /**
     * 删除 instagram 配置
     */
    suspend fun removeInstagram(): UseCaseResult<Any> = coroutineScope {
        // No form fields are sent; the server response alone decides the result.
        val response = Post<String>("remove_instagram").await()
        handleResponse(response.toApiResponse()) { it }
    }

    /**
     * 更新 instagram 配置
     *
     * @param json 配置内容
     */
    suspend fun updateInstagram(json: String): UseCaseResult<Any> =
        coroutineScope {
            val response = Post<String>("update_instagram") {
                // The string is sent as the form field "instagram" exactly as given, with no checks here.
                param("instagram", json)
            }.await()
            handleResponse(response.toApiResponse()) { it }
        }

}
