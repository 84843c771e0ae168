/*
 * Wraps the server's feed, follow, block, report, location and profile endpoints as suspend calls.
 * Each method builds a POST with form fields or a JSON map body, awaits the body as a String,
 * converts it with toApiResponse, and hands the result to handleResponse. It passes a lambda that
 * pulls the payload from the response: a typed list for the five paged lists, the raw json for the
 * action calls, or a parser for the two profile calls. The paged calls also pass their from and
 * offset to handleResponse, and no method calls another.
 */
package com.belvatix.module.match.usecase

import com.drake.net.Post
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.toApiResponse
import com.quavimex.arch.core.data.interactor.UseCase
import com.quavimex.arch.core.data.mapper.AccountMapper
import com.belvatix.api.feed.FeedModel
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class MatchUseCase : UseCase() {

    /**
     * refreshUser passes this whole use case to RefreshUserParser, so this mapper is within that
     * parser's reach.
     */
    internal val mapper = AccountMapper()

    /**
     * Post is called on the CoroutineScope that coroutineScope provides, so the request runs as a
     * child of the caller's coroutine and is cancelled along with it; every method below follows
     * the same pattern.
     */
    suspend fun getFeedListByUser(profId: String, from: Int, offset: Int): UseCasePageResult<FeedModel> = coroutineScope {
        val response = Post<String>("feed/user_list") {
            param("prof_id", profId)
            param("from", from)
            param("offset", offset)
        }.await().toApiResponse()
        // A null list from the response becomes an empty list, so a page with no items reaches
        // handleResponse as an empty list and not as null; the caller's from and offset are passed
        // through unchanged.
        handleResponse(from, offset, response) { list<FeedModel>() ?: emptyList() }
    }

    /**
     * Sends only the paging fields and no prof_id, unlike the following and followers lists.
     */
    suspend fun getBlockList(from: Int, offset: Int): UseCasePageResult<UserProfileModel> = coroutineScope {
        val response = Post<String>("blocked_list") {
            param("from", from)
            param("offset", offset)
        }.await().toApiResponse()
        handleResponse(from, offset, response) { list<UserProfileModel>() ?: emptyList() }
    }

    suspend fun getFollowingList(from: Int, offset: Int, profId: String): UseCasePageResult<UserProfileModel> = coroutineScope {
        val response = Post<String>("user/following_list") {
            param("from", from)
            param("offset", offset)
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(from, offset, response) { list<UserProfileModel>() ?: emptyList() }
    }

    suspend fun getFollowersList(from: Int, offset: Int, profId: String): UseCasePageResult<UserProfileModel> = coroutineScope {
        val response = Post<String>("user/followers_list") {
            param("from", from)
            param("offset", offset)
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(from, offset, response) { list<UserProfileModel>() ?: emptyList() }
    }

    suspend fun getFollowBackList(from: Int, offset: Int): UseCasePageResult<UserProfileModel> = coroutineScope {
        val response = Post<String>("user/follow_back_list") {
            param("from", from)
            param("offset", offset)
        }.await().toApiResponse()
        handleResponse(from, offset, response) { list<UserProfileModel>() ?: emptyList() }
    }

    /**
     * The whole map goes out as a JSON body, not as form fields, and the response's json object is
     * returned as is, so callers read its keys themselves.
     */
    suspend fun searchByLocation(params: Map<String, Any?>): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("match/location") {
            json(params)
        }.await().toApiResponse()
        handleResponse(response) { json }
    }

    suspend fun uploadLocation(params: Map<String, Any?>): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("upload/location") {
            json(params)
        }.await().toApiResponse()
        handleResponse(response) { json }
    }

    suspend fun removeLike(profId: String): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("remove_like") {
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(response) { json }
    }

    suspend fun unFollow(profId: String): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("user/unfollow") {
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(response) { json }
    }

    suspend fun follow(profId: String): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("user/follow") {
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(response) { json }
    }

    suspend fun removeFollow(profId: String): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("user/remove_follow") {
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(response) { json }
    }

    suspend fun reportAbuse(params: Map<String, Any?>): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("user/report") {
            json(params)
        }.await().toApiResponse()
        handleResponse(response) { json }
    }

    suspend fun block(profId: String): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("block_user") {
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(response) { json }

    }

    suspend fun unblock(profId: String): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("unblock_user") {
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(response) { json }
    }

    /**
     * Reuses the user/update endpoint with the single field show_profile set to 1; no other
     * profile field is sent.
     */
    suspend fun showMyProfile(): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("user/update") {
            param("show_profile", 1)
        }.await().toApiResponse()
        handleResponse(response) { json }
    }

    suspend fun refreshUser(): UseCaseResult<UserProfileModel> = coroutineScope {
        // No request block is given, so this request carries no fields at all.
        val response = Post<String>("user/refresh").await().toApiResponse()
        // this@MatchUseCase is needed because inside the lambda this is the response; this parser
        // gets both the use case and the response, while ProfileParser in getProfile gets only the
        // response.
        handleResponse(response) { RefreshUserParser(this@MatchUseCase)(this) }
    }

    suspend fun getProfile(profID: String): UseCaseResult<UserProfileModel> = coroutineScope {
        val response = Post<String>("user/profile") {
            param("prof_id", profID)
        }.await().toApiResponse()
        handleResponse(response) { ProfileParser(this) }
    }

    suspend fun updateInstagram(json: String): UseCaseResult<Any> = coroutineScope {
        val response = Post<String>("update_instagram") {
            // Sent as the form field "instagram", as the account's update does; a JSON array body
            // would be dropped by CommonInterceptor, which keeps only JSON object bodies.
            param("instagram", json)
        }.await().toApiResponse()
        // The receiver is written out because here a bare json would name the String parameter of
        // this method and not the response's json.
        handleResponse(response) { this.json }
    }

}
