/*
 * Shows a stack of user profile cards, fills it by getting the device location and asking the view
 * model to search, and turns view-model signals into card animations, navigation and empty-state
 * screens. The fragment keeps its own currentItem index for the top card, moves it forward on
 * likes, dislikes, blocks and outside user actions, and starts a new search once it passes the
 * last card. Card movement is driven by writing a Direction into the view model's swipeDirection
 * or rewindDirection. The "swipe" and "rewind" binding adapters at the end animate a CardStackView
 * for a given Direction. A rate-us overlay is added to the root container when the view model
 * signals it and the times and counts kept in AppCache allow.
 */
package com.belvatix.module.match.ui.fragment

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.gotoPlayStore
import com.quavimex.arch.core.common.instagram.InsPhoto
import com.quavimex.arch.core.common.location.LocationManager
import com.quavimex.arch.core.common.location.LocationProxyResultCallback
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.common.ui.emptyview.EmptyView
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.mvvm.DataBindingFragment
import com.qmuiteam.qmui.kotlin.onClick
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.dialog.BottomSheets
import com.belvatix.api.event.ChangeMeasurementEvent
import com.belvatix.api.event.FromType
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedCacheManager
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.location.ILocationChecker
import com.belvatix.api.navigation
import com.belvatix.api.view.card.ProfileViewListener
import com.belvatix.module.match.BR
import com.belvatix.module.match.R
import com.belvatix.module.match.databinding.MatchCardStackFragmentBinding
import com.belvatix.module.match.databinding.MatchCardStackRateUsBinding
import com.belvatix.module.match.ui.adapter.CardUserProfileAdapter
import com.belvatix.module.match.viewmodel.CardStackViewModel
import com.belvatix.module.match.viewmodel.CardStackViewModel.CardViewStatus
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod

import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.impl.DefaultPercentProgress
import net.mikaelzero.mojito.impl.NumIndicator
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.InstanceLoader

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class CardStackFragment : DataBindingFragment<MatchCardStackFragmentBinding>(R.layout.match_card_stack_fragment),
    ProfileViewListener {

    private val viewModel: CardStackViewModel by viewModel()

    /**
     * Reading adapter here creates the lazy adapter, so it exists before the layout binds it
     * together with the view model.
     */
    override fun getDataBindConfig() =
        DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.adapter, adapter)

    /**
     * rootContainer is set here, and the rate-us buttons and the showRateUs observer use it later,
     * so this init must run before any of them or the lateinit access throws.
     */
    override fun getInitBinding(): (MatchCardStackFragmentBinding) -> Unit = {
        rootContainer = it.profileCardStackContainer
        val manager = CardStackLayoutManager(requireContext()).apply {
            // Two cards are laid out, with no tilt and no offset. Horizontal directions match the
            // Left and Right values the observers write.
            setStackFrom(StackFrom.None)
            setVisibleCount(2)
            setMaxDegree(0f)
            setDirections(Direction.HORIZONTAL)
            // With Automatic and horizontal scrolling off, the user cannot drag cards; they move
            // only through the swipe() and rewind() calls in the binding adapters.
            setSwipeableMethod(SwipeableMethod.Automatic)
            setCanScrollHorizontal(false)
        }
        it.profileCardStack.layoutManager = manager
        it.profileBackBtn.onClick {
            // VIP users step back one card: currentItem drops first so it points at the card being
            // restored, then the rewind runs and the like is removed. Other users are sent to the
            // VIP page.
            if (AccountStore.isVip()) {
                currentItem -= 1
                viewModel.rewindDirection.value = Direction.Right
                viewModel.removeLike()
            } else {
                navigation("/vip/details") {
                    applyDefaultTransition()
                }
            }
        }
    }

    /**
     * Main-thread handler that runs the delayed re-search after the last card is swiped away.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null when the host context does not implement ILocationChecker. requestLocation then skips
     * the setting check, because null == false is false.
     */
    private var checker: ILocationChecker? = null

    private val emptyView by lazy {
        EmptyView(requireContext())
    }

    /**
     * The adapter gets this fragment as its ProfileViewListener, so button, photo, feed and
     * load-more taps on a card come back to the methods below.
     */
    private val adapter by lazy {
        CardUserProfileAdapter(this).apply {
            setEmptyView(emptyView)
        }
    }

    /**
     * Inflated once and reused for every showing. Rating sets lastShowRateUsTime to -1, which
     * makes the observer return early from then on. Skipping counts toward the two-showing limit.
     */
    private val rateUsGuideView by lazy {
        layoutInflater.inflate(R.layout.match_card_stack_rate_us, null).apply {
            val binding = MatchCardStackRateUsBinding.bind(this)
            binding.cardRateUsBtn.onClick {
                requireContext().gotoPlayStore()
                AppCache.lastShowRateUsTime = -1L
                rootContainer.removeView(this)
            }
            binding.cardRateUsSkipBtn.onClick {
                AppCache.matchRateUsCount = AppCache.matchRateUsCount + 1
                rootContainer.removeView(this)
            }
        }
    }

    private lateinit var rootContainer: ViewGroup

    /**
     * Adapter position of the top card. It is reset to 0 on each new list and compared with
     * itemCount to see when the stack is used up.
     */
    private var currentItem = 0

    override fun initView(savedInstanceState: Bundle?) {
        adapter.setEmptyView(emptyView)
    }

    /**
     * A re-search happens only when the profile needs no filling and more than 600,000 ms have
     * passed. The time starts at 0, so the first resume always qualifies. The time is stored
     * before the request, so a failed lookup still waits the full interval.
     */
    override fun onResume() {
        super.onResume()
        val nowTime = System.currentTimeMillis()
        if (!AccountStore.needFill && nowTime - autoSearchLastRequestTime > RESEARCH_INTERVAL) {
            autoSearchLastRequestTime = nowTime
            requestLocation()
        }
    }

    companion object {
        /**
         * 间隔10分钟影响一次
         */
        private const val RESEARCH_INTERVAL = 1000 * 60 * 10
    }

    /**
     * 上次请求侠影数据时间
     */
    private var autoSearchLastRequestTime = 0L

    /**
     * The host context is cast once here. Failing the cast only logs an error and leaves checker
     * null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        checker = context as? ILocationChecker
        if (checker == null) {
            Timber.e("Activity please implements ILocationChecker")
        }
    }

    override fun dataObserver() {

        viewModel.searchStatus.observe(viewLifecycleOwner) {

            Timber.d("SearchStatus -> $it")

            // Every status change clears the last disliked user, the same as requestLocation does.
            viewModel.lastDisLikeUser.value = null

            when (it) {
                is CardViewStatus.Hide -> {
                    // Hidden profile: the list is emptied. The action shows a loading state on the
                    // button, unhides the profile, and searches again in the callback.
                    adapter.setList(null)
                    emptyView.show(
                        R.drawable.res_match_no_people,
                        getString(R.string.res_match_profile_already_hidden),
                        getString(R.string.res_match_profile_unhidden)
                    ) {
                        emptyView.showActionLoading(true)
                        viewModel.unHiddenProfileAndSearch {
                            requestLocation()
                        }
                    }
                }
                is CardViewStatus.Loading -> {
                    adapter.setList(null)
                    emptyView.showLoading()
                }
                is CardViewStatus.Empty -> {
                    // No results: the current list is left as is, and the action opens match
                    // settings so the filters can be changed.
                    emptyView.show(
                        R.drawable.res_match_no_people,
                        getString(R.string.res_card_no_people),
                        getString(R.string.res_adjust_filter)
                    ) {
                        navigation("/match/settings") {
                            applyDefaultTransition()
                        }
                    }
                }
                is CardViewStatus.Error -> {
                    // Location or search failure: the action retries the whole
                    // location-then-search flow.
                    emptyView.show(
                        R.drawable.res_common_network_error,
                        getString(R.string.network_error),
                        getString(R.string.res_try_again)
                    ) {
                        requestLocation()
                    }
                }
            }
        }

        // it chooses the rule. When true, a showing needs four days since the last one (or since
        // the first signal). When false, one day since the last showing is enough. Example: last
        // shown 2 days ago, 172,800,000 ms; it=false shows the view, it=true returns because the
        // value is under 345,600,000.
        viewModel.showRateUs.observe(viewLifecycleOwner) {
            // Already on screen, so no timing or counter checks run.
            if (rateUsGuideView.isAttachedToWindow) {
                return@observe
            }
            val nowTime = System.currentTimeMillis()
            val firstTime = AppCache.firstShowRateUsTime

            // The first signal ever records the first showing's time. With the four-day wait
            // requested, the second showing waits 345,600,000 ms after that.
            if (firstTime == 0L) {
                AppCache.firstShowRateUsTime = nowTime//首次显示 evaluate us
            }
            // 总共显示2次销毁
            if (AppCache.matchRateUsCount >= 2) {
                return@observe
            }
            val lastTime = AppCache.lastShowRateUsTime
            // -1 is written only by the rate button, so the prompt never comes back after a
            // rating.
            if (lastTime == -1L) {
                return@observe
            }
            // lastTime above 0 means it has been shown at least once. The else branch handles the
            // case where it has never been shown.
            if (lastTime > 0) {
                // 1天后可以先继续显示
                val duration = nowTime - lastTime
                if (duration < 1000 * 60 * 60 * 24) {
                    return@observe
                }
                // 第一次显示后需要等待4天后才能第三次显示
                if (it && duration < 1000 * 60 * 60 * 24 * 4) {
                    return@observe
                }
            } else {
                // 第一次显示后需要等待4天后才能第二次显示
                if (it && nowTime - firstTime < 1000 * 60 * 60 * 24 * 4) {
                    return@observe
                }
            }
            (rateUsGuideView.parent as? ViewGroup)?.removeView(rateUsGuideView)
            rootContainer.addView(rateUsGuideView)
            // Recording the showing time here makes the next signal go through the lastTime > 0
            // branch.
            AppCache.lastShowRateUsTime = nowTime
        }

        viewModel.searchUserList.observe(viewLifecycleOwner) {
            // A new list always starts at its first card.
            currentItem = 0
            adapter.setList(it)
        }

        viewModel.userMatched.observe(viewLifecycleOwner) {
            navigation("/match/matched") {
                withParcelable("user_profile", it)
                applyDefaultTransition()
            }
        }

        // true means a right swipe and false a left one. Example: with 10 cards, the tenth signal
        // makes currentItem 10, which equals itemCount, so a new search is posted 250 ms later.
        viewModel.gotoNext.observe(viewLifecycleOwner) {
            currentItem += 1
            viewModel.swipeDirection.value = if (it) Direction.Right else Direction.Left
            if (adapter.itemCount <= currentItem) {
                handler.postDelayed({
                    requestLocation()
                }, 250L)
            }
        }

        // A blocked user's card always leaves to the right, with the same end-of-stack re-search
        // as a like or dislike.
        viewModel.blockedUser.observe(viewLifecycleOwner) {
            currentItem += 1
            viewModel.swipeDirection.value = Direction.Right
            if (adapter.itemCount <= currentItem) {
                handler.postDelayed({
                    requestLocation()
                }, 250L)
            }
        }

        viewModel.requestFeedListSuccess.observe(viewLifecycleOwner) {
            // it.first is used to find the card's profile view, and it.second is cast to a Success
            // page of feeds. When no card view matches, the result is dropped.
            adapter.findCardProfileView(it.first)?.feedLoadMoreSuccess(it.second as UseCasePageResult.Success<List<FeedModel>>)
        }

        viewModel.requestFeedListFailure.observe(viewLifecycleOwner) {
            adapter.findCardProfileView(it)?.feedLoadMoreFail()
        }

        LiveEventBus.get(ChangeMeasurementEvent::class.java).observe(viewLifecycleOwner) {
            // Rebinds the top card and the one under it (two visible cards) so they show the new
            // measurement.
            adapter.notifyItemRangeChanged(currentItem, 2)
        }

        LiveEventBus.get(ReSearchEvent::class.java)
            .observe(viewLifecycleOwner) {
                requestLocation()
            }

        // Events with FromType.CardSearch are ignored. Others move the stack only when they name
        // the user on the top card: Follow swipes right, anything else left.
        LiveEventBus.get(UserActionEvent::class.java)
            .observe(viewLifecycleOwner) { event ->
                if (event.fromType == FromType.CardSearch) {
                    return@observe
                }
                val currentUser = adapter.getItemOrNull(currentItem)
                if (currentUser != null && event.userId == currentUser.usrId) {
                    currentItem++
                    viewModel.swipeDirection.value =
                        if (event.actionType == UserActionType.Follow) Direction.Right else Direction.Left
                    if (adapter.itemCount <= currentItem) {
                        handler.postDelayed({
                            requestLocation()
                        }, 250L)
                    }
                }
            }

    }

    override fun onClick(view: View, user: UserProfileModel) {
        when (view.id) {
            R.id.profile_follow_btn -> {
                // The first follow tap only shows a tip, and OK only sets the flag. The follow
                // happens on a later tap.
                if (!AppCache.firstFollowTips) {
                    CupertinoDialogBuilder(requireContext()).apply {
                        setMessage(R.string.res_card_first_follow_tips)
                        addCupertinoAction(R.string.button_ok) { dialog, _ ->
                            AppCache.firstFollowTips = true
                            dialog.dismiss()
                        }
                        show()
                    }
                } else {
                    viewModel.follow(user)
                }
            }
            R.id.profile_unfollow_btn -> {
                // Same one-time tip rule as follow, using its own flag.
                if (!AppCache.firstUnFollowTips) {
                    CupertinoDialogBuilder(requireContext()).apply {
                        setMessage(R.string.res_card_first_unfollow_tips)
                        addCupertinoAction(
                            R.string.button_ok
                        ) { dialog, _ ->
                            AppCache.firstUnFollowTips = true
                            dialog.dismiss()
                        }
                        show()
                    }
                } else {
                    viewModel.unFollow(user)
                }
            }
            R.id.profile_message_btn -> {
                // Chat opens only for VIP users; the rest go to the VIP page with no user passed.
                if (AccountStore.isVip()) {
                    navigation("/message/chat") {
                        withParcelable("user_profile", user)
                        applyDefaultTransition()
                    }
                } else {
                    navigation("/vip/details") {
                        applyDefaultTransition()
                    }
                }
            }
            R.id.profile_content_followers_container -> {
                navigation("/match/action_list") {
                    // action_list_type 1 opens this user's followers; 0 opens the following list
                    // below.
                    withInt("action_list_type", 1)
                    withString("user_profile_id", user.usrId)
                    applyDefaultTransition()
                }
            }
            R.id.profile_content_following_container -> {
                navigation("/match/action_list") {
                    withInt("action_list_type", 0)
                    withString("user_profile_id", user.usrId)
                    applyDefaultTransition()
                }
            }
            R.id.profile_more_btn -> {
                val context = requireContext()
                // Menu positions fixed by add order: 0 report, 1 block, 2 remove follower. Item 2
                // exists only when likedMe is not 0.
                BottomListSheetBuilder.createBottomSheetList(context,
                    builder = {
                        addItem(getString(R.string.res_card_report_user_format, user.username))
                        addItem(getString(R.string.res_block))
                        if (user.likedMe != 0) {
                            addItem(getString(R.string.res_follower_remove_followers))
                        }
                    },
                    onClick = { _, position ->
                        when (position) {
                            0 -> {
                                BottomListSheetBuilder.createReportBottomSheet(context) { reason, detail ->
                                    viewModel.report(user.usrId, reason!!, detail)
                                }.show()
                            }
                            1 -> {
                                // Blocking needs a second sheet whose one item confirms it.
                                BottomListSheetBuilder.createBottomSheetList(context,
                                    getString(R.string.res_block_title),
                                    getString(R.string.res_block_message),
                                    builder = {
                                        addItem(getString(R.string.res_block))
                                    },
                                    onClick = { _, _ ->
                                        viewModel.block(user)
                                    }).show()
                            }
                            2 -> {
                                BottomSheets.showRemoveFollowersBottomSheet(context, user) { _, _ ->
                                    viewModel.removeFollow(user)
                                }
                            }
                        }
                    }).show()
            }
        }
    }

    /**
     * Collects photo URLs in order and opens the Mojito viewer at the tapped index, with the
     * tapped view as the view passed to views().
     */
    override fun onClickPhotos(
        view: View,
        user: UserProfileModel,
        photos: List<PhotoModel>,
        position: Int
    ) {
        val urls = arrayListOf<String>()
        photos.forEach {
            urls.add(it.photo)
        }
        Mojito.start(requireContext()) {
            urls(urls)
            position(position)
            views(view)
            setProgressLoader(object : InstanceLoader<IProgress> {
                override fun providerInstance(): IProgress = DefaultPercentProgress()
            })
            setIndicator(NumIndicator())
        }
    }

    override fun onClickInstagram(
        user: UserProfileModel,
        viewGroup: RecyclerView,
        insPhotos: List<InsPhoto>,
        position: Int
    ) {
        // Same viewer as onClickPhotos, but for Instagram images. The views are looked up inside
        // the RecyclerView by profile_instagram_photo_iv, and autoLoadTarget is off.
        val urls = arrayListOf<String>()
        insPhotos.forEach {
            urls.add(it.image)
        }
        Mojito.start(requireContext()) {
            urls(urls)
            position(position)
            views(viewGroup, R.id.profile_instagram_photo_iv)
            autoLoadTarget(false)
            setProgressLoader(object : InstanceLoader<IProgress> {
                override fun providerInstance(): IProgress = DefaultPercentProgress()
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
        // The list and the tapped feed are stored in FeedCacheManager before the details screen
        // opens. Only the profile id goes into the navigation extras.
        FeedCacheManager.setFeedList(list, model)
        navigation("/feed/feed_details_list") {
            withString("feed_profile_id", user.usrId)
            applyDefaultTransition()
        }
    }

    /**
     * Results come back through requestFeedListSuccess or requestFeedListFailure, which pass them
     * to the matching card view.
     */
    override fun onLoadMore(user: UserProfileModel, from: Int) {
        viewModel.getFeedList(user, from)
    }

    /**
     * If the location check returns false, nothing happens and the status stays as it was.
     */
    private fun requestLocation() {
        if (checker?.checkLocationSetting() == false) return
        viewModel.lastDisLikeUser.value = null
        // Loading is set before the location is known; a failed lookup shows the error view.
        viewModel.searchStatus.value = CardViewStatus.Loading
        LocationManager.getLocation(this, object : LocationProxyResultCallback {
            override fun onSuccess(location: Location) {
                viewModel.searchUsers(location)
            }

            override fun onError() {
                viewModel.searchStatus.value = CardViewStatus.Error
            }
        })
    }
}

/**
 * A null Direction does nothing. Otherwise the direction is set in the swipe animation (normal
 * duration, accelerating) before swipe() moves the top card.
 */
@BindingAdapter("swipe")
fun CardStackView.swipeWithDirection(direction: Direction?) {
    direction?.let {
        (layoutManager as CardStackLayoutManager).apply {
            setSwipeAnimationSetting(
                SwipeAnimationSetting.Builder()
                    .setDirection(it)
                    .setDuration(Duration.Normal.duration)
                    .setInterpolator(AccelerateInterpolator() as Interpolator)
                    .build()
            )
            this@swipeWithDirection.swipe()
        }
    }
}

/**
 * A null Direction does nothing. Otherwise the previous card is brought back with the slow
 * duration, from the given direction.
 */
@BindingAdapter("rewind")
fun CardStackView.rewind(direction: Direction?) {
    direction?.let {
        (layoutManager as CardStackLayoutManager).apply {
            setRewindAnimationSetting(
                RewindAnimationSetting.Builder()
                    .setDirection(it)
                    .setDuration(Duration.Slow.duration)
                    .setInterpolator(AccelerateInterpolator() as Interpolator)
                    .build()
            )
            this@rewind.rewind()
        }
    }
}
