/*
 * Wraps feed and user server endpoints as suspending calls, with one method per endpoint. Each
 * method posts form parameters with Net's Post, awaits the body as a String, converts it with
 * toApiResponse and passes it to an inherited handleResponse overload, together with a parser for
 * the JSONObject that overload supplies. List endpoints use the overload that also takes from and
 * offset, and return a UseCasePageResult. Single-object and action endpoints use the response-only
 * overload and return a UseCaseResult. The class keeps no state, so calls are independent and can
 * run in any order.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.Post
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.http.toApiResponse
import com.quavimex.arch.core.data.interactor.UseCase
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedLocationListModel
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSimpleUserModel
import com.belvatix.api.feed.FeedSuggestUser
import com.belvatix.api.feed.ReplyModel
import com.belvatix.api.feed.TopicModel
import com.belvatix.api.feed.TopicPostFeedList
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

/**
 * handleResponse comes from UseCase; every parse builds a new Gson instead of keeping one in a
 * field.
 */
class FeedUseCase : UseCase(){


    /**
     * Pages through a profile's friends; from and offset are sent to the server and also handed to
     * handleResponse with the parsed list.
     */
    suspend fun getFriendsList(
        from: Int,
        offset: Int,
        profId: String
    ): UseCasePageResult<FeedSimpleUserModel> = coroutineScope {
        // Post runs on the scope that coroutineScope opens, and await suspends the function until
        // the body string arrives; the other methods follow the same pattern.
        val response = Post<String>("user/friends_list") {
            param("from", from)
            param("offset", offset)
            param("prof_id", profId)
        }.await().toApiResponse()
        // optJSONArray yields null when "list" is missing or not an array, so "[]" is parsed and
        // the page is an empty list rather than an error. The anonymous TypeToken subclass keeps
        // List<FeedSimpleUserModel> at runtime, which erasure would otherwise lose.
        handleResponse(from, offset, response) { data: JSONObject ->
            Gson().fromJson<List<FeedSimpleUserModel>>(
                data.optJSONArray("list")?.toString() ?: "[]",
                object : TypeToken<List<FeedSimpleUserModel>>() {}.type
            )
        }
    }

    /**
     * The request carries no paging fields, yet the paged overload is still used, with literal 0
     * and -1 as its from and offset arguments.
     */
    suspend fun getFeedHotTopics(): UseCasePageResult<String> = coroutineScope {
        val response = Post<String>("feed/feed_hot_topics").await().toApiResponse()
        handleResponse(0, -1, response) { data: JSONObject ->
            Gson().fromJson<List<String>>(
                data.optJSONArray("list")?.toString() ?: "[]",
                object : TypeToken<List<String>>() {}.type
            )
        }
    }

    /**
     * Unlike the paged list calls, this returns one TopicPostFeedList parsed from the whole data
     * object instead of a bare list.
     */
    suspend fun getPostFeedList(
        topic: String,
        from: Int,
        offset: Int
    ): UseCaseResult<TopicPostFeedList> = coroutineScope {
        val response = Post<String>("feed/feed_topic_posts_v2") {
            param("from", from)
            param("offset", offset)
            param("topic", topic)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject ->
            // page position is handed on together with the posts
            data.put("from", from)
            // put changes the data object in place, so both values end up in the JSON string Gson
            // reads next; a server field with the same name is replaced.
            data.put("offset", offset)
            // Gson maps the whole data object, including the two added keys, onto
            // TopicPostFeedList.
            Gson().fromJson(data.toString(), TopicPostFeedList::class.java)
        }
    }

    /**
     * type is sent unchanged; this method does not check which values are allowed.
     */
    suspend fun getFeedList(
        type: String,
        from: Int,
        offset: Int
    ): UseCasePageResult<FeedModel> = coroutineScope {
        val response = Post<String>("feed/feed_list_v2") {
            param("type", type)
            param("from", from)
            param("offset", offset)
        }.await().toApiResponse()
        handleResponse(from, offset, response) { data: JSONObject ->
            Gson().fromJson<List<FeedModel>>(
                data.optJSONArray("list")?.toString() ?: "[]",
                object : TypeToken<List<FeedModel>>() {}.type
            )
        }
    }

    /**
     * The whole data object is parsed as one FeedLocationListModel, so from and offset are only
     * sent and are not passed to handleResponse.
     */
    suspend fun getFeedLocationList(
        feedId: String,
        from: Int,
        offset: Int
    ): UseCaseResult<FeedLocationListModel> = coroutineScope {
        val response = Post<String>("feed/feed_location_search_v2") {
            param("from", from)
            param("offset", offset)
            param("feed_id", feedId)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject ->
            Gson().fromJson(data.toString(), FeedLocationListModel::class.java)
        }
    }

    /**
     * Returns FeedModel pages like getFeedList, but selects them by profile id instead of by type.
     */
    suspend fun getFeedListByUser(
        profId: String,
        from: Int,
        offset: Int
    ): UseCasePageResult<FeedModel> = coroutineScope {
        val response = Post<String>("feed/feed_user_list") {
            param("offset", offset)
            param("from", from)
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(from, offset, response) { data: JSONObject ->
            Gson().fromJson<List<FeedModel>>(
                data.optJSONArray("list")?.toString() ?: "[]",
                object : TypeToken<List<FeedModel>>() {}.type
            )
        }
    }

    suspend fun getFeedSuggestList(
        from: Int,
        offset: Int
    ): UseCasePageResult<FeedSuggestUser> = coroutineScope {
        val response = Post<String>("feed/suggest_list") {
            param("from", from)
            param("offset", offset)
        }.await().toApiResponse()
        handleResponse(from, offset, response) { data: JSONObject ->
            Gson().fromJson<List<FeedSuggestUser>>(
                data.optJSONArray("list")?.toString() ?: "[]",
                object : TypeToken<List<FeedSuggestUser>>() {}.type
            )
        }
    }

    /**
     * Each page of comments belongs to one feed, selected by feed_id.
     */
    suspend fun getFeedCommentList(
        feedId: String,
        from: Int,
        offset: Int
    ): UseCasePageResult<CommentModel> = coroutineScope {
        val response = Post<String>("feed/feed_comment_list") {
            param("feed_id", feedId)
            param("from", from)
            param("offset", offset)
        }.await().toApiResponse()
        handleResponse(from, offset, response) { data: JSONObject ->
            Gson().fromJson<List<CommentModel>>(
                data.optJSONArray("list")?.toString() ?: "[]",
                object : TypeToken<List<CommentModel>>() {}.type
            )
        }
    }

    /**
     * Replies are selected by both feed id and comment id, so both must refer to the same feed
     * entry.
     */
    suspend fun getFeedCommentReplyList(
        feedId: String,
        commentId: String,
        from: Int,
        offset: Int
    ): UseCasePageResult<ReplyModel> = coroutineScope {
        val response = Post<String>("feed/feed_reply_list") {
            param("feed_id", feedId)
            param("comment_id", commentId)
            param("from", from)
            param("offset", offset)
        }.await().toApiResponse()
        handleResponse(from, offset, response) { data: JSONObject ->
            Gson().fromJson<List<ReplyModel>>(
                data.optJSONArray("list")?.toString() ?: "[]",
                object : TypeToken<List<ReplyModel>>() {}.type
            )
        }
    }

    /**
     * The whole data object is parsed as a single FeedModel.
     */
    suspend fun feedDetails(feedId: String): UseCaseResult<FeedModel> = coroutineScope {
        val response = Post<String>("feed/feed_info_v2") {
            param("feed_id", feedId)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject ->
            Gson().fromJson(data.toString(), FeedModel::class.java)
        }
    }

    /**
     * This action endpoint and the ones below return the data object as it is, so the caller reads
     * any fields it needs.
     */
    suspend fun follow(usrId: String): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("user/follow") {
            param("usr_id", usrId)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    suspend fun followTopic(topic: String): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("feed/feed_topic_follow") {
            param("topic", topic)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    suspend fun unFollowTopic(topic: String): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("feed/feed_topic_unfollow") {
            param("topic", topic)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    suspend fun feedLikeOrDislike(feedId: String): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("feed/feed_like") {
            param("feed_id", feedId)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    /**
     * replyId cannot be null, so a caller that likes the comment itself passes an empty string.
     */
    suspend fun feedLikeOrDislikeComment(
        commentId: String,
        replyId: String
    ): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("feed/feed_comment_like") {
            // a reply is liked when its id is given, otherwise the comment itself
            if (replyId.isNotEmpty()) {
                param("reply_id", replyId)
            }
            param("comment_id", commentId)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    suspend fun feedDeleteComment(
        commentId: String,
        replyId: String
    ): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("feed/feed_comment_remove") {
            // a reply is removed when its id is given, otherwise the comment itself
            if (replyId.isNotEmpty()) {
                param("reply_id", replyId)
            }
            param("comment_id", commentId)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    /**
     * Both optional ids default to null. A plain call such as feedComment(id, text) therefore
     * posts a top-level comment with only feed_id and content.
     */
    suspend fun feedComment(
        feedId: String,
        content: String,
        commentId: String? = null,
        replyTo: String? = null
    ): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("feed/feed_comment") {
            // comment id and reply target are only sent when answering a comment
            if (commentId != null) {
                param("comment_id", commentId)
            }
            if (replyTo != null) {
                param("reply_to", replyTo)
            }
            param("feed_id", feedId)
            param("content", content)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    suspend fun feedReport(
        feedId: String,
        reason: String,
        reasonId: String
    ): UseCaseResult<JSONObject> = coroutineScope {
        val response = Post<String>("feed/feed_report") {
            param("feed_id", feedId)
            param("reason", reason)
            param("reason_id", reasonId)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    /**
     * The result is declared as UseCaseResult<Any>, but the parser still returns the raw
     * JSONObject.
     */
    suspend fun blockUser(profId: String): UseCaseResult<Any> = coroutineScope {
        val response = Post<String>("block_user") {
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    /**
     * Sends prof_id, while follow sends usr_id.
     */
    suspend fun unFollow(profId: String): UseCaseResult<Any> = coroutineScope {
        val response = Post<String>("user/unfollow") {
            param("prof_id", profId)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    suspend fun deleteFeed(feedId: String): UseCaseResult<Any> = coroutineScope {
        val response = Post<String>("feed/feed_remove") {
            param("feed_id", feedId)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data }
    }

    /**
     * org.json's optString returns an empty string when "url" is absent, so the result is never
     * null.
     */
    suspend fun getShareFeedUrl(feedId: String): UseCaseResult<String> = coroutineScope {
        val response = Post<String>("feed/feed_share") {
            param("feed_id", feedId)
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject -> data.optString("url") }
    }

    /**
     * As in getFeedHotTopics, no paging is sent and 0 and -1 go to the paged overload; keywords
     * are sent unchanged.
     */
    suspend fun searchFeedTopic(keywords: String): UseCasePageResult<TopicModel> = coroutineScope {
        val response = Post<String>("feed/feed_search_topic") {
            param("keywords", keywords)
        }.await().toApiResponse()
        handleResponse(0, -1, response) { data: JSONObject ->
            Gson().fromJson<List<TopicModel>>(
                data.optJSONArray("list")?.toString() ?: "[]",
                object : TypeToken<List<TopicModel>>() {}.type
            )
        }
    }

    suspend fun addImageFeed(
        locationMap: Map<String, String>,
        content: String,
        visible: Int,
        images: List<String>
    ): UseCaseResult<FeedModel> = coroutineScope {
        val response = Post<String>("feed/feed_add") {
            // Each locationMap entry becomes its own form field, added before the fixed fields; an
            // empty map adds none.
            locationMap.forEach { (key, value) -> param(key, value) }
            param("content", content)
            param("visible", visible)
            // The image list is joined into one comma-separated field, e.g. ["a.jpg", "b.jpg"] is
            // sent as a.jpg,b.jpg.
            param("images", images.joinToString(","))
        }.await().toApiResponse()
        handleResponse(response) { data: JSONObject ->
            Gson().fromJson(data.toString(), FeedModel::class.java)
        }
    }

    /**
     * Unlike addImageFeed, this posts to the video endpoint and sends one video and one image as
     * separate single-value fields.
     */
    suspend fun addVideoFeed(
        locationMap: Map<String, String>,
        content: String,
        visible: Int,
        video: String,
        image: String
    ): UseCaseResult<FeedModel> = coroutineScope {
        val response = Post<String>("feed/feed_add_video") {
            locationMap.forEach { (key, value) -> param(key, value) }
            param("content", content)
            param("visible", visible)
            param("video", video)
            param("image", image)
        }.await().toApiResponse()
        // The created feed is read back from the whole data object as one FeedModel, as in
        // addImageFeed.
        handleResponse(response) { data: JSONObject ->
            Gson().fromJson(data.toString(), FeedModel::class.java)
        }
    }

}
