/*
 * Shows a paged, refreshable list of feed posts in one of three modes: one profile's posts, one
 * topic's posts, or a list keyed on a given feed's id. Router injection fills profileId, topicName
 * and feed at the start of init, and every mode decision uses the same precedence: profileId, then
 * topicName, then feed. RefreshAgent calls onRefresh and onLoadMore, these ask FeedViewModel for a
 * page, and the LiveData observers in dataObserver hand each result back to RefreshAgent and
 * refresh the empty view. Item clicks open other screens or call the view model. Results from the
 * details screen and events from the bus edit the adapter's rows in place. A list preloaded in
 * FeedCacheManager can replace the first request, and that cache is cleared once used and again in
 * onDestroy.
 */
package com.belvatix.module.feed.ui

import com.quavimex.arch.core.data.http.ErrorCode
import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.shareContent
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.event.UpdateFeedEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedCacheManager
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSuggestUser
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.module.feed.BR
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedDetailsListActivityBinding
import com.belvatix.module.feed.model.ReportActionType
import com.belvatix.module.feed.model.ReportPageEvent
import com.belvatix.module.feed.ui.adapter.FeedAdapter
import com.belvatix.module.feed.ui.fragment.FeedMessageSendFragment
import com.belvatix.module.feed.ui.view.FeedEmptyView
import com.belvatix.module.feed.viewmodel.FeedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Feed.PAGER_FEED_DETAILS_LIST)
class FeedDetailsListActivity : DataBindingActivity<FeedDetailsListActivityBinding>(
    R.layout.feed_details_list_activity
), RefreshAgent.OnRefreshAndLoadMoreListener {

    /**
     * Lazy, so the view is first built when init hands it to the adapter.
     */
    private val emptyView by lazy { FeedEmptyView(this) }
    /**
     * Dispatches clicks on child views of a feed row by view id.
     */
    private val adapter = object : FeedAdapter() {
        override fun onFeedItemChildClick(
            feedAdapter: FeedAdapter, view: View, item: FeedModel, position: Int
        ) {
            when (view.id) {
                R.id.feed_avatar_container -> {
                    navigation("/match/profile") {
                        withString("user_profile_id", item.userId)
                        applyDefaultTransition()
                    }
                }
                R.id.feed_top_comment_avatar_iv -> {
                    // Uses the first hot comment's author, and returns without navigating when the
                    // comment list or that user id is null.
                    val topCommentUserName =
                        item.hotCommentList?.first()?.userId ?: return
                    navigation("/match/profile") {
                        withString("user_profile_id", topCommentUserName)
                        applyDefaultTransition()
                    }
                }
                R.id.feed_follow_btn -> {
                    viewModel.follow(item)
                }
                R.id.feed_top_comment_like_btn -> {
                    (item.hotCommentList?.first())?.let {
                        viewModel.likeOrDislikeComment(item, it, null)
                    }
                }
                R.id.feed_send_container -> {
                    FeedMessageSendFragment().show(supportFragmentManager, item)
                }
                R.id.feed_share_container -> {
                    viewModel.shareFeedUrl(item)
                }
                R.id.feed_like_container -> {
                    viewModel.likeOrDislike(item)
                }
                R.id.feed_comment_container -> {
                    // The true flag marks a details request made from the comment button, while
                    // row clicks in init pass false. Video is released because another screen
                    // takes over. This relies on requestFeedDetailsLauncher having been assigned
                    // in init.
                    requestFeedDetailsLauncher.launch(
                        FeedDetailsActivity.ViewFeedDetailsRequest(true, item)
                    )
                    feedAdapter.releaseVideo()
                }
                R.id.feed_location_text -> {
                    navigation("/feed/location_feed_list") {
                        withParcelable("request_feed_details", item)
                        applyDefaultTransition()
                    }
                }
                R.id.feed_more_btn -> {
                    // The owner gets a one-entry sheet, and tapping any entry deletes the feed.
                    // Other users are sent to the report page.
                    if (item.isOwner()) {
                        BottomListSheetBuilder.createBottomSheetList(this@FeedDetailsListActivity,
                            itemBuildInvoke = {
                                addItem(
                                    getString(R.string.res_feed_delete)
                                )
                            },
                            itemClickListener = { _, _ ->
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

        // Clicks inside suggested-user rows are ignored on this screen.
        override fun onUserItemChildClick(
            feedAdapter: FeedAdapter,
            view: View,
            list: List<FeedSuggestUser>,
            childPos: Int,
            position: Int
        ) {
        }
    }
    /**
     * Drives paging for the adapter and calls back into this activity's onRefresh and onLoadMore.
     */
    private val refreshAgent = RefreshAgent(adapter, this)

    @JvmField
    var profileId = ""

    @JvmField
    var topicName = ""

    /**
     * Null unless the launch intent carried a feed.
     */
    @JvmField
    var feed: FeedModel? = null

    val viewModel by viewModel<FeedViewModel>()

    /**
     * Assigned in init, and any launch before that throws UninitializedPropertyAccessException.
     */
    private lateinit var requestFeedDetailsLauncher: ActivityResultLauncher<FeedDetailsActivity.ViewFeedDetailsRequest>

    /**
     * Exposes the view model and the refresh agent to the layout's binding variables.
     */
    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(
            BR.viewModel, viewModel
        ).addBindingParam(BR.refreshAgent, refreshAgent) as DataBindingConfig
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Must run first, because the title, the first request and the empty view all read the
        // injected fields.
        routerInject()
        if (profileId.isNotBlank()) {
            // Viewing your own profile gives the "my feed" title.
            if (profileId == AccountStore.get().userId) {
                setupTopBar(getString(R.string.res_account_my_feed), hasLeftButton = true)
            } else {
                setupTopBar(getString(R.string.res_feed_title), hasLeftButton = true)
            }
        } else if (topicName.isNotBlank()) {
            setupTopBar("#${topicName}", hasLeftButton = true)
        } else {
            // In feed mode the title is the feed's location, or empty if it has none. With no mode
            // selected, no top bar is set up.
            feed?.let {
                setupTopBar(it.getLocationEx() ?: "", hasLeftButton = true)
            }
        }
        adapter.setEmptyView(emptyView)
        // Rows that are not FeedModel make the lambda return without launching anything.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).let {
                requestFeedDetailsLauncher.launch(
                    FeedDetailsActivity.ViewFeedDetailsRequest(
                        false,
                        it as? FeedModel ?: return@setOnItemClickListener
                    )
                )
                adapter.releaseVideo()
            }
        }
        // Checks run in order, so a result flagged both deleted and blocked is only removed via
        // remove. Any result that is not deleted, blocked or unfollowed redraws just that item.
        requestFeedDetailsLauncher =
            registerForActivityResult(FeedDetailsActivity.StartFeedDetailsResult()) { result ->
                result?.let { feed ->
                    when {
                        feed.isDelete -> {
                            adapter.remove(feed)
                        }
                        feed.blockedUser -> {
                            adapter.removeIf(feed)
                        }
                        feed.isUnFollow -> {
                            // Clears the followed flag on every feed by the same user. The full
                            // notify below redraws all of them.
                            adapter.data.forEach {
                                if (it is FeedModel && it.userId == feed.userId) {
                                    it.isFollowed = 0
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                        else -> {
                            adapter.notifySetItemChanged(feed)
                        }
                    }
                }
            }

        // With no cached list, the empty view shows loading and the first page is fetched.
        // Otherwise the cached list is shown and scrolled to its current item. The cache is then
        // cleared so it is not reused.
        if (FeedCacheManager.getFeedList().isNullOrEmpty()) {
            emptyView.showLoading()
            onRefresh()
        } else {
            refreshAgent.setNewInstance(
                FeedCacheManager.getFeedList()!!.toMutableList(),
                adapter.itemCount < 10
            )
            FeedCacheManager.getCurrent()?.let { adapter.smoothScrollTo(it) }
            showEmptyView()
            FeedCacheManager.clear()
        }
    }

    override fun dataObserver() {
        // Wraps the topic response's from, offset and list into a page result. A cached current
        // item is scrolled to and cleared on the first successful page only.
        viewModel.requestTopicFeedListSuccess.observe(this) { event ->
            refreshAgent.requestSuccess(
                UseCasePageResult.Success(event.data.from, event.data.offset, event.data.feedList!!),
            )
            showEmptyView()
            FeedCacheManager.getCurrent()?.let {
                adapter.smoothScrollTo(it)
                FeedCacheManager.clear()
            }
        }
        // Retrying calls onRefresh, so a failed page restarts from offset 0.
        viewModel.requestTopicFeedListFailure.observe(this) { event ->
            refreshAgent.requestFailure(
                UseCasePageResult.Failure(event.first, event.second, ErrorCode.NetworkError)
            ) { onRefresh() }
        }
        viewModel.requestFeedSearchListSuccess.observe(this) { event ->
            refreshAgent.requestSuccess(event)
            showEmptyView()
        }
        viewModel.requestFeedSearchListFailure.observe(this) { event ->
            refreshAgent.requestFailure(event) { onRefresh() }
        }
        viewModel.requestFeedListSuccess.observe(this) { event ->
            refreshAgent.requestSuccess(event)
            showEmptyView()
        }
        viewModel.requestFeedListFailure.observe(this) { event ->
            refreshAgent.requestFailure(event) { onRefresh() }
        }
        // The shared text is the share title, a newline, then the URL.
        viewModel.shareFeedAction.observe(this) { url ->
            shareContent(
                R.string.res_feed_share_title,
                getString(R.string.res_feed_share_title) + "\n" + url
            )
        }
        viewModel.likeOrDislikeAction.observe(this) { feed ->
            adapter.notifyItemChanged(feed)
        }
        // Only the feed part of the emitted value is used.
        viewModel.commentChangeAction.observe(this) { (feed, _) ->
            adapter.notifyItemChanged(feed)
        }
        // Every row by the followed user is marked followed (1), so the full list is redrawn.
        viewModel.followAction.observe(this) { feed ->
            adapter.data.forEach {
                if (it is FeedModel && feed.userId == it.userId) {
                    it.isFollowed = 1
                }
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.userMatched.observe(this) { matchUserInfo ->
            navigation("/match/matched") {
                withParcelable("user_profile", matchUserInfo)
                applyDefaultTransition()
            }
        }
        // Report-page outcomes edit rows the same way as results returned from the details screen.
        LiveEventBus.get(ReportPageEvent::class.java).observe(this) {
            when (it.type) {
                ReportActionType.Report -> {
                    adapter.remove(it.model)
                }
                ReportActionType.Blocked -> {
                    adapter.removeIf(it.model)
                }
                ReportActionType.UnFollow -> {
                    adapter.data.forEach { feed ->
                        if (feed is FeedModel
                            && feed.userId == it.model.userId
                        ) {
                            feed.isFollowed = 0
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }
        // Only deletions are acted on, and other updates are ignored.
        LiveEventBus.get(UpdateFeedEvent::class.java).observe(this) {
            if (it.model.isDelete) {
                adapter.remove(it.model)
            }
        }
        LiveEventBus.get(UserActionEvent::class.java).observe(this) { event ->
            when (event.actionType) {
                // Here both blocking and unfollowing remove every row by that user. The unfollow
                // result from the details screen only clears the followed flag.
                UserActionType.Block,
                UserActionType.UnFollow -> adapter.removeIfByUserId(event.userId)
                UserActionType.Follow -> {
                    adapter.data.forEach { feed ->
                        if (feed is FeedModel && event.userId == feed.userId) {
                            feed.isFollowed = 1
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }
    }

    /**
     * Always requests the first page (offset 0) for whichever mode has precedence. With no mode
     * selected, nothing is requested.
     */
    override fun onRefresh() {
        when {
            profileId.isNotBlank() -> {
                viewModel.getFriendList(0, profileId)
            }
            topicName.isNotBlank() -> {
                viewModel.getTopicFeedList(0, topicName)
            }
            feed != null -> {
                viewModel.getFeedSearchList(feed!!.feedId, 0)
            }
        }
    }

    /**
     * The offset is the adapter's current row count, so with 20 rows loaded the next request
     * starts at 20. Any non-FeedModel rows in the adapter are counted too.
     */
    override fun onLoadMore() {
        when {
            profileId.isNotBlank() -> {
                viewModel.getFriendList(adapter.data.size, profileId)
            }
            topicName.isNotBlank() -> {
                viewModel.getTopicFeedList(adapter.data.size, topicName)
            }
            feed != null -> {
                viewModel.getFeedSearchList(feed!!.feedId, adapter.data.size)
            }
        }
    }

    /**
     * Passes lifecycle changes to the adapter, which manages video playback.
     */
    override fun onResume() {
        super.onResume()
        adapter.onResume()
    }

    override fun onPause() {
        super.onPause()
        adapter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared cache so a later screen does not pick up this list.
        FeedCacheManager.clear()
        adapter.releaseVideo()
    }

    /**
     * Plays the exit animation after finishing.
     */
    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }

    /**
     * Picks the empty-state image and text by the same mode precedence. The click handlers are
     * empty, and with no mode selected nothing is shown.
     */
    private fun showEmptyView() {
        when {
            profileId.isNotBlank() -> {
                emptyView.show(
                    R.drawable.res_feed_list_empty,
                    getString(R.string.res_feed_owner_list_empty),
                    ""
                ) {
                }
            }
            topicName.isNotBlank() -> {
                emptyView.show(
                    R.drawable.res_feed_topic_empty,
                    getString(R.string.res_feed_no_results),
                    ""
                ) {
                }
            }
            feed != null -> {
                emptyView.show(
                    R.drawable.res_feed_topic_empty,
                    getString(R.string.res_feed_owner_list_empty),
                    ""
                ) {
                }
            }
        }
    }
}
