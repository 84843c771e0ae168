/*
 * Process-wide singleton that applies a GPUImage filter to a bitmap and returns the filtered copy.
 * For an AppCompatActivity context, it caches one GPUImage per activity class name and deletes it
 * when that activity reaches ON_DESTROY. Any other context gets a fresh GPUImage on each call.
 * getBitmap is synchronized, so calls from several threads run one at a time.
 */
package com.belvatix.module.feed.filter

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class GpuImageHelper {
    companion object {
        /**
         * The SYNCHRONIZED lazy builds exactly one helper, even on a first access from several
         * threads.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GpuImageHelper() }
        fun getInstance() = sInstance
    }
    /**
     * Maps an activity class name to its reused GPUImage and is changed inside getBitmap and by
     * the destroy observers.
     */
    private val gpuImages = HashMap<String, GPUImage>()

    @Synchronized
    fun getBitmap(context: Context, filter: GPUImageFilter, bitmap: Bitmap): Bitmap {
        // Activities reuse one GPUImage per activity class, released when the activity is destroyed
        val gpuImage = if (context is AppCompatActivity) {
            // The key is the class name, so live instances of the same activity class share one
            // entry.
            val name = context::class.java.name
            gpuImages[name] ?: run {
                GPUImage(context).apply {
                    gpuImages[name] = this
                    // The observer is added only when an entry is created, so each cached GPUImage
                    // has one cleanup hook.
                    context.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // remove returns null if the entry is already gone, and deleteImage is
                            // then skipped.
                            gpuImages.remove(name)?.deleteImage()
                        }
                    })
                }
            }
        } else GPUImage(context)
        // The image and filter are set on every call because a cached GPUImage carries over the
        // previous call's inputs.
        gpuImage.setImage(bitmap)
        gpuImage.setFilter(filter)
        return gpuImage.bitmapWithFilterApplied
    }
}
