/*
 * Wraps feed and user-relationship HTTP calls as suspend functions that each return a result
 * wrapper. Each method posts to one endpoint, awaits the body as a String, converts it with
 * toApiResponse, and passes that to the inherited handleResponse together with a lambda that
 * builds the returned value. The two list calls also pass their from and offset to handleResponse,
 * while the action calls give back the data JSONObject unchanged.
 */
package com.belvatix.module.message.usecase

import com.drake.net.Post
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.toApiResponse
import com.quavimex.arch.core.data.interactor.UseCase
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedNotificationModel
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

/**
 * Extends UseCase to reach its handleResponse overloads for paged and single results; it keeps no
 * fields of its own.
 */
class MessageUseCase : UseCase() {

    /* ---- Get Activities List ---- */
    suspend fun getActivityList(
        from: Int,
        offset: Int
    ): UseCasePageResult<FeedNotificationModel> = coroutineScope {
        // Post runs inside the scope opened by coroutineScope, so cancelling the caller also
        // cancels the request.
        val response =
            Post<String>("feed/feed_notify_list_v2") {
                // from and offset go to the server and are handed again to handleResponse below,
                // so the page result matches the requested window.
                param("from", from)
                param("offset", offset)
            }.await().toApiResponse()
        // The lambda builds the list handler from this, its receiver, which handleResponse
        // supplies.
        handleResponse(from, offset, response) { ActivityListResponseHandler(this) }
    }

    /* ---- Feed Details ---- */
    suspend fun feedDetails(feedId: String): UseCaseResult<FeedModel> = coroutineScope {
        val response =
            Post<String>("feed/feed_info_v2") {
                param("feed_id", feedId)
            }.await().toApiResponse()
        // Uses the single-result overload, with no paging values.
        handleResponse(response) { FeedDetailsResponseHandler(this) }
    }


    /* ---- Friends List ---- */
    suspend fun getFriendsList(
        from: Int,
        offset: Int,
        profId: String
    ): UseCasePageResult<UserProfileModel> = coroutineScope {
        val response =
            Post<String>("user/friends_list") {
                param("from", from)
                param("offset", offset)
                // prof_id picks whose friends are listed.
                param("prof_id", profId)
            }.await().toApiResponse()
        handleResponse(from, offset, response) { FriendsListParser(this) }
    }

    /* ---- Get Profile ---- */
    suspend fun getProfile(profID: String): UseCaseResult<UserProfileModel> = coroutineScope {
        val response =
            Post<String>("user/profile") {
                param("prof_id", profID)
            }.await().toApiResponse()
        // ProfileParser turns the response data into one UserProfileModel.
        handleResponse(response) { ProfileParser(this) }
    }

    /* ---- Block User ---- */
    suspend fun blockUser(profId: String): UseCaseResult<Any?> = coroutineScope {
        val response =
            Post<String>("block_user") {
                param("prof_id", profId)
            }.await().toApiResponse()
        // The lambda returns the data object as is, so callers get a raw JSONObject typed as Any?.
        handleResponse(response) { data: JSONObject -> data }
    }

    /* ---- Remove Follow ---- */
    suspend fun removeFollow(profId: String): UseCaseResult<JSONObject?> = coroutineScope {
        val response =
            Post<String>("user/remove_follow") {
                param("prof_id", profId)
            }.await().toApiResponse()
        // The follow calls return the data object unparsed and typed as JSONObject?.
        handleResponse(response) { data: JSONObject -> data }
    }

    /* ---- Add Follow ---- */
    suspend fun follow(profId: String): UseCaseResult<JSONObject?> = coroutineScope {
        val response =
            Post<String>("user/follow") {
                param("prof_id", profId)
            }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    /* ---- Un Follow ---- */
    suspend fun unFollow(profId: String): UseCaseResult<JSONObject?> = coroutineScope {
        val response =
            Post<String>("user/unfollow") {
                param("prof_id", profId)
            }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    /* ---- Mark Read Notify ---- */
    suspend fun readFeedNotify(notifyId: String): UseCaseResult<Any?> = coroutineScope {
        val response =
            Post<String>("feed/feed_read_notify") {
                param("notify_id", notifyId)
            }.await().toApiResponse()
        // Marks one notification read by id; the reply is passed back unparsed.
        handleResponse(response) { data: JSONObject -> data }
    }

    /* ---- Report Abuse ---- */
    suspend fun reportAbuse(params: Map<String, Any>): UseCaseResult<Any?> = coroutineScope {
        val response =
            Post<String>("user/report") {
                // Sends params as a JSON body rather than as form fields, so its keys and values
                // go out as given.
                json(params)
            }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }
}
