/*
 * Builds a profile card view that binds a UserProfileModel to a photo pager plus a content section
 * with name, location, counts, detail rows, tag groups, Instagram photos and a feed list.
 * setUserProfile is the single entry point: it stores the listener, rebuilds every section from
 * the user through the private fill and add helpers, and records the user last. The click handlers
 * set up in init read that stored user and listener, so they do nothing until setUserProfile has
 * run. The host reports feed paging results back through feedLoadMoreSuccess and feedLoadMoreFail,
 * and calls verifyButtonState or resetAdapter to refresh the photo pager.
 */
package com.belvatix.api.view.card

import androidx.databinding.BindingAdapter
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.ui.recycler.GridViewSpaceItemDecoration
import com.quavimex.arch.core.common.ext.FORMAT_SEQUENCE
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.setGone
import com.quavimex.arch.core.common.ext.setVisible
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.getSp
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.getStringExWithNumber
import com.quavimex.arch.core.common.instagram.InsPhoto
import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.data.Gender
import com.quavimex.arch.core.data.Interests
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.data.MustacheData
import com.quavimex.arch.core.data.find
import com.quavimex.arch.core.data.getDataList
import com.quavimex.arch.core.data.toMustacheDataList
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.kotlin.onDebounceClick
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.belvatix.api.R
import com.belvatix.api.databinding.CommonCardProfileContentViewBinding
import com.belvatix.api.databinding.CommonCardProfileDetailsItemViewBinding
import com.belvatix.api.databinding.CommonCardProfileTagItemViewBinding
import com.belvatix.api.databinding.CommonCardProfileViewBinding
import com.belvatix.api.databinding.CommonCardProfileZoomViewBinding
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSimpleAdapter
import com.belvatix.api.view.card.adapter.CardImagesAdapter
import java.util.Locale
import kotlin.math.max

/**
 * Frame layout that owns one root binding with the zoomable photo area and the profile content
 * both inflated into its content container.
 */
class CardProfileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : QMUIFrameLayout(context, attrs) {

    private val mLayoutInflater by lazy { LayoutInflater.from(context) }
    private val feedAdapter by lazy { FeedSimpleAdapter() }
    /**
     * Looking-for options read once from Mustache.LookingFor; each entry's value is tested as a
     * bit against user.lookingFor.
     */
    private val lookingForList: java.util.ArrayList<MustacheData> by lazy {
        Mustache.LookingFor.getDataList(
            context
        )
    }
    /**
     * Gender options whose values are tested as bits against user.matchGender.
     */
    private val genderList by lazy { Gender.values().toMustacheDataList() }

    /**
     * Property initializers run in declaration order, so the root binding must be inflated before
     * the two bindings below can attach to rootViewBinding.content.
     */
    private val rootViewBinding =
        CommonCardProfileViewBinding.inflate(mLayoutInflater, this, true)

    /**
     * Inflated before the content binding, so the photo area comes first in the shared container.
     */
    val zoomViewBinding = CommonCardProfileZoomViewBinding.inflate(
        mLayoutInflater, rootViewBinding.content, true
    )
    private val contentViewBinding = CommonCardProfileContentViewBinding.inflate(
        mLayoutInflater, rootViewBinding.content, true
    )
    /**
     * Set by setUserProfile; every click forwarded from the card goes through it.
     */
    internal var viewListener: ProfileViewListener? = null
    /**
     * Assigned only at the end of setUserProfile, so handlers that check it ignore taps until a
     * full bind has completed.
     */
    internal var mUserProfile: UserProfileModel? = null
    /**
     * Kept so the next bind can detach the previous pager listener instead of stacking one per
     * call.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {

        // The connect, following, followers and more buttons all forward the tapped view and the
        // bound user; the listener tells them apart by the view.
        contentViewBinding.profileContentInsConnectBtn.onClick {
            mUserProfile?.let { user ->
                viewListener?.onClick(it, user)
            }

        }
        contentViewBinding.profileContentFollowingContainer.onClick {
            mUserProfile?.let { user ->
                viewListener?.onClick(it, user)
            }
        }

        contentViewBinding.profileContentFollowersContainer.onClick {
            mUserProfile?.let { user ->
                viewListener?.onClick(it, user)
            }
        }

        // Sets the line limit on the user model itself, so a later rebind with the same user stays
        // expanded, because setUserProfile uses max(maxInterestsLine, 3).
        contentViewBinding.profileContentInterestsMoreBtn.onClick {
            mUserProfile?.let { user ->
                user.maxInterestsLine = Int.MAX_VALUE
                contentViewBinding.profileContentInterestsView.maxLines = user.maxInterestsLine
                contentViewBinding.profileContentInterestsMoreBtn.gone()
            }
        }

        rootViewBinding.profileMoreBtn.onClick {
            mUserProfile?.let { user ->
                viewListener?.onClick(it, user)
            }
        }
        // Hidden until setUserProfile shows it for users who are not the owner.
        rootViewBinding.profileMoreBtn.gone()
    }


    /**
     * Detaching and reattaching the same adapter makes the ViewPager drop and recreate its pages,
     * redrawing them without a new adapter.
     */
    fun resetAdapter() {
        val adapter = zoomViewBinding.profileZoomImagesVp.adapter
        zoomViewBinding.profileZoomImagesVp.adapter = null
        zoomViewBinding.profileZoomImagesVp.adapter = adapter
    }

    /**
     * Rebinds every section for the given user; safe to call repeatedly because each tag container
     * is cleared before new views are added. cardSearch is not read here.
     */
    fun setUserProfile(
        user: UserProfileModel, cardSearch: Boolean, callback: ProfileViewListener
    ) {
        viewListener = callback
        val isOwner = user.isOwner()
        // The pager position is saved before the adapter is replaced and restored afterwards, so a
        // rebind keeps the photo the viewer was on.
        val currentItem: Int = zoomViewBinding.profileZoomImagesVp.currentItem
        val cardImagesAdapter = CardImagesAdapter(user) { view, data, position ->
            callback.onClickPhotos(
                zoomViewBinding.profileZoomImagesVp, view.id, user, data, position
            )
        }
        // The empty placeholder shows only when the new adapter has zero pages.
        zoomViewBinding.profileZoomEmptyImage.setVisible(cardImagesAdapter.count == 0)
        zoomViewBinding.profileZoomImagesVp.adapter = cardImagesAdapter
        zoomViewBinding.tvAdd.onDebounceClick {
            // Opens the "/account/edit" route and then finishes the host activity when it is a
            // FragmentActivity.
            ARouter.getInstance().build("/account/edit").navigation(it.context)
            if (it.context is FragmentActivity) {
                (it.context as FragmentActivity).finish()
            }

        }
        // Removing the previous listener first keeps exactly one page listener attached across
        // rebinds.
        pageChangeListener?.let { zoomViewBinding.profileZoomImagesVp.removeOnPageChangeListener(it) }
        zoomViewBinding.profileZoomImagesVp.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Tips and add button show only past the first page while the current account has
                // fewer than three public photos; for example, page 2 with one public photo shows
                // them, while page 0 or three photos hides them.
                if (position < 1 || AccountStore.get().publicPhotos.size >= 3) {
                    zoomViewBinding.tvTips.gone()
                    zoomViewBinding.tvAdd.gone()
                } else {
                    zoomViewBinding.tvTips.visible()
                    zoomViewBinding.tvAdd.visible()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        }.also { pageChangeListener = it })
        // Connects the indicator after the new adapter is set, so its page count matches the
        // current photos.
        zoomViewBinding.profileContentIndicator.setupWithViewPager(zoomViewBinding.profileZoomImagesVp)
        zoomViewBinding.profileZoomImagesVp.currentItem = currentItem

        contentViewBinding.profileContentUsernameText.text =
            if (user.age > 0) SpannableStringBuilder(user.username).append(formatSized(", %d", user.age)) else user.username
        // Joins city and state with ", " when both are present; for example, city "A" and state
        // "B" give "A, B (distance)", and with both blank only the distance text is shown.
        val stringBuilder = StringBuffer()
        if (user.city.isNotBlank()) {
            stringBuilder.append(user.city)
        }
        if (user.state.isNotBlank()) {
            if (stringBuilder.isNotBlank()) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(user.state)
        }

        contentViewBinding.profileContentUsernameText.text =
            if (user.age > 0) SpannableStringBuilder(user.username).append(formatSized(", %d", user.age)) else user.username
        contentViewBinding.profileContentGenderText.text = user.getGenderString()

        if (stringBuilder.isBlank()) {
            contentViewBinding.profileContentLocationAddressText.visible().text = user.getShowDistance()
        } else {
            contentViewBinding.profileContentLocationAddressText.visible().text =
                "$stringBuilder (${user.getShowDistance()})"
        }

        if (user.aboutMe.isNotBlank()) {
            contentViewBinding.profileContentAboutContentText.visible().text = user.aboutMe
            contentViewBinding.profileContentAboutTitleText.visible()
        } else {
            contentViewBinding.profileContentAboutContentText.gone()
            contentViewBinding.profileContentAboutTitleText.gone()
        }

        contentViewBinding.profileContentFollowersCountText.text = user.followers.toString()
        if (user.followers > 0) {
            contentViewBinding.profileContentFollowersContainer.visible()
        } else {
            contentViewBinding.profileContentFollowersContainer.gone()
        }

        contentViewBinding.profileContentFollowingCountText.text = user.followings.toString()
        if (user.followings > 0) {
            contentViewBinding.profileContentFollowingContainer.visible()
        } else {
            contentViewBinding.profileContentFollowingContainer.gone()
        }

        // The whole action row is hidden only when both the followers and following containers
        // were hidden just above, so it must run after those two blocks.
        contentViewBinding.profileActionContainer.run {
            val followersVisibility =
                contentViewBinding.profileContentFollowersContainer.visibility == View.GONE
            val followingVisibility =
                contentViewBinding.profileContentFollowingContainer.visibility == View.GONE
            setGone(followersVisibility && followingVisibility)
        }

        fillDetails(user)

        // A zero mask hides the section; otherwise every gender whose value shares a bit with the
        // mask gets a tag. For example, mask 5 matches values 1 and 4 but not 2.
        if (user.matchGender == 0) {
            contentViewBinding.profileInterestedInTitleText.setGone(true)
            contentViewBinding.profileContentInterestedInView.setGone(true)
        } else {
            contentViewBinding.profileContentInterestedInView.removeAllViews()
            var hasInterestedInGender = false
            genderList.forEach {
                if (user.matchGender.toLong() and it.value.toLong() != 0L) {
                    hasInterestedInGender = true
                    addTagView(contentViewBinding.profileContentInterestedInView, it.key)
                }
            }
            // A non-zero mask that matches no listed gender still hides the title and the
            // container.
            contentViewBinding.profileInterestedInTitleText.setGone(!hasInterestedInGender)
            contentViewBinding.profileContentInterestedInView.setGone(!hasInterestedInGender)
        }

        if (user.interests.isNullOrEmpty()) {
            contentViewBinding.profileContentInterestsView.setGone(true)
            contentViewBinding.profileContentInterestsTitleText.setGone(true)
            contentViewBinding.profileContentInterestsMoreBtn.setGone(true)
        } else {
            contentViewBinding.profileContentInterestsView.removeAllViews()
            var hasInterestedIn = false
            // Interests come back as a tree; each selected parent and each selected child adds its
            // own tag, in list order.
            Interests.getDataList(selectedList = user.interests).forEach {
                if (it.isSelected) {
                    hasInterestedIn = true
                    addTagView(contentViewBinding.profileContentInterestsView, it.name)
                }
                it.children?.forEach { childrenBean ->
                    if (childrenBean.isSelected) {
                        hasInterestedIn = true
                        addTagView(contentViewBinding.profileContentInterestsView, childrenBean.name)
                    }
                }
            }

            contentViewBinding.profileContentInterestsView.setGone(!hasInterestedIn)
            contentViewBinding.profileContentInterestsTitleText.setGone(!hasInterestedIn)

            // At least three lines are shown; tapping the more button raises the user's limit to
            // Int.MAX_VALUE.
            contentViewBinding.profileContentInterestsView.maxLines =
                max(user.maxInterestsLine, 3)
            // Posted so it runs after layout: when every child was measured into the allowed
            // lines, the more button is hidden, and it is shown only when some tags were cut off.
            contentViewBinding.profileContentInterestsView.post {
                contentViewBinding.profileContentInterestsMoreBtn.setGone(
                    contentViewBinding.profileContentInterestsView.measuredChildCount == contentViewBinding.profileContentInterestsView.childCount
                )
            }
        }


        // Same bit test as the gender section, against the looking-for options.
        if (user.lookingFor == 0) {
            contentViewBinding.profileContentLookingForView.setGone(true)
            contentViewBinding.profileContentLookingForTitleText.setGone(true)
        } else {
            contentViewBinding.profileContentLookingForView.removeAllViews()
            var hasLookingFor = false
            lookingForList.forEach {
                if (user.lookingFor.toLong() and it.value.toLong() != 0L) {
                    hasLookingFor = true
                    addTagView(contentViewBinding.profileContentLookingForView, it.key)
                }
            }
            contentViewBinding.profileContentLookingForView.setGone(!hasLookingFor)
            contentViewBinding.profileContentLookingForTitleText.setGone(!hasLookingFor)
        }

        rootViewBinding.profileMoreBtn.setGone(isOwner)

        fillInstagram(user)

        fillFeed(user)

        // Stored last, so the init click handlers see the new user only once all sections are
        // filled.
        mUserProfile = user
    }

    // Fills each format specifier of [format] with its argument and gives the inserted text an 18sp size.
    private fun formatSized(format: String, vararg args: Any): CharSequence {
        // Scans for FORMAT_SEQUENCE matches and replaces them one at a time. For example, if ",
        // %d" matches "%d" with an empty index and the argument is 25, argIndex goes from -1 to 0,
        // "25" replaces positions 2 to 4, the span covers those two characters, and position
        // becomes 4, which ends the loop.
        val locale = Locale.getDefault()
        val builder = SpannableStringBuilder(format)
        var argIndex = -1
        var position = 0
        while (position < builder.length) {
            val matcher = FORMAT_SEQUENCE.matcher(builder)
            if (!matcher.find(position)) break
            val start = matcher.start()
            val end = matcher.end()
            // A match without an index group stops formatting, and the rest of the text is left as
            // is.
            val index = matcher.group(1) ?: break
            val flags = matcher.group(2)
            val conversion = matcher.group(3)
            val replacement: CharSequence = when (conversion) {
                "%" -> "%"
                "n" -> "\n"
                else -> {
                    val nextIndex: Int
                    // An empty index takes the next argument in turn. "<" reuses the previous one.
                    // An explicit "n$" index reads argument n-1 and then restores the running
                    // counter, so a later plain specifier continues where it left off.
                    when (index) {
                        "" -> {
                            argIndex++
                            nextIndex = argIndex
                        }
                        "<" -> nextIndex = argIndex
                        else -> {
                            nextIndex = argIndex
                            argIndex = index.substring(0, index.length - 1).toInt() - 1
                        }
                    }
                    val arg = args[argIndex]
                    argIndex = nextIndex
                    // A Spanned argument for %s is inserted as is so its own styling survives,
                    // while every other argument goes through String.format with the same flags.
                    if (conversion == "s" && arg is Spanned) {
                        arg
                    } else {
                        String.format(locale, "%$flags$conversion", arg)
                    }
                }
            }
            builder.replace(start, end, replacement)
            builder.setSpan(
                AbsoluteSizeSpan(getSp(18)),
                start,
                start + replacement.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Resuming after the inserted text keeps the replacement from being scanned again,
            // even if it contains a '%'.
            position = start + replacement.length
        }
        return builder
    }


    /**
     * Rebuilds the details list with one icon row per field that has a value, and hides both the
     * list and its title when no field applies.
     */
    private fun fillDetails(user: UserProfileModel) {
        var isEmpty = true
        contentViewBinding.profileContentDetailsView.run {
            removeAllViews()
            if (user.transgenderTime > 0) {
                val timeText = getStringExWithNumber(
                    user.transgenderTime, R.string.res_profile_one_year, R.string.res_profile_other_year
                )
                isEmpty = false
                addDetailsTagView(
                    contentViewBinding.profileContentDetailsView,
                    R.drawable.res_profile_edit_transgender_time,
                    timeText
                )
            }
            if (user.heightInches > 0) {
                isEmpty = false
                addDetailsTagView(
                    contentViewBinding.profileContentDetailsView,
                    R.drawable.res_profile_edit_height,
                    getStringEx(R.string.res_cm, user.heightInches)
                )
            }
            if (user.education > 0) {
                isEmpty = false
                // An education value with no matching option still adds a row, with empty text.
                val key = Mustache.Education.find(this@CardProfileView.context) {
                    user.education.toLong() == it.value.toLong()
                }?.key
                addDetailsTagView(
                    contentViewBinding.profileContentDetailsView,
                    R.drawable.res_profile_edit_education,
                    key ?: ""
                )
            }
            if (user.work.isNotBlank()) {
                isEmpty = false
                addDetailsTagView(
                    contentViewBinding.profileContentDetailsView,
                    R.drawable.res_profile_edit_work,
                    user.work
                )
            }
            if (user.sexOrientation > 0) {
                isEmpty = false
                val key = Mustache.Orientation.find(this@CardProfileView.context) {
                    user.sexOrientation.toLong() == it.value.toLong()
                }?.key ?: ""

                addDetailsTagView(
                    contentViewBinding.profileContentDetailsView,
                    R.drawable.res_profile_edit_orientation,
                    key
                )
            }
            if (isEmpty) {
                gone()
            } else {
                // Shows the container and makes each added row visible.
                visible().forEach {
                    it.visible()
                }
            }
        }
        contentViewBinding.profileContentDetailsTitleText.setGone(isEmpty)
    }

    /**
     * Adds one row to viewGroup with the icon drawn at the start.
     */
    private fun addDetailsTagView(viewGroup: ViewGroup, iconResId: Int, tagText: String) {
        val cardTagViewLayoutBinding =
            CommonCardProfileDetailsItemViewBinding.inflate(mLayoutInflater, viewGroup, true)

        cardTagViewLayoutBinding.cardTagView.text = tagText
        val drawable = ContextCompat.getDrawable(context, iconResId)
        val size = getDp(22)
        // setCompoundDrawablesRelative draws with the drawable's own bounds, so a fixed 22dp
        // square is set here to size the icon.
        drawable?.setBounds(0, 0, size, size)
        cardTagViewLayoutBinding.cardTagView.setCompoundDrawablesRelative(drawable, null, null, null)
    }

    private fun addTagView(viewGroup: ViewGroup, tagText: String) {
        CommonCardProfileTagItemViewBinding.inflate(
            mLayoutInflater, viewGroup, true
        ).cardTagView.text = tagText
    }

    /**
     * Parses the user's Instagram JSON into photos and splits them into pages of six for a
     * horizontal pager. The section is hidden when the list is empty.
     */
    private fun fillInstagram(user: UserProfileModel) {
        val list: List<InsPhoto> =
            user.instagram.parseArray<InsPhoto>(InsPhoto::class.java)
        if (list.isEmpty()) {
            contentViewBinding.profileContentInstagramVp.gone()
            contentViewBinding.profileContentInstagramContainer.gone()
            contentViewBinding.profileContentInsConnectBtn.gone()
        } else {
            contentViewBinding.profileContentInstagramContainer.visible()
            contentViewBinding.profileContentInstagramVp.visible()
            // Locked means the current account has no Instagram of its own; a locked viewer of
            // someone else's profile gets the connect button.
            val locked = AccountStore.get().instagram.isBlank()
            if (locked && !user.isOwner()) {
                contentViewBinding.profileContentInsConnectBtn.visible().onClick {
                    viewListener?.onClick(it, user)
                }
            } else {
                contentViewBinding.profileContentInsConnectBtn.gone()
            }

            // Pages of six photos; without a linked account only the first page is shown.
            val data = java.util.ArrayList<List<InsPhoto>>()
            // For example, 14 photos give two full pages and a remainder of 2. Unlocked, that
            // makes three pages: 0 to 6, 6 to 12 and 12 to 14. Locked, the loop stops after the
            // first page and the remainder is skipped. With 4 photos and locked, the remainder
            // alone becomes the only page.
            val count = list.size
            val remainCount = count % 6
            val pageSize = count / 6
            for (index in 0 until pageSize) {
                val subList = list.subList(index * 6, (index + 1) * 6)
                if (locked && data.isNotEmpty()) {
                    break
                }
                data.add(subList)
            }
            if (remainCount > 0) {
                val pageIndex = pageSize.times(6)
                val subList = list.subList(pageIndex, pageIndex + remainCount)
                if (!locked || data.isEmpty()) {
                    data.add(subList)
                }
            }
            val realPageSize = data.size
            contentViewBinding.profileContentInstagramVp.adapter = object :
                BaseQuickAdapter<List<InsPhoto>, BaseViewHolder>(
                    /* layoutResId = */ R.layout.common_instagram_page_container_item,
                    /* data = */ data
                ) {
                override fun convert(holder: BaseViewHolder, item: List<InsPhoto>) {
                    val rvInsList: RecyclerView = holder.itemView as RecyclerView
                    // Page holders are reused and convert runs again, so the spacing decoration is
                    // added only the first time to avoid stacking gaps.
                    if (rvInsList.itemDecorationCount == 0) {
                        rvInsList.addItemDecoration(
                            GridViewSpaceItemDecoration(3, getDp(6), false)
                        )
                    }

                    // Each page gets its own three-column grid adapter over that page's photos.
                    val instagramListAdapter = object : BaseQuickAdapter<InsPhoto,
                            BaseViewHolder>(R.layout.common_instagram_photo_item, item as MutableList<InsPhoto>) {
                        override fun convert(holder: BaseViewHolder, item: InsPhoto) {
                            holder.getView<ImageView>(R.id.profile_instagram_photo_iv)
                                .load(item.image, R.drawable.res_img_animated_placeholder) {
                                    withCrossFade()
                                    error(R.color.gray_4)
                                }
                        }
                    }
                    instagramListAdapter.setOnItemClickListener { _, _, position ->
                        val images = if (realPageSize > 1) {
                            list
                        } else {
                            instagramListAdapter.data
                        }
                        val indexOf = images.indexOf(instagramListAdapter.getItem(position))
                        if (mUserProfile != null) {
                            viewListener?.onClickInstagram(mUserProfile!!, rvInsList, images, indexOf)
                        }
                    }
                    rvInsList.adapter = instagramListAdapter
                }
            }
            // The page indicator appears only when there is more than one page.
            if (realPageSize > 1) {
                contentViewBinding.profileContentInstagramIndicator.visible()
                    .setupWithViewPager(contentViewBinding.profileContentInstagramVp)
            } else {
                contentViewBinding.profileContentInstagramIndicator.gone()
            }
        }
    }

    /**
     * Hides the feed section only for other users without feed items; for the owner it always
     * attaches the adapter and asks the listener for more items.
     */
    private fun fillFeed(user: UserProfileModel) {
        if (user.feedList.isNullOrEmpty() && !user.isOwner()) {
            contentViewBinding.profileContentFeedTitleText.gone()
            contentViewBinding.profileContentFeedRv.gone()
        } else {
            feedAdapter.run {
                setOnItemClickListener { _, _, position ->
                    val item = getItem(position)
                    // Items with a blank feedId are not clickable.
                    if (item.feedId.isNotBlank()) {
                        viewListener?.onClickFeed(user, data, item, position)
                    }
                }
            }
            contentViewBinding.profileContentFeedRv.adapter = feedAdapter
            user.feedList?.let { list ->
                if (list.isNotEmpty()) {
                    contentViewBinding.profileFeedListContainer.visible()
                    // The more button shows when the user's total feed count is above three, and
                    // opens the list at its first item.
                    contentViewBinding.profileFeedListMoreBtn.setGone(user.feedCount <= 3)
                    contentViewBinding.profileFeedListMoreBtn.onClick {
                        feedAdapter.getItem(0).let {
                            viewListener?.onClickFeed(user, feedAdapter.data, it, 0)
                        }
                    }
                    contentViewBinding.profileContentFeedTitleText.visible()
                    contentViewBinding.profileContentFeedRv.visible()
                    // Maps each feed entry into a FeedModel, copying the photos into a mutable
                    // list.
                    feedAdapter.setNewInstance(list.map {
                        it.run {
                            FeedModel(feedId = feedId,
                                content = content,
                                feedPhoto = photos?.toMutableList(),
                                type = type,
                                feedDt = feedDt)
                        }
                    }.toMutableList())
                }
            }
            if (user.isOwner()) {
                // The current item count is passed as the offset, so the owner's request continues
                // after the items already shown.
                viewListener?.onLoadMore(user, feedAdapter.data.size)
            }
        }
    }

    /**
     * Handles a page of feed items requested through onLoadMore: a zero from replaces the list,
     * any other from appends to it.
     */
    fun feedLoadMoreSuccess(result: UseCasePageResult.Success<FeedModel>) {
        if (result.from == 0) {
            feedAdapter.setNewInstance(result.data.toMutableList())
        } else {
            feedAdapter.addData(result.data)
        }
        feedAdapter.loadMoreModule.loadMoreComplete()
        // A page shorter than the requested offset is taken as the last one. For example, 7 items
        // when 20 were asked for ends load-more.
        if (result.data.size < result.offset) {
            feedAdapter.loadMoreModule.loadMoreEnd(true)
        }
        // Section visibility follows the adapter's combined data after the merge, not just this
        // page.
        if (feedAdapter.data.isEmpty()) {
            contentViewBinding.profileContentFeedTitleText.gone()
            contentViewBinding.profileContentFeedRv.gone()
        } else {
            contentViewBinding.profileContentFeedTitleText.visible()
            contentViewBinding.profileContentFeedRv.visible()
        }
    }

    /**
     * Tells the load-more footer that the last request failed.
     */
    fun feedLoadMoreFail() {
        feedAdapter.loadMoreModule.loadMoreFail()
    }

    /**
     * Redraws the photo pages and then applies the same tips rule as onPageSelected to the current
     * page, for use after the account's public photos change.
     */
    fun verifyButtonState() {
        zoomViewBinding.profileZoomImagesVp?.adapter?.notifyDataSetChanged()
        if (zoomViewBinding.profileZoomImagesVp.currentItem < 1 || AccountStore.get().publicPhotos.size >= 3) {
            zoomViewBinding.tvTips.gone()
            zoomViewBinding.tvAdd.gone()
        } else {
            zoomViewBinding.tvTips.visible()
            zoomViewBinding.tvAdd.visible()
        }
    }
}

/** Binds the profile page's user to its card once both the user and the listener are set. */
@BindingAdapter(value = ["bindingUser", "listener"], requireAll = false)
fun setBindingUser(view: CardProfileView, user: UserProfileModel?, listener: ProfileViewListener?) {
    // With requireAll = false either attribute may arrive alone; the card is bound only once both
    // are non-null, always with cardSearch false.
    if (user != null && listener != null) view.setUserProfile(user, false, listener)
}
