/*
 * Declares Retrofit suspend endpoints that POST form-encoded fields and return the raw
 * ApiResponse: a feed item by id, a user profile by id, and a paged friends list.
 */
package com.galbeto.im.core.remote

import com.quavimex.arch.core.data.http.ApiResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChatService {

    @FormUrlEncoded
    @POST("/api/feed/feed_info")
    suspend fun feedInfo(
        @Field("feed_id") feedId: String
    ): ApiResponse

    /**
     * 用户资料
     */
    @FormUrlEncoded
    @POST("/api/user/profile")
    suspend fun profile(
        @Field("prof_id") profileId: String
    ): ApiResponse

    /**
     * 好友列表
     */
    @FormUrlEncoded
    @POST("/api/user/friends_list")
    suspend fun friendsList(
        @Field("from") from: Int,
        @Field("offset") offset: Int,
        @Field("prof_id") profId: String
    ): ApiResponse
}
