/*
 * Shows one feed list for a given discovery type, routes taps on feed rows and suggested-user
 * blocks to view-model calls or navigation, and keeps the adapter's rows in step with results and
 * events from other screens. Loading starts in onLazyLoad and goes through onRefresh or onLoadMore
 * into FeedViewModel.getFriendList. Each successful page is handed to the RefreshAgent and then,
 * except for FOLLOW, triggers a suggested-user request whose result may append one user block. The
 * adapter's data mixes FeedModel rows with List rows for suggested users, and most observers scan
 * or edit that shared list in place. requestFeedDetailsLauncher is registered in initView and must
 * exist before any row tap launches it.
 */
package com.belvatix.module.feed.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent
import com.quavimex.arch.core.common.ext.runTransitionEnterAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.shareContent
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.mvvm.DataBindingFragment
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.config.SelectionSpec
import com.belvatix.api.ImageFilterResult
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.api.event.MainBottomItem
import com.belvatix.api.event.MainBottomItemChangeEvent
import com.belvatix.api.event.PostFeedEvent
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.api.event.UpdateFeedEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSuggestUser
import com.belvatix.module.feed.BR
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedListFragmentBinding
import com.belvatix.module.feed.model.FeedDiscoveryType
import com.belvatix.module.feed.model.ReportActionType
import com.belvatix.module.feed.model.ReportPageEvent
import com.belvatix.module.feed.ui.FeedDetailsActivity.StartFeedDetailsResult
import com.belvatix.module.feed.ui.FeedDetailsActivity.ViewFeedDetailsRequest
import com.belvatix.module.feed.ui.adapter.FeedAdapter
import com.belvatix.module.feed.ui.view.FeedEmptyView
import com.belvatix.module.feed.ui.widget.AddFeedDialog
import com.belvatix.module.feed.viewmodel.FeedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the RefreshAgent's listener, so pull-to-refresh and scroll-to-end call back into
 * onRefresh and onLoadMore below.
 */
class FeedListFragment : DataBindingFragment<FeedListFragmentBinding>(R.layout.feed_list_fragment),
    RefreshAgent.OnRefreshAndLoadMoreListener {

    companion object {
        /**
         * Thirty minutes in milliseconds (30 × 60 × 1000 = 1,800,000), the minimum gap between
         * automatic reloads in onResume.
         */
        private const val RESEARCH_INTERVAL = 30 * 60 * 1000L

        fun newInstance(type: FeedDiscoveryType) =
            FeedListFragment().apply {
                // The enum is stored by name and read back with valueOf in feedType, so the two
                // must use the same "type" key.
                this.arguments = bundleOf("type" to type.name)
            }
    }

    /**
     * Starts at 0, so on the first onResume the current time minus 0 always exceeds the interval
     * and a check runs.
     */
    private var autoRefreshLastTime = 0L

    private val feedType: FeedDiscoveryType by lazy {
        // Throws if the fragment was built without the "type" argument, since both
        // requireArguments and the !! fail on a missing value.
        FeedDiscoveryType.valueOf(requireArguments().getString("type")!!)
    }

    /**
     * Assigned in initView; registerForActivityResult must be called before the fragment is
     * started, so registration cannot wait until a tap.
     */
    private lateinit var requestFeedDetailsLauncher: ActivityResultLauncher<ViewFeedDetailsRequest>

    /**
     * Created on first use, which is the setEmptyView call in initView, because requireContext
     * needs an attached fragment.
     */
    private val emptyView by lazy {
        FeedEmptyView(requireContext())
    }

    /**
     * Anonymous adapter subclass that dispatches child-view taps by view id; ids not matched by a
     * branch do nothing.
     */
    private val adapter = object : FeedAdapter() {
        override fun onFeedItemChildClick(
            adapter: FeedAdapter,
            view: View,
            item: FeedModel,
            position: Int
        ) {
            when (view.id) {
                R.id.feed_avatar_container -> {
                    navigation("/match/profile") {
                        withString("user_profile_id", item.userId)
                        applyDefaultTransition()
                    }
                }

                R.id.feed_follow_btn -> {
                    this@FeedListFragment.viewModel.follow(item)
                }

                R.id.feed_more_btn -> {
                    // The owner's sheet has a single "delete" entry, so the index is ignored and
                    // any pick deletes the feed.
                    if (item.isOwner()) {
                        BottomListSheetBuilder.createBottomSheetList(requireContext(), null,
                            null, {
                                addItem(getString(R.string.res_feed_delete))
                            }) { dialog, index ->
                            this@FeedListFragment.viewModel.deleteFeed(item)
                        }.show()
                    } else {
                        navigation("/feed/feed_report") {
                            withParcelable("request_feed_details", item)
                            applyDefaultTransition()
                        }
                    }
                }

                R.id.feed_top_comment_avatar_iv -> {
                    // Opens the profile of the first hot comment's author; nothing happens if the
                    // comment list or its userId is null.
                    item.hotCommentList?.first()?.userId?.let {
                        navigation("/match/profile") {
                            withString("user_profile_id", it)
                            applyDefaultTransition()
                        }
                    }
                }

                R.id.feed_location_text -> {
                    navigation("/feed/location_feed_list") {
                        withParcelable("request_feed_details", item)
                        applyDefaultTransition()
                    }
                }

                R.id.feed_top_comment_like_btn -> {
                    item.hotCommentList?.first()?.let {
                        this@FeedListFragment.viewModel.likeOrDislikeComment(item, it, null)
                    }
                }

                R.id.feed_top_comment_reply_text -> {
                    val hotComment = item.hotCommentList?.first()
                    // Replying to one's own hot comment is refused with a tip dialog whose title
                    // is empty; otherwise the details screen opens focused on that comment.
                    if (hotComment != null && hotComment.isOwner) {
                        showTipsDialog(
                            "",
                            getString(R.string.res_feed_cant_comment_myself)
                        )
                    } else {
                        requestFeedDetailsLauncher.launch(
                            ViewFeedDetailsRequest(
                                showComment = true,
                                model = item,
                                comment = hotComment
                            )
                        )
                        // Playback is released after launching details so the list's video does
                        // not keep playing behind the new screen.
                        requireActivity().runTransitionEnterAnim()
                        adapter.releaseVideo()
                    }
                }

                R.id.feed_comment_container -> {

                    // Opens details with the comment area shown but no specific comment targeted.
                    requestFeedDetailsLauncher.launch(
                        ViewFeedDetailsRequest(
                            showComment = true,
                            model = item
                        )
                    )
                    requireActivity().runTransitionEnterAnim()
                    adapter.releaseVideo()
                }

                R.id.feed_share_container -> {
                    this@FeedListFragment.viewModel.shareFeedUrl(item)
                }

                R.id.feed_like_container -> {
                    this@FeedListFragment.viewModel.likeOrDislike(item)
                }

                R.id.feed_send_container -> {
                    // The send sheet is shown through childFragmentManager, so it is tied to this
                    // fragment's lifetime.
                    FeedMessageSendFragment().show(
                        childFragmentManager,
                        item
                    )
                }
            }
        }

        // childPos indexes the user inside the block list, while position is the block's row in
        // the adapter.
        override fun onUserItemChildClick(
            adapter: FeedAdapter, view: View,
            list: List<FeedSuggestUser>, childPos: Int, position: Int
        ) {
            val item = list[childPos]
            when (view.id) {
                R.id.feed_del_suggested_user_btn -> {
                    this@FeedListFragment.viewModel.unfollowSuggested(item)
                }

                R.id.feed_user_avatar_image -> {
                    navigation("/match/profile") {
                        withString("user_profile_id", list[childPos].userId)
                        applyDefaultTransition()
                    }
                }

                R.id.feed_follow_suggested_user_btn -> {
                    this@FeedListFragment.viewModel.followSuggested(item)
                }
            }
        }
    }

    /**
     * Built at construction time with the adapter and this fragment as listener, so it exists
     * before any binding or load runs.
     */
    private val refreshAgent = RefreshAgent<Any>(adapter, this)
    private val viewModel: FeedViewModel by viewModel()

    /**
     * Exposes viewModel, refreshAgent and a ProxyEvent to the layout as binding variables.
     */
    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.refreshAgent, refreshAgent)
            .addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    override fun getInitBinding(): (FeedListFragmentBinding) -> Unit = {
        it.feedListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The add button shows only while the list is at rest and hides during both
                // dragging and settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.showAddButton.setValue(true)
                } else {
                    viewModel.showAddButton.setValue(false)
                }
            }
        })
    }


    override fun initView(savedInstanceState: Bundle?) {
        routerInject()
        setupTopBar(getString(R.string.res_feed_title))

        adapter.setEmptyView(emptyView)

        // Rows that are not FeedModel, such as suggested-user blocks, fail the safe cast and the
        // tap is ignored.
        this.adapter.setOnItemClickListener { _, _, position ->
            val item =
                adapter.getItem(position) as? FeedModel ?: return@setOnItemClickListener
            requestFeedDetailsLauncher.launch(
                ViewFeedDetailsRequest(
                    showComment = false,
                    model = item
                )
            )
            requireActivity().runTransitionEnterAnim()
            adapter.releaseVideo()
        }
        // Checks the details result in priority order: a deleted feed is removed, a blocked user's
        // rows are removed, an unfollow clears isFollowed on every feed by that user, and any
        // other result refreshes just that item; a null result changes nothing.
        requestFeedDetailsLauncher = registerForActivityResult(
            StartFeedDetailsResult()
        ) {
            if (it != null) {
                if (it.isDelete) {
                    adapter.remove(it)
                } else if (it.blockedUser) {
                    adapter.removeIf(it)
                } else if (it.isUnFollow) {
                    for (item in adapter.data) {
                        if (item is FeedModel && item.userId == it.userId) {
                            item.isFollowed = 0
                        }
                    }
                    // A full rebind is used because the loop may have changed rows anywhere in the
                    // list.
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifySetItemChanged(it)
                }
            }
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The empty view shows a loading state until the first page arrives and replaces it.
        emptyView.showLoading()
        onRefresh()
    }

    override fun dataObserver() {
        // Only the nearby list reloads on ReSearchEvent; other types ignore it.
        if (feedType == FeedDiscoveryType.NEARBY) {
            LiveEventBus.get(ReSearchEvent::class.java).observe(this.viewLifecycleOwner) {
                this.onRefresh()
            }
        }

        this.viewModel.requestFeedSuggestListSuccess.observe(
            this.viewLifecycleOwner
        ) {
            val data = it.data
            // Returns early while the adapter is empty, so a suggestion result never becomes the
            // only row.
            val last = adapter.data.lastOrNull() ?: return@observe
            // Append suggested users only once, and only when there are enough of them
            if (last is List<*> || data.size < 3) {
                return@observe
            }
            adapter.addUserList(adapter.data.size, data)
        }

        this.viewModel.requestFeedListSuccess.observe(this.viewLifecycleOwner) {
            // The page goes to the RefreshAgent before the empty view is configured, so the empty
            // state reflects the updated data.
            this.refreshAgent.requestSuccess(it)
            when (feedType) {
                FeedDiscoveryType.FOLLOW -> {
                    emptyView.show(
                        R.drawable.res_feed_list_empty,
                        getString(R.string.res_feed_list_empty),
                        getString(R.string.res_feed_find_people)
                    ) {
                        // The empty-state button switches the main screen to its Browse tab
                        // through the event bus.
                        LiveEventBus.get(MainBottomItemChangeEvent::class.java)
                            .post(MainBottomItemChangeEvent(MainBottomItem.Browse))
                    }
                }
                FeedDiscoveryType.NEARBY -> {
                    emptyView.show(
                        R.drawable.res_feed_list_empty,
                        getString(R.string.res_feed_list_nearby_empty),
                        getString(R.string.res_profile_edit_filter)
                    ) {
                        navigation("/match/settings") {
                            applyDefaultTransition()
                        }
                    }
                    // Counts users already shown in suggested blocks; for blocks of 3 and 4 users
                    // this passes 7 to getFeedSuggestList.
                    val size = adapter.data.sumOf {
                        if (it is List<*>) {
                            it.size
                        } else {
                            0
                        }
                    }
                    this.viewModel.getFeedSuggestList(size)
                }

                else -> {
                    val size = adapter.data.sumOf {
                        if (it is List<*>) {
                            it.size
                        } else {
                            0
                        }
                    }
                    this.viewModel.getFeedSuggestList(size)
                }
            }
        }
        this.viewModel.requestFeedListFailure.observe(
            this.viewLifecycleOwner
        ) {
            // The retry callback reloads from the first page rather than the failed offset.
            this.refreshAgent.requestFailure(it) {
                this.onRefresh()
            }
        }


        this.viewModel.shareFeedAction.observe(
            this.viewLifecycleOwner
        ) {
            // The shared text is the share title, a newline, then the value emitted by
            // shareFeedAction.
            requireContext().shareContent(
                R.string.res_feed_share_title, getString(R.string.res_feed_share_title) + "\n" + it
            )
        }

        this.viewModel.likeOrDislikeAction.observe(
            this.viewLifecycleOwner
        ) {
            adapter.notifyItemChanged(it)
        }

        this.viewModel.commentChangeAction.observe(
            this.viewLifecycleOwner
        ) {
            // commentChangeAction emits a pair whose first element identifies the row to rebind.
            adapter.notifyItemChanged(it.first)
        }

        this.viewModel.followAction.observe(
            this.viewLifecycleOwner
        ) {
            // A user may own several posts in the list, so every matching FeedModel is marked
            // followed, not just the tapped one.
            for (item in adapter.data) {
                if (item is FeedModel && it.userId == item.userId) {
                    item.isFollowed = 1
                }
            }
            adapter.notifyDataSetChanged()
        }

        this.viewModel.userMatched.observe(
            this.viewLifecycleOwner
        ) {
            // The emitted value is cast to UserProfileModel before being passed to the matched
            // screen.
            it as UserProfileModel
            navigation("/match/matched") {
                withParcelable("user_profile", it)
                applyDefaultTransition()
            }
        }

        MediaPicker.pickerResultLiveData.observe(
            this.viewLifecycleOwner
        ) {
            // Reads the select mode set in ProxyEvent.addFeed: images go through the filter screen
            // first, videos go straight to posting.
            if (it == Activity.RESULT_OK) {
                if (SelectionSpec.instance.selectMode == SelectMode.Image) {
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

        // Observed against the fragment's own lifecycle rather than viewLifecycleOwner, so it
        // stays registered while the view is destroyed and recreated.
        ImageFilterResult.imageFiltersResultLiveData.observe(this) {
            navigation("/feed/feed_post") {
                applyDefaultTransition()
            }
        }

        LiveEventBus.get(ReportPageEvent::class.java)
            .observe(this) {
                // Blocked removes matching rows, UnFollow only clears the follow flag on that
                // user's feeds, and Report removes the single reported feed.
                when (it.type) {
                    ReportActionType.Blocked -> {
                        adapter.removeIf(it.model)
                    }
                    ReportActionType.UnFollow -> {
                        for (item in adapter.data) {
                            if (item is FeedModel && item.userId == it.model.userId) {
                                item.isFollowed = 0
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    ReportActionType.Report -> {
                        adapter.remove(it.model)
                    }
                    else -> {}
                }
            }

        LiveEventBus.get(UpdateFeedEvent::class.java).observe(this.viewLifecycleOwner) {
            // Only deletions are acted on; other feed updates from this event leave the list
            // unchanged.
            if (it.model.isDelete) {
                adapter.remove(it.model)
            }
        }
        LiveEventBus.get(PostFeedEvent::class.java).observe(this.viewLifecycleOwner) {
            // New posts go to the top and the list scrolls there so the post is visible.
            adapter.addData(0, it.model)
            adapter.recyclerView.scrollToPosition(0)
        }

        LiveEventBus.get(UserActionEvent::class.java)
            .observe(this.viewLifecycleOwner) {
                when (it.actionType) {
                    UserActionType.Follow -> {
                        for (item in adapter.data) {
                            if (item is FeedModel && it.userId == item.userId) {
                                item.isFollowed = 1
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    // Unlike the unfollow path from the details screen, both block and unfollow
                    // here remove every row by that user.
                    UserActionType.Block, UserActionType.UnFollow -> {
                        adapter.removeIfByUserId(it.userId)
                    }
                    else -> {}
                }
            }
    }

    override fun onRefresh() {
        // Offset 0 requests the first page, which the RefreshAgent treats as a refresh.
        this.viewModel.getFriendList(0, type = feedType.value)
    }

    /**
     * With twenty feeds and one suggested-user block loaded, the next request passes offset 20.
     */
    override fun onLoadMore() {
        // The offset is the number of feeds in the adapter. Suggested-user blocks are not
        // counted.
        this.viewModel.getFriendList(
            adapter.data.count { it is FeedModel },
            type = feedType.value
        )
    }

    override fun onResume() {
        super.onResume()
        adapter.onResume()
        // Refresh at most once per interval; when scrolled down only check for new posts
        val time = System.currentTimeMillis()
        // With the last check at minute 0, resuming at minute 10 does nothing and resuming at
        // minute 31 runs a check and resets the clock.
        if (time - autoRefreshLastTime > RESEARCH_INTERVAL) {
            autoRefreshLastTime = time
            // At the top the list is reloaded outright; further down, the current data is passed
            // to checkHasNewPosts so the user's scroll position is not replaced.
            if (adapter.isScrolledTop()) {
                onRefresh()
            } else {
                this.viewModel.checkHasNewPosts(
                    adapter.data, type = feedType.value
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        adapter.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Playback is released with the view, since the player belongs to rows that no longer
        // exist.
        adapter.releaseVideo()
    }

    /**
     * Bound to the layout as proxyEvent, so these methods are called from the layout's bindings.
     */
    inner class ProxyEvent {
        fun addFeed(view: View) {
            // The dialog passes true for images, allowing up to four, and false for a single
            // video; the picker's result comes back through MediaPicker.pickerResultLiveData in
            // dataObserver.
            AddFeedDialog(requireContext()) {
                val selectionSpec = SelectionSpec.cleanInstance
                if (it) {
                    selectionSpec.selectMode = SelectMode.Image
                    selectionSpec.maxSelectable = 4
                } else {
                    selectionSpec.selectMode = SelectMode.Video
                    selectionSpec.maxSelectable = 1
                }
                MediaPicker.startMediaPicker(requireContext())
            }.showDialog(view)
        }

        fun refresh() {
            // Sets the refreshing flag first so the indicator shows before the reload is
            // requested.
            refreshAgent.isRefreshing().value = true
            onRefresh()
        }
    }

}
