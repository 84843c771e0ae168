/*
 * Shows two paged lists of the account's followers, each with its own adapter and its own
 * load-more chain. init wires up load-more and the item clicks, then starts the first load.
 * dataObserver routes each list's success and failure LiveData back to its own adapter, and
 * showPage uses the result's start position to decide whether to replace or append. Each
 * userMatched value opens the matched screen with that profile.
 */
package com.belvatix.module.match.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belvatix.api.RouterActivityPath
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.dialog.BottomSheets
import com.belvatix.api.navigation
import com.belvatix.module.match.BR
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchMyFollowersActivityBinding
import com.belvatix.module.match.ui.adapter.MyFollowersAdapter
import com.belvatix.module.match.ui.adapter.NewFollowersAdapter
import com.belvatix.module.match.viewmodel.MyFollowersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The signed-in account's followers: a row of new followers to follow back above the list of all
 * followers, each paged on its own. Pull to refresh reloads both from the start.
 */
@Route(path = RouterActivityPath.Match.PAGER_MY_FOLLOWERS_LIST)
class MyFollowersActivity :
    DataBindingActivity<MatchMyFollowersActivityBinding>(R.layout.match_my_followers_activity) {

    /**
     * Supplied by Koin and bound to the layout as BR.viewModel in getDataBindConfig.
     */
    private val viewModel: MyFollowersViewModel by viewModel()
    /**
     * Attached to the RecyclerViews in getInitBinding; init and dataObserver work on these same
     * instances.
     */
    private val followersAdapter = MyFollowersAdapter()
    private val newFollowersAdapter = NewFollowersAdapter()

    override fun getDataBindConfig(): DataBindingConfig = DataBindingConfig(BR.viewModel, viewModel)

    override fun getInitBinding(): (MatchMyFollowersActivityBinding) -> Unit = {
        it.followersListRv.adapter = followersAdapter
        it.categoriesListRv.adapter = newFollowersAdapter
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        setupTopBar(getString(R.string.res_account_followers))
        followersAdapter.loadMoreModule.setOnLoadMoreListener {
            // The count of items already shown is the start of the next page. For example, with 20
            // followers loaded the next request starts at 20.
            viewModel.followersLoadMore(followersAdapter.data.size)
        }
        newFollowersAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.newFollowersLoadMore(newFollowersAdapter.data.size)
        }
        followersAdapter.setOnItemChildClickListener { _, view, position ->
            val user = followersAdapter.getItem(position)
            when (view.id) {
                // The follower is dropped only in the bottom sheet's confirm callback, and only
                // from the local list, without a reload.
                R.id.follower_remove_btn -> BottomSheets.showRemoveFollowersBottomSheet(this, user) { _, _ ->
                    viewModel.removeFollow(user)
                    followersAdapter.remove(user)
                }
                else -> onUserClick(followersAdapter, view.id, position)
            }
        }
        newFollowersAdapter.setOnItemChildClickListener { _, view, position ->
            onUserClick(newFollowersAdapter, view.id, position)
        }
        // The refreshing flag is set first so the indicator shows during the first load, which
        // onRefresh starts.
        viewModel.isRefreshing.value = true
        viewModel.onRefresh()
    }

    /** The avatar opens the profile; the follow button follows back. */
    private fun onUserClick(adapter: BaseQuickAdapter<UserProfileModel, *>, viewId: Int, position: Int) {
        val user = adapter.getItem(position)
        when (viewId) {
            // Passes the tapped profile as the user_profile extra.
            R.id.follower_avatar_container -> navigation("/match/profile") {
                withParcelable("user_profile", user)
                applyDefaultTransition()
            }
            R.id.follower_follow_btn -> {
                // Redraws the row right away, without waiting for a reload.
                viewModel.follow(user)
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun dataObserver() {
        viewModel.requestFollowersListSuccess.observe(this) { showPage(followersAdapter, it) }
        viewModel.requestNewFollowersListSuccess.observe(this) { showPage(newFollowersAdapter, it) }
        viewModel.requestFollowersListFailure.observe(this) {
            // Only a failed later page (from above 0) marks the footer as failed; a failed first
            // page leaves the list as it was.
            if (it.from > 0) followersAdapter.loadMoreModule.loadMoreFail()
        }
        viewModel.requestNewFollowersListFailure.observe(this) {
            if (it.from > 0) newFollowersAdapter.loadMoreModule.loadMoreFail()
        }
        viewModel.userMatched.observe(this) {
            navigation("/match/matched") {
                withParcelable("user_profile", it)
                applyDefaultTransition()
            }
        }
    }

    /** The first page replaces the list, later pages are appended; a short page ends loading. */
    private fun showPage(adapter: BaseQuickAdapter<UserProfileModel, *>, result: UseCasePageResult.Success<UserProfileModel>) {
        // A from of 0 means a first page or a refresh, so old rows are replaced. setList takes a
        // MutableList, hence the copy.
        if (result.from == 0) adapter.setList(result.data.toMutableList()) else adapter.addData(result.data)
        // With an offset of 20, a page of 12 items ends loading, while a full page of 20 completes
        // it and allows another load.
        if (result.data.size < result.offset) adapter.loadMoreModule.loadMoreEnd(true)
        else adapter.loadMoreModule.loadMoreComplete()
    }

    override fun finish() {
        super.finish()
        // The exit animation is started after super.finish.
        runTransitionExitAnim()
    }
}
