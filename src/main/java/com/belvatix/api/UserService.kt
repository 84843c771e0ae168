/*
 * Declares the user-account HTTP API as a Retrofit interface, where each suspend method is one
 * POST whose result comes back as an ApiResponse. Most calls are form-encoded, with each parameter
 * sent as the named field. improveInfo instead sends a caller-built body, and refreshUser,
 * emailVerify and logoutAccount send no body.
 */
package com.belvatix.api

import com.quavimex.arch.core.data.http.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserService {
    @POST("/api/user/refresh")
    suspend fun refreshUser(): ApiResponse

    /**
     * Kotlin callers that leave out type send activate_account=1, because the default is filled in
     * before Retrofit builds the form.
     */
    @FormUrlEncoded
    @POST("/api/user/sms_login")
    suspend fun smsReg(
        @Field("country_code") country_code: String,
        @Field("raw_input") raw_input: String,
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("activate_account") type: Int = 1
    ): ApiResponse

    @FormUrlEncoded
    @POST("/api/user/update_phone")
    suspend fun updatePhone(
        @Field("country_code") country_code: String,
        @Field("raw_input") raw_input: String,
        @Field("phone") phone: String,
        @Field("code") code: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("/api/user/update_email")
    suspend fun updateEmail(
        @Field("email") email: String
    ): ApiResponse

    @POST("/api/user/email_verify_request")
    suspend fun emailVerify(): ApiResponse

    @POST("/api/user/improveinfo")
    suspend fun improveInfo(@Body requestBody: RequestBody): ApiResponse

    /**
     * Each map entry becomes one form field, with its value written through toString(). For
     * example, mapOf("age" to 30) sends age=30.
     */
    @FormUrlEncoded
    @POST("/api/user/update")
    suspend fun updateProfile(@FieldMap params: Map<String, Any>): ApiResponse

    @FormUrlEncoded
    @POST("/api/user/settings")
    suspend fun updateSettings(@FieldMap params: Map<String, Any>): ApiResponse

    @FormUrlEncoded
    @POST("/api/blocked_list")
    suspend fun blockList(
        @Field("from") from: Int,
        @Field("offset") offset: Int
    ): ApiResponse

    /**
     * The app argument is sent as prof_id, the same field name used by the following and followers
     * lists.
     */
    @FormUrlEncoded
    @POST("/api/user/friends_list")
    suspend fun friendsList(
        @Field("from") from: Int,
        @Field("offset") offset: Int,
        @Field("prof_id") app: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("/api/user/following_list")
    suspend fun followingList(
        @Field("from") from: Int,
        @Field("offset") offset: Int,
        @Field("prof_id") profileId: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("/api/user/followers_list")
    suspend fun followersList(
        @Field("from") from: Int,
        @Field("offset") offset: Int,
        @Field("prof_id") profileId: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("/api/user/report")
    suspend fun reportAbuse(@FieldMap params: Map<String, Any?>): ApiResponse

    @FormUrlEncoded
    @POST("/api/user/report_channel")
    suspend fun reportChannel(
        @Field("payload") payload: String?,
        @Field("appsflyer_id") id: String?
    ): ApiResponse

    @FormUrlEncoded
    @POST("/api/user/device_token")
    suspend fun deviceToken(
        @Field("device_token") token: String,
        @Field("sandbox") sandbox: Int
    ): ApiResponse

    @FormUrlEncoded
    @POST("/api/user/delete")
    suspend fun deleteAccount(
        @Field("reason_code") code: Int,
        @Field("reason_text") reason: String
    ): ApiResponse

    @POST("/api/user/logout")
    suspend fun logoutAccount(): ApiResponse

    @FormUrlEncoded
    @POST("/api/user/profile")
    suspend fun profile(@Field("prof_id") profId: String): ApiResponse

    /**
     * A null profileId leaves prof_id out of the request entirely, and unFollow below behaves the
     * same way.
     */
    @FormUrlEncoded
    @POST("/api/user/follow")
    suspend fun follow(@Field("prof_id") profileId: String?): ApiResponse

    @FormUrlEncoded
    @POST("/api/user/unfollow")
    suspend fun unFollow(@Field("prof_id") profileId: String?): ApiResponse
}
