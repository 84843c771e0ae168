/*
 * Shows a user profile card, either another user's or the signed-in user's own, and turns taps on
 * it into follow, unfollow, message, report, block, photo-viewer and feed actions. The router
 * injector fills userId and userProfile. Then init picks which id to load and whether to hide the
 * action buttons. dataObserver reacts to the view model's LiveData: each user emission replaces
 * userProfile, reveals the card and switches between the follow and unfollow buttons. Card
 * callbacks arrive through ProfileViewListener, and feed paging goes through the view model and
 * back into the card. Follow, block and related events for the shown user close the page.
 */
package com.belvatix.module.match.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ktx.hideStatusBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.fadeIn
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.statusBarDarkMode
import com.quavimex.arch.core.common.instagram.InsPhoto
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.data.mapper.AccountMapper
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.qmuiteam.qmui.kotlin.onClick
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.applyNoAnimTransition
import com.belvatix.api.dialog.BottomSheets
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedCacheManager
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.api.view.card.CardProfileView
import com.belvatix.api.view.card.ProfileViewListener
import com.belvatix.module.match.BR
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchUserProfileActivityBinding
import com.belvatix.module.match.viewmodel.UserProfileViewModel
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.impl.DefaultPercentProgress
import net.mikaelzero.mojito.impl.NumIndicator
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.InstanceLoader
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Match.PAGER_PROFILE)
class UserProfileActivity : DataBindingActivity<MatchUserProfileActivityBinding>(
    R.layout.match_user_profile_activity
), ProfileViewListener{

    /**
     * Set directly by the router injector from the user_profile_id extra. When userProfile is also
     * present, init overwrites this with that profile's id.
     */
    @JvmField
    var userId : String? = null

    /**
     * Comes from the user_profile parcelable extra at first. After that, every user emission
     * replaces it, so the message, follow and navigation handlers always use the latest loaded
     * profile.
     */
    @JvmField
    var userProfile : UserProfileModel? = null

    private var cardProfileView: CardProfileView? = null

    private val viewModel: UserProfileViewModel by viewModel()

    override fun getDataBindConfig(): DataBindingConfig {
        // Binds the view model, this activity as the card's ProfileViewListener, and a ProxyEvent
        // whose onBack closes the page.
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.listener, this)
            .addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    /**
     * Assigned in getInitBinding and read by the user observer, so that assignment has to happen
     * before the first user emission.
     */
    private lateinit var placeholderView: View
    /**
     * Runs with the binding as receiver. It keeps references to the card and placeholder views for
     * the observers and wires the three action buttons.
     */
    override fun getInitBinding(): (MatchUserProfileActivityBinding.() -> Unit)? {
        return {
            cardProfileView = cardProfile
            this@UserProfileActivity.placeholderView = placeholderView

            profileMessageBtn.onClick {
                // The buttons can be tapped before any profile has arrived; such taps are ignored.
                if (userProfile == null) {
                    return@onClick
                }
                // Chat opens for VIP accounts or for already-matched users; everyone else is sent
                // to the VIP details screen.
                if (AccountStore.isVip() || userProfile!!.isMatchedEx()) {
                    navigation("/message/chat") {
                        withParcelable("user_profile", userProfile)
                        applyDefaultTransition()
                    }
                } else {
                    navigation("/vip/details") {
                        applyDefaultTransition()
                    }
                }
            }

            profileUnfollowBtn.onClick {
                val profile = userProfile ?: return@onClick
                // Unfollowing needs confirmation in a bottom sheet; the view model call runs only
                // from its callback.
                BottomSheets.showUnfollowBottomSheet(this@UserProfileActivity, profile) { _, _ ->
                    this@UserProfileActivity.viewModel.unFollow(profile)
                }
            }

            profileFollowBtn.onClick {
                if (userProfile == null) {
                    return@onClick
                }
                this@UserProfileActivity.viewModel.follow(userProfile!!)
            }
        }
    }

    override fun initWindow() {
        statusBarDarkMode()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun init(savedInstanceState: Bundle?) {
        routerInject()
        // Buttons are hidden for the user's own profile. Example: userId is null and
        // userProfile.userId equals the account id, so the first branch is taken and the inner
        // check hides them. If userId itself equals the account id, the else branch hides them.
        if (userId != AccountStore.get().userId) {
            if (userProfile?.userId == AccountStore.get().userId) {
                viewModel.hideButton.value = true
            }
        } else {
            viewModel.hideButton.value = true
        }
        // A passed profile takes precedence: its id replaces userId, so the fetch and later event
        // filtering use the profile's id.
        if (userProfile != null) {
            userId = userProfile?.userId
            viewModel.getProfile(userId!!)
        } else if (userId != null) {
            viewModel.getProfile(userId!!)
        }
        // For the own profile, the local account data is pushed into user as well as the fetch, so
        // the card can fill without waiting for the network.
        if (userId == AccountStore.get().userId) {
            viewModel.user.value = AccountMapper().transform(AccountStore.get())
        }
    }



    override fun dataObserver() {
        super.dataObserver()
        // Any match emission leaves this page for the matched screen, passing the current profile.
        viewModel.userMatched.observe(this) {
            navigation("/match/matched") {
                withParcelable("user_profile", userProfile)
                applyDefaultTransition()
            }
            finish()
        }
        viewModel.user.observe(this) {
            userProfile = it
            // Fades the card in only while the placeholder is still showing, so later emissions
            // update it without repeating the animation.
            if (placeholderView.visibility == View.VISIBLE) {
                cardProfileView?.fadeIn()
            }
            placeholderView.gone()
            // iLiked of 0 means not followed yet: the follow button shows and unfollow hides. Any
            // other value does the reverse.
            viewModel.showFollowButton.value = it.iLiked == 0
            viewModel.showUnFollowButton.value = it.iLiked != 0
        }
        viewModel.requestFeedListSuccess.observe(this) {
            cardProfileView?.feedLoadMoreSuccess(it)
        }
        viewModel.requestFeedListFailure.observe(this) {
            cardProfileView?.feedLoadMoreFail()
        }
        LiveEventBus
            .get<UserActionEvent>(UserActionEvent::class.java)
            .observe(this) {
                // Events about other users are ignored; the comparison uses the userId that init
                // settled on.
                if (it.userId != userId) {
                    return@observe
                }
                when (it.actionType) {
                    UserActionType.Follow, UserActionType.UnFollow, UserActionType.RemoveFollow, UserActionType.Block, UserActionType.UnBlock -> {
                        finish()
                    }
                    else -> {}
                }
            }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideStatusBar()
        }
    }

    inner class ProxyEvent {
        fun onBack() {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are dropped before the request code is
        // checked.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            // Result of the Instagram authorization screen
            RouterActivityPath.Account.REQUEST_CODE_AUTH_INSTAGRAM -> {
                val code = data.getStringExtra("result_instagram_code")
                // A missing or empty authorization code is reported with the generic network error
                // message instead of being uploaded.
                if (code.isNullOrEmpty()) {
                    showToast(ErrorCode.getErrorMessage(ErrorCode.NetworkError))
                } else {
                    viewModel.uploadInsPhotoWithCode(
                        code
                    )
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is started right after super.finish, so every close path, including
        // observers and onBack, gets it.
        runTransitionExitAnim()
    }

    /**
     * Handles clicks forwarded by the card view, using the user it passes rather than the
     * userProfile field.
     */
    override fun onClick(view: View, user: UserProfileModel) {
        when (view.id) {
            R.id.profile_content_followers_container -> {
                // Both follower and following lists open the same screen; only the
                // action_list_type value and the profile id differ.
                navigation("/match/action_list") {
                    withInt("action_list_type", RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWERS_LIST)
                    withString("user_profile_id", user.userId)
                    applyDefaultTransition()
                }
            }
            R.id.profile_content_following_container -> {
                navigation("/match/action_list") {
                    withInt("action_list_type", RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWING_LIST)
                    withString("user_profile_id", user.userId)
                    applyDefaultTransition()
                }
            }
            R.id.profile_more_btn -> {
                BottomListSheetBuilder.createBottomSheetList(this, null, null, {
                    val reportUser = getString(R.string.res_card_report_user_format, user.username)
                    addItem(reportUser)
                    val block = getString(R.string.res_block)
                    addItem(block)
                    // Report and block always sit at indices 0 and 1. Remove-follower is added
                    // third only when likedMe is non-zero, so index 2 can be selected only in that
                    // case.
                    if (user.likedMe != 0) {
                        val removeFollow = getString(R.string.res_follower_remove_followers)
                        addItem(removeFollow)
                    }
                }, { _, index ->
                    when (index) {
                        0 -> {
                            BottomListSheetBuilder.createReportBottomSheet(this) { type, bean ->
                                viewModel.report(type!!, bean)
                            }.show()
                        }
                        1 -> {
                            val title = getString(R.string.res_block_title)
                            val message = getString(R.string.res_block_message)
                            // The confirmation sheet has a single item, so any selection in it
                            // blocks the user.
                            BottomListSheetBuilder.createBottomSheetList(this, title, message, {
                                val block = getString(R.string.res_block)
                                addItem(block)
                            }, { _, _ ->
                                viewModel.block(user)
                            }).show()
                        }
                        2 -> {
                            BottomSheets.showRemoveFollowersBottomSheet(this, user) { _, _ ->
                                viewModel.removeFollow(user)
                            }
                        }
                    }
                }).show()
            }
            R.id.profile_content_ins_connect_btn -> {
                // REQUEST_CODE_AUTH_INSTAGRAM is handled in onActivityResult.
                navigation("/account/instagram", RouterActivityPath.Account.REQUEST_CODE_AUTH_INSTAGRAM) {
                    applyNoAnimTransition()
                }
            }
        }
    }

    override fun onClickPhotos(
        view: View,
        viewId: Int,
        user: UserProfileModel,
        photos: List<PhotoModel>,
        position: Int
    ) {
        // URLs are collected in the same order as photos, so position still points at the tapped
        // photo in the viewer.
        val list = arrayListOf<String>()
        photos.forEach { task ->
            list.add(task.photo)
        }
        // The cast requires the card to pass its ViewPager as view; any other view type throws
        // here.
        val pager = view as ViewPager
        Mojito.start(this) {
            urls(list)
            position(position)
            // The pager, which shows the tapped page, is the origin of the viewer transition.
            views(pager)
            setProgressLoader(object : InstanceLoader<IProgress> {
                override fun providerInstance(): IProgress {
                    // A new percent progress instance is supplied each time the loader is asked
                    // for one.
                    return DefaultPercentProgress()
                }
            })
            setIndicator(NumIndicator())
        }
    }

    override fun onClickInstagram(
        user: UserProfileModel,
        rv: RecyclerView,
        insPhotos: List<InsPhoto>,
        position: Int
    ) {
        val list = arrayListOf<String>()
        insPhotos.forEach { task ->
            list.add(task.image)
        }
        Mojito.start(this) {
            urls(list)
            position(position)
            // Passes the RecyclerView with the image view id inside its items, so the viewer can
            // reach the image view of each item.
            views(rv, R.id.profile_instagram_photo_iv)
            setProgressLoader(object : InstanceLoader<IProgress> {
                override fun providerInstance(): IProgress {
                    return DefaultPercentProgress()
                }
            })
            setIndicator(NumIndicator())
        }
    }

    override fun onClickFeed(
        user: UserProfileModel,
        list: List<FeedModel>,
        model: FeedModel,
        position: Int
    ) {
        // The full list and the tapped item go through FeedCacheManager before navigation; only
        // the profile id travels as an extra.
        FeedCacheManager.setFeedList(list, model)
        navigation("/feed/feed_details_list") {
            withString("feed_profile_id", user.userId)
            applyDefaultTransition()
        }
    }

    override fun onLoadMore(user: UserProfileModel, from: Int) {
        // The offset from the card is passed through unchanged. Results come back through
        // requestFeedListSuccess and requestFeedListFailure, which dataObserver hands to the card.
        viewModel.getFeedList(user, from)
    }
}
