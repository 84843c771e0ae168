/*
 * Shows the media picked for a post in one RecyclerView, mixing picked media files with a
 * placeholder tile. getItemType routes each entry to one of two providers registered in init.
 * MediaFile entries use type 1 and get a thumbnail, while any other entry uses type 0 and the
 * add-media layout with nothing bound. The delete button id is registered for child clicks so the
 * host's listener receives those taps.
 */
package com.belvatix.module.feed.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.ui.recycler.GridViewSpaceItemDecoration
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.mediapicker.model.MediaFile
import com.belvatix.module.feed.R
import android.widget.ImageView

class FeedPostMediaAdapter : BaseProviderMultiAdapter<Any>() {

    override fun getItemType(data: List<Any>, position: Int): Int {
        return if (data[position] is MediaFile) 1 else 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Adds the spacing only once, so reattaching the adapter doesn't stack decorations.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridViewSpaceItemDecoration(4, getDp(10), false))
        }
    }

    init {
        addChildClickViewIds(R.id.feed_post_media_delete_btn)
        addItemProvider(object : BaseItemProvider<Any>() {
            override val itemViewType: Int get() {
                return 0
            }

            override val layoutId: Int get() {
                return R.layout.feed_post_add_media_item
            }

            override fun convert(helper: BaseViewHolder, item: Any) {

            }
        })
        addItemProvider(object : BaseItemProvider<Any>() {
            override val itemViewType: Int get() {
                return 1
            }

            override val layoutId: Int get() {
                return R.layout.feed_post_media_item
            }

            override fun convert(helper: BaseViewHolder, item: Any) {
                item as MediaFile
                // Prefers the filtered image path and falls back to the cropped image when that
                // path is blank.
                helper.getView<ImageView>(R.id.feed_post_media_iv).load(if (item.imageFilterPath.isBlank()) item.cropImageUrl else item.imageFilterPath) {
                    withCrossFade()
                }
                // The video marker is hidden for any file that isn't a video.
                helper.setGone(R.id.feed_post_video_iv, !item.isVideo)
            }
        })
    }
}
