/*
 * Renders one user's profile into a scrollable card. The card holds a pager of public photos, the
 * name with a styled age, location and about text, and follower, following and feed counts. Below
 * those come detail rows, tag groups, paged Instagram photos and a feed list. setUserProfile fills
 * each section in turn and stores the user only at its end, so the click handlers wired in init do
 * nothing until a profile has been bound. Taps are forwarded to the ProfileViewListener given with
 * the profile, and the photo and feed adapters are created once and reused on every later call.
 */
package com.belvatix.api.view.card

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.dp
import com.quavimex.arch.core.common.sp
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.common.getStringExWithNumber
import com.quavimex.arch.core.common.ext.FORMAT_SEQUENCE
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.setGone
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.arch.core.common.instagram.InsPhoto
import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.common.ui.indicator.ViewPagerIndicator
import com.quavimex.arch.core.common.ui.recycler.GridViewSpaceItemDecoration
import com.quavimex.arch.core.data.Gender
import com.quavimex.arch.core.data.Interests
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.data.MustacheData
import com.quavimex.arch.core.data.find
import com.quavimex.arch.core.data.getDataList
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.toMustacheDataList
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.kotlin.onDebounceClick
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.belvatix.api.R
import com.belvatix.api.databinding.CommonCardProfileDetailsItemViewBinding
import com.belvatix.api.databinding.CommonCardProfileTagItemViewBinding
import com.belvatix.api.databinding.CommonSearchProfileViewBinding
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSimpleAdapter
import com.belvatix.api.view.card.adapter.ProfilePhotosAdapter
import java.util.Locale
import net.mikaelzero.mojito.tools.dp2px

/**
 * A FrameLayout-based card; the JvmOverloads constructor serves both code (context only) and XML
 * inflation (context plus attributes).
 */
class SearchProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : QMUIFrameLayout(context, attrs) {
    /**
     * Lazy so the inflater is made on first use; it inflates the root layout and every tag and
     * detail row added later.
     */
    private val mLayoutInflater by lazy {
        LayoutInflater.from(context)
    }
    /**
     * Inflated with attachToParent true, so the layout's views become children of this card at
     * once; it must stay declared above the init block, which reads it during construction.
     */
    private val rootViewBinding = CommonSearchProfileViewBinding.inflate(mLayoutInflater, this, true)

    init {
        // The tapped view is passed along so the listener can tell the buttons apart; before
        // setUserProfile finishes, mUserProfile is null and the tap is dropped.
        rootViewBinding.profileContentInsConnectBtn.onClick {
            val user = mUserProfile ?: return@onClick
            this.viewListener?.onClick(it, user)
        }
        rootViewBinding.profileContentFollowingContainer.onClick {
            val user = mUserProfile ?: return@onClick
            this.viewListener?.onClick(it, user)
        }
        rootViewBinding.profileContentFollowersContainer.onClick {
            val user = mUserProfile ?: return@onClick
            this.viewListener?.onClick(it, user)
        }
        // This container is not forwarded to the listener; it scrolls the card to its bottom,
        // where the feed list sits.
        rootViewBinding.profileContentFeedContainer.onClick {
            if (mUserProfile == null) return@onClick
            rootViewBinding.profileScrollView.fullScroll(FOCUS_DOWN)
        }

        // The expanded line count is written onto the model itself, so binding the same model
        // again keeps the interests expanded, because the bind step takes the larger of this value
        // and 3.
        rootViewBinding.profileContentInterestsMoreBtn.onClick {
            val user = mUserProfile ?: return@onClick
            user.maxInterestsLine = Integer.MAX_VALUE
            rootViewBinding.profileContentInterestsView.maxLines = user.maxInterestsLine
            rootViewBinding.profileContentInterestsMoreBtn.gone()
        }

    }

    /**
     * Measures first so measuredHeight is known, then derives the photo area's height from it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rootViewBinding.profilePhotoContainer.layoutParams.apply {
            // The photo area is the card's measured height less 50dp. For example, 800px at
            // density 2 gives 800 - 100 = 700px.
            val photoHeight = this@SearchProfileView.measuredHeight - this@SearchProfileView.dp2px(50)
            // Reassigning only when the height changes stops every measure pass from measuring
            // twice.
            if (height != photoHeight) {
                height = photoHeight
                rootViewBinding.profilePhotoContainer.layoutParams = this
                // A layout requested while this one measures is not run again, so the card is
                // measured once more with the photo's new height.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    /**
     * Null until the end of the first setUserProfile call; the init click handlers and the
     * Instagram photo taps check it.
     */
    private var mUserProfile: UserProfileModel? = null
    private var viewListener: ProfileViewListener? = null
    /**
     * May be called again with another user; each tag and detail container is cleared before
     * refilling, and the item listeners are reassigned so they capture this user and callback.
     */
    fun setUserProfile(user: UserProfileModel, callback: ProfileViewListener) {
        viewListener = callback

        // The page indicator is hidden when the user has no public photos or the list is null.
        rootViewBinding.profilePhotoIndicator setGone (user.publicPhotos.isNullOrEmpty())
        // The current page is read before the data is replaced and restored at the end of this
        // block, so rebinding keeps the pager on the same page.
        val mPageIndex = rootViewBinding.profilePhotoVp.currentItem
        photoAdapter.setOnItemClickListener { _, view, position ->
            val adapter: ProfilePhotosAdapter = photoAdapter
            // Taps on any photo after the first are ignored while the signed-in account has fewer
            // than 3 public photos; for example, with 2 own photos, tapping position 1 does
            // nothing.
            if (position > 0 && AccountStore.get().publicPhotos.size < 3) return@setOnItemClickListener
            callback.onClickPhotos(
                adapter.recyclerView,
                view.id,
                user,
                adapter.data,
                position
            )
        }

        // The adapter is attached and filled before the indicator is linked, so the indicator sees
        // a pager that already has its pages.
        rootViewBinding.profilePhotoVp.adapter = photoAdapter
        photoAdapter.setNewInstance(user.publicPhotos?.toMutableList())
        rootViewBinding.profilePhotoIndicator.setupWithViewPager(rootViewBinding.profilePhotoVp)
        rootViewBinding.profilePhotoVp.setCurrentItem(mPageIndex)

        rootViewBinding.profileContentUsernameText.text =
            if (user.age > 0) {
                // formats the age and styles every formatted argument with an 18sp size span
                val args = arrayOf<Any?>(user.age)
                val locale = Locale.getDefault()
                // Scanning starts at the username's length, so a percent sign inside the username
                // is never read as a format sequence; only the appended "%d" is replaced, for
                // example turning "Ann, %d" with age 25 into "Ann, 25" with the span over "25".
                val builder = SpannableStringBuilder("${user.username}, %d")
                var argIndex = -1
                var index = user.username.length
                while (index < builder.length) {
                    // A new matcher is built each pass because the builder's length changes after
                    // every replacement; find(index) searches from the current position.
                    val matcher = FORMAT_SEQUENCE.matcher(builder)
                    if (!matcher.find(index)) break
                    val start = matcher.start()
                    val end = matcher.end()
                    // A match without an argument group ends the scan and leaves the rest of the
                    // text as it is.
                    val argTerm = matcher.group(1) ?: break
                    val modTerm = matcher.group(2)
                    val typeTerm = matcher.group(3)
                    // Type "%" and type "n" yield a literal percent and a newline without
                    // consuming an argument; any other type reads one from args.
                    val replacement: CharSequence = when (typeTerm) {
                        "%" -> "%"
                        "n" -> "\n"
                        else -> {
                            // An empty argument term takes the next argument, "<" reuses the
                            // previous one, and an explicit position such as "2$" drops its last
                            // character and subtracts 1, giving index 1.
                            val currentIndex = when (argTerm) {
                                "" -> ++argIndex
                                "<" -> argIndex
                                else -> Integer.parseInt(argTerm.substring(0, argTerm.length - 1)) - 1
                            }
                            val arg = args[currentIndex]
                            // A Spanned argument for %s is inserted unchanged so its own styling
                            // survives; everything else goes through String.format with the
                            // default locale.
                            if (typeTerm == "s" && arg is Spanned) arg
                            else String.format(locale, "%$modTerm$typeTerm", arg)
                        }
                    }
                    builder.replace(start, end, replacement)
                    // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the
                    // 18sp size, while text inserted at its end would not.
                    builder.setSpan(
                        AbsoluteSizeSpan(18.sp),
                        start,
                        start + replacement.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Scanning resumes after the inserted text, so a percent sign produced by a
                    // replacement is not formatted again.
                    index = start + replacement.length
                }
                builder
            } else user.username
        // Ages of 0 or below show the bare username with no age or span.
        rootViewBinding.profileContentGenderText.text = user.getGenderString()
        // Opens the account edit route through ARouter using the tapped view's context; the
        // listener is set anew on every bind.
        rootViewBinding.tvAdd.onDebounceClick {
            ARouter.getInstance().build("/account/edit").navigation(it.context)
        }
        // past the first photo, prompt to add photos while the own account has fewer than 3
        rootViewBinding.profilePhotoVp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // For example, when the signed-in account has 1 photo, page 0 hides the prompt and
            // page 2 shows it; with 3 or more own photos it stays hidden on every page.
            override fun onPageSelected(position: Int) {
                if (position < 1 || AccountStore.get().publicPhotos.size >= 3) {
                    rootViewBinding.tvAdd.gone()
                    rootViewBinding.tvTips.gone()
                } else {
                    rootViewBinding.tvAdd.visible()
                    rootViewBinding.tvTips.visible()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })


        // A blank address shows the distance alone; otherwise the text is "address(distance)".
        if (user.getAddress().isBlank()) {
            rootViewBinding.profileContentLocationAddressText.visible<TextView>().text =
                user.getShowDistance()
        } else {
            rootViewBinding.profileContentLocationAddressText.visible<TextView>().text =
                "${user.getAddress()}(${user.getShowDistance()})"
        }

        //about
        if (user.aboutMe.isNotBlank()) {
            rootViewBinding.profileContentAboutContentText.text = user.aboutMe
        } else {
            // A blank about text hides both its title and its body.
            rootViewBinding.profileContentAboutContentText.gone()
            rootViewBinding.profileContentAboutTitleText.gone()
        }
        // followers & following & feeds
        rootViewBinding.profileContentFollowersCountText.text = user.followers.toString()
        // Each count text is set even when zero; a zero count only hides its container.
        if (user.followers > 0) rootViewBinding.profileContentFollowersContainer.visible()
        else rootViewBinding.profileContentFollowersContainer.gone()

        rootViewBinding.profileContentFollowingCountText.text = user.followings.toString()

        if (user.followings > 0) rootViewBinding.profileContentFollowingContainer.visible()
        else rootViewBinding.profileContentFollowingContainer.gone()

        rootViewBinding.profileContentFeedCountText.text = user.feedCount.toString()
        if (user.feedCount > 0) rootViewBinding.profileContentFeedContainer.visible()
        else rootViewBinding.profileContentFeedContainer.gone()

        // The whole action row hides only when all three containers are gone, so it must run after
        // the three visibility updates above.
        rootViewBinding.profileActionContainer setGone (rootViewBinding.profileContentFollowersContainer.isGone
                && rootViewBinding.profileContentFollowingContainer.isGone
                && rootViewBinding.profileContentFeedContainer.isGone
                )


        // merge details
        fillDetails(user)


        //interested in
        var set = false
        // matchGender is read as a bit mask: each gender entry whose value shares a bit with it
        // becomes a tag, so a mask of 3 would tag entries with values 1 and 2.
        if (user.matchGender != 0) {
            rootViewBinding.profileContentInterestedInView.removeAllViews()
            val value = user.matchGender.toLong()
            genderList.forEach {
                if (it.value.toLong() and value != 0L) {
                    rootViewBinding.profileContentInterestedInView.addTagView(it.key)
                    set = true
                }
            }
        }
        // Hidden when matchGender is 0 or no entry matched; set is reused by the later tag
        // sections, which reset it first.
        rootViewBinding.profileInterestedInTitleText setGone (!set)
        rootViewBinding.profileContentInterestedInView setGone (!set)


        //interests
        val interests = user.interests
        // Null or empty interests hide the title, the tags and the More button together.
        if (interests.isNullOrEmpty()) {
            rootViewBinding.profileContentInterestsView.gone()
            rootViewBinding.profileContentInterestsTitleText.gone()
            rootViewBinding.profileContentInterestsMoreBtn.gone()
        } else {
            set = false
            rootViewBinding.profileContentInterestsView.removeAllViews()
            // The interests JSON is parsed into groups; a selected parent adds its tag before any
            // selected children of that group.
            Interests.getDataList(interestsJson = interests).forEach {
                if (it.isSelected) {
                    rootViewBinding.profileContentInterestsView.addTagView(it.name)
                    set = true
                }
                it.children?.forEach { d ->
                    if (d.isSelected) {
                        rootViewBinding.profileContentInterestsView.addTagView(d.name)
                        set = true
                    }
                }
            }
            rootViewBinding.profileContentInterestsView setGone (!set)
            rootViewBinding.profileContentInterestsTitleText setGone (!set)
            // At least 3 lines are shown; after More is tapped the stored value is
            // Integer.MAX_VALUE.
            rootViewBinding.profileContentInterestsView.maxLines =
                Math.max(user.maxInterestsLine, 3)

            // The check is posted so it runs after the tags have been laid out under the new
            // maxLines; the More button hides when measuredChildCount equals childCount.
            rootViewBinding.profileContentInterestsView.post {
                rootViewBinding.profileContentInterestsMoreBtn.setGone(rootViewBinding.profileContentInterestsView.measuredChildCount == rootViewBinding.profileContentInterestsView.childCount)
            }
        }


        //looking for
        if (user.lookingFor == 0) {
            // A lookingFor of 0 hides the section; otherwise the same bit-mask matching as the
            // gender tags builds the tags.
            rootViewBinding.profileContentLookingForView.gone()
            rootViewBinding.profileContentLookingForTitleText.gone()
        } else {
            set = false
            rootViewBinding.profileContentLookingForView.removeAllViews()
            val value = user.lookingFor.toLong()
            lookingForList.forEach {
                if (it.value.toLong() and value != 0L) {
                    rootViewBinding.profileContentLookingForView.addTagView(it.key)
                    set = true
                }
            }
            rootViewBinding.profileContentLookingForView setGone (!set)
            rootViewBinding.profileContentLookingForTitleText setGone (!set)
        }

        //instagram
        fillInstagram(user)
        //feed
        fillFeed(user)

        // Stored last, so the click handlers only start acting once every section has been filled
        // for this user.
        mUserProfile = user
    }

    /**
     * Each non-empty field adds one icon row; isGone stays true only when none did, and then the
     * whole group is hidden.
     */
    private fun fillDetails(user: UserProfileModel) {
        val viewGroup = rootViewBinding.profileContentDetailsView
        viewGroup.removeAllViews()
        var isGone = true

        if (user.transgenderTime > 0) {
            isGone = false
            addDetailsTagView(
                viewGroup,
                res = R.drawable.res_profile_edit_transgender_time,
                text = user.transgenderTime.getStringExWithNumber(
                    R.string.res_profile_one_year,
                    R.string.res_profile_other_year
                )
            )
        }
        // The height value is passed as the argument of the res_cm string resource.
        if (user.heightInches > 0) {
            isGone = false
            addDetailsTagView(
                viewGroup,
                res = R.drawable.res_profile_edit_height,
                text = R.string.res_cm.getStringEx(user.heightInches)
            )
        }

        // The education code is compared as a Long with each option's value; when none matches, a
        // row with empty text is still added.
        if (user.education > 0) {
            isGone = false
            addDetailsTagView(
                viewGroup,
                res = R.drawable.res_profile_edit_education,
                text = Mustache.Education.find(context) { user.education.toLong() == it.value.toLong() }?.key
                    ?: ""
            )
        }
        if (user.work.isNotBlank()) {
            isGone = false
            addDetailsTagView(viewGroup, R.drawable.res_profile_edit_work, user.work)
        }
        if (user.sexOrientation > 0) {
            isGone = false
            addDetailsTagView(
                viewGroup,
                res = R.drawable.res_profile_edit_orientation,
                text = Mustache.Orientation.find(context) { user.sexOrientation.toLong() == it.value.toLong() }?.key
                    ?: ""
            )
        }

        // The group is shown, along with each row it now holds.
        if (isGone) {
            viewGroup.gone()
        } else {
            viewGroup.visible()
            viewGroup.forEach { it.visible() }
        }
    }

    /**
     * Each call inflates one row attached to viewGroup, so rows appear in call order.
     */
    private fun addDetailsTagView(viewGroup: ViewGroup, @DrawableRes res: Int, text: String) {
        val itemView =
            CommonCardProfileDetailsItemViewBinding.inflate(mLayoutInflater, viewGroup, true)
        itemView.cardTagView.text = text
        val mDrawable = ContextCompat.getDrawable(context, res)
        val imageSize = 22.dp
        // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are set to a
        // 22dp square first; a null drawable leaves the row without an icon.
        mDrawable?.setBounds(0, 0, imageSize, imageSize)
        itemView.cardTagView.setCompoundDrawablesRelative(
            mDrawable, null,
            null, null
        )
    }

    /**
     * Appends one tag as the last child of the receiving group, using the card's inflater.
     */
    private fun ViewGroup.addTagView(tagText: String) {
        val binding = CommonCardProfileTagItemViewBinding.inflate(mLayoutInflater, this, true)
        binding.cardTagView.text = tagText
    }

    /**
     * Built once from the view's context on first use and reused on every later bind.
     */
    private val lookingForList: ArrayList<MustacheData> by lazy {
        Mustache.LookingFor.getDataList(context)
    }
    private val genderList: List<MustacheData> by lazy {
        Gender.values().toMustacheDataList()
    }

    private fun fillInstagram(user: UserProfileModel) {
        // An empty parse result hides the pager, its container and the connect button, then
        // returns.
        val instagramList = parseArray(user.instagram, InsPhoto::class.java)
        if (instagramList.isEmpty()) {
            rootViewBinding.profileContentInstagramVp.gone()
            rootViewBinding.profileContentInstagramContainer.gone()
            rootViewBinding.profileContentInsConnectBtn.gone()
            return
        }
        rootViewBinding.profileContentInstagramContainer.visible()
        rootViewBinding.profileContentInstagramVp.visible()
        val isInsBlank = AccountStore.get().instagram.isBlank()


        // The connect button shows only when the signed-in account has no Instagram and this
        // profile is not the owner's.
        if (isInsBlank && !user.isOwner()) {
            rootViewBinding.profileContentInsConnectBtn.visible<View>()
                .onClick {
                    viewListener?.onClick(it, user)
                }
        } else {
            rootViewBinding.profileContentInsConnectBtn.gone()
        }

        // pages of 6 photos; only the first page when the own account has no instagram
        val photoList = arrayListOf<List<InsPhoto>>()
        // For example, 14 photos give size 2 and space 2, so there are pages for 0 to 6, 6 to 12
        // and 12 to 14. When the signed-in account has no Instagram, only the first page is kept:
        // either the first full page or, when there are fewer than 6 photos, the single partial
        // page.
        val space = instagramList.size % 6
        val size = instagramList.size / 6
        for (i in 0 until size) {
            val subInList = instagramList.subList(i * 6, (i + 1) * 6)
            if (isInsBlank && photoList.isNotEmpty()) {
                break
            }
            photoList.add(subInList)
        }
        if (space > 0) {
            val subInList = instagramList.subList(size * 6, space + size * 6)
            if (!isInsBlank || photoList.isEmpty()) {
                photoList.add(subInList)
            }
        }
        val photoCount = photoList.size
        // Each page's item view is a RecyclerView that gets its own inner adapter for that page's
        // photos.
        rootViewBinding.profileContentInstagramVp.adapter = object : BaseQuickAdapter<List<InsPhoto>, BaseViewHolder>(
            R.layout.common_instagram_page_container_item, photoList
        ) {
            override fun convert(holder: BaseViewHolder, item: List<InsPhoto>) {
                val recyclerView = holder.itemView as RecyclerView
                // The decoration is added only once, because view holders are recycled and convert
                // runs again on the same RecyclerView.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(GridViewSpaceItemDecoration(3, 4.dp, false))
                }
                object : BaseQuickAdapter<InsPhoto, BaseViewHolder>(
                        R.layout.common_instagram_photo_item, item as MutableList<InsPhoto>
                ) {
                    init {
                        setOnItemClickListener { _, _, position ->
                            val list = if (photoCount <= 1) data else instagramList
                            val crtPhotoIndex = list.indexOf(getItem(position))
                            // Taps are dropped until mUserProfile is set at the end of
                            // setUserProfile.
                            val model = mUserProfile ?: return@setOnItemClickListener
                            viewListener?.onClickInstagram(model,
                                    recyclerView,
                                    list,
                                    crtPhotoIndex)
                        }
                    }
                    override fun convert(holder: BaseViewHolder, item: InsPhoto) {
                        // The image loads over an animated placeholder, fades in, and shows gray_4
                        // if loading fails.
                        holder.getView<ImageView>(R.id.profile_instagram_photo_iv).load(
                                item.image, R.drawable.res_img_animated_placeholder
                        ) {
                            withCrossFade()
                            error(R.color.gray_4)
                        }
                    }
                }.let { recyclerView.adapter = it }
            }
        }
        // The indicator is linked only when there is more than one page.
        if (photoCount > 1) {
            rootViewBinding.profileContentInstagramIndicator.visible<ViewPagerIndicator>()
                    .setupWithViewPager(rootViewBinding.profileContentInstagramVp)
        } else {
            rootViewBinding.profileContentInstagramIndicator.gone()
        }
    }

    private fun fillFeed(user: UserProfileModel) {
        // A non-owner with no feeds hides the feed area and returns before any adapter work.
        if (user.feedList.isNullOrEmpty() && !user.isOwner()) {
            rootViewBinding.profileFeedListContainer.gone()
            rootViewBinding.profileContentFeedRv.gone()
            return
        }
        feedAdapter.setOnItemClickListener { _, _, position ->
                val model = feedAdapter.getItem(position)
                // Items with a blank feedId are ignored on tap.
                if (model.feedId.isBlank()) return@setOnItemClickListener
                viewListener?.onClickFeed(user, feedAdapter.data, model, position)
        }
        rootViewBinding.profileContentFeedRv.adapter = feedAdapter
        feedAdapter.loadMoreModule.isEnableLoadMore = true


        if (user.feedList != null && user.feedList!!.isNotEmpty()) {
            // The More button is hidden when feedCount is 3 or fewer; when shown, it opens the
            // listener at the first feed item.
            rootViewBinding.profileFeedListMoreBtn setGone (user.feedCount <= 3)
            rootViewBinding.profileFeedListMoreBtn.onClick {
                val feedModel = feedAdapter.getItem(0)
                viewListener?.onClickFeed(user, feedAdapter.data, feedModel, 0)
            }
            rootViewBinding.profileFeedListContainer.visible()
            rootViewBinding.profileContentFeedRv.visible()
            // Each feed is copied into a FeedModel with selected fields, and its photos are copied
            // into a new mutable list.
            feedAdapter.setNewInstance(user.feedList!!.map {
                FeedModel(
                        feedId = it.feedId,
                        content = it.content,
                        feedPhoto = it.photos?.toMutableList(),
                        type = it.type,
                        feedDt = it.feedDt
                )
            }.toMutableList())
        }

        // on the owner's profile, request more feeds right away
        if (user.isOwner()) {
            // On the owner's profile this runs even with an empty feed list, passing the adapter's
            // current item count.
            viewListener?.onLoadMore(user, feedAdapter.data.size)
        }
    }

    /**
     * Both adapters are created once and shared across binds; only their data and listeners change
     * per call.
     */
    private val photoAdapter: ProfilePhotosAdapter by lazy {
        ProfilePhotosAdapter()
    }
    private val feedAdapter: FeedSimpleAdapter by lazy {
        FeedSimpleAdapter()
    }
}
