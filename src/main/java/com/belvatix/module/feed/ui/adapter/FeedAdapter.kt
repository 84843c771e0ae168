/*
 * Shows a paged feed in which a single shared video player is moved into whichever row should
 * play. Rows are either feed posts or suggested-user lists, each drawn by its own item provider.
 * Attaching to a RecyclerView creates the player, its controller and the preload manager. From
 * then on, AutoPlayListener.startPlay and stopPlay move the player between rows and release it,
 * and detaching releases it again. Scroll requests made before attachment are stored and replayed
 * on attach. Child clicks on posts are passed to subclasses through onFeedItemChildClick.
 */
package com.belvatix.module.feed.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import com.quavimex.arch.core.common.colorEx
import com.quavimex.arch.core.common.dp
import com.quavimex.arch.core.common.videoplayer.cache.PreloadManager
import com.quavimex.arch.core.common.videoplayer.controller.ShortVideoController
import com.quavimex.arch.core.common.videoplayer.listplay.items.ListItem
import com.quavimex.arch.core.common.videoplayer.listplay.scroll.ItemsProvider
import com.quavimex.arch.core.data.PhotoActiveStatus
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSuggestUser
import com.belvatix.module.feed.R
import com.belvatix.module.feed.ui.adapter.provider.FeedBaseItemProvider
import com.belvatix.module.feed.ui.adapter.provider.FeedMediaItemProvider
import com.belvatix.module.feed.ui.adapter.provider.FeedSuggestListItemProvider
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

abstract class FeedAdapter : BaseProviderMultiAdapter<Any>(null), LoadMoreModule, ItemsProvider {
    /**
     * A position waiting for the RecyclerView to be attached; -1 means no scroll is waiting.
     */
    private var scrollToPosition = -1

    private var mController: ShortVideoController? = null
    private var mVideoView: VideoView? = null
    internal var mPreloadManager: PreloadManager? = null
    internal var playListener: AutoPlayListener? = null
    /**
     * The control view of the row that played last, kept so startPlay can remove it from the
     * controller before adding the next row's.
     */
    private var mLastControlComponent: IControlComponent? = null

    companion object {
        // Item Type
        const val FEED_TYPE_PHOTO = 0
        const val FEED_TYPE_VIDEO = 1
    }

    init {
        initAdapter()
    }

    private fun initAdapter() {
        // A listener must be registered so the base adapter routes clicks on the ids below to
        // setOnItemChildClick. The lambda itself does nothing.
        setOnItemChildClickListener { _, _, _ -> }
        addItemProvider(FeedSuggestListItemProvider())
        addItemProvider(FeedMediaItemProvider())
        addChildClickViewIds(
            R.id.feed_follow_btn,
            R.id.feed_more_btn,
            R.id.feed_like_container,
            R.id.feed_comment_container,
            R.id.feed_send_container,
            R.id.feed_share_container,
            R.id.feed_location_text,
            R.id.feed_top_comment_like_btn,
            R.id.feed_top_comment_avatar_iv,
            R.id.feed_top_comment_reply_text,
            R.id.feed_avatar_container
        )
        setAnimationWithDefault(AnimationType.AlphaIn)

        playListener = object : AutoPlayListener {
            /**
             * 开始播放
             *
             * @param viewHolder ViewHolder
             */
            override fun startPlay(viewHolder: BaseViewHolder) {
                // A negative position means the holder is not bound to an adapter row, so there is
                // nothing to play.
                val position = viewHolder.bindingAdapterPosition
                if (position < 0) {
                    return
                }
                mVideoView ?: return
                val item = getItem(position) as? FeedModel ?: return
                val list = item.feedPhoto ?: return
                val data = list.getOrNull(0)
                // Only the first photo of a post is played. Playback is skipped when it has no URL
                // or its active status is Suspicious.
                if (data == null || data.videoUrl.isBlank() || data.active == PhotoActiveStatus.Suspicious.status) {
                    return
                }
                // A view can have only one parent, so the shared player is detached from the row
                // it was last in before being added here.
                removeViewFormParent(mVideoView)

                // The source URL is passed through the preload manager, which returns the URL the
                // player should open.
                val playerUrl = mPreloadManager!!.getPlayUrl(data.videoUrl)

                val adViewItem = viewHolder.getView<View>(R.id.feed_video_view)

                mLastControlComponent?.let { mController!!.removeControlComponent(it) }
                // The row's feed_video_view must implement IControlComponent for this cast to
                // succeed. It becomes the controller's UI for this playback.
                mController!!.addControlComponent(adViewItem as IControlComponent, true)
                mLastControlComponent = adViewItem
                viewHolder.getView<FrameLayout>(R.id.feed_video_player_container)
                    .addView(mVideoView, 0)

                mVideoView!!.apply {
                    setUrl(playerUrl)
                    start()
                    // Mute is applied after start, using the per-post isMute flag.
                    setMute(data.isMute)
                }
            }

            /**
             * 停止播放
             *
             * @param viewHolder ViewHolder
             */
            override fun stopPlay(viewHolder: BaseViewHolder) {
                mVideoView?.release()
                // Resets the thumbnail to full opacity so the cover shows once the player is
                // released.
                viewHolder.getView<ImageView>(R.id.video_thumb_iv).alpha = 1f
            }
        }
    }


    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super<LoadMoreModule>.addLoadMoreModule(baseQuickAdapter)
    }

    override fun getListItem(position: Int): ListItem? {
        // Returns null when the row is not on screen or its holder is not a ListItem.
        return recyclerView.findViewHolderForAdapterPosition(position) as? ListItem
    }

    override fun listItemSize() = itemCount

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Checking the count keeps repeated attachments from stacking a second divider.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(recyclerView.context)
                    .size(10.dp).color(R.color.gray_4.colorEx).build()
            )
        }
        // A new VideoView and controller are created on every attach, replacing any held from
        // before.
        initVideo()

        if (scrollToPosition != -1) {
            runCatching {
                recyclerView.scrollToPosition(scrollToPosition)
                // The pending position is cleared only if the scroll call did not throw.
                scrollToPosition = -1
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        releaseVideo()
    }

    /**
     * Every FeedModel uses FEED_VIEW_TYPE_NORMAL, photo and video posts alike. Anything else, such
     * as a suggested-user list, is FEED_VIEW_TYPE_SUGGEST_LIST.
     */
    override fun getItemType(data: List<Any>, position: Int) =
        if (data[position] is FeedModel) FeedBaseItemProvider.FEED_VIEW_TYPE_NORMAL else FeedBaseItemProvider.FEED_VIEW_TYPE_SUGGEST_LIST

    override fun setOnItemChildClick(view: View, position: Int) {
        super.setOnItemChildClick(view, position)
        val item = getItem(position)
        if (item is FeedModel) {
            // Suggested-user rows never reach onFeedItemChildClick. Only FeedModel items are
            // forwarded.
            onFeedItemChildClick(this, view, item, position)
        }
    }

    abstract fun onFeedItemChildClick(
        adapter: FeedAdapter,
        view: View,
        item: FeedModel,
        position: Int
    )

    abstract fun onUserItemChildClick(
        adapter: FeedAdapter,
        view: View,
        list: List<FeedSuggestUser>,
        childPos: Int,
        position: Int
    )

    fun onResume() {
        mVideoView?.resume()
    }

    fun onPause() {
        mVideoView?.pause()
    }

    fun addUserList(position: Int, data: List<FeedSuggestUser>) {
        this.data.add(position, data)
        // The data index is shifted by the header count to get the adapter position. For example,
        // inserting at 3 with one header notifies position 4.
        notifyItemInserted(position + headerLayoutCount)
        // Passes the inserted count, 1, to the base adapter's size check after the insert.
        compatibilityDataSizeChanged(1)
    }

    fun notifySetItemChanged(model: FeedModel) {
        // The lookup uses FeedModel equality. A model that is not in the list is ignored.
        val position = data.indexOf(model)
        if (position == -1) return
        setData(position, model)
        if (model.type == FEED_TYPE_VIDEO) {
            if (!model.feedPhoto.isNullOrEmpty()) {
                // Posting waits until the layout pass after setData has rebound the row. Only then
                // can its holder be found and playback restarted in it.
                recyclerView.post {
                    (recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder)?.let {
                        playListener?.startPlay(it)
                    }
                }
            }
        }
    }

    fun notifyItemChanged(model: FeedModel) {
        val position = data.indexOf(model)
        if (position == -1) return
        notifyItemChanged(position)
    }

    /**
     * Every post whose userId matches is dropped, not only the first. The whole list is then
     * redrawn.
     */
    fun removeIfByUserId(usrId: String) {
        val p = data.iterator()
        while (p.hasNext()) {
            val model = p.next()
            if (model is FeedModel && usrId == model.userId) p.remove()
        }
        notifyDataSetChanged()
    }

    fun removeIf(model: FeedModel) {
        val p = data.iterator()
        while (p.hasNext()) {
            val item = p.next()
            // Removes all posts by the same user as the given model, including the model itself.
            if (item is FeedModel && (model.userId == item.userId)) p.remove()
        }
        notifyDataSetChanged()
    }

    fun smoothScrollTo(model: FeedModel) {
        val position = data.indexOf(model)
        if (position == -1) return
        smoothScrollToPosition(position)
    }

    /**
     * Jumps without animation. If the adapter has no RecyclerView yet, the access throws
     * IllegalStateException, and the position is saved for onAttachedToRecyclerView.
     */
    private fun smoothScrollToPosition(position: Int) {
        try {
            recyclerView.scrollToPosition(position)
        } catch (e: IllegalStateException) {
            scrollToPosition = position
            e.printStackTrace()
        }
    }

    fun isScrolledTop(): Boolean {
        try {
            // canScrollVertically(-1) is false when the list cannot move further up, meaning it is
            // at the top. Any failure reports false.
            return !recyclerView.canScrollVertically(-1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun initVideo() {
        mVideoView = VideoView(context)
        mVideoView!!.setPlayerBackgroundColor(Color.TRANSPARENT)
        mVideoView!!.setLooping(true)
        // Transparent background and looping suit a player that is repositioned into feed rows.
        mVideoView!!.setScreenScaleType(5)

        mController = ShortVideoController(context)
        mVideoView!!.setVideoController(mController)

        // The preload manager is a shared instance that startPlay uses to resolve play URLs.
        mPreloadManager = PreloadManager.getInstance(context)
    }

    fun releaseVideo() {
        mVideoView?.release()
    }

    private fun removeViewFormParent(v: View?) {
        if (v == null) {
            return
        }
        val parent = v.parent
        // Only FrameLayout parents are handled, which matches the containers startPlay adds the
        // player to.
        if (parent is FrameLayout) {
            parent.removeView(v)
        }
    }
}
