/*
 * Shows nearby user profiles as a swipeable card stack, with animated action buttons, an
 * empty/error view and an occasional rate-us prompt. `getInitBinding` wires the views and click
 * handlers. `requestLocation` sets the Loading state and fetches a location, which the view model
 * turns into a search. `dataObserver` then reacts to the results, swipes, blocks and bus events by
 * updating the adapter and the placeholders. When the adapter runs empty, another search is
 * started, so `requestLocation` and the observers feed each other in a loop.
 */
package com.belvatix.module.match.ui.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.animation.doOnEnd
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.fadeIn
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.instagram.InsPhoto
import com.quavimex.arch.core.common.location.LocationManager
import com.quavimex.arch.core.common.location.LocationProxyResultCallback
import com.quavimex.arch.core.common.ui.emptyview.EmptyView
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.mvvm.DataBindingFragment
import com.qmuiteam.qmui.kotlin.onClick
import com.belvatix.api.event.ChangeMeasurementEvent
import com.belvatix.api.event.FromType
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.api.event.RefreshAccountUIEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedCacheManager
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.location.ILocationChecker
import com.belvatix.api.navigation
import com.belvatix.api.view.card.CardProfileView
import com.belvatix.api.view.card.ProfileViewListener
import com.belvatix.module.match.BR
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchCardStackRateUsBinding
import com.belvatix.module.match.databinding.MatchCardStackV2FragmentBinding
import com.belvatix.module.match.ui.adapter.CardUserProfileAdapter
import com.belvatix.module.match.ui.view.CardStackView
import com.belvatix.module.match.ui.view.SwipeDirection
import com.belvatix.module.match.viewmodel.CardStackViewModel
import kotlinx.coroutines.launch
import net.mikaelzero.mojito.Mojito
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@Route(path = "/match/cardstack")
class CardStackV2Fragment : DataBindingFragment<MatchCardStackV2FragmentBinding>(R.layout.match_card_stack_v2_fragment),
    ProfileViewListener {

    companion object {
        /**
         * Minimum gap between automatic searches in `onResume`: 10 × 60 × 1000 = 600,000 ms, which
         * is ten minutes.
         */
        private const val RESEARCH_INTERVAL = 10 * 60 * 1000
    }

    /**
     * Taken from the host context in `onAttach`. When it is null, `requestLocation` skips the
     * settings check, because `null == false` is false.
     */
    private var checker: ILocationChecker? = null

    /**
     * Starts at 0, so the first `onResume` always passes the interval check, unless the account
     * still needs filling.
     */
    private var autoSearchLastRequestTime = 0L

    /**
     * Bound to the main looper, so the delayed re-searches after the stack empties run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var profileGroup: View
    private var profileCardStackView: CardStackView<*>? = null
    /**
     * Set in `getInitBinding`. The rate-us prompt and `startActionButtonAnim` read it, so both
     * must run after the binding is initialised.
     */
    internal lateinit var rootContainer: ViewGroup

    internal val emptyView: EmptyView by lazy { EmptyView(requireContext()) }
    internal val adapter by lazy { CardUserProfileAdapter(this) }
    private val rateUsGuideView: View by lazy {
        // Inflated once without a parent. The observer detaches it from any old parent before
        // adding it to `rootContainer` again.
        layoutInflater.inflate(R.layout.match_card_stack_rate_us, null).also { rateUsView ->
            MatchCardStackRateUsBinding.bind(rateUsView).run {
                cardRateUsBtn.onClick { v -> RateUsGuideRemoveClick(this@CardStackV2Fragment, rateUsView)(v) }
                cardRateUsSkipBtn.onClick { v -> RateUsGuideDismissClick(this@CardStackV2Fragment, rateUsView)(v) }
            }
        }
    }

    /**
     * Filled in `getInitBinding` with unfollow, message and follow. Both animations scale or move
     * every view in this list.
     */
    internal val actionButtons = arrayListOf<View>()

    internal val viewModel: CardStackViewModel by viewModel()

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.adapter, adapter)
    }

    /**
     * The inset padding is applied in `post`, because `rootWindowInsets` is only available once
     * the view is attached. For example, a 72 px status bar gives the container 72 px of top
     * padding.
     */
    override fun getInitBinding(): (MatchCardStackV2FragmentBinding) -> Unit = {
        it.profileCardStackContainer.post {
            it.profileCardStackContainer.rootWindowInsets?.let { insets ->
                it.profileCardStackContainer.setPadding(
                    it.profileCardStackContainer.paddingLeft,
                    WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.systemBars()).top,
                    it.profileCardStackContainer.paddingRight,
                    it.profileCardStackContainer.paddingBottom
                )
            }
        }

        profileCardStackView = it.profileCardStack

        it.profilePlaceholderAvatarView.load(AccountStore.get().bigAvatarUri)

        it.profileCardStackContainer.addView(emptyView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        it.profileCardStack.setAdapter(adapter)

        rootContainer = it.profileCardStackContainer

        profileGroup = it.profileGroup
        profileGroup.gone()

        it.profileUnfollowBtn.setChangeAlphaWhenDisable(false)
        it.profileMessageBtn.setChangeAlphaWhenDisable(false)
        it.profileFollowBtn.setChangeAlphaWhenDisable(false)

        actionButtons.add(it.profileUnfollowBtn)
        actionButtons.add(it.profileMessageBtn)
        actionButtons.add(it.profileFollowBtn)

        it.profileCardMoreBtn.onClick { v -> ProfileMoreClickListener(this)(v) }

        it.profileBackBtn.onClick { v -> LikeVipClickListener(this)(v) }

        it.profileMessageBtn.onClick { v -> ChatOrVipClick(this)(v) }
        it.profileUnfollowBtn.onClick { v -> UnFollowClick(this)(v) }
        it.profileFollowBtn.onClick { v -> FollowClick(this)(v) }
    }

    /**
     * Nothing to do here; all view setup happens in `getInitBinding`.
     */
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        checker = context as? ILocationChecker
        // A host that does not implement the interface is only logged. Searches still run, just
        // without the location-settings check.
        if (checker == null) {
            Timber.e("Activity please implements ILocationChecker")
        }
    }

    override fun dataObserver() {
        LiveEventBus.get(RefreshAccountUIEvent::class.java).observe(viewLifecycleOwner) {
            binding.profilePlaceholderAvatarView.load(AccountStore.get().bigAvatarUri)
        }
        // Every state change clears `lastDisLikeUser`, so an earlier dislike cannot carry over to
        // a new result set.
        viewModel.searchStatus.observe(viewLifecycleOwner) { viewStatus ->
            Timber.d("SearchStatus -> $viewStatus")

            viewModel.lastDisLikeUser.value = null

            when (viewStatus) {
                is CardStackViewModel.CardViewStatus.Empty -> emptyView.show(
                    R.drawable.res_match_no_people, getString(R.string.res_card_no_people),
                    getString(R.string.res_adjust_filter),
                    NavigateToSettingsAction(this)
                )
                is CardStackViewModel.CardViewStatus.Error -> emptyView.show(
                    R.drawable.res_common_network_error, getString(R.string.network_error),
                    getString(R.string.res_try_again),
                    RetryRequestLocationAction(this)
                )
                is CardStackViewModel.CardViewStatus.Loading -> {
                    // Loading returns early, which keeps the placeholder and avatar visible. Every
                    // other state falls through to the lines that hide them.
                    adapter.setList(null)
                    binding.profilePlaceholderView.visible()
                    binding.profilePlaceholderAvatarView.visible()
                    emptyView.gone()
                    profileGroup.gone()
                    return@observe
                }
                is CardStackViewModel.CardViewStatus.Hide -> {
                    // Hide clears the cards before showing the unhide prompt, so no stale profiles
                    // sit behind the empty view.
                    adapter.setList(null)
                    emptyView.show(
                        R.drawable.res_match_no_people, getString(R.string.res_match_profile_already_hidden),
                        getString(R.string.res_match_profile_unhidden),
                        UnhideProfileAction(this)
                    )
                }
                else -> Unit
            }

            binding.profilePlaceholderView.gone()
            binding.profilePlaceholderAvatarView.gone()
            profileGroup.gone()
        }
        // The emitted Boolean tightens the rules: when true, a four-day wait also applies. A count
        // of 2 or more, or a stored last-show time of −1, stops the prompt for good.
        viewModel.showRateUs.observe(viewLifecycleOwner) {
            if (!rateUsGuideView.isAttachedToWindow) {
                val nowTime = System.currentTimeMillis()

                // This value is read before the first-time write. On the very first emission it is
                // still 0 here, so the four-day check against it does not block.
                val firstTime = AppCache.firstShowRateUsTime
                if (firstTime == 0L) {
                    AppCache.firstShowRateUsTime = nowTime
                }
                if (AppCache.matchRateUsCount >= 2) {
                    return@observe
                }
                val lastShowTime = AppCache.lastShowRateUsTime
                if (lastShowTime == -1L) {
                    return@observe
                }
                // Example: the prompt was last shown two days ago. That passes the one-day check.
                // If the value is true, it is still blocked by the four-day check; if false, the
                // prompt shows.
                if (lastShowTime > 0) {
                    if (nowTime - lastShowTime < 60 * 60 * 24 * 1000) {//1 天内只能提示一次
                        return@observe
                    }
                    if (it && nowTime - lastShowTime < 60 * 60 * 24 * 4 * 1000) {//上次显示时间超过 4 天后 ，再提示
                        return@observe
                    }
                } else {
                    if (it && nowTime - firstTime < 60 * 60 * 24 * 4 * 1000) {//第一次显示时间超过 4 天后 ，再提示
                        return@observe
                    }
                }
                (rateUsGuideView.parent as? ViewGroup)?.removeView(rateUsGuideView)
                // The prompt is only added when it is not already attached to the window, so it
                // never appears twice.
                rootContainer.addView(rateUsGuideView)
                AppCache.lastShowRateUsTime = nowTime
            }
        }
        // New results replace the whole list. A non-empty list shows the more button and pops the
        // action buttons in, with no follow-up work at the end of the animation.
        viewModel.searchUserList.observe(
            viewLifecycleOwner
        ) {
            adapter.setList(it)

            binding.profilePlaceholderView.gone()
            binding.profilePlaceholderAvatarView.gone()

            profileCardStackView?.fadeIn()

            // With no cards the action row stays hidden, because there is nothing to act on.
            if (adapter.getItemCount() == 0) {
                profileGroup.gone()
            } else {
                binding.profileCardMoreBtn.visible()
                startBottomActionContainerAnim(true, IgnoreAnimationEnd)
            }
        }
        viewModel.userMatched.observe(viewLifecycleOwner) {
            navigation("/match/matched") { UserProfileNavigation(it)(this) }
        }
        // Carries the removed profile and its swipe direction. Once the last card is gone, a new
        // search starts after 250 ms.
        viewModel.gotoNext.observe(viewLifecycleOwner) {
            adapter.remove(it.first, it.second)
            // Re-showing the action buttons runs in a coroutine, so the delay does not block this
            // observer.
            lifecycleScope.launch { showBottomActionAfterDelay() }
            if (adapter.getItemCount() == 0) {
                handler.postDelayed({
                    requestLocation()
                }, 250)
            }
        }
        // A blocked user leaves the stack as if swiped left, and the stack refills the same way as
        // after a swipe.
        viewModel.blockedUser.observe(viewLifecycleOwner) {
            adapter.remove(it, SwipeDirection.Left)
            if (adapter.getItemCount() == 0) {
                handler.postDelayed({
                    requestLocation()
                }, 250)
            }
        }
        // Feed pages are only delivered when the profile is still the adapter's first item. They
        // go to child 0 of the stack if that child is a `CardProfileView`; a late reply for a card
        // already swiped away is dropped.
        viewModel.requestFeedListSuccess.observe(viewLifecycleOwner) { pair ->
            if (adapter.getItem(0) == pair.first) {
                (profileCardStackView?.getChildAt(0) as? CardProfileView)?.feedLoadMoreSuccess(pair.second)
            }
        }
        viewModel.requestFeedListFailure.observe(viewLifecycleOwner) {
            if (adapter.getItem(0) == it) {
                (profileCardStackView?.getChildAt(0) as? CardProfileView)?.feedLoadMoreFail()
            }
        }
        // A change of measurement units only needs the cards to rebind; no new search is made.
        LiveEventBus.get(ChangeMeasurementEvent::class.java).observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        LiveEventBus.get(ReSearchEvent::class.java).observe(viewLifecycleOwner) {
            requestLocation()
        }

        LiveEventBus.get(UserActionEvent::class.java).observe(viewLifecycleOwner) {
            // Actions that came from this card screen are skipped here, because the swipe path has
            // already removed those cards.
            if (it.fromType == FromType.CardSearch) return@observe

            val profileModel = adapter.getData().firstOrNull { value -> value.userId == it.userId }
            profileModel?.let { profileData ->
                adapter.remove(profileData, if (it.actionType == UserActionType.Follow) SwipeDirection.Right else SwipeDirection.Left)
                if (adapter.getItemCount() == 0) {
                    handler.postDelayed({
                        requestLocation()
                    }, 250)
                }
            }
        }
    }

    /**
     * Only the follower and following counters are handled. Clicks on any other view id do
     * nothing.
     */
    override fun onClick(view: View, user: UserProfileModel) {
        when (view.id) {
            R.id.profile_content_followers_container -> {
                navigation("/match/action_list") { FollowersListRoute(user)(this) }
            }
            R.id.profile_content_following_container -> {
                navigation("/match/action_list") { FollowingListRoute(user)(this) }
            }
        }
    }

    /**
     * Builds the list of photo URLs and opens the viewer at the tapped index. The view found by
     * `viewId` inside `view` serves as the transition source.
     */
    override fun onClickPhotos(view: View, viewId: Int, user: UserProfileModel, photos: List<PhotoModel>, position: Int) {
        val images = arrayListOf<String>()
        photos.forEach {
            images.add(it.photo)
        }

        Mojito.start(requireContext()) {
            urls(images)
            position(position)
            views(view.findViewById<View>(viewId))
        }
    }

    /**
     * The source view is found by the tag `InstagramPhotoView_<position>`, so this relies on the
     * Instagram list tagging its items that way.
     */
    override fun onClickInstagram(user: UserProfileModel, viewGroup: RecyclerView, insPhotos: List<InsPhoto>, position: Int) {
        val images = arrayListOf<String>()
        insPhotos.forEach {
            images.add(it.image)
        }
        Mojito.start(requireContext()) {
            urls(images)
            position(position)
            views(viewGroup.findViewWithTag<View>("InstagramPhotoView_$position"))
        }
    }

    override fun onClickFeed(user: UserProfileModel, list: List<FeedModel>, model: FeedModel, position: Int) {
        // Puts the tapped feed into the cache before navigating, so the details screen can read it
        // from there.
        FeedCacheManager.setFeedList(listOf(), model)
        navigation("/feed/feed_details_list") { FeedProfileRoute(user)(this) }
    }

    /**
     * Results come back through `requestFeedListSuccess` or `requestFeedListFailure`, which
     * `dataObserver` routes to the top card.
     */
    override fun onLoadMore(user: UserProfileModel, from: Int) {
        viewModel.getFeedList(user, from)
    }

    override fun onResume() {
        super.onResume()
        val lastRequestTime = System.currentTimeMillis()
        if (!AccountStore.needFill) {
            // Example: a previous search 11 minutes ago gives 660,000 ms, which is more than
            // 600,000, so a new search runs. At 5 minutes nothing is requested.
            if (lastRequestTime - autoSearchLastRequestTime > RESEARCH_INTERVAL) {
                autoSearchLastRequestTime = lastRequestTime
                requestLocation()
            }
        }

        // Runs on every resume, even without a new search, so the cards reflect changes made on
        // other screens.
        adapter.notifyDataSetChanged()

    }

    internal fun requestLocation() {
        // Stops only when a checker exists and reports the setting as off.
        if (checker?.checkLocationSetting() == false) return
        viewModel.lastDisLikeUser.value = null
        binding.profileCardMoreBtn.gone()
        // Loading is set before the location request, so the placeholder is already showing while
        // the location is fetched.
        viewModel.searchStatus.value = CardStackViewModel.CardViewStatus.Loading
        LocationManager.getLocation(this, object : LocationProxyResultCallback {
            override fun onSuccess(location: Location) {
                viewModel.searchUsers(location)
            }

            override fun onError() {
                // A failed location lookup shows the network-error view, whose retry action calls
                // this method again.
                viewModel.searchStatus.value = CardStackViewModel.CardViewStatus.Error
            }
        })
    }

    /**
     * The animator runs from 0 to 1. Showing uses the value as the scale; hiding uses 1 minus the
     * value. `BACK_OUT` overshoots a little past 1 before settling.
     */
    internal fun startBottomActionContainerAnim(show: Boolean, onEnd: Animator.() -> Unit) {
        profileGroup.visible()
        if (!show) {
            // Buttons are disabled before hiding starts, so they cannot be tapped while shrinking.
            // Showing leaves their enabled state to the end listener.
            actionButtons.forEach {
                it.isEnabled = false
            }
        }
        ValueAnimator.ofFloat(0f, 1f).let {
            it.addUpdateListener { anim ->
                val animatedValue = anim.animatedValue.toString().toFloat()
                actionButtons.forEach { button ->
                    button.scaleX = if (show) animatedValue else (1f - animatedValue)
                    button.scaleY = if (show) animatedValue else (1f - animatedValue)
                }
            }
            if (show) {
                it.interpolator = EasingInterpolator(Ease.BACK_OUT)
            } else {
                it.interpolator = EasingInterpolator(Ease.BACK_IN)
            }
            it.duration = 250
            // When hiding, the group is set to gone only after the buttons reach scale 0. The
            // listener then gets `show` and the caller's `onEnd`.
            it.doOnEnd { animation ->
                if (!show) {
                    profileGroup.gone()
                }
                CardStackV2FragmentBottomActionContainerAnimEndListener(show, this, onEnd).onAnimationEnd(animation)
            }
            it.start()
        }
    }

    internal fun startActionButtonAnim(action: View, onEnd: Animator.() -> Unit) {
        // This is the offset from the button's centre to the container's centre. Example: width
        // 1080, x 100, button width 200 gives 540 − 200 = 340 px.
        val transX = (rootContainer.width / 2).toFloat() - (action.x + (action.width / 2))
        val transY = (rootContainer.height / 2).toFloat() - (action.y + (action.height / 2))
        val transAnim = ValueAnimator.ofFloat(0f, 1f)
            .apply {
                duration = 250
                addUpdateListener {
                    with(it.animatedValue.toString().toFloat()) {
                        action.translationX = transX * this
                        action.translationY = transY * this
                        // Over 250 ms the button moves to the centre, grows from scale 0 to 2, and
                        // fades in from 0.
                        action.scaleX = 2f * this
                        action.scaleY = 2f * this
                        action.alpha = this
                    }
                }
            }
        // With only an end value given, the fade starts from the alpha the button has when it
        // begins, which is 1 after `transAnim`.
        val alphaAnim = ObjectAnimator.ofFloat(action, View.ALPHA, 0f)
            .apply {
                duration = 120
                startDelay = 120
            }

        // `play(...).before(...)` starts the fade only after the move ends, plus its 120 ms delay,
        // so the whole effect takes about 250 + 120 + 120 = 490 ms.
        AnimatorSet().apply {
            doOnEnd { animation ->
                action.translationX = 0f
                action.translationY = 0f
                action.scaleX = 1f
                action.scaleY = 1f
                action.alpha = 1f
                animation.onEnd()
            }
            play(transAnim).before(alphaAnim)
            start()
        }
    }
}
