/*
 * Wraps the app's feed and social HTTP endpoints as suspend calls, each posting form parameters to
 * one path and turning the reply into a typed result. Every method follows the same chain:
 * Post<String> starts the request inside coroutineScope, await suspends until the body arrives as
 * text, toApiResponse wraps it, and handleResponse receives a parser lambda that turns the data
 * string into the model. List endpoints use the handleResponse overload that takes from and offset
 * and return UseCasePageResult, while single-object and action endpoints use the one-argument
 * overload and return UseCaseResult. The class keeps no state between calls, and a new Gson is
 * built for each parse.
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

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields, so every request is built only from its method arguments.
 */
class FeedUserCase : UseCase() {

    /**
     * Pages through a profile's friends: from and offset go to the server and are also handed to
     * handleResponse with the reply, so the caller supplies the page window on each call. The
     * TypeToken subclass keeps the element type List<FeedSimpleUserModel> at runtime; a plain List
     * class token would lose it to erasure and Gson would build generic maps instead.
     */
    suspend fun getFriendsList(
        from: Int,
        offset: Int,
        profId: String
    ): UseCasePageResult<FeedSimpleUserModel> = coroutineScope {
        // Post runs the request inside the scope opened by coroutineScope, which does not return
        // until that request coroutine finishes, so cancelling the caller also cancels the
        // request.
        Post<String>("user/friends_list") {
            param("from", from)
            param("offset", offset)
            param("profId", profId)
        }
            .await()
            .toApiResponse()
            .let { response ->
                handleResponse(from, offset, response) { data: String ->
                    Gson().fromJson<List<FeedSimpleUserModel>>(
                        data, object : TypeToken<List<FeedSimpleUserModel>>() {}.type
                    )
                }
            }
    }

    /**
     * Sends no parameters; the data is read as a JSON string array, so ["a","b"] becomes a
     * two-element List<String>.
     */
    suspend fun getFeedHotTopics(): UseCasePageResult<String> = coroutineScope {
        Post<String>("feed/feed_hot_topics")
            .await()
            .toApiResponse()
            .let { response ->
                // Hot topics come as a single, unpaged list.
                handleResponse(0, -1, response) { data: String ->
                    Gson().fromJson<List<String>>(data, object : TypeToken<List<String>>() {}.type)
                }
            }
    }

    /**
     * Unlike the other paged calls, decodes the whole data into one TopicPostFeedList with a class
     * token, so from and offset only reach the server and the one-argument handleResponse is used.
     */
    suspend fun getPostFeedList(
        topic: String,
        from: Int,
        offset: Int
    ): UseCaseResult<TopicPostFeedList> = coroutineScope {
        Post<String>("feed/feed_topic_posts_v2") {
            param("from", from)
            param("offset", offset)
            param("topic", topic)
        }
            .await()
            .toApiResponse()
            .let { response ->
                handleResponse(response) { data: String ->
                    Gson().fromJson(data, TopicPostFeedList::class.java)
                }
            }
    }

    /**
     * Paged main feed, with the same from and offset handoff as getFriendsList but decoded to
     * FeedModel elements.
     */
    suspend fun getFeedList(
        from: Int, offset: Int
    ): UseCasePageResult<FeedModel> = coroutineScope {
        Post<String>("feed/feed_list_v2") {
            param("from", from)
            param("offset", offset)
        }.await().toApiResponse()
            .let { response ->
                handleResponse(from, offset, response) { data: String ->
                    Gson().fromJson<List<FeedModel>>(data, object : TypeToken<List<FeedModel>>() {}.type)
                }
            }
    }

    /**
     * Sends feedId with the page window, yet decodes the data into a single FeedLocationListModel
     * rather than a page result.
     */
    suspend fun getFeedLocationList(
        feedId: String, from: Int, offset: Int
    ): UseCaseResult<FeedLocationListModel> = coroutineScope {
        Post<String>("feed/feed_location_search_v2") {
            param("from", from)
            param("offset", offset)
            param("feedId", feedId)
        }.await().toApiResponse()
            .let { response ->
                handleResponse(response) { data: String ->
                    Gson().fromJson(data, FeedLocationListModel::class.java)
                }
            }
    }

    /**
     * Same decoding as getFeedList, but posts to the unversioned feed/feed_list path with profId
     * added.
     */
    suspend fun getFeedListByUser(
        profId: String,
        from: Int,
        offset: Int
    ): UseCasePageResult<FeedModel> = coroutineScope {
        Post<String>(
            "feed/feed_list"
        ) {
            param("profId", profId)
            param("from", from)
            param("offset", offset)
        }.await().toApiResponse()
            .let { response ->
                handleResponse(from, offset, response) { data: String ->
                    Gson().fromJson<List<FeedModel>>(data, object : TypeToken<List<FeedModel>>() {}.type)
                }
            }
    }

    /**
     * Paged suggestions, decoded through a TypeToken into FeedSuggestUser elements.
     */
    suspend fun getFeedSuggestList(
        from: Int,
        offset: Int
    ): UseCasePageResult<FeedSuggestUser> = coroutineScope {
        Post<String>("feed/suggest_list") {
            param("from", from)
            param("offset", offset)
        }
            .await().toApiResponse()
            .let { response ->
                handleResponse(from, offset, response) { data: String ->
                    Gson().fromJson<List<FeedSuggestUser>>(
                        data, object : TypeToken<List<FeedSuggestUser>>() {}.type
                    )
                }
            }
    }

    /**
     * Paged comments of one feed, decoded as CommentModel elements; replies below use ReplyModel
     * instead.
     */
    suspend fun getFeedCommentList(
        feedId: String,
        from: Int,
        offset: Int
    ): UseCasePageResult<CommentModel> = coroutineScope {
        Post<String>(
            "feed/feed_comment_list"
        ) {
            param("feedId", feedId)
            param("from", from)
            param("offset", offset)
        }
            .await().toApiResponse()
            .let { response ->
                handleResponse(from, offset, response) { data: String ->
                    Gson().fromJson<List<CommentModel>>(data, object : TypeToken<List<CommentModel>>() {}.type)
                }
            }
    }

    /**
     * Needs both feedId and commentId, and returns ReplyModel pages with the same from and offset
     * handoff.
     */
    suspend fun getFeedCommentReplyList(
        feedId: String,
        commentId: String,
        from: Int,
        offset: Int
    ): UseCasePageResult<ReplyModel> = coroutineScope {
        Post<String>(
            "feed/feed_reply_list"
        ) {
            param("feedId", feedId)
            param("commentId", commentId)
            param("from", from)
            param("offset", offset)
        }
            .await().toApiResponse()
            .let { response ->
                handleResponse(from, offset, response) { data: String ->
                    Gson().fromJson<List<ReplyModel>>(data, object : TypeToken<List<ReplyModel>>() {}.type)
                }
            }
    }

    /**
     * The target type is not generic, so FeedModel::class.java is enough for Gson here.
     */
    suspend fun feedDetails(
        feedId: String
    ): UseCaseResult<FeedModel> = coroutineScope {
        Post<String>("feed/feed_info_v2") {
            param("feedId", feedId)
        }
            .await().toApiResponse()
            .let { response ->
                handleResponse(response) { data: String ->
                    Gson().fromJson(data, FeedModel::class.java)
                }
            }
    }

    /**
     * Returns the data as an org.json JSONObject; JSONObject(data) throws JSONException when the
     * data text is not a JSON object, and that throw happens inside the lambda handed to
     * handleResponse. The id is sent as usrId here, while unFollow sends profId.
     */
    suspend fun follow(
        usrId: String
    ): UseCaseResult<JSONObject> = coroutineScope {
        Post<String>("user/follow") {
            param("usrId", usrId)
        }
            .await().toApiResponse()
            .let { response ->
                handleResponse(response) { data: String -> JSONObject(data) }
            }
    }

    /**
     * Pairs with unFollowTopic: both send only the topic string and return the data as a
     * JSONObject.
     */
    suspend fun followTopic(
        topic: String
    ): UseCaseResult<JSONObject> = coroutineScope {
        Post<String>("feed/feed_topic_follow") {
            param("topic", topic)
        }
            .await().toApiResponse()
            .let { response ->
                handleResponse(response) { data: String -> JSONObject(data) }
            }
    }

    suspend fun unFollowTopic(
        topic: String
    ): UseCaseResult<JSONObject> = coroutineScope {
        Post<String>("feed/feed_topic_unfollow") {
            param("topic", topic)
        }
            .await().toApiResponse()
            .let { response ->
                handleResponse(response) { data: String -> JSONObject(data) }
            }
    }

    /**
     * The request carries only feedId and no direction, so whether the feed ends up liked or not
     * is decided by the server and reported in the returned JSONObject.
     */
    suspend fun feedLikeOrDislike(
        feedId: String
    ): UseCaseResult<JSONObject> = coroutineScope {
        Post<String>("feed/feed_like") {
            param("feedId", feedId)
        }
            .await().toApiResponse()
            .let { response ->
                handleResponse(response) { data: String -> JSONObject(data) }
            }
    }

    /**
     * Both ids are sent on every call, replyId first, the same two fields that feedDeleteComment
     * sends.
     */
    suspend fun feedLikeOrDislikeComment(
        commentId: String,
        replyId: String
    ): UseCaseResult<JSONObject> = coroutineScope {
        Post<String>(
            "feed/feed_like_comment"
        ) {
            param("replyId", replyId)
            param("commentId", commentId)
        }
            .await()
            .toApiResponse()
            .let { response ->
                handleResponse(response) { data: String -> JSONObject(data) }
            }
    }

    suspend fun feedDeleteComment(
        commentId: String,
        replyId: String
    ): UseCaseResult<JSONObject> = coroutineScope {
        Post<String>(
            "feed/feed_delete_comment"
        ) {
            param("replyId", replyId)
            param("commentId", commentId)
        }
            .await()
            .toApiResponse()
            .let { response ->
                handleResponse(response) { data: String -> JSONObject(data) }
            }
    }

    /**
     * commentId and replyTo default to null and are handed to param whatever their value, while
     * feedId and content are always set.
     */
    suspend fun feedComment(
        feedId: String, content: String, commentId: String? = null, replyTo: String? = null
    ): UseCaseResult<JSONObject> = coroutineScope {
        Post<String>(
            "feed/feed_comment"
        ) {
            param("commentId", commentId)
            param("replyTo", replyTo)
            param("feedId", feedId)
            param("content", content)
        }.await().toApiResponse().let { response ->
            handleResponse(response) { data: String -> JSONObject(data) }
        }
    }

    /**
     * Sends both the free-text reason and its reasonId together with the feedId.
     */
    suspend fun feedReport(
        feedId: String,
        reason: String,
        reasonId: String
    ): UseCaseResult<JSONObject> = coroutineScope {
        Post<String>(
            "feed/feed_report"
        ) {
            param("feedId", feedId)
            param("reason", reason)
            param("reasonId", reasonId)
        }
            .await()
            .toApiResponse()
            .let { response ->
                handleResponse(response) { data: String -> JSONObject(data) }
            }
    }

    /**
     * The path has no feed/ or user/ prefix. The data string is returned untouched, and `as Any`
     * only widens String to the declared result type, so that cast cannot fail.
     */
    suspend fun blockUser(
        profId: String
    ): UseCaseResult<Any> = coroutineScope {
        Post<String>("block_user") {
            param("profId", profId)
        }
            .await()
            .toApiResponse()
            .let { response ->
                handleResponse(response) { data: String -> data as Any }
            }
    }

    /**
     * Like blockUser, passes the data string through unparsed and keys the request by profId.
     */
    suspend fun unFollow(
        profId: String
    ): UseCaseResult<Any> = coroutineScope {
        Post<String>("user/unfollow") {
            param("profId", profId)
        }
            .await()
            .toApiResponse()
            .let { response ->
                handleResponse(response) { data: String -> data as Any }
            }
    }

    /**
     * Returns the raw data string as Any, with no JSON parsing of the reply.
     */
    suspend fun deleteFeed(
        feedId: String
    ): UseCaseResult<Any> = coroutineScope {
        Post<String>("feed/feed_remove") {
            param("feedId", feedId)
        }
            .await()
            .toApiResponse()
            .let { response ->
                handleResponse(response) { data: String -> data as Any }
            }

    }

    /**
     * No JSON parsing happens, so whatever text the server places in data reaches the caller
     * unchanged as the result.
     */
    suspend fun getShareFeedUrl(
        feedId: String
    ): UseCaseResult<String> = coroutineScope {
        Post<String>("feed/feed_share") {
            param("feedId", feedId)
        }
            .await()
            .toApiResponse()
            .let { response ->
                handleResponse(response) { data: String -> data }
            }
    }

    /**
     * Sends only keywords with no paging fields, and decodes the matches into TopicModel elements.
     */
    suspend fun searchFeedTopic(
        keywords: String
    ): UseCasePageResult<TopicModel> = coroutineScope {
        Post<String>("feed/feed_search_topic") {
            param("keywords", keywords)
        }
            .await()
            .toApiResponse()
            .let { response ->
                // Search results come as a single, unpaged list.
                handleResponse(0, -1, response) { data: String ->
                    Gson().fromJson<List<TopicModel>>(data, object : TypeToken<List<TopicModel>>() {}.type)
                }
            }
    }

    /**
     * Each locationMap entry becomes its own form field before content, visible and images are
     * added; an empty map adds none.
     */
    suspend fun addImageFeed(
        locationMap: Map<String, String>,
        content: String,
        visible: Int,
        images: List<String>
    ): UseCaseResult<FeedModel> = coroutineScope {
        Post<String>("feed/feed_add") {
            locationMap.forEach { (key, value) -> param(key, value) }
            param("content", content)
            param("visible", visible)
            // The image list goes out as one JSON array string, so listOf("a.jpg", "b.jpg")
            // becomes ["a.jpg","b.jpg"] and an empty list becomes [].
            param("images", JSONArray(images).toString())
        }
            .await()
            .toApiResponse()
            .let { response ->
                handleResponse(response) { data: String ->
                    Gson().fromJson(data, FeedModel::class.java)
                }
            }
    }

    /**
     * Handles location the same way as addImageFeed, but sends one video and one image string as
     * separate plain fields rather than a JSON array. The created feed is decoded into a
     * FeedModel.
     */
    suspend fun addVideoFeed(
        locationMap: Map<String, String>,
        content: String,
        visible: Int,
        video: String,
        image: String
    ): UseCaseResult<FeedModel> = coroutineScope {
        Post<String>("feed/feed_add_video") {
            locationMap.forEach { (key, value) -> param(key, value) }
            param("content", content)
            param("visible", visible)
            param("video", video)
            param("image", image)
        }
            .await()
            .toApiResponse()
            .let { response ->
                handleResponse(response) { data: String ->
                    Gson().fromJson(data, FeedModel::class.java)
                }
            }
    }
}
