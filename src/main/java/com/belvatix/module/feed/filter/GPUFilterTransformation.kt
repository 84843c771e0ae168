/*
 * Runs a GPUImage filter over each bitmap that the image loader transforms, handing the work to
 * the shared GpuImageHelper. Equality, hash and disk cache key all come from the filter's own
 * equals, hashCode and toString, so the loader treats two transformations as the same cache entry
 * exactly when their filters match.
 */
package com.belvatix.module.feed.filter

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.quavimex.arch.core.common.imageloader.BitmapTransformation
import java.security.MessageDigest
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class GPUFilterTransformation(val filter: GPUImageFilter) : BitmapTransformation() {
    companion object {
        private const val VERSION = 1
        /**
         * ID embeds VERSION, so raising VERSION changes both hashCode and the disk key, and
         * earlier cached results stop matching.
         */
        private const val ID = "com.belvatix.module.feed.filter.GPUFilterTransformation.${VERSION}"
    }

    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Goes through the singleton helper, whose synchronized method makes filter runs take
        // turns.
        return GpuImageHelper.getInstance().getBitmap(context, filter, toTransform)
    }

    override fun toString(): String {
        return "GPUFilterTransformation(filter=$filter)"
    }

    override fun equals(other: Any?): Boolean {
        // Only the filter is compared, because the type check already stands in for the constant
        // ID.
        return other is GPUFilterTransformation && other.filter == filter
    }

    override fun hashCode(): Int {
        return ID.hashCode() + filter.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key bytes are ID followed by the filter's toString, encoded with the base class's
        // CHARSET.
        messageDigest.update("$ID$filter".toByteArray(CHARSET))
    }
}
