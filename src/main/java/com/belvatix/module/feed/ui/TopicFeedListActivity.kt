/*
 * Shows a paged list of feed posts for one topic, under a header that holds the topic image, the
 * post count and a follow button. The router fills in topicName first. Then init wires up the
 * adapter, the header and the click handlers, and starts the first load through onRefresh. The
 * view model's success and failure streams pass results to RefreshAgent, which asks for more pages
 * through onRefresh and onLoadMore. The observers write followed and postsCount, and refreshHeader
 * and changeFollowState read them. Bus events for user actions and deleted posts change the loaded
 * list in place, without a reload.
 */
package com.belvatix.module.feed.ui

import com.quavimex.arch.core.data.http.ErrorCode
import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.getSp
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.arch.core.common.ext.FORMAT_SEQUENCE
import com.quavimex.arch.core.common.ext.applySpanV2
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.common.ui.emptyview.EmptyView
import com.quavimex.arch.core.common.ui.image.LoadingDrawable
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.qmuiteam.qmui.kotlin.onClick
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.api.event.UpdateFeedEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.api.feed.FeedCacheManager
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSimpleAdapter
import com.belvatix.module.feed.BR
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedTopicFeedListActivityBinding
import com.belvatix.module.feed.databinding.FeedTopicFeedListHeaderBinding
import com.belvatix.module.feed.viewmodel.TopicFeedViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Feed.PAGER_FEED_TOPIC_FEED_LIST)
class TopicFeedListActivity :
    DataBindingActivity<FeedTopicFeedListActivityBinding>(R.layout.feed_topic_feed_list_activity),
    RefreshAgent.OnRefreshAndLoadMoreListener {

    /**
     * Set from the "feed_topic_name" extra by routerInject. It must be set before init reads it,
     * or the lateinit access throws.
     */
    lateinit var topicName: String

    private val emptyView by lazy { EmptyView(this) }

    private val adapter = FeedSimpleAdapter()
    /**
     * Manages paging for the adapter and calls this activity back through onRefresh and
     * onLoadMore.
     */
    private val refreshAgent = RefreshAgent<FeedModel>(adapter, this)

    private val viewModel: TopicFeedViewModel by viewModel()

    /**
     * Lazy, so inflation waits until init first uses the header.
     */
    private val headerBinding by lazy {
        FeedTopicFeedListHeaderBinding.inflate(layoutInflater)
    }

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.refreshAgent, refreshAgent)
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Must run first, because it assigns topicName, which setupTopBar and every later step
        // read.
        routerInject()
        setupTopBar(topicName)

        // The title keeps a leading '#', but requests and follow calls use the bare name. first()
        // throws on an empty string, so the extra must not be empty.
        if (topicName.first() == '#') {
            topicName = topicName.substring(1)
        }

        adapter.setEmptyView(emptyView)
        adapter.addHeaderView(headerBinding.root)

        headerBinding.apply {
            // Reads followed when the button is clicked. Unfollowing asks for confirmation through
            // a one-item sheet, while following is sent at once.
            feedTopicFollowBtn.onClick {
                if (followed) {
                    BottomListSheetBuilder.createBottomSheetList(
                        this@TopicFeedListActivity,
                        headerItemBuild = {
                            addItem(
                                getString(R.string.res_feed_unfollow),
                                itemColor = getColorEx(R.color.red_2)
                            )
                        },
                        listItemClick = { _, _ ->
                            viewModel.unFollow(topicName)
                        }
                    ).show()
                } else {
                    viewModel.follow(topicName)
                }
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            val feedModel = adapter.getItem(position)
            // Caches the loaded list and the tapped post, because the details route is given only
            // the topic name.
            FeedCacheManager.setFeedList(adapter.data, feedModel)

            navigation("/feed/feed_details_list"){
                withString("feed_topic_name", topicName)
                applyDefaultTransition()
            }
        }

        // The loading state stays until the first response sets up the empty view.
        emptyView.showLoading()
        onRefresh()
    }

    private var followed = false
    private var postsCount = 0L
    override fun dataObserver() {
        viewModel.requestFeedListSuccess.observe(this) {
            // Follow state arrives as an int, and only 1 counts as followed.
            followed = it.data.isFollowed == 1
            postsCount = it.data.postsCount

            val feedList = it.data.feedList.orEmpty()
            // Runs for every page, including load-more pages, so the avatar comes from the first
            // post of the latest response. An empty page leaves the header as it was.
            refreshHeader(feedList)

            refreshAgent.requestSuccess(
                UseCasePageResult.Success(it.data.from, it.data.offset, feedList)
            )
            // Sets the empty-state image and text, with an empty button label and a callback that
            // does nothing.
            emptyView.show(
                R.drawable.res_feed_topic_empty,
                getString(R.string.res_feed_no_results),
                button = ""
            ) {

            }
        }

        viewModel.requestFeedListFailure.observe(this) {
            // The retry callback always reloads from offset 0, whichever page failed.
            refreshAgent.requestFailure(
                UseCasePageResult.Failure(it.first, it.second, ErrorCode.NetworkError)
            ) {
                onRefresh()
            }
        }

        // Fires after a follow or unfollow call and restyles only the header button, with no
        // reload.
        viewModel.followStateAction.observe(this) {
            followed = it
            changeFollowState(followed)
        }
        LiveEventBus.get(UserActionEvent::class.java)
            .observe(this) {
                when (it.actionType) {
                    // Blocking or unfollowing a user removes that user's posts from this list.
                    UserActionType.Block,
                    UserActionType.UnFollow -> {
                        adapter.removeIfByUserId(it.userId)
                    }

                    UserActionType.Follow -> {
                        // Marks every post by the newly followed user. A full notify is used
                        // because any number of rows may change.
                        adapter.data.forEach { feedModel ->
                            if (it.userId == feedModel.userId) {
                                feedModel.isFollowed = 1
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }

                    else -> {

                    }
                }
            }

        LiveEventBus.get(UpdateFeedEvent::class.java)
            .observe(this) {
                // Only deletions are handled. The contains check stops deletions of posts that are
                // not in this list from changing the count.
                if (it.model.isDelete) {
                    if (adapter.data.contains(it.model)) {
                        adapter.remove(it.model)
                        // The clamp keeps the count from going below zero. If the list is now
                        // empty, refreshHeader returns early and the header keeps its old text.
                        postsCount--
                        if (postsCount<0) postsCount = 0
                        refreshHeader(adapter.data)
                    }
                }
            }
    }

    override fun onRefresh() {
        viewModel.getFeedList(0, topicName)
    }

    override fun onLoadMore() {
        // The offset is the number of posts already loaded. For example, with 20 posts loaded, the
        // next request starts at 20.
        viewModel.getFeedList(adapter.data.size, topicName)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit transition plays as the activity closes.
        runTransitionExitAnim()
    }

    /**
     * Followed shows a transparent button with a 1dp gray outline. Not followed shows a solid
     * orange button with a stroke width of 0.
     */
    private fun changeFollowState(followed: Boolean) {
        headerBinding.apply {
            if (followed) {
                feedTopicFollowBtn.setBackgroundColor(Color.TRANSPARENT)
                feedTopicFollowBtn.setTextColor(getColorEx(R.color.black_1))
                feedTopicFollowBtn.setStrokeData(1.getDp(), ColorStateList.valueOf(getColorEx(R.color.gray_5)))
                feedTopicFollowBtn.setText(R.string.res_feed_following)
            } else {
                feedTopicFollowBtn.setBackgroundResource(R.color.orange)
                feedTopicFollowBtn.setTextColor(getColorEx(R.color.white))
                feedTopicFollowBtn.setStrokeData(0, ColorStateList.valueOf(Color.TRANSPARENT))
                feedTopicFollowBtn.setText(R.string.res_feed_follow)
            }
        }
    }

    private fun refreshHeader(list: List<FeedModel>) {
        // With no first post there is no image to show, so the whole header, including the follow
        // button, is left unchanged.
        val topFeed = list.getOrNull(0)
        if (topFeed == null) {
            return
        }

        headerBinding.apply {
            feedTopicAvatarIv.load(topFeed.feedPhoto?.getOrNull(0)?.icon) {
                withCrossFade()
                placeholder(LoadingDrawable(getColorEx(R.color.gray_4), 25.getDp(), getColorEx(R.color.orange)))
                error(R.drawable.res_feed_placeholder)
            }

            // Counts above 1 use the format string. Counts of 1 or less use the single-post text.
            if (postsCount > 1) {
                // Replace each format specifier with its argument and style the inserted text.
                val format = getString(R.string.res_feed_topic_feed_more_post_format)
                val args = arrayOf<Any>(postsCount)
                val locale = Locale.getDefault()
                val builder = SpannableStringBuilder(format)
                var argIndex = -1
                var searchStart = 0
                // The matcher is rebuilt on each pass because every replacement changes the
                // builder. Example: format "%d posts" with postsCount 12 matches 0..2, takes
                // argIndex 0 and inserts "12". The text is styled over 0..2 and the search resumes
                // at 2, where no further match ends the loop.
                while (searchStart < builder.length) {
                    val matcher = FORMAT_SEQUENCE.matcher(builder)
                    if (!matcher.find(searchStart)) break
                    val start = matcher.start()
                    val end = matcher.end()
                    // If a match has no index group, the loop stops and the rest of the text stays
                    // as written.
                    val indexPart = matcher.group(1) ?: break
                    val flags = matcher.group(2)
                    val conversion = matcher.group(3)
                    val replacement: CharSequence = when (conversion) {
                        "%" -> "%"
                        "n" -> "\n"
                        else -> {
                            // An empty index takes the next argument, "<" reuses the previous one,
                            // and "N$" selects argument N-1. args holds only postsCount, so every
                            // specifier must resolve to index 0.
                            val argTakeIndex = when (indexPart) {
                                "" -> ++argIndex
                                "<" -> argIndex
                                else -> indexPart.substring(0, indexPart.length - 1).toInt() - 1
                            }
                            val arg = args[argTakeIndex]
                            // A Spanned argument for %s keeps its spans. Any other argument goes
                            // through String.format with the same flags and conversion in the
                            // default locale. For example, "%,d" with 12345 gives "12,345" in an
                            // English locale.
                            if (conversion == "s" && arg is Spanned) arg
                            else String.format(locale, "%$flags$conversion", arg)
                        }
                    }
                    builder.replace(start, end, replacement)
                    val spans = arrayOf<Any>(
                        AbsoluteSizeSpan(17.getSp()),
                        ForegroundColorSpan(getColorEx(R.color.black_1)),
                        StyleSpan(Typeface.BOLD)
                    )
                    for (span in spans) {
                        // All three spans cover exactly the inserted text. INCLUSIVE_EXCLUSIVE
                        // means text later inserted at its start takes on the styling.
                        builder.setSpan(span, start, start + replacement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    // Searching resumes after the inserted text, so output such as the "%"
                    // produced from "%%" is never scanned again.
                    searchStart = start + replacement.length
                }
                feedTopicPostsCountText.text = builder
            } else {
                // Turns every '1' in the single-post text into the "{{1}}" marker passed to
                // applySpanV2, whose lambda returns the same three spans.
                feedTopicPostsCountText.text = getString(
                    R.string.res_feed_one_post
                ).replace("1", "{{1}}")
                    .applySpanV2 { _, _ ->
                        arrayOf<Any>(
                            AbsoluteSizeSpan(17.getSp()),
                            ForegroundColorSpan(getColorEx(R.color.black_1)),
                            StyleSpan(Typeface.BOLD)
                        )
                    }
            }

            // Applies the follow state again, because the same response may have just changed
            // followed.
            changeFollowState(followed)
        }
    }
}
