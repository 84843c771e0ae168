/*
 * Each request factory returns a suspend block that captures its arguments and does nothing until
 * launchVM or launchPageVM runs it. Each run calls the request again. The success and failure
 * factories build a new handler per call, holding the view model and the models the handler will
 * update. The plain vals hand over one shared instance instead. So the caller builds the request
 * block and its handlers from the same models, and the handlers act on those models when the
 * result arrives.
 */
package com.belvatix.module.feed.viewmodel

import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSuggestUser
import com.belvatix.api.feed.ReplyModel
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.UseCaseResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// The blocks and result handlers that FeedViewModel hands to launchVM and launchPageVM, by the
// names it calls them; each is one of the classes and objects beside this file.

internal fun friendListRequest(
    profileId: String, viewModel: FeedViewModel, type: String, from: Int
): suspend CoroutineScope.() -> UseCasePageResult<FeedModel> =
    { getFriendList(profileId, viewModel, type, from) }

/**
 * The cast is unchecked because of generic erasure: the list is passed on as it is, and its
 * elements are not checked.
 */
@Suppress("UNCHECKED_CAST")
internal fun checkHasNewPostsSuccess(oldData: List<Any?>, viewModel: FeedViewModel) =
    CheckHasNewPostsSuccess(oldData as List<Any>, viewModel)

internal val checkHasNewPostsFailure = CheckHasNewPostsFailure

internal val getFeedSuggestListFailure = FeedSuggestListFailure

internal fun followSuggestedSuccess(user: FeedSuggestUser, viewModel: FeedViewModel) =
    FollowSuggestedSuccess(user, viewModel)

internal val followSuggestedFailure = FollowSuggestedFailure

internal fun unfollowSuggestedSuccess(model: FeedSuggestUser) = FeedViewModelUnfollowSuggestedCallback(model)

internal val unfollowSuggestedFailure = FeedViewModelUnfollowSuggestedFailureCallback

internal fun feedDetailsFailure(feed: FeedModel) = FeedDetailsFailure(feed)

internal fun shareFeedUrlSuccess(model: FeedModel, viewModel: FeedViewModel) =
    FeedViewModelShareFeedUrlCallback(model, viewModel)

internal fun deleteFeedSuccess(model: FeedModel) = DeleteFeedSuccess(model)

internal val deleteFeedFailure = DeleteFeedFailure

internal fun followSuccess(feed: FeedModel, viewModel: FeedViewModel) = FollowSuccess(feed, viewModel)

internal val followFailure = FollowFailure

internal fun getCommentReplySuccess(comment: CommentModel, viewModel: FeedViewModel) =
    CommentReplyListSuccess(comment, viewModel)

internal fun getCommentReplyFailure(comment: CommentModel, viewModel: FeedViewModel) =
    CommentReplyListFailure(comment, viewModel)

/**
 * Builds a new CommentRetryRequest each time the block runs, so a relaunch does not reuse an
 * earlier request object.
 */
internal fun commentRetryRequest(
    replyModel: ReplyModel?, viewModel: FeedViewModel, model: FeedModel, commentModel: CommentModel
): suspend CoroutineScope.() -> UseCaseResult<JSONObject> =
    { CommentRetryRequest(replyModel, viewModel, model, commentModel).execute() }

internal fun commentRetrySuccess(replyModel: ReplyModel?, viewModel: FeedViewModel, commentModel: CommentModel) =
    CommentRetrySuccess(replyModel, viewModel, commentModel)

internal fun commentRetryFailure(replyModel: ReplyModel?, viewModel: FeedViewModel, commentModel: CommentModel) =
    CommentRetryFailure(replyModel, viewModel, commentModel)

/**
 * commentModel may be null here, unlike in the retry request, which always carries one.
 */
internal fun commentRequest(
    replyModel: ReplyModel?, viewModel: FeedViewModel, model: FeedModel, content: String,
    commentModel: CommentModel?
): suspend CoroutineScope.() -> UseCaseResult<JSONObject> =
    { CommentRequest(replyModel, viewModel, model, content, commentModel).execute() }

/**
 * The new comment and reply are wrapped in mutable holders, so the handler gets a reference whose
 * element it can read or reassign.
 */
internal fun commentSuccess(
    newComment: CommentModel?, viewModel: FeedViewModel, newReply: ReplyModel?, commentModel: CommentModel?
) = CommentSuccess(objectRef(newComment), viewModel, objectRef(newReply), commentModel)

internal fun commentFailure(
    newComment: CommentModel?, viewModel: FeedViewModel, newReply: ReplyModel?, commentModel: CommentModel?
) = CommentFailure(objectRef(newComment), viewModel, objectRef(newReply), commentModel)

internal fun likeOrDislikeCommentSuccess(
    reply: ReplyModel?, feed: FeedModel, comment: CommentModel, viewModel: FeedViewModel
) = LikeOrDislikeCommentSuccess(reply, feed, comment, viewModel)

internal val likeOrDislikeCommentFailure = LikeOrDislikeCommentFailure

internal val deleteCommentSuccess = DeleteCommentSuccess

internal val deleteCommentFailure = DeleteCommentFailure

/**
 * Creates a Kotlin Ref.ObjectRef whose public element field starts as value, which may be null.
 */
private fun <T> objectRef(value: T) = Ref.ObjectRef<T>().apply { element = value }
