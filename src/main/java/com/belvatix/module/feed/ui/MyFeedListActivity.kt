/*
 * Shows a paged list of one profile's feed posts and sends each action on a post to the view
 * model, another screen or a dialog. init injects the profile id, registers the details result
 * launcher, shows the loading state and requests the first page. onLoadMore then asks for more,
 * using the number of loaded entries as the offset. Results come back through view model LiveData
 * and event buses observed in dataObserver, and each handler edits the adapter's data in place
 * before notifying it. Posting starts in ProxyEvent.addFeed and continues through the media picker
 * result observer.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent
import com.quavimex.arch.core.common.ext.runTransitionEnterAnim
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.shareContent
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.config.SelectionSpec
import com.belvatix.api.ImageFilterResult
import com.belvatix.api.applyDefaultTransition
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
import com.belvatix.module.feed.databinding.FeedListActivityBinding
import com.belvatix.module.feed.model.ReportActionType
import com.belvatix.module.feed.model.ReportPageEvent
import com.belvatix.module.feed.ui.adapter.FeedAdapter
import com.belvatix.module.feed.ui.fragment.FeedMessageSendFragment
import com.belvatix.module.feed.ui.view.FeedEmptyView
import com.belvatix.module.feed.ui.widget.AddFeedDialog
import com.belvatix.module.feed.viewmodel.FeedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Feed.PAGER_FEED_LIST)
class MyFeedListActivity : DataBindingActivity<FeedListActivityBinding>(R.layout.feed_list_activity),
    RefreshAgent.OnRefreshAndLoadMoreListener {

    private val viewModel by viewModel<FeedViewModel>()

    /**
     * Set by routerInject in init from the launch extra and read on every refresh and load-more
     * call, so init must inject before it calls onRefresh.
     */
    @Autowired(name = "feed_profile_id")
    lateinit var profileId: String

    /**
     * Created on first use in init, where it is handed to the adapter and switched to its loading
     * state.
     */
    private val emptyView by lazy {
        FeedEmptyView(this)
    }

    /**
     * Dispatches child clicks inside a feed row by view id. The top comment is always the first
     * entry of hotCommentList, and a null list makes the comment avatar and like branches do
     * nothing.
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
                R.id.feed_top_comment_avatar_iv -> {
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
                    val topComment = item.hotCommentList?.first()
                    if (topComment != null) {
                        viewModel.likeOrDislikeComment(item, topComment, null)
                    }
                }
                R.id.feed_top_comment_reply_text -> {
                    val topComment = item.hotCommentList?.first()
                    // Only a top comment owned by the viewer shows the tip. A null top comment
                    // falls through and opens details with a null comment.
                    if (topComment?.isOwner == true) {
                        showTipsDialog("", getString(R.string.res_feed_cant_comment_myself))
                    } else {
                        requestFeedDetailsLauncher.launch(
                            FeedDetailsActivity.ViewFeedDetailsRequest(true, item, topComment)
                        )
                        runTransitionEnterAnim()
                        adapter.releaseVideo()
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
                    requestFeedDetailsLauncher.launch(
                        FeedDetailsActivity.ViewFeedDetailsRequest(true, item)
                    )
                    runTransitionEnterAnim()
                    adapter.releaseVideo()
                }
                R.id.feed_location_text -> {
                    navigation("/feed/location_feed_list") {
                        withParcelable("request_feed_details", item)
                        applyDefaultTransition()
                    }
                }
                // Owners get a one-entry sheet whose selection deletes this post. Anyone else is
                // sent to the report page, whose outcome comes back as a ReportPageEvent.
                R.id.feed_more_btn -> {
                    if (item.isOwner()) {
                        BottomListSheetBuilder.createBottomSheetList(
                            this@MyFeedListActivity,
                            tokenClick = {
                                addItem(getString(R.string.res_feed_delete))
                            }
                        ) { _, _ ->
                            viewModel.deleteFeed(item)
                        }.show()
                    } else {
                        navigation("/feed/feed_report") {
                            withParcelable("request_feed_details", item)
                            applyDefaultTransition()
                        }
                    }
                }
            }
        }

        override fun onUserItemChildClick(
            adapter: FeedAdapter,
            view: View,
            list: List<FeedSuggestUser>,
            childPos: Int,
            position: Int
        ) {
        }
    }

    /**
     * Declared after adapter because property initializers run in order, so the adapter already
     * exists here. This activity receives the agent's refresh and load-more callbacks.
     */
    private val refreshAgent = RefreshAgent<Any>(adapter, this)

    /**
     * Gives the layout's binding variables the view model, the refresh agent and a ProxyEvent,
     * which is how the layout reaches addFeed.
     */
    override fun getDataBindConfig(): DataBindingConfig =
        DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.refreshAgent, refreshAgent)
            .addBindingParam(BR.proxyEvent, ProxyEvent())

    override fun getInitBinding(): (FeedListActivityBinding) -> Unit = {
        it.feedListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Dragging and settling after a fling both count as moving, so the add button comes
            // back only once the list fully stops.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 停止滚动时显示添加按钮，滚动时隐藏
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.showAddButton.value = true
                } else {
                    viewModel.showAddButton.value = false
                }
            }
        })
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    /**
     * Order matters here. routerInject fills profileId before onRefresh reads it, and the result
     * launcher is registered before the activity starts, as the Activity Result API requires.
     */
    override fun init(savedInstanceState: Bundle?) {
        routerInject()
        setupTopBar(
            title = getString(R.string.res_account_my_feed),
            hasShadow = true
        )
        adapter.setEmptyView(emptyView)
        // Whole-row taps open details with false as the first argument. Rows that are not
        // FeedModel are ignored by returning early.
        adapter.setOnItemClickListener { _, _, i ->
            requestFeedDetailsLauncher.launch(
                FeedDetailsActivity.ViewFeedDetailsRequest(
                    false,
                    adapter.getItem(i) as? FeedModel ?: return@setOnItemClickListener
                )
            )
            runTransitionEnterAnim()
            adapter.releaseVideo()
        }
        // Branches are checked in order, so a result flagged as both deleted and unfollowed is
        // only removed. An isFollowed of 0 clears the flag on every loaded FeedModel, not just one
        // user's, and redraws all rows. Any other non-null result redraws only that item.
        requestFeedDetailsLauncher = registerForActivityResult(FeedDetailsActivity.StartFeedDetailsResult()) {
            when {
                it?.isDelete == true -> {
                    adapter.remove(it)
                }
                it?.blockedUser == true -> {
                    adapter.removeIf(it)
                }
                it?.isFollowed == 0 -> {
                    adapter.data.forEach { item ->
                        if (item is FeedModel) {
                            item.isFollowed = 0
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                it != null -> {
                    adapter.notifySetItemChanged(it)
                }
            }
        }
        // Loading is shown before the first page request, so the empty view is not blank while the
        // request runs.
        emptyView.showLoading()
        onRefresh()

    }

    private lateinit var requestFeedDetailsLauncher: ActivityResultLauncher<FeedDetailsActivity.ViewFeedDetailsRequest>


    override fun dataObserver() {
        // The empty content is set after every successful page, with a blank third text and a
        // click handler that does nothing.
        viewModel.requestFeedListSuccess.observe(this) {
            refreshAgent.requestSuccess(it)
            emptyView.show(
                R.drawable.res_feed_list_empty,
                getString(R.string.res_feed_owner_list_empty),
                ""
            ) {}
        }
        viewModel.requestFeedListFailure.observe(this) {
            // The retry lambda restarts from offset 0 through onRefresh instead of repeating the
            // failed page.
            refreshAgent.requestFailure(it) {
                onRefresh()
            }
        }

        // The shared text is the share title, a newline, then the emitted value.
        viewModel.shareFeedAction.observe(this) {
            shareContent(
                R.string.res_feed_share_title,
                "${getString(R.string.res_feed_share_title)}\n$it"
            )
        }
        viewModel.likeOrDislikeAction.observe(this) {
            adapter.notifyItemChanged(it)
        }

        viewModel.commentChangeAction.observe(this) {
            adapter.notifyItemChanged(it.first)
        }

        // Marks every loaded post by the followed user as followed, since one user can appear in
        // several rows. All rows are then redrawn because the matching positions are not tracked.
        viewModel.followAction.observe(this) {
            adapter.data.forEach { data: Any? ->
                if (data is FeedModel) {
                    if (it.userId == data.userId) {
                        data.isFollowed = 1
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.userMatched.observe(this) {
            navigation("/match/matched") {
                withParcelable("user_profile", it)
                applyDefaultTransition()
            }
        }
        // 举报事件
        LiveEventBus.get(ReportPageEvent::class.java).observe(this) {
            // Blocked and Report remove the entry for the given model. UnFollow only clears
            // isFollowed on that user's posts and keeps them in the list. Other types are ignored.
            when (it.type) {
                ReportActionType.Blocked -> {
                    adapter.removeIf(it.model)
                }
                ReportActionType.UnFollow -> {
                    adapter.data.forEach { data: Any? ->
                        if (data is FeedModel && data.userId == it.model.userId) {
                            data.isFollowed = 0
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                ReportActionType.Report -> {
                    adapter.remove(it.model)
                }
                else -> {
                }
            }
        }

        // Only RESULT_OK continues. Image selections go to the filter screen first, whose result
        // in turn opens the post screen; video goes straight to posting.
        MediaPicker.pickerResultLiveData.observe(this) {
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

        ImageFilterResult.imageFiltersResultLiveData.observe(this) {
            navigation("/feed/feed_post") {
                applyDefaultTransition()
            }
        }

        // New posts are inserted at index 0 and the list scrolls there so the post is visible.
        LiveEventBus.get(PostFeedEvent::class.java).observe(this) {
            adapter.addData(0, it.model)
            adapter.recyclerView.scrollToPosition(0)
        }

        // Only deletion is handled; other updates to a model are ignored here.
        LiveEventBus.get(UpdateFeedEvent::class.java).observe(this) {
            if (it.model.isDelete) {
                adapter.remove(it.model)
            }
        }
        // Unlike ReportActionType.UnFollow, an unfollow here removes all of that user's rows, the
        // same as a block.
        LiveEventBus.get(UserActionEvent::class.java).observe(this) {
            when (it.actionType) {
                UserActionType.Follow -> {
                    adapter.data.forEach { data: Any? ->
                        if (data is FeedModel && it.userId == data.userId) {
                            data.isFollowed = 1
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                UserActionType.UnFollow -> {
                    adapter.removeIfByUserId(it.userId)
                }
                UserActionType.Block -> {
                    adapter.removeIfByUserId(it.userId)
                }
                else -> {
                }
            }
        }
    }




    override fun onRefresh() {
        viewModel.getFriendList(0, profileId)
    }

    /**
     * The offset is the count of loaded entries, so with 20 rows the next request is
     * getFriendList(20, profileId). onRefresh always asks from 0.
     */
    override fun onLoadMore() {
        viewModel.getFriendList(adapter.data.size, profileId)
    }

    /**
     * The adapter's lifecycle calls mirror the activity's, so the adapter can react when the page
     * goes to the background and comes back.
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
        adapter.releaseVideo()
    }

    inner class ProxyEvent {
        /**
         * The dialog callback's flag picks images, up to 4, when true and a single video when
         * false, then opens the picker. The picker's result arrives in the pickerResultLiveData
         * observer in dataObserver.
         */
        fun addFeed(view: View) {
            AddFeedDialog(this@MyFeedListActivity) {
                val spec = SelectionSpec.cleanInstance
                if (it) {
                    spec.selectMode = SelectMode.Image
                    spec.maxSelectable = 4
                } else {
                    spec.selectMode = SelectMode.Video
                    spec.maxSelectable = 1
                }
                MediaPicker.startMediaPicker(this@MyFeedListActivity)
            }.showDialog(view, false)
        }
    }

    /**
     * The exit animation runs right after super.finish so that it applies to this screen closing.
     */
    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }
}
