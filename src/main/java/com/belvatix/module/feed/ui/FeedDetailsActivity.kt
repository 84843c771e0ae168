/*
 * Shows one feed post with its author bar, text, photos or looping video, like and comment counts,
 * and a paged comment list, and lets the user like, comment, reply, retry, delete and share. The
 * post arrives as a parcelable request, is drawn right away, and is then refreshed from
 * FeedViewModel. The ViewModel's LiveData results feed back into the header binding, the comment
 * adapter and RefreshAgent. The mutable feedModel is the shared state that all handlers read and
 * change. On close, the current comment list is written back into it, and it is returned both as
 * the activity result and as an UpdateFeedEvent.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import xyz.doikki.videoplayer.player.VideoView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.ext.getDateString2
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setGone
import com.quavimex.arch.core.common.ext.shareContent
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.arch.core.common.videoplayer.cache.PreloadManager
import com.quavimex.arch.core.common.videoplayer.controller.ShortVideoController
import com.quavimex.arch.core.data.PhotoActiveStatus
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.qmuiteam.qmui.kotlin.onClick
import com.belvatix.api.event.UpdateFeedEvent
import com.belvatix.api.feed.CommentModel
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSendStatus
import com.belvatix.api.feed.ReplyModel
import com.belvatix.api.feed.TopicSpanHelper
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.module.feed.BR
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedDetailsActivityBinding
import com.belvatix.module.feed.databinding.FeedDetailsHeaderViewBinding
import com.belvatix.module.feed.model.ReportActionType
import com.belvatix.module.feed.model.ReportPageEvent
import com.belvatix.module.feed.ui.adapter.FeedDetailsAdapter
import com.belvatix.module.feed.ui.fragment.FeedMessageSendFragment
import com.belvatix.module.feed.ui.widget.FeedCommentEditHelper
import com.belvatix.module.feed.viewmodel.FeedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.mikaelzero.mojito.Mojito
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Feed.PAGER_FEED_DETAILS)
class FeedDetailsActivity : DataBindingActivity<FeedDetailsActivityBinding>(R.layout.feed_details_activity),
    RefreshAgent.OnRefreshAndLoadMoreListener {

    /**
     * Both keys hold the same string, so the request extra and the result extra share one name,
     * each in its own Intent.
     */
    companion object {
        private const val KEY_FEED_DETAILS_CHANGE_MODEL = "view_feed_details_request_model"
        private const val KEY_FEED_DETAILS_REQUEST_MODEL = "view_feed_details_request_model"
    }

    /**
     * Exposed internally so other classes in the module can reach the same FeedViewModel.
     */
    internal val viewModel: FeedViewModel by viewModel()
    private val commentHelper: FeedCommentEditHelper by lazy {
        FeedCommentEditHelper(this)
    }
    /**
     * Set from the launch intent in getInitBinding and replaced whole by refreshFeedInfo, so
     * handlers must always read the current field rather than keep a copy.
     */
    lateinit var feedModel: FeedModel
    /**
     * When true, init opens a comment box once after a short delay, then clears it.
     */
    private var firstShowCommentDialog = false
    /**
     * When set, the opened box replies to the first list row instead of the post.
     */
    private var firstComment: CommentModel? = null

    lateinit var feedDetailsHeaderViewBinding: FeedDetailsHeaderViewBinding

    // 播放器
    private var videoView: VideoView? = null
    private var controller: ShortVideoController? = null

    /**
     * Anonymous adapter so child-view clicks can reach feedModel, viewModel and the dialog helpers
     * of this activity.
     */
    private val adapter = object : FeedDetailsAdapter() {
        override fun onItemChildClick(
            adapter: FeedDetailsAdapter,
            view: View,
            model: CommentModel,
            replyModel: ReplyModel?,
            position: Int
        ) {
            when (view.id) {
                R.id.feed_comment_container -> {
                    if (feedModel.allowComment != 1) {
                        return
                    }
                    // Only entries whose send status is Success can be answered: the reply's
                    // status is checked when a reply row was tapped, otherwise the comment's.
                    if (replyModel != null && replyModel.status != FeedSendStatus.Success
                        || replyModel == null && model.status != FeedSendStatus.Success
                    ) {
                        return
                    }

                    // A user cannot answer their own comment or reply; a tips dialog is shown
                    // instead.
                    if (replyModel != null) {
                        if (replyModel.isOwner) {
                            showTipsDialog(
                                "",
                                getString(R.string.res_feed_cant_comment_myself)
                            )
                            return
                        }
                    } else {
                        if (model.isOwner) {
                            showTipsDialog(
                                "",
                                getString(R.string.res_feed_cant_comment_myself)
                            )
                            return
                        }
                    }
                    showCommentDialog(view, model, replyModel)
                }
                R.id.feed_comment_like_btn -> {
                    viewModel.likeOrDislikeComment(feedModel, model, replyModel)
                }
                R.id.feed_comment_avatar_iv -> {
                    // A reply row opens the reply author's profile; a comment row opens the
                    // comment author's profile.
                    val userId = replyModel?.userId ?: model.userId
                    navigation("/match/profile") {
                        withString("user_profile_id", userId)
                    }
                }
                R.id.feed_comment_delete_btn -> {
                    viewModel.deleteComment(feedModel, model, replyModel)
                }
                R.id.feed_comment_view_all_reply_btn -> {
                    // Ignored while model.loadMoreReplyList is true.
                    if (!model.loadMoreReplyList) {
                        // If every reply is already loaded, only visibility is toggled locally;
                        // otherwise the next page is requested from the loaded count. For example,
                        // with 3 of 10 replies loaded the request starts at offset 3.
                        if ((model.reply?.size ?: 0) == model.replyCount) {
                            model.showReplyList = !model.showReplyList
                            adapter.updateOrInsertItem(model)
                        } else {
                            adapter.updateOrInsertItem(model)
                            viewModel.getCommentReplyList(
                                feedModel,
                                model,
                                model.reply?.size ?: 0
                            )
                        }
                    }
                }
                R.id.feed_comment_send_status_text -> {
                    // A failed reply is resent with its reply; a failed top-level comment is
                    // resent with a null reply.
                    if (replyModel != null && replyModel.status == FeedSendStatus.Failure) {
                        viewModel.commentRetry(feedModel, model, replyModel)
                    } else if (model.status == FeedSendStatus.Failure) {
                        viewModel.commentRetry(feedModel, model, null)
                    }
                }
            }
        }
    }
    /**
     * Property initializers run in declaration order, so adapter is already built when it is
     * passed here.
     */
    private val refreshAgent = RefreshAgent<CommentModel>(adapter, this)

    /**
     * Binds viewModel, refreshAgent and a ProxyEvent into the layout's variables.
     */
    override fun getDataBindConfig(): DataBindingConfig =
        DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.refreshAgent, refreshAgent)
            .addBindingParam(BR.proxyEvent, ProxyEvent())

    override fun getInitBinding(): (FeedDetailsActivityBinding) -> Unit {
        return {
            routerInject()

            // Reads the request that StartFeedDetailsResult.createIntent put under this key.
            intent.getParcelableExtra<ViewFeedDetailsRequest?>(KEY_FEED_DETAILS_REQUEST_MODEL)?.let { obj ->
                firstShowCommentDialog = obj.showComment
                feedModel = obj.model
                firstComment = obj.comment
            }

            it.feedDetailsBackBtn.onClick {
                finish()
            }

            it.feedDetailsTopbarAvatarIv.onClick {
                if (feedModel.userId.isNotBlank()) {
                    navigation("/match/profile") {
                        withString("user_profile_id", feedModel.userId)
                    }
                }
            }

            it.feedDetailsMoreBtn.onClick {
            }

            // The top bar is drawn from the passed-in model first; refreshNavigationBar redraws it
            // once fresh details arrive.
            it.feedDetailsTopbarAvatarIv.load(feedModel.avatarIcon) {
                withCrossFade()
                placeholder(feedModel.avatarPlaceholderResId)
            }
            it.feedDetailsTopbarUsernameText.text = feedModel.username
            it.feedDetailsTopbarTimeText.text = feedModel.feedDt.getDateString2()

            commentHelper.init(
                it.feedDetailsRv,
                it.feedCommentContainer,
                it.feedCommentInputEdit,
                it.feedCommentSendBtn
            )
        }
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    /**
     * Reads feedModel, which is only assigned in the init-binding lambda or a later refresh, so
     * that lambda must have run before this.
     */
    override fun init(savedInstanceState: Bundle?) {
        feedDetailsHeaderViewBinding = FeedDetailsHeaderViewBinding.inflate(layoutInflater)
        // The header takes adapter position 0, so the first comment row is at position 1.
        adapter.addHeaderView(feedDetailsHeaderViewBinding.root)

        feedDetailsHeaderViewBinding.feedLocationText.onClick {
            navigation("/feed/location_feed_list") {
                withParcelable("request_feed_details", feedModel)
            }
        }

        feedDetailsHeaderViewBinding.feedSendContainer.onClick {
            FeedMessageSendFragment().show(supportFragmentManager, feedModel)
        }

        // A model with an empty userId is treated as not yet loaded: author controls are disabled
        // and a loading view is shown until refreshFeedInfo fills the page and
        // refreshNavigationBar re-enables them.
        if (feedModel.userId.isEmpty()) {
            binding.feedDetailsTopbarAvatarIv.isClickable = false
            binding.feedDetailsMoreBtn.isClickable = false
            binding.feedEmptyView.showLoading()

        } else {
            binding.feedEmptyView.gone()
            refreshHeaderView()
            refreshFeed()
        }

        feedDetailsHeaderViewBinding.feedShareContainer.onClick {
            viewModel.shareFeedUrl(feedModel)
        }
        feedDetailsHeaderViewBinding.feedCommentContainer.onClick {
            showCommentDialog(it)
        }

        feedDetailsHeaderViewBinding.feedLikeContainer.onClick {
            viewModel.likeOrDislike(feedModel)
        }

        // With no regular comments, the first hot comment is shown so the list is not empty. For
        // example, an empty commentList with hot comments [A, B] becomes [A].
        if (feedModel.commentList.isNullOrEmpty()
            && !feedModel.hotCommentList.isNullOrEmpty()
        ) {
            feedModel.commentList = arrayListOf(feedModel.hotCommentList!!.first())
        }

        // Local comments are shown at once; onRefresh then fetches fresh details and the first
        // page at offset 0.
        refreshAgent.setNewInstance(feedModel.commentList)
        onRefresh()

        if (firstShowCommentDialog) {
            lifecycleScope.launch {
                // Waits so the rows exist; if position 1 has no view yet, the safe call skips the
                // click.
                delay(200)
                if (firstComment != null) {
                    adapter.getViewByPosition(1, R.id.feed_comment_container)?.performClick()
                } else {
                    feedDetailsHeaderViewBinding.feedCommentContainer.performClick()
                }

                firstShowCommentDialog = false
            }
        }
    }

    /**
     * Makes the author controls clickable only when the model has a userId, and redraws avatar,
     * name and time from the current model.
     */
    private fun refreshNavigationBar() {
        binding.run {
            feedDetailsTopbarAvatarIv.isClickable = feedModel.userId.isNotEmpty()
            feedDetailsMoreBtn.isClickable = feedModel.userId.isNotEmpty()

            feedDetailsTopbarAvatarIv.load(feedModel.avatarIcon) {
                withCrossFade()
                placeholder(feedModel.avatarPlaceholderResId)
            }
            feedDetailsTopbarUsernameText.text = feedModel.username
            feedDetailsTopbarTimeText.text = feedModel.feedDt.getDateString2()
        }
    }

    private fun refreshHeaderView() {
        // The span is stored on feedModel; finish and the delete handler set it to null before the
        // model is put into an Intent.
        feedModel.contentSpan = TopicSpanHelper.getTopicContent(feedModel.content) { topic ->
            navigation("/feed/topic_feed_list") {
                withString("feed_topic_name", topic)
            }
        }
        feedDetailsHeaderViewBinding.feedContentText.setMovementMethodDefault()
        feedDetailsHeaderViewBinding.feedContentText.text = feedModel.contentSpan
        feedDetailsHeaderViewBinding.feedContentText.setGone(feedModel.content.isBlank())

        // The location line is hidden when getLocationEx returns null or blank.
        feedDetailsHeaderViewBinding.feedLocationText.text = feedModel.getLocationEx()
        feedDetailsHeaderViewBinding.feedLocationText.setGone(feedModel.getLocationEx().isNullOrBlank())

        // This listener only ever likes: when the post is already liked it does nothing, so it
        // cannot undo a like.
        feedDetailsHeaderViewBinding.feedMediaLikeView.onLikeListener = {
            if (feedModel.iLiked == 0) {
                viewModel.likeOrDislike(feedModel)
            }
        }

        if (feedModel.feedPhoto.isNullOrEmpty()) {
            feedDetailsHeaderViewBinding.feedMediaContainer.gone()
        } else {
            feedDetailsHeaderViewBinding.feedMediaContainer.visible()
            // The first media item decides the mode. A blank videoUrl gives the photo pager with
            // every item; otherwise only that first item is played as video.
            if (feedModel.feedPhoto!![0].videoUrl.isBlank()) {
                // im图片模式
                val photoAdapter = object : BaseQuickAdapter<PhotoModel, BaseViewHolder>(
                    R.layout.feed_list_photo_item,
                    feedModel.feedPhoto!!.toMutableList()
                ) {
                    override fun convert(holder: BaseViewHolder, item: PhotoModel) {
                        // The page's photo by id: the page also holds the hidden-photo mark that
                        // the list rows' pager shows (FeedMediaItemProvider).
                        holder.getView<ImageView>(R.id.feed_photo_item).load(item.photo)
                    }
                }
                photoAdapter.setOnItemClickListener { adapter, _, position ->
                    val photoModel = adapter.getItem(position)
                    // Suspicious photos do not open the viewer and are left out of its list, so
                    // the start index is looked up in the filtered list. For example, with [A, B
                    // suspicious, C], tapping C at position 2 opens index 1 of [A, C].
                    if (photoModel is PhotoModel && photoModel.active != PhotoActiveStatus.Suspicious.status) {
                        val photos = arrayListOf<String>()
                        adapter.data.forEach {
                            if ((it as PhotoModel).active != PhotoActiveStatus.Suspicious.status) {
                                photos.add(it.photo)
                            }
                        }
                        Mojito.start(this@FeedDetailsActivity) {
                            urls(photos)
                            position(photos.indexOf(photoModel.photo))
                        }
                    }
                }
                feedDetailsHeaderViewBinding.feedPhotosVp.visible().adapter = photoAdapter
                feedDetailsHeaderViewBinding.feedPhotosIndicator.apply {
                    visible()
                    setViewPager2(feedDetailsHeaderViewBinding.feedPhotosVp)
                }

                feedDetailsHeaderViewBinding.feedVideoPlayerContainer.gone()
                feedDetailsHeaderViewBinding.feedVideoView.gone()
            } else {
                // im视频模式
                val model = feedModel.feedPhoto!![0]
                feedDetailsHeaderViewBinding.feedVideoPlayerContainer.visible()
                feedDetailsHeaderViewBinding.feedVideoView.visible().setPhotoModel(model)

                feedDetailsHeaderViewBinding.feedPhotosVp.gone()
                feedDetailsHeaderViewBinding.feedPhotosIndicator.gone()

                var url = model.videoUrl
                // Suspicious or blank videos get no player at all, so videoView stays null.
                if (url.isNotBlank() && model.active != PhotoActiveStatus.Suspicious.status) {

                    // The URL returned by getPlayUrl replaces the remote one for playback.
                    url = PreloadManager.getInstance(this).run {
                        addPreloadTask(url, -1)
                        getPlayUrl(url)
                    }

                    // refreshHeaderView runs again on every detail refresh, so an existing player
                    // is reused with the new URL instead of adding a second one to the container.
                    videoView?.let {
                        it.setUrl(url)
                        it.start()
                    } ?: run {
                        videoView = VideoView(this).apply {
                            setPlayerBackgroundColor(Color.TRANSPARENT)
                            setLooping(true)
                            setScreenScaleType(5)

                            controller = ShortVideoController(this@FeedDetailsActivity)
                            setVideoController(controller)

                            // 加载封面和控制器界面
                            controller?.addControlComponent(feedDetailsHeaderViewBinding.feedVideoView,true)

                            // Index 0 places the player beneath the container's other children.
                            feedDetailsHeaderViewBinding.feedVideoPlayerContainer.addView(this, 0)

                            setUrl(url)
                            start()

                            // Mute follows the model's isMute flag.
                            setMute(model.isMute)
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates like state and counts, and publishes allowComment, which the binding and comment
     * checks read.
     */
    private fun refreshFeed() {
        feedDetailsHeaderViewBinding.apply {
            feedLikeImage.isSelected = feedModel.iLiked == 1
            if (feedModel.likeCount > 0) {
                feedLikeCountText.text = feedModel.likeCount.toString()
                feedLikeCountText.visible()
            } else {
                feedLikeCountText.gone()
            }

            // Shown total counts replies too. For example, 4 comments and 3 replies show 7; a
            // total of 0 hides the text.
            val commentCount = feedModel.commentCount + feedModel.replyCount
            if (commentCount > 0) {
                feedCommentCountText.text = commentCount.toString()
                feedCommentCountText.visible()
            } else {
                feedCommentCountText.gone()
            }
        }

        viewModel.allowComment.value = feedModel.allowComment == 1
        binding.feedCommentContainer.run {
            if (viewModel.allowComment.value == true) {
                onlyShowTopDivider(0, 0, 0, 0)
            } else {
                // The top divider style of the input container differs between allowed and
                // disallowed commenting.
                onlyShowTopDivider(0, 0, 1, getColorEx(R.color.gray_1))
            }
        }
    }

    override fun dataObserver() {
        viewModel.requestFeedCommentReplyListSuccess.observe(this) {
            adapter.updateOrInsertItem(it)
        }
        viewModel.requestFeedCommentReplyListFailure.observe(this) {
            adapter.updateOrInsertItem(it)
        }

        viewModel.requestFeedCommentListSuccess.observe(this) {
            refreshAgent.requestSuccess(it)
        }
        viewModel.requestFeedCommentListFailure.observe(this) {
            // The retry action passed for failed comment loads re-runs onRefresh.
            refreshAgent.requestFailure(it) {
                onRefresh()
            }
        }
        viewModel.refreshFeedInfo.observe(this) {
            binding.feedEmptyView.gone()
            // Fresh details replace the whole model, but shareUrl and isFollowed are kept from the
            // local copy, and so are the photos whenever the local list is not empty.
            val feedPhotoBackup = feedModel.feedPhoto
            val shareUrlBackup = feedModel.shareUrl
            val isFollowedBackup = feedModel.isFollowed
            feedModel = it

            // 恢复客户端信息
            feedModel.shareUrl = shareUrlBackup
            feedModel.isFollowed = isFollowedBackup
            if (!feedPhotoBackup.isNullOrEmpty()) {
                feedModel.feedPhoto = feedPhotoBackup
            } else {
                feedModel.feedPhoto = it.feedPhoto
            }

            // The three refresh calls redraw top bar, header and counts from the new model.
            refreshNavigationBar()
            refreshHeaderView()
            refreshFeed()
        }
        viewModel.likeOrDislikeAction.observe(this) {
            feedDetailsHeaderViewBinding.apply {
                feedLikeImage.isSelected = feedModel.iLiked == 1
                if (feedModel.likeCount > 0) {
                    feedLikeCountText.text = feedModel.likeCount.toString()
                    feedLikeCountText.visible()
                } else {
                    feedLikeCountText.gone()
                }
            }
        }
        viewModel.commentChangeAction.observe(this) {
            // The second value of the pair is used as the adapter position to redraw.
            adapter.notifyItemChanged(it.second)
        }
        // After a comment is added or updated, the header count is recomputed as comments plus
        // replies.
        viewModel.commentAction.observe(this) {
            adapter.updateOrInsertItem(it)

            val commentCount = feedModel.commentCount + feedModel.replyCount
            if (commentCount > 0) {
                feedDetailsHeaderViewBinding.feedCommentCountText.text = commentCount.toString()
                feedDetailsHeaderViewBinding.feedCommentCountText.visible()
            } else {
                feedDetailsHeaderViewBinding.feedCommentCountText.gone()
            }
        }
        viewModel.commentDeleteAction.observe(this) {
            // Whether the second value is null is passed to delItem as its flag.
            adapter.delItem(it.first, it.second == null)

            val commentCount = feedModel.commentCount + feedModel.replyCount
            if (commentCount > 0) {
                feedDetailsHeaderViewBinding.feedCommentCountText.text = commentCount.toString()
                feedDetailsHeaderViewBinding.feedCommentCountText.visible()
            } else {
                feedDetailsHeaderViewBinding.feedCommentCountText.gone()
            }
        }
        LiveEventBus.get(ReportPageEvent::class.java).observe(this) {
            when (it.type) {
                // Blocking or unfollowing from a report page closes this page through this class's
                // finish, so the model is still sent back.
                ReportActionType.Blocked, ReportActionType.UnFollow -> {
                    finish()
                }
                else -> {
                }
            }
        }
        viewModel.shareFeedAction.observe(this) {
            shareContent(
                R.string.res_feed_share_title,
                getString(R.string.res_feed_share_title) + "\n" + it
            )
        }

        LiveEventBus.get(UpdateFeedEvent::class.java).observe(this) {
            // For a deleted post the page closes through super.finish, which skips this class's
            // finish, so no UpdateFeedEvent is posted and the comment list is not written back.
            if (it.model.feedId == feedModel.feedId && it.model.isDelete) {
                feedModel.contentSpan = null
                this.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(KEY_FEED_DETAILS_CHANGE_MODEL, feedModel)
                )
                super.finish()
                runTransitionExitAnim()
            }
        }
    }

    /**
     * The player follows the activity lifecycle; these calls do nothing when no video was set up.
     */
    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }


    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
    }

    /**
     * Writes the shown comments back into the model before returning it to the caller and to other
     * pages.
     */
    override fun finish() {
        feedModel.contentSpan = null
        feedModel.commentList = adapter.data as MutableList<CommentModel>
        // hotCommentList is filled from the shown comments only when it is null or empty and the
        // list has entries; a non-empty one is kept.
        if (adapter.data.size > 0) {
            if (feedModel.hotCommentList != null && feedModel.hotCommentList!!.size == 0) {
                feedModel.hotCommentList = adapter.data as MutableList<CommentModel>
            } else if (feedModel.hotCommentList == null) {
                feedModel.hotCommentList = adapter.data as MutableList<CommentModel>
            }
        }

        // The model is both posted on the event bus and set as the activity result, so listeners
        // and the launching screen each get it.
        LiveEventBus.get(UpdateFeedEvent::class.java).post(UpdateFeedEvent(feedModel))
        this.setResult(Activity.RESULT_OK, Intent().putExtra(KEY_FEED_DETAILS_CHANGE_MODEL, feedModel))
        super.finish()
        runTransitionExitAnim()
    }


    override fun onRefresh() {
        viewModel.getFeedDetails(feedModel)
        viewModel.getCommentList(feedModel, 0)
    }

    /**
     * The next page starts at the number of loaded comments. For example, with 20 loaded the
     * request uses offset 20.
     */
    override fun onLoadMore() {
        viewModel.getCommentList(feedModel, adapter.data.size)
    }

    /**
     * With no comment or reply it posts a top-level comment; the hint prefers the reply author's
     * name over the comment author's. It returns early when commenting is not allowed.
     */
    private fun showCommentDialog(
        view: View? = null,
        comment: CommentModel? = null,
        reply: ReplyModel? = null
    ) {
        if (feedModel.allowComment != 1) {
            return
        }

        commentHelper.comment(view, reply?.username ?: comment?.username ?: "") {
            viewModel.comment(it, feedModel, comment, reply)
        }
    }

    /**
     * Bound to the layout as proxyEvent so a view there can open a top-level comment box.
     */
    inner class ProxyEvent {
        fun commentFeed() {
            showCommentDialog()
        }
    }

    /**
     * Launch input: the post, whether to open a comment box at start, and an optional first
     * comment that makes that box a reply to the first row.
     */
    @kotlinx.parcelize.Parcelize
    data class ViewFeedDetailsRequest(val showComment: Boolean = false, val model: FeedModel, val comment: CommentModel? = null) : Parcelable

    /**
     * Launches this page with a ViewFeedDetailsRequest and gives back the updated post.
     */
    class StartFeedDetailsResult : ActivityResultContract<ViewFeedDetailsRequest, FeedModel?>() {
        override fun createIntent(context: Context, input: ViewFeedDetailsRequest): Intent {
            return Intent(context, FeedDetailsActivity::class.java).putExtra(KEY_FEED_DETAILS_REQUEST_MODEL, input)
        }

        /**
         * resultCode is not checked; the result is null only when no Intent came back.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): FeedModel? {
            if (intent == null) {
                return null
            }
            return intent.getParcelableExtra(KEY_FEED_DETAILS_CHANGE_MODEL)
        }
    }
}
