/*
 * Loads a MediaFile's uri into an ImageView with Glide, either at full quality and original size
 * or as a lighter RGB_565 image scaled to a given size.
 */
package com.quavimex.mediapicker.helper

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavimex.mediapicker.model.MediaFile

object DetailImageLoadHelper {

    fun displayDetailImage(
        isCrop: Boolean,
        imageView: ImageView,
        item: MediaFile
    ) {

        when {
            isCrop -> {
                displayImage(imageView, item, imageView.width, false)
            }
            else -> {
                // Uncropped items for which isOver2KImage is true load as a thumbnail at the
                // view's current width.
                displayImage(imageView, item, imageView.width, item.isOver2KImage())
            }
        }
    }

    /**
     * size is used only when isThumbnail is true, and view must be an ImageView or the cast
     * throws.
     */
    fun displayImage(view: View, item: MediaFile, size: Int, isThumbnail: Boolean) {
        Glide.with(view.context)
            .load(item.uri)
            .apply(
                RequestOptions()
                    .format(if (isThumbnail) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888)
            )
            .override(if (isThumbnail) size else Target.SIZE_ORIGINAL)
            .into(view as ImageView)
    }
}
