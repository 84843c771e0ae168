/*
 * Exposes the feed screen's operations as a single view model. Each public method starts a
 * FeedUseCase request through launchVM or launchPageVM and sends the outcome to a LiveData event
 * that the UI observes. Paged results and failures carry their from offset and page size, so the
 * observer can tell which page arrived. The page sizes are 10 for feed and comment lists, 6 for
 * suggestions and 3 for replies. Likes, new comments, retries and comment deletions change the
 * caller's model objects in place and post them before the request is launched, so the screen
 * updates straight away. Many events are created lazily behind getters and only exist once they
 * are first read.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.ext.getNowTime
import com.quavimex.arch.core.common.ext.isNetworkAvailable
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSendStatus
import com.belvatix.api.feed.FeedSuggestUser
import com.belvatix.api.feed.ReplyModel
import com.belvatix.api.feed.TopicPostFeedList
import com.belvatix.module.feed.usecase.FeedUseCase

/**
 * Keeps no list data of its own: list pages are only passed out through events, and the FeedModel,
 * CommentModel and ReplyModel objects handed in are changed in place.
 */
class FeedViewModel constructor(internal val feedUserCase: FeedUseCase) : BaseViewModel()
{
    companion object
    {
        // Page size for the friend, search, topic, new-post and comment lists. It is also the size
        // value packed into their page results and failures.
        const val FEED_LIST_OFFSET = 10
        // Page size for one request of replies under a single comment.
        const val FEED_REPLY_LIST_OFFSET = 3
        // Page size for the suggested-user list.
        const val FEED_SUGGEST_LIST_OFFSET = 6
    }

    // <editor-fold desc="拉取relation 信息参数集合">
    /**
     * 更新拉取好友列表信息
     */
    private val requestFeedListSuccessDelegate =
            lazy { SingleLiveEvent<UseCasePageResult.Success<FeedModel>>() }

    /**
     * Reads the lazy delegate, so the first access creates the event and every later access
     * returns that same instance. This lets posters and observers share it.
     */
    val requestFeedListSuccess
        get() = requestFeedListSuccessDelegate.value

    // 失败
    private val requestFeedListFailureDelegate =
            lazy { SingleLiveEvent<UseCasePageResult.Failure<FeedModel>>() }


    /**
     * Carries the failed page's from offset, the page size and the error code; getFriendList
     * builds it from these values itself.
     */
    val requestFeedListFailure
        get() = requestFeedListFailureDelegate.value

    /**
     * Loads one friend-feed page starting at from. The request is built by friendListRequest, and
     * profileId and type default to empty strings when not given.
     */
    fun getFriendList(from: Int, profileId: String = "", type: String = "")
    {
        launchPageVM(
                from, FEED_LIST_OFFSET, friendListRequest(profileId, this, type, from), {
            hasNewPosts.value = false
            requestFeedListSuccess.value = it
            // Only the first page (from 0) turns the add button on. A later page, for example from
            // 10, leaves showAddButton as it is.
            if (from == 0)
            {
                showAddButton.value = true
            }
        }, {
            // Only errorCode is taken from the failure result; from and the page size come from
            // this call, so the observer can match the failure to the page it asked for.
            requestFeedListFailure.value = UseCasePageResult.Failure(from,
                                                                     FEED_LIST_OFFSET,
                                                                     it.errorCode)
        }, false)
    }

    // </editor-fold>

    // <editor-fold desc="拉取推荐关注 信息参数集合">
    /**
     * 更新拉取推荐关注列表信息
     */
    private val requestFeedSuggestListSuccessDelegate =
            lazy { SingleLiveEvent<UseCasePageResult.Success<FeedSuggestUser>>() }

    /**
     * Lazily created like the other delegated events; it emits pages of six suggested users.
     */
    val requestFeedSuggestListSuccess
        get() = requestFeedSuggestListSuccessDelegate.value

    /**
     * Requests six suggestions starting at from. Failures go to getFeedSuggestListFailure rather
     * than to a LiveData event in this class.
     */
    fun getFeedSuggestList(from: Int)
    {
        launchPageVM(
                from,
                FEED_SUGGEST_LIST_OFFSET,
                { feedUserCase.getFeedSuggestList(from, FEED_SUGGEST_LIST_OFFSET) },
                { requestFeedSuggestListSuccess.value = it },
                getFeedSuggestListFailure,
                false
        )
    }

    // </editor-fold>

    // <editor-fold desc="更新最新动态 信息参数集合">
    /**
     * 更新最新动态
     */

    val hasNewPosts = BooleanLiveData()

    /**
     * Always fetches the first page (from 0, size 10) of the given type. The result goes to the
     * handler built from oldData and this view model; getFriendList's success clears hasNewPosts.
     */
    fun checkHasNewPosts(oldData: List<Any?>, type: String)
    {
        launchPageVM(0,
                     FEED_LIST_OFFSET,
                     { feedUserCase.getFeedList(type, 0, FEED_LIST_OFFSET) },
                     checkHasNewPostsSuccess(oldData, this),
                     checkHasNewPostsFailure,
                     false)
    }

    // </editor-fold>

    // <editor-fold desc="拉取搜索 Feed 信息参数集合">

    private val requestFeedSearchListSuccessDelegate =
            lazy { SingleLiveEvent<UseCasePageResult.Success<FeedModel>>() }

    /**
     * Emits search pages already wrapped with their offset and page size.
     */
    val requestFeedSearchListSuccess
        get() = requestFeedSearchListSuccessDelegate.value

    private val requestFeedSearchListFailureDelegate =
            lazy { SingleLiveEvent<UseCasePageResult.Failure<FeedModel>>() }

    /**
     * Emits the failed search page's offset, page size and error code.
     */
    val requestFeedSearchListFailure
        get() = requestFeedSearchListFailureDelegate.value

    /**
     * Uses launchVM instead of launchPageVM, so the success handler wraps it.data.feedList into a
     * page result by hand.
     */
    fun getFeedSearchList(feedId: String, from: Int)
    {
        launchVM({ feedUserCase.getFeedLocationList(feedId, from, FEED_LIST_OFFSET) }, {
            // For example, from 20 produces Success(20, 10, feedList).
            requestFeedSearchListSuccess.value = UseCasePageResult.Success(from,
                                                                           FEED_LIST_OFFSET,
                                                                           it.data.feedList)
        }, {
            requestFeedSearchListFailure.value =
                    UseCasePageResult.Failure(from, FEED_LIST_OFFSET, it.errorCode)
        }, false)
    }

    // </editor-fold>

    // <editor-fold desc="拉取Topic信息参数集合">
    /**
     * 更新拉取Topic Feed列表信息
     */
    private val requestTopicFeedListSuccessDelegate =
            lazy { SingleLiveEvent<UseCaseResult.Success<TopicPostFeedList>>() }

    /**
     * Emits the whole TopicPostFeedList result unchanged, not a page wrapper.
     */
    val requestTopicFeedListSuccess
        get() = requestTopicFeedListSuccessDelegate.value

    private val requestTopicFeedListFailureDelegate =
            lazy { SingleLiveEvent<Pair<Int, Int>>() }


    /**
     * Carries only Pair(from, page size); no error code reaches the observer.
     */
    val requestTopicFeedListFailure
        get() = requestTopicFeedListFailureDelegate.value


    /**
     * Requests ten topic posts starting at from, identified by the topic string.
     */
    fun getTopicFeedList(from: Int, topic: String)
    {
        launchVM({ feedUserCase.getPostFeedList(topic, from, FEED_LIST_OFFSET) },
                 { requestTopicFeedListSuccess.value = it }, {
            requestTopicFeedListFailure.value = Pair(from, FEED_LIST_OFFSET)
        }, false)
    }

    // </editor-fold>

    // <editor-fold desc="Feed Suggest User 关注/取消关注用户 方法集合">

    fun followSuggested(model: FeedSuggestUser)
    {
        // Follows the suggested user by userId. The success handler is built from both the model
        // and this view model.
        launchVM({ feedUserCase.follow(model.userId) },
                 followSuggestedSuccess(model, this),
                 followSuggestedFailure,
                 false)

    }

    /**
     * Unfollows by userId. The success handler is built from the model only.
     */
    fun unfollowSuggested(model: FeedSuggestUser)
    {
        launchVM({ feedUserCase.unFollow(model.userId) },
                 unfollowSuggestedSuccess(model),
                 unfollowSuggestedFailure,
                 false)
    }
    // </editor-fold>

    // <editor-fold desc="Feed 操作相关 参数集合">
    // -----------------------TODO Feed 操作相关 begin

    /**
     * 需要刷新 某个Feed 信息 的自身 共用老数据
     */
    val refreshFeedInfo = SingleLiveEvent<FeedModel>()

    /**
     * 需要展示匹配好友信息
     */
    val userMatched = SingleLiveEvent<UserProfileModel?>()

    /**
     * Fetches the latest details for one feed and posts them on refreshFeedInfo. The failure
     * handler is built from the original model.
     */
    fun getFeedDetails(model: FeedModel)
    {
        launchVM({ feedUserCase.feedDetails(model.feedId) }, {
            refreshFeedInfo.value = it.data!!
        }, feedDetailsFailure(model), false)
    }

    /**
     * 点赞 / 取消点赞 某个Feed 信息
     */
    val likeOrDislikeAction = SingleLiveEvent<FeedModel>()

    /**
     * Toggles the like state on the model, posts it, and then sends the request. When no network
     * is available it returns before touching the model, so nothing changes and no event fires.
     */
    fun likeOrDislike(model: FeedModel)
    {
        if (!isNetworkAvailable())
        {
            return
        }
        model.run {
            // Only the value 0 counts as "not liked"; any other value is treated as liked and
            // switched to 0.
            if (model.iLiked == 0)
            {
                iLiked = 1
                likeCount++
            }
            else
            {
                iLiked = 0
                // The count is clamped at zero. A model with iLiked 1 and likeCount 0 ends with
                // iLiked 0 and likeCount 0.
                likeCount = Math.max(0, likeCount - 1)
            }
            // 即时 设置 通知进行更新
            likeOrDislikeAction.value = this
        }
        // Like and unlike use the same call, and only feedId is sent. Both result handlers are
        // empty, so the screen keeps the locally toggled state.
        launchVM({
                     feedUserCase.feedLikeOrDislike(model.feedId)
                 }, {}, {}, false)
    }

    /**
     * 分享 某个Feed 信息
     */
    val shareFeedAction = SingleLiveEvent<String>()

    /**
     * Uses the model's shareUrl when it is not blank and only fetches a URL otherwise. This
     * launchVM call leaves out the final argument the other calls pass, so that parameter takes
     * its default.
     */
    fun shareFeedUrl(model: FeedModel)
    {
        if (model.shareUrl.isNotBlank())
        {
            // 如果地址不为空 直接返回给Act分享
            shareFeedAction.value = model.shareUrl
        }
        else
        {
            // 如果地址为空 请求地址
            launchVM({ feedUserCase.getShareFeedUrl(model.feedId) },
                     shareFeedUrlSuccess(model, this),
                     { showToast(ErrorCode.getErrorMessage(it.errorCode)) })
        }
    }

    /**
     * 删除 某个Feed 信息
     */
    fun deleteFeed(model: FeedModel)
    {
        // Unlike comment deletion, the feed is not changed locally before the request. The result
        // is handled by the deleteFeedSuccess handler built from the model, or by
        // deleteFeedFailure.
        launchVM({ feedUserCase.deleteFeed(model.feedId) }, deleteFeedSuccess(model), deleteFeedFailure, false)
    }

    // -----------------------TODO Feed 操作相关 end
    // </editor-fold>

    // <editor-fold desc="Feed 关注/取消关注用户 参数集合">
    // -----------------------TODO Feed 关注/取消关注用户 begin
    /**
     * 关注 用户信息
     */
    val followAction = SingleLiveEvent<FeedModel>()

    /**
     * Follows the feed's author by userId. The success handler is built from the model and this
     * view model.
     */
    fun follow(model: FeedModel)
    {
        launchVM({ feedUserCase.follow(model.userId) },
                 followSuccess(model, this),
                 followFailure,
                 false)
    }
    // -----------------------TODO Feed 关注/取消关注用户 end
    // </editor-fold>

    // <editor-fold desc="Feed 评论/评论回复 相关 参数集合">
    // -----------------------TODO Feed 评论/评论回复 相关 begin

    /**
     * 拉取评论信息
     */

    private val requestFeedCommentListSuccessDelegate =
            lazy { SingleLiveEvent<UseCasePageResult.Success<CommentModel>>() }

    /**
     * Emits pages of comments tagged with from and page size 10.
     */
    val requestFeedCommentListSuccess
        get() = requestFeedCommentListSuccessDelegate.value

    // 失败
    private val requestFeedCommentListFailureDelegate =
            lazy { SingleLiveEvent<UseCasePageResult.Failure<CommentModel>>() }

    /**
     * Emits the failed comment page's offset, page size and error code.
     */
    val requestFeedCommentListFailure
        get() = requestFeedCommentListFailureDelegate.value

    /**
     * Loads ten comments for one feed starting at from. The success handler rewraps it.data with
     * this call's from and page size.
     */
    fun getCommentList(model: FeedModel, from: Int)
    {
        launchPageVM(from,
                     FEED_LIST_OFFSET,
                     { feedUserCase.getFeedCommentList(model.feedId, from, FEED_LIST_OFFSET) },
                     {
                         requestFeedCommentListSuccess.value = UseCasePageResult.Success(from,
                                                                                         FEED_LIST_OFFSET,
                                                                                         it.data)
                     },
                     {
                         requestFeedCommentListFailure.value = UseCasePageResult.Failure(from,
                                                                                         FEED_LIST_OFFSET,
                                                                                         it.errorCode)
                     },
                     false)
    }

    /**
     * 拉取评论回复信息
     */
    private val requestFeedCommentReplyListSuccessDelegate =
            lazy { SingleLiveEvent<CommentModel>() }

    /**
     * Emits the CommentModel whose replies were loaded, not a page result.
     */
    val requestFeedCommentReplyListSuccess
        get() = requestFeedCommentReplyListSuccessDelegate.value

    // 失败
    private val requestFeedCommentReplyListFailureDelegate =
            lazy { SingleLiveEvent<CommentModel>() }

    val requestFeedCommentReplyListFailure
        get() = requestFeedCommentReplyListFailureDelegate.value

    /**
     * Loads three replies of one comment starting at from. Both handlers are built from the
     * comment and this view model.
     */
    fun getCommentReplyList(model: FeedModel, comment: CommentModel, from: Int)
    {
        // Set on the comment before the request starts; this method never resets it.
        comment.loadMoreReplyList = true
        launchPageVM(from, FEED_REPLY_LIST_OFFSET, {
            feedUserCase.getFeedCommentReplyList(model.feedId,
                                                 comment.commentId,
                                                 from,
                                                 FEED_REPLY_LIST_OFFSET)
        }, getCommentReplySuccess(comment, this), getCommentReplyFailure(comment, this), false)
    }

    /**
     * 评论 / 回复 状态更新
     */
    val commentAction = SingleLiveEvent<CommentModel>()

    /**
     * 某个Feed 的评论变更
     */
    val commentChangeAction = SingleLiveEvent<Pair<FeedModel, CommentModel>>()

    /**
     * Marks the reply when one is given, otherwise the comment, as Sending. Both branches post
     * commentModel, because a reply appears inside its parent comment.
     */
    fun commentRetry(model: FeedModel, commentModel: CommentModel, replyModel: ReplyModel?)
    {
        if (replyModel != null)
        {
            replyModel.status = FeedSendStatus.Sending
            commentAction.value = commentModel
        }
        else
        {
            commentModel.status = FeedSendStatus.Sending
            commentAction.value = commentModel
        }
        // 重试
        launchVM(commentRetryRequest(replyModel, this, model, commentModel),
                 commentRetrySuccess(replyModel, this, commentModel),
                 commentRetryFailure(replyModel, this, commentModel),
                 false)
    }

    /**
     * Builds a placeholder reply or comment with status Sending from the current account. It adds
     * the placeholder to the model, raises the counts and posts the change before the request
     * runs. A non-null commentModel means a reply; null means a new top-level comment.
     */
    fun comment(content: String, model: FeedModel, commentModel: CommentModel?, replyModel: ReplyModel?)
    {
        var addedComment: CommentModel? = null
        var addedReply: ReplyModel? = null
        val info = AccountStore.get()
        if (commentModel != null)
        {
            ReplyModel().run {
                status = FeedSendStatus.Sending
                userId = info.userId
                username = info.username
                // A missing small avatar is stored as an empty string.
                avatarPhoto = info.smallAvatar ?: ""
                this.content = content
                replyDt = getNowTime()
                commentId = commentModel.commentId
                // Replying to a reply targets that reply's author; otherwise the reply targets the
                // comment's author.
                if (replyModel != null)
                {
                    replyToUserName = replyModel.username
                    replyToUsrId = replyModel.userId
                }
                else
                {
                    replyToUserName = commentModel.username
                    replyToUsrId = commentModel.userId
                }
                commentModel.addReply(this)
                addedReply = this
            }
            // 评论的评论数加1
            commentModel.replyCount += 1
            // A reply raises both the comment's replyCount and the feed's replyCount. A top-level
            // comment raises only commentCount.
            model.replyCount += 1
            commentAction.value = commentModel
        }
        else
        {
            CommentModel().run {
                // 设置初始状态
                status = FeedSendStatus.Sending
                userId = info.userId
                username = info.username
                avatarPhoto = info.smallAvatar ?: ""
                this.content = content
                commentDt = getNowTime()
                model.addComment(this)
                addedComment = this
            }
            model.commentCount += 1
            commentAction.value = addedComment
        }
        // Exactly one of addedComment and addedReply is non-null. The handlers receive both,
        // together with commentModel.
        launchVM(commentRequest(replyModel, this, model, content, commentModel),
                 commentSuccess(addedComment, this, addedReply, commentModel),
                 commentFailure(addedComment, this, addedReply, commentModel),
                 false)
    }

    /**
     * 点赞/ 取消点赞 某个评论
     */
    fun likeOrDislikeComment(feed: FeedModel, comment: CommentModel, reply: ReplyModel?)
    {
        // Changes nothing locally before the request. When reply is null, an empty reply id is
        // sent with the comment id.
        launchVM({ feedUserCase.feedLikeOrDislikeComment(comment.commentId, reply?.replyId ?: "") },
                 likeOrDislikeCommentSuccess(reply, feed, comment, this),
                 likeOrDislikeCommentFailure,
                 false)
    }

    /**
     * 删除某个评论
     */
    val commentDeleteAction = SingleLiveEvent<Pair<CommentModel?, ReplyModel?>>()

    /**
     * Has three cases. A failed reply or a failed top-level comment is removed locally only, with
     * no request and no network check. Any other item needs the network: it is removed locally,
     * the event is posted, and then the delete request is sent.
     */
    fun deleteComment(model: FeedModel, comment: CommentModel, reply: ReplyModel?)
    {
        if (reply != null && reply.status == FeedSendStatus.Failure)
        {
            comment.delReply(reply)
            // Both counts are clamped, so a replyCount already at 0 stays 0.
            comment.replyCount = Math.max(0, comment.replyCount - 1)
            model.replyCount = Math.max(0, model.replyCount - 1)
            commentDeleteAction.value = Pair(comment, reply)
        }
        else if (reply == null && comment.status == FeedSendStatus.Failure)
        {
            // A failed top-level comment takes its replies with it: commentCount loses 1 and
            // replyCount the comment's replies, each clamped so it never goes below 0.
            model.commentCount = Math.max(0, model.commentCount - 1)
            model.replyCount = Math.max(0, model.replyCount - comment.replyCount)
            commentDeleteAction.value = Pair(comment, null)
        }
        else
        {
            // Only deletions that reach the server are blocked when offline; in that case the
            // models stay unchanged.
            if (!isNetworkAvailable())
            {
                return
            }
            if (reply != null)
            {
                comment.delReply(reply)
                comment.replyCount = Math.max(0, comment.replyCount - 1)
                model.replyCount = Math.max(0, model.replyCount - 1)
            }
            else
            {
                // For example, a feed with commentCount 5 and replyCount 12, losing a comment that
                // has 4 replies, ends with commentCount 4 and replyCount 8.
                model.commentCount = Math.max(0, model.commentCount - 1)
                model.replyCount = Math.max(0, model.replyCount - comment.replyCount)
            }
            // Posted before the request runs, so the item disappears even while the server call is
            // still pending.
            commentDeleteAction.value = Pair(comment, reply)
            // 删除Comment
            launchVM({ feedUserCase.feedDeleteComment(comment.commentId, reply?.replyId ?: "") },
                     deleteCommentSuccess,
                     deleteCommentFailure,
                     false)
        }
    }
    // -----------------------TODO Feed 评论/评论回复 相关 end
    // </editor-fold>

    // <editor-fold desc="VM监听拦截">
    // -----------------------TODO VM相关参数值
    /**
     * 是否展示添加按钮
     */
    val showAddButton = BooleanLiveData(false)

    /**
     * Starts true, and nothing in this class changes it. showAddButton starts false and is only
     * set true by the first friend-list page.
     */
    val allowComment = BooleanLiveData(true)
    // -----------------------TODO VM相关参数值
    // </editor-fold>
}
