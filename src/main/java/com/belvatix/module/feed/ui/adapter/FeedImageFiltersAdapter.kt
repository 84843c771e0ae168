/*
 * Shows picked images with the chosen GPU filter applied as a Glide transformation. Any item that
 * is not a MediaFile is shown as an "add" tile. saveImageFiltersPic renders each filtered image to
 * a cache file and records its path together with the filter's class name. An image whose stored
 * class name still matches is skipped, so repeated saves with the same filter skip images already
 * rendered. A filter must be set with setImageFilter before any image is bound or saved.
 */
package com.belvatix.module.feed.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.quavimex.arch.core.common.CacheStorage
import com.quavimex.arch.core.common.dp
import com.quavimex.arch.core.common.ext.getScreenWidth
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.mediapicker.model.MediaFile
import com.quavimex.mediapicker.util.BitmapUtils
import com.belvatix.module.feed.R
import com.belvatix.module.feed.filter.GPUFilterTransformation
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class FeedImageFiltersAdapter :
    BaseViewGroupAdapter<Any>(ArrayList()) {

    private var applyImageFilter: GPUImageFilter? = null

    override fun convert(holder: ViewHolder, item: Any) {
        if (item !is MediaFile) {
            return
        }
        holder.getView<ImageView>(R.id.feed_image_filter_image).load(item.cropImageUrl) {
            withCrossFade()
            transform(GPUFilterTransformation(applyImageFilter!!))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View type 1 is a MediaFile and 2 is the add tile, as chosen by getItemViewType.
        val holder = if (viewType == 1) {
            createBaseViewHolder(parent, R.layout.feed_image_filter_item).apply {
                // A single image fills the parent's width minus its padding, as a square. For
                // example, a 1080 px screen with 24 px padding on each side gives 1032 × 1032.
                // With more items, each is 332dp square. The size is fixed when the holder is
                // created.
                if (getItemCount() == 1) {
                    val width = parent.context.getScreenWidth() - parent.paddingLeft - parent.paddingRight
                    this.itemView.layoutParams = ViewGroup.LayoutParams(width, width)
                } else {
                    this.itemView.layoutParams = ViewGroup.LayoutParams(332.dp, 332.dp)
                }
            }
        } else {
            createBaseViewHolder(parent, R.layout.feed_image_filter_add_item)
        }

        return holder
    }

    override fun getItemViewType(position: Int) = if (getItem(position) is MediaFile) 1 else 2

    fun setImageFilter(filter: GPUImageFilter) {
        // A change of filter rebinds every item so each reloads with the new transformation.
        if (applyImageFilter != filter) {
            applyImageFilter = filter
            notifyDataSetChanged()
        }
    }

    fun saveImageFiltersPic(): Boolean {
        try {
            val filterClassName = applyImageFilter!!::class.java.name
            data.forEach {
                if (it !is MediaFile) {
                    return@forEach
                }

                if (it.imageFilterClassName != filterClassName || it.imageFilterPath.isEmpty()) {
                    // submit().get() waits for Glide to finish decoding and filtering, so this
                    // must run off the main thread.
                    val b = Glide.with(context).asBitmap().load(it.cropImageUrl)
                        .transform(GPUFilterTransformation(applyImageFilter!!))
                        .submit()
                        .get()
                    val file = CacheStorage.newImageFile()
                    if (BitmapUtils.saveBitmap(b, file)) {
                        it.imageFilterPath = file.absolutePath
                        it.imageFilterClassName = filterClassName
                    } else {
                        // The first failed save stops the loop. Images already processed keep
                        // their new path and class name.
                        return false
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
