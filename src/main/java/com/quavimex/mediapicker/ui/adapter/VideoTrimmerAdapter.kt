/*
 * Shows a strip of video frame bitmaps as a horizontal sequence of image cells and owns those
 * bitmaps. Frames are appended one at a time with addBitmap, and all of them are recycled and
 * cleared when the adapter leaves its RecyclerView.
 */
package com.quavimex.mediapicker.ui.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.mediapicker.R

class VideoTrimmerAdapter : BaseQuickAdapter<Bitmap?, BaseViewHolder>(R.layout.picker_trim_video_item, mutableListOf()) {

    /**
     * The item view itself is cast to ImageView, so the item layout's root must be an ImageView; a
     * null frame shows a gray color resource as a placeholder.
     */
    override fun convert(holder: BaseViewHolder, item: Bitmap?) {
        item?.run {
            (holder.itemView as ImageView).setImageBitmap(item)
        } ?: (holder.itemView as ImageView).setImageResource(R.color.gray_2)
    }

    /**
     * The adapter recycles its bitmaps here, so they must not be reused elsewhere after
     * detachment.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        release()
    }

    /**
     * Null is accepted and appended like a frame. The position passed to notifyItemInserted counts
     * headers: with 3 frames and no header, the new frame is at index 3.
     */
    fun addBitmap(data: Bitmap?) {
        data.apply {
            this@VideoTrimmerAdapter.data.add(data)
            notifyItemInserted(this@VideoTrimmerAdapter.data.size - 1 + headerLayoutCount)
            notifyDataSetChanged()
        }
    }

    /**
     * Goes through the iterator so each entry can be removed while iterating; bitmaps already
     * recycled are skipped, and nulls are simply removed.
     */
    fun release() {
        data.iterator().run {
            while (hasNext()) {
                val bitmap = next()
                bitmap?.run {
                    if (!isRecycled){
                        recycle()
                    }
                }
                remove()
            }
        }
    }
}
