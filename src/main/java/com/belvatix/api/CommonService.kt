/*
 * Declares the server endpoints as a Retrofit interface: each suspend method maps to one POST
 * under /api/, sending form fields, a multipart file part, or a raw body with explicit headers.
 * Most paths are built from ApiConstants, but some are literal strings; for example getFeedList
 * posts to feed/feed_list while ApiConstants holds feed/feed_list_v2. Every method returns
 * ApiResponse and must be called from a coroutine.
 */
package com.belvatix.api

import com.quavimex.arch.core.data.http.ApiResponse
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface CommonService {

    /**
     * 发送短信
     */
    @POST("/api/" + ApiConstants.PATH_SEND_SMS)
    suspend fun sendSms(@Body body: String, @HeaderMap headers: Headers): ApiResponse

    /**
     * fb登入
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FB_LOGIN)
    suspend fun fbLogin(@FieldMap loginParams: Map<String, @JvmSuppressWildcards Any>): ApiResponse


    /**
     * 支付订单创建成功后的调用
     */

    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_PAYMENT_NOTIFY)
    suspend fun paymentNotify(
        @Field("purchase_token")
        token: String,
        @Field("product_id")
        productId: String
    ): ApiResponse

    /**
     * block User
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_BLOCK_USER)
    suspend fun blockUser(@Field("prof_id") profileUid: String): ApiResponse

    /**
     * unBlock User
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_UNBLOCK_USER)
    suspend fun unBlockUser(@Field("prof_id") profileUid: String): ApiResponse

    /**
     * up load photo
     */
    @Multipart
    @POST("/api/" + ApiConstants.PATH_UPLOAD_PUBLIC_PHOTO)
    suspend fun uploadProfilePhoto(@Part file: MultipartBody.Part): ApiResponse

    /**
     * remove Photo
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_REMOVE_PHOTO)
    suspend fun removePhoto(
        @Field("photo_id") photoId: String,
        @Field(value = "type") type: Int = 0,
    ): ApiResponse

    /**
     * replace Photo
     */
    @Multipart
    @POST("/api/upload/replace_photo")
    suspend fun replaceProfilePhoto(@Part file: MultipartBody.Part): ApiResponse

    /**
     * 匹配兴趣(或者条件匹配等)
     */
    @FormUrlEncoded
    @POST("/api/match/interests")
    suspend fun searchWithInterests(@FieldMap loginParams: Map<String, @JvmSuppressWildcards Any>): ApiResponse

    /**
     * 按地理位置匹配
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_MATCH_LOCATION)
    suspend fun searchByLocation(@FieldMap metchLocationParams: Map<String, @JvmSuppressWildcards Any>): ApiResponse

    /**
     * 上传Instagram
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_UPDATE_INSTAGRAM)
    suspend fun updateInstagram(
        @Field("instagram") instagram: String
    ): ApiResponse

    /**
     * 删除Instagram
     */
    @POST("/api/" + ApiConstants.PATH_REMOVE_INSTAGRAM)
    suspend fun removeInstagram(): ApiResponse


    /**
     * 移除对该 Profile 的 Like
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_REMOVE_LIKE)
    suspend fun removeLike(
        @Field("prof_id") profId: String
    ): ApiResponse

    /**
     * reset Push Badge
     */
    @POST("/api/" + ApiConstants.PATH_RESET_PUSH_BADGE)
    suspend fun resetPushBadge(): ApiResponse

    /**
     * 上传位置
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_UPLOAD_LOCATION)
    suspend fun uploadLocation(@FieldMap uploadLocationParams: Map<String, @JvmSuppressWildcards Any>): ApiResponse

    /**
     * 用户Ori Photo Id去修改显示顺序,移动到 Target Photo Id 之前
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_SWITCH_PHOTO_ORDER)
    suspend fun switchPhoto(
        @Field("ori_photo_id") photoId: String,
        @Field("target_photo_id") targetPhotoId: String,
    ): ApiResponse

    /**
     * 从服务器获取 Badge 的数值数据
     */
    @POST("/api/" + ApiConstants.PATH_NOTIFY_STATE)
    suspend fun notifyState(): ApiResponse

    /**
     * 获取用户历史的feed列表
     */
    @FormUrlEncoded
    @POST("/api/feed/feed_user")
    suspend fun getFeedListByUser(
        @Field("prof_id") profileId: String,
        @Field("from") from: Int,
        @Field("offset") offset: Int,
    ): ApiResponse

    /**
     * 获取Feed的详情
     */
    @FormUrlEncoded
    @POST("/api/feed/feed_info")
    suspend fun feedInfo(@Field("feed_id") feedId: String): ApiResponse

    /**
     * 删除Feed的评论
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_REMOVE_COMMENT)
    suspend fun feedDeleteComment(@Field("comment_id") commentId: String): ApiResponse

    /**
     * 删除Feed的 Reply
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_REMOVE_REPLY)
    suspend fun feedDeleteReply(@Field("reply_id") replyId: String): ApiResponse

    /**
     * 点赞feed
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_LIKE)
    suspend fun feedLike(@Field("feed_id") feedId: String): ApiResponse

    /**
     * 赞Comment
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_LIKE_COMMENT)
    suspend fun feedLikeComment(@Field("comment_id") commentId: String): ApiResponse

    /**
     * Feed 点赞reply
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_LIKE_REPLY)
    suspend fun feedLikeReply(
        @Field("comment_id") commentId: String,
        @Field("reply_id") replyId: String,
    ): ApiResponse


    /**
     * 删除 feed
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_REMOVE)
    suspend fun feedRemove(@Field("feed_id") feedId: String): ApiResponse

    /**
     * Feed 评论comment
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_COMMENT)
    suspend fun feedComment(
        @Field("feed_id") feedId: String,
        @Field("content") content: String,
    ): ApiResponse

    /**
     * Feed 评论reply
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_REPLY)
    suspend fun feedReply(
        @Field("feed_id") feedId: String, @Field("content") content: String,
        @Field("comment_id") commentId: String, @Field("reply_to") replyTo: String,
    ): ApiResponse

    /**
     * Feed 分享
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_SHARE)
    suspend fun feedShare(@Field("feed_id") feedId: String): ApiResponse

    /**
     * 分享出去后,被打开的界面信息
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_SHARE_INFO)
    suspend fun feedShareInfo(@Field("feed_id") feedId: String): ApiResponse

    /**
     * 获取Feed列表 获取首页Feeds的内容
     */
    @FormUrlEncoded
    @POST("/api/feed/feed_list")
    suspend fun getFeedList(@Field("from") from: Int, @Field("offset") offset: Int): ApiResponse


    /**
     * Feed Report
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_REPORT)
    suspend fun feedReport(
        @Field("feed_id") feedId: String, @Field("reason") reason: String,
        @Field("reason_id") reasonId: String,
    ): ApiResponse

    /**
     * Feed Search Specific Topic by keywords
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_SEARCH_TOPIC)
    suspend fun feedSearchTopic(
        @Field("keywords") keywords: String,
    ): ApiResponse


    /**
     * 获取指定Topic的Feed列表
     */
    @FormUrlEncoded
    @POST("/api/feed/feed_topic_posts")
    suspend fun getTopicFeedList(
        @Field("topic") topic: String, @Field("from") from: Int,
        @Field("offset") offset: Int,
    ): ApiResponse

    /**
     * Active section, Add Specific Topic To "MyTopic" Lists
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_TOPIC_FOLLOW)
    suspend fun feedTopicFollow(
        @Field("topic") topic: String,
    ): ApiResponse

    /**
     * Active section, Remove Specific Topic From My TopicLists
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_TOPIC_UNFOLLOW)
    suspend fun feedTopicUnFollow(
        @Field("topic") topic: String,
    ): ApiResponse

    /**
     * Get hot topics list
     */
    @POST("/api/" + ApiConstants.PATH_FEED_HOT_TOPICS)
    suspend fun feedHotTopics(): ApiResponse

    /**
     * 查询地理位置搜索信息
     */
    @FormUrlEncoded
    @POST("/api/feed/feed_location_search")
    suspend fun getFeedLocationSearchList(
        @Field("feed_id") feedId: String,
        @Field("from") from: Int,
        @Field("offset") offset: Int,
    ): ApiResponse


    /**
     * Active section,Get All Notify LIst
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_NOTIFY_LIST_V2)
    suspend fun feedNotifyList(
        @Field("from") from: Int,
        @Field("offset") offset: Int,
    ): ApiResponse

    /**
     * Active section,Read Notify
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_READ_NOTIFY)
    suspend fun feedReadNotify(
        @Field("notify_id") notifyId: String,
    ): ApiResponse


    /**
     * Active section, Get All Suggest LIst
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_FEED_SUGGEST_LIST)
    suspend fun feedSuggestList(
        @Field("from") from: Int,
        @Field("offset") offset: Int,
    ): ApiResponse


    @POST("/api/soft/upgrade")
    suspend fun checkVersion(): ApiResponse


    /**
     * 发布动态
     */
    @POST("/api/feed/feed_add")
    suspend fun addFeed(
        @Body
        body: RequestBody,
    ): ApiResponse


    /**
     * 上传视频信息
     */
    @POST("/api/feed/feed_add_video")
    suspend fun addVideoFeed(
        @Body
        body: RequestBody,
    ): ApiResponse

    /**
     * 连接账号
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_ACCOUNT_CONNECT)
    suspend fun connectAccount(
        @Field("account_type") type: Int = 1,
        @Field("access_token")
        token: String,
    ): ApiResponse

    /**
     * 取消连接账号
     */
    @FormUrlEncoded
    @POST("/api/" + ApiConstants.PATH_ACCOUNT_DISCONNECT)
    suspend fun disConnectAccount(
        @Field("account_type") type: Int = 1,
    ): ApiResponse

    /**
     * 刷新 token
     */
    @POST("/api/" + ApiConstants.PATH_REFRESH_TOKEN)
    suspend fun refreshToken(@Body body: String, @HeaderMap headers: Headers): ApiResponse

}
