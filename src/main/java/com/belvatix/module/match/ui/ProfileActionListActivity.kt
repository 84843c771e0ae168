/*
 * Shows a paged, staggered-grid list of user profiles for the user given by usrId, with the list
 * kind and title picked by actionType. init wires the adapter and click handlers, shows the
 * loading state and calls onRefresh. onRefresh and onLoadMore ask ProfileActionViewModel for
 * pages, and dataObserver hands the success and failure results to RefreshAgent and the empty
 * view. Follow, unfollow and block events from LiveEventBus either change matching rows in place
 * or trigger a fresh load.
 */
package com.belvatix.module.match.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ui.emptyview.EmptyView
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.dialog.BottomSheets
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.module.match.BR
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchProfileActionListActivityBinding
import com.belvatix.module.match.ui.adapter.FriendActionListAdapter
import com.belvatix.module.match.viewmodel.ProfileActionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Match.PAGER_ACTION_LIST)
class ProfileActionListActivity :
    DataBindingActivity<MatchProfileActionListActivityBinding>(R.layout.match_profile_action_list_activity),
    RefreshAgent.OnRefreshAndLoadMoreListener {

    /**
     * 用户 ID
     */
    @Autowired(name = "user_profile_id")
    lateinit var usrId: String

    /**
     * 显示类型
     */
    @JvmField
    @Autowired(name = "action_list_type")
    var actionType: Int = 0

    private val adapter by lazy { FriendActionListAdapter(actionType) }

    /**
     * The agent pushes result pages into the adapter and calls back this activity's onRefresh and
     * onLoadMore.
     */
    private val refreshAgent by lazy { RefreshAgent<UserProfileModel>(adapter, this) }

    private val emptyView by lazy { EmptyView(this) }

    private val viewModel: ProfileActionViewModel by viewModel()

    /**
     * Exposes the view model and the refresh agent to the layout as binding variables.
     */
    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.refreshAgent, refreshAgent)
    }

    override fun getInitBinding(): (MatchProfileActionListActivityBinding) -> Unit {
        return {
            // Splits the grid spacing between neighbouring columns and adds a top gap to every row
            // but the first.
            it.friendsListRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val spacing = 10.getDp()
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: androidx.recyclerview.widget.RecyclerView,
                    state: androidx.recyclerview.widget.RecyclerView.State
                ) {
                    // This cast throws if the list uses a layout manager other than
                    // StaggeredGridLayoutManager.
                    val layoutParams =
                        view.layoutParams as androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams
                    var position = parent.getChildAdapterPosition(view)

                    val pp = parent.adapter
                    if (pp is com.chad.library.adapter.base.BaseQuickAdapter<*, *>) {
                        val hasHeadView = pp.hasHeaderLayout()
                        // With no data, the only child is the empty view, so it gets no offsets.
                        if (pp.data.isEmpty()) {
                            outRect.left = 0
                            outRect.right = 0
                            outRect.top = 0
                            outRect.bottom = 0
                            return
                        } else if (position == 0 && (pp.hasEmptyView() || hasHeadView)) {
                            outRect.left = 0
                            outRect.right = 0
                            outRect.top = 0
                            outRect.bottom = 0
                            return
                        } else if (hasHeadView) {
                            position -= 1
                        }
                    }
                    // The first span gets half the spacing on its right and the other span half on
                    // its left. With 10dp this makes 5 + 5 = a 10dp gap between columns.
                    if (layoutParams.spanIndex == 0) {
                        outRect.left = 0
                        outRect.right = spacing / 2
                    } else {
                        outRect.left = spacing / 2
                        outRect.right = 0
                    }
                    // Data positions 0 and 1 keep top 0. Later items are pushed down by the full
                    // spacing.
                    if (position >= 2) {
                        outRect.top = spacing
                    }
                }
            })
        }
    }

    /**
     * Runs routerInject so usrId and actionType hold the route arguments.
     */
    override fun initWindow() {
        routerInject()
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        setupTopBar(
            when (actionType) {
                RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWING_LIST -> getString(R.string.res_account_following)
                RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWERS_LIST -> getString(R.string.res_account_followers)
                else -> getString(R.string.res_account_settings_block_list)
            }
        )
        // Owner mode means the list belongs to the signed-in account. It also controls how follow
        // events are handled further down.
        adapter.isOwner = usrId == AccountStore.get().userId
        adapter.setEmptyView(emptyView)

        // The row is marked as viewed and redrawn before opening that user's profile.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item.hasViewed = 1
            adapter.notifyItemChanged(position)
            navigation("/match/profile") {
                withParcelable(
                    "user_profile",
                    item
                )
                applyDefaultTransition()
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.friend_unfollow_btn -> {
                    // Unfollows only after the bottom sheet callback fires. The which and data
                    // values it passes are ignored.
                    BottomSheets.showUnfollowBottomSheet(this, item) { which, data ->
                        viewModel.unFollow(item)
                    }
                }
                R.id.friend_follow_btn -> {
                    viewModel.follow(item)
                }
            }
        }

        // Shows the loading state, then requests the first page.
        emptyView.showLoading()
        onRefresh()
    }

    override fun dataObserver() {
        // Each page goes to the agent. The empty view's image and text are also set here. The
        // followers type falls through to the friend-list message.
        viewModel.requestFriendListSuccess.observe(this) {
            refreshAgent.requestSuccess(it)
            emptyView.show(
                R.drawable.res_message_friend_list_empty,
                when (actionType) {
                    RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWING_LIST -> getString(R.string.res_message_following_list_empty)
                    RouterActivityPath.Match.TYPE_ACTION_LIST_BLOCK_LIST -> getString(R.string.res_message_block_list_empty)
                    else -> getString(R.string.res_message_friend_list_empty)
                },
                ""
            ) {

            }
        }
        viewModel.requestFriendListFailure.observe(this) {
            // The retry action reloads from offset 0.
            refreshAgent.requestFailure(it) {
                onRefresh()
            }
        }
        // The emitted value is used both to redraw its row and as the profile sent to the matched
        // screen.
        viewModel.userMatched.observe(this) {
            adapter.notifyItemChanged(it)
            navigation("/match/matched") {
                withParcelable(
                    "user_profile",
                    it
                )
                applyDefaultTransition()
            }
        }
        // Keeps the list in step with user actions made elsewhere in the app.
        LiveEventBus.get(UserActionEvent::class.java).observe(this) {
            val isOwner = usrId == AccountStore.get().userId
            when (it.actionType) {
                //点击了follow，但是列表中并不存在，去刷新一下
                UserActionType.Follow -> {
                    // In the owner's list, following someone who is not listed forces a reload so
                    // the new row appears. In other users' lists, only the matching row's iLiked
                    // flag is set.
                    if (isOwner) {
                        adapter.data.find { user ->
                            user.userId == it.userId
                        } ?: run {
                            onRefresh()
                        }
                    } else {
                        adapter.data.find { user ->
                            user.userId == it.userId
                        }?.let { user ->
                            user.iLiked = 1
                            adapter.notifyItemChanged(user)
                        }
                    }
                }
                //屏蔽或取消关注后从列表移除（屏蔽列表除外）
                UserActionType.Block, UserActionType.UnFollow -> {
                    if (isOwner) {
                        // Removal is skipped when actionType is 2. Otherwise the matching row is
                        // dropped, if one is present.
                        if (actionType != 2) {
                            adapter.data.find { user ->
                                user.userId == it.userId
                            }?.let { item ->
                                adapter.remove(item)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Offset 0 asks for the list from the start.
     */
    override fun onRefresh() {
        viewModel.getFriendList(actionType, 0, usrId)
    }

    /**
     * The offset is the number of rows already loaded. For example, with 20 rows shown the next
     * request starts at 20.
     */
    override fun onLoadMore() {
        viewModel.getFriendList(actionType, adapter.data.size, usrId)
    }

    /**
     * Runs the exit transition after the activity has been told to finish.
     */
    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }
}
