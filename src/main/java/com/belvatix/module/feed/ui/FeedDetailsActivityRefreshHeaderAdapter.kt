/*
 * Binds the header photo items. Suspicious photos load their icon blurred and show the
 * feed_no_porn_image overlay; all others load the full photo with the overlay hidden. Both paths
 * cross-fade and fall back to gray_4 on error.
 */
package com.belvatix.module.feed.ui

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.arch.core.common.ext.loadBlur
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.data.PhotoActiveStatus
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.belvatix.module.feed.R

/**
 * The incoming list is copied into a new mutable list, so later changes to the caller's list do
 * not reach the adapter.
 */
class FeedDetailsActivityRefreshHeaderAdapter(i: Int, list: List<PhotoModel>) :BaseQuickAdapter<PhotoModel, BaseViewHolder>(i, list.toMutableList()){
    override fun convert(holder: BaseViewHolder, item: PhotoModel) {
        holder.getView<ImageView>(R.id.feed_photo_item).let {
            // Both branches set the overlay's visibility because holders are recycled and would
            // otherwise keep the previous item's overlay state.
            if (item.active == PhotoActiveStatus.Suspicious.status) {
                it.loadBlur(item.icon, R.drawable.res_img_animated_placeholder){
                    withCrossFade()
                    error(R.color.gray_4)
                }
                holder.setVisible(R.id.feed_no_porn_image, true)
            } else {
                holder.setGone(R.id.feed_no_porn_image, true)
                it.load(url = item.photo, thumbnail = R.drawable.res_img_animated_placeholder){
                    withCrossFade()
                    error(R.color.gray_4)
                }
            }
        }
    }
}
