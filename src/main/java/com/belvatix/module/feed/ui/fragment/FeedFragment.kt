/*
 * Shows a scrolling feed of posts mixed with rows of suggested users, refreshes and pages it
 * through a RefreshAgent bound into the layout, and handles taps on each post's parts. Results
 * from the view model drive the list: when a feed page arrives, the agent applies it and a
 * suggestion request follows with the number of users already suggested, and that reply may append
 * a new row. Changes made on other screens reach the list as details-screen results or
 * LiveEventBus events, and each one is applied by editing the adapter's data in place and
 * notifying it. Posting media goes through AddFeedDialog, then the media picker, then an optional
 * image filter, then the post screen.
 */
package com.belvatix.module.feed.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.ext.runTransitionEnterAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.shareContent
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.common.ui.emptyview.EmptyView
import com.quavimex.arch.core.mvvm.DataBindingFragment
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.bean.MimeType
import com.quavimex.mediapicker.bean.selectconfig.SelectionSpec
import com.belvatix.api.ImageFilterResult
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.event.MainBottomItem
import com.belvatix.api.event.MainBottomItemChangeEvent
import com.belvatix.api.event.PostFeedEvent
import com.belvatix.api.event.UpdateFeedEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSuggestUser
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.module.feed.BR
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedListFragmentBinding
import com.belvatix.module.feed.model.ReportActionType
import com.belvatix.module.feed.model.ReportPageEvent
import com.belvatix.module.feed.ui.FeedDetailsActivity.StartFeedDetailsResult
import com.belvatix.module.feed.ui.FeedDetailsActivity.ViewFeedDetailsRequest
import com.belvatix.module.feed.ui.adapter.FeedAdapter
import com.belvatix.module.feed.ui.widget.AddFeedDialog
import com.belvatix.module.feed.viewmodel.FeedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * As the refresh listener for its own RefreshAgent, the fragment requests offset 0 on refresh and
 * the current post count on load more.
 */
class FeedFragment : DataBindingFragment<FeedListFragmentBinding>(R.layout.feed_list_fragment),
    RefreshAgent.OnRefreshAndLoadMoreListener {
    /**
     * This is assigned in initView, so every path that launches it, from item clicks and child
     * clicks, must run after initView or the lateinit access throws.
     */
    private lateinit var requestFeedDetailsLauncher: ActivityResultLauncher<ViewFeedDetailsRequest>
    /**
     * The view is lazy because requireContext() only works once the fragment is attached, and it
     * is first touched in initView through setEmptyView.
     */
    private val emptyView by lazy { EmptyView(requireContext()) }
    /**
     * The adapter is an anonymous subclass so that its click callbacks can use the fragment's
     * viewModel, navigation and launcher, and viewModel is only resolved when a click happens.
     */
    private val adapter = object : FeedAdapter() {
        override fun onFeedItemChildClick(adapter: FeedAdapter, view: View, item: FeedModel, position: Int) {
            when (view.id) {
                R.id.feed_avatar_container -> {
                    navigation("/match/profile") {
                        withString("user_profile_id", item.userId)
                        applyDefaultTransition()
                    }
                }
                R.id.feed_top_comment_avatar_iv -> {
                    // The safe call covers only a null hotCommentList, because first() on an empty
                    // list throws.
                    val userId = item.hotCommentList?.first()?.userId
                    if (userId != null) {
                        navigation("/match/profile") {
                            withString("user_profile_id", userId)
                            applyDefaultTransition()
                        }
                    }
                }
                R.id.feed_follow_btn -> {
                    viewModel.follow(item)
                }
                R.id.feed_top_comment_like_btn -> {
                    item.hotCommentList?.first()?.let { comment ->
                        viewModel.likeOrDislikeComment(item, comment, null)
                    }
                }
                R.id.feed_top_comment_reply_text -> {
                    val topComment = item.hotCommentList?.first()
                    // A user cannot reply to their own top comment, so the tip dialog is shown and
                    // the return leaves the click handler before the details screen opens.
                    if (topComment?.isOwner == true) {
                        showTipsDialog("", getString(R.string.res_feed_cant_comment_myself))
                        return
                    }
                    // The boolean is true for the comment entry points and false for a plain item
                    // tap, and here the top comment is passed along as well.
                    requestFeedDetailsLauncher.launch(ViewFeedDetailsRequest(true, item, topComment))
                    requireActivity().runTransitionEnterAnim()
                    // Playing video is released before the details screen opens, and onResume
                    // later resumes the adapter.
                    adapter.releaseVideo()
                }
                R.id.feed_send_container -> {
                    val sendFragment = FeedMessageSendFragment()
                    // This uses the send fragment's own show overload, which takes the post as its
                    // argument.
                    sendFragment.show(childFragmentManager, item)
                }
                R.id.feed_share_container -> {
                    viewModel.shareFeedUrl(item)
                }
                R.id.feed_like_container -> {
                    viewModel.likeOrDislike(item)
                }
                R.id.feed_comment_container -> {
                    requestFeedDetailsLauncher.launch(ViewFeedDetailsRequest(true, item))
                    requireActivity().runTransitionEnterAnim()
                    adapter.releaseVideo()
                }
                R.id.feed_location_text -> {
                    navigation("/feed/location_feed_list") {
                        withParcelable("request_feed_details", item)
                        applyDefaultTransition()
                    }
                }
                R.id.feed_more_btn -> {
                    // Owners get a bottom sheet with a single delete entry, so the action ignores
                    // the label and index. Other users go to the report page, whose outcome
                    // returns through ReportPageEvent.
                    if (item.isOwner) {
                        BottomListSheetBuilder.createBottomSheetList(
                            mContext = requireContext(),
                            optionDesc = {
                                addItem(getString(R.string.res_feed_delete))
                            },
                            action = { _: String, _: Int ->
                                viewModel.deleteFeed(item)
                            }).show()
                    } else {
                        navigation("/feed/feed_report") {
                            withParcelable("request_feed_details", item)
                            applyDefaultTransition()
                        }
                    }
                }
            }
        }

        // childPos picks the user inside the suggestion row, and position is the row's place in
        // the adapter.
        override fun onUserItemChildClick(adapter: FeedAdapter, view: View, list: List<FeedSuggestUser>, childPos: Int, position: Int) {
            val data = list[childPos]
            when (view.id) {
                R.id.feed_del_suggested_user_btn -> {
                    viewModel.unfollowSuggested(data)
                }
                R.id.feed_follow_suggested_user_btn -> {
                    viewModel.followSuggested(data)
                }
                R.id.feed_user_avatar_image -> {
                    navigation("/match/profile") {
                        withString("user_profile_id", list[childPos].userId)
                        applyDefaultTransition()
                    }
                }
            }
        }
    }
    /**
     * The agent pairs the adapter with this listener and is handed to the layout, which lets it
     * trigger onRefresh and onLoadMore.
     */
    private val refreshAgent: RefreshAgent<Any> = RefreshAgent(adapter, this)
    /**
     * The view model comes from Koin lazily, on first access from a callback or the binding
     * config.
     */
    private val viewModel by viewModel<FeedViewModel>()

    /**
     * The layout gets three variables: the view model, the refresh agent, and a ProxyEvent whose
     * methods the layout can call.
     */
    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel).addBindingParam(BR.refreshAgent, refreshAgent)
                .addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    override fun getInitBinding(): FeedListFragmentBinding.() -> Unit = {
        feedListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The add button is visible only while the list is idle, and both dragging and
                // settling hide it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.showAddButton.value = true
                } else {
                    viewModel.showAddButton.value = false
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        routerInject()
        setupTopBar(getString(R.string.res_feed_title))
        adapter.setEmptyView(emptyView)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as? FeedModel ?: return@setOnItemClickListener
            requestFeedDetailsLauncher.launch(ViewFeedDetailsRequest(false, item))
            requireActivity().runTransitionEnterAnim()
            adapter.releaseVideo()
        }
        // A null result changes nothing, because every branch is guarded. The checks run in order
        // of delete, then blocked user, then unfollow, and only one applies; otherwise only that
        // item is redrawn.
        requestFeedDetailsLauncher = registerForActivityResult(StartFeedDetailsResult()) { item ->
            when {
                item?.isDelete == true -> {
                    adapter.remove(item)
                }
                item?.blockedUser == true -> {
                    adapter.removeIf(item)
                }
                item?.isUnFollow == true -> {
                    // Every post by the same user is marked not followed, not just the returned
                    // one, so the whole list is redrawn.
                    adapter.data.forEach { feed ->
                        if (feed is FeedModel && feed.userId == item?.userId) {
                            feed.isFollowed = 0
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                else -> {
                    item?.let { adapter.notifySetItemChanged(it) }
                }
            }
        }
    }

    /**
     * On first visible load, the empty view shows its loading state until the first page arrives.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        emptyView.showLoading()
        onRefresh()
    }

    override fun dataObserver() {
        viewModel.requestFeedSuggestListSuccess.observe(viewLifecycleOwner) { success ->
            val data = success.data
            // No suggestion row is added while the list is empty.
            adapter.data.lastOrNull() ?: return@observe
            // A row is appended at the end only if the last entry is not already a suggestion row
            // and at least 3 users came back, so two replies in a row never stack two rows.
            if (adapter.data.lastOrNull() !is List<*> && data.size >= 3) {
                adapter.addUserList(adapter.data.size, data)
            }
        }
        viewModel.requestFeedListSuccess.observe(viewLifecycleOwner) { success ->
            refreshAgent.requestSuccess(success)
            // The sizes of all suggestion rows are summed, for example rows of 3 and 4 give 7, and
            // that count goes to getFeedSuggestList.
            var count = 0
            adapter.data.forEach { item ->
                if (item is List<*>) {
                    count += item.size
                }
            }
            viewModel.getFeedSuggestList(count)
            // The empty view's button posts a MainBottomItemChangeEvent for Browse, which sends
            // the user to that bottom tab.
            emptyView.show(R.drawable.res_feed_list_empty, getString(R.string.res_feed_list_empty), getString(R.string.res_feed_find_people)) {
                LiveEventBus.get<MainBottomItemChangeEvent>(MainBottomItemChangeEvent::class.java).post(
                    MainBottomItemChangeEvent(MainBottomItem.Browse)
                )
            }
        }
        // The agent's retry action runs a full refresh from offset 0.
        viewModel.requestFeedListFailure.observe(viewLifecycleOwner) { fail ->
            refreshAgent.requestFailure(fail) { onRefresh() }
        }
        // 分享内容
        viewModel.shareFeedAction.observe(viewLifecycleOwner) { url ->
            requireContext().shareContent(R.string.res_feed_share_title, getString(R.string.res_feed_share_title) + "\n" + url)
        }
        // 更新喜欢数量
        viewModel.likeOrDislikeAction.observe(viewLifecycleOwner) { feed ->
            adapter.notifyItemChanged(feed)
        }
        // Only the first component, the post, is used to redraw its row.
        viewModel.commentChangeAction.observe(viewLifecycleOwner) { (feedDetails, _) ->
            adapter.notifyItemChanged(feedDetails)
        }
        // A follow marks every post by that user as followed (isFollowed = 1) and redraws the
        // whole list.
        viewModel.followAction.observe(viewLifecycleOwner) { feedItem ->
            adapter.data.forEach { data ->
                (data as? FeedModel)?.run {
                    if (feedItem.userId == userId) {
                        isFollowed = 1
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.userMatched.observe(viewLifecycleOwner) { model ->
            navigation("/match/matched") {
                withParcelable("user_profile", model)
                applyDefaultTransition()
            }
        }
        // When the picker returns RESULT_OK, an image-only selection goes to the filter screen
        // first, and anything else goes straight to the post screen.
        MediaPicker.getPickerResultLiveData().observe(viewLifecycleOwner) { result ->
            if (result == Activity.RESULT_OK) {
                if (SelectionSpec.getInstance().onlyShowImages()) {
                    navigation("/feed/feed_image_filter") {
                        applyDefaultTransition()
                    }
                } else {
                    navigation("/feed/feed_post") {
                        applyDefaultTransition()
                    }
                }
            }
        }
        // This observer is bound to the fragment's lifecycle, not viewLifecycleOwner like most
        // observers here. Once a filter result arrives, it opens the post screen.
        ImageFilterResult.imageFiltersResultLiveData.observe(this) {
            navigation("/feed/feed_post") {
                applyDefaultTransition()
            }
        }
        // Report events also use the fragment's lifecycle. A report removes the post, a block uses
        // removeIf, and an unfollow clears isFollowed on every post by that user.
        LiveEventBus.get(ReportPageEvent::class.java).observe(this) { reportEvent ->
            when (reportEvent.type) {
                ReportActionType.Report -> {
                    adapter.remove(reportEvent.model)
                }
                ReportActionType.Blocked -> {
                    adapter.removeIf(reportEvent.model)
                }
                ReportActionType.UnFollow -> {
                    adapter.data.forEach { feed ->
                        (feed as? FeedModel)?.let { feedItem ->
                            if (feedItem.userId == reportEvent.model.userId) {
                                feedItem.isFollowed = 0
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }
        // Only deletions are handled here, and any other update is ignored.
        LiveEventBus.get(UpdateFeedEvent::class.java)
            .observe(viewLifecycleOwner) { event ->
                if (event.model.isDelete) {
                    adapter.remove(event.model)
                }
            }
        // A newly posted item is inserted at the top, and the list scrolls there so it is visible.
        LiveEventBus.get(PostFeedEvent::class.java)
            .observe(viewLifecycleOwner) { event ->
                adapter.addData(0, event.model)
                adapter.recyclerView.scrollToPosition(0)
            }
        LiveEventBus.get(UserActionEvent::class.java)
            .observe(viewLifecycleOwner) { event ->
                when (event.actionType) {
                    // Blocking and unfollowing are treated the same way: all entries for that user
                    // id are removed.
                    UserActionType.Block, UserActionType.UnFollow -> {
                        adapter.removeIfByUserId(event.userId)
                    }
                    UserActionType.Follow -> {
                        adapter.data.forEach { data ->
                            (data as? FeedModel)?.run {
                                if (event.userId == userId) {
                                    isFollowed = 1
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    else -> {
                    }
                }
            }
    }

    /**
     * A refresh always starts from offset 0.
     */
    override fun onRefresh() {
        viewModel.getFriendList(0)
    }

    override fun onLoadMore() {
        // Load more uses the number of feed entries as the offset; suggested-user rows are not counted.
        viewModel.getFriendList(adapter.data.count { it is FeedModel })
    }

    /**
     * 上次自动刷新的时间
     */
    private var autoRefreshLastTime = 0L
    /**
     * Automatic reloads are throttled to one per RESEARCH_INTERVAL. The first resume always passes
     * because autoRefreshLastTime starts at 0. At the top of the list the feed reloads directly;
     * otherwise the view model only checks for new posts against the current data, leaving the
     * scroll position alone.
     */
    override fun onResume() {
        super.onResume()
        adapter.onResume()
        val currentTime = System.currentTimeMillis()
        if ((currentTime - autoRefreshLastTime) > RESEARCH_INTERVAL) {
            autoRefreshLastTime = currentTime
            if (adapter.isScrolledTop()) {
                onRefresh()
            } else {
                viewModel.checkHasNewPosts(adapter.data)
            }
        }
    }

    /**
     * This is paired with adapter.onResume in onResume.
     */
    override fun onPause() {
        super.onPause()
        adapter.onPause()
    }

    /**
     * Video is released when the view goes, because the adapter outlives the view in this
     * fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter.releaseVideo()
    }

    /**
     * The class is inner so that layout-triggered actions can reach requireContext, the agent and
     * onRefresh.
     */
    inner class ProxyEvent {

        fun addFeed(view: View) {
            AddFeedDialog(requireContext()) { isImage ->
                SelectionSpec.getCleanInstance().apply {
                    if (isImage) {
                        mimeTypeSet = MimeType.ofImage()
                        maxSelectable = 4
                    } else {
                        mimeTypeSet = MimeType.ofVideo()
                        maxSelectable = 1
                    }
                    gridExpectedSize = 2.getDp()
                }
                MediaPicker.startMediaPicker(requireContext())
            }.showDialog(view)
        }

        fun refresh() {
            // Setting the refreshing flag first shows the indicator before the request starts.
            refreshAgent.isRefreshing().value = true
            onRefresh()
        }
    }

    /**
     * RESEARCH_INTERVAL is 1000 * 60 * 30 = 1,800,000 ms, thirty minutes, and onResume compares it
     * against autoRefreshLastTime.
     */
    companion object {
        /**
         * 重新请求时间间隔
         */
        private const val RESEARCH_INTERVAL = 1000 * 60 * 30
    }
}
