package com.quavimex.mediapicker.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.mediapicker.R
import com.quavimex.mediapicker.model.MediaFile
import com.quavimex.mediapicker.ui.widget.MediaGrid

/**
 * Grid of the picker's media; with [hideCheck] the cells show no selection marks.
 */
class PickerItemAdapter(private val hideCheck: Boolean = false) :
    BaseQuickAdapter<MediaFile, BaseViewHolder>(R.layout.picker_multi_crop_media_item) {

    override fun convert(holder: BaseViewHolder, item: MediaFile) {
        (holder.itemView as MediaGrid).bindMedia(hideCheck, item)
    }

    /** Redraws the cell of [item], if it is in the list. */
    fun notifyItemChanged(item: MediaFile) {
        val position = data.indexOf(item)
        if (position >= 0) notifyItemChanged(position + headerLayoutCount)
    }
}
