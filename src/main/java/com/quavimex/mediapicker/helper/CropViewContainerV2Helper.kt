package com.quavimex.mediapicker.helper

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quavimex.arch.core.common.CacheStorage
import com.quavimex.mediapicker.model.MediaFile
import com.quavimex.mediapicker.ui.widget.cropimage.CropImageView
import com.quavimex.mediapicker.util.BitmapUtils

/**
 * Keeps one [CropImageView] per picked picture, so each keeps where it was moved and zoomed, and
 * shows the current one in [parent]. [generateCropUrls] cuts every picked picture out of its view
 * into a file.
 */
class CropViewContainerV2Helper(private val parent: ViewGroup) {

    private val cropViews = LinkedHashMap<MediaFile, CropImageView>()
    private var shownItem: MediaFile? = null
    private var shownView: CropImageView? = null

    /**
     * The crop view of [item], made [cropSize] px square and loaded with its picture the first
     * time; [onLoaded] runs once it is ready.
     */
    fun loadCropView(activity: Activity, item: MediaFile, cropSize: Int, onLoaded: () -> Unit): CropImageView {
        val view = cropViews[item] ?: CropImageView(activity).also { view ->
            view.layoutParams = FrameLayout.LayoutParams(cropSize, cropSize)
            view.cropMode = item.cropMode
            view.restoreInfo(item.cropRestoreInfo)
            DetailImageLoadHelper.displayDetailImage(true, view, item)
            cropViews[item] = view
        }
        onLoaded()
        return view
    }

    /** Shows [cropView] (of [item]) in the container in place of the one shown before. */
    fun addCropView(cropView: CropImageView, item: MediaFile) {
        val lastItem = shownItem
        val lastView = shownView
        if (lastItem != null && lastView != null && lastView !== cropView) {
            lastItem.cropRestoreInfo = lastView.info
        }
        shownItem = item
        shownView = cropView
        parent.removeAllViews()
        (cropView.parent as? ViewGroup)?.removeView(cropView)
        parent.addView(cropView)
    }

    /** Forgets the crop view of a picture that is no longer picked. */
    fun removeCropView(item: MediaFile) {
        val view = cropViews.remove(item)
        item.cropRestoreInfo = null
        if (view != null && view === shownView) {
            parent.removeView(view)
            shownItem = null
            shownView = null
        }
    }

    /**
     * Cuts each picked picture (videos aside) as its crop view shows it into a new cache file
     * and sets the file as the item's cropImageUrl, with [cropMode] as its crop mode; a picture
     * that was never shown is kept whole.
     */
    fun generateCropUrls(selectList: List<MediaFile>, cropMode: Int) {
        selectList.filterNot { it.isVideo }.forEach { item ->
            item.cropMode = cropMode
            val view = cropViews[item]
            if (view != null && view.cropMode != cropMode) view.cropMode = cropMode
            val bitmap = view?.generateCropBitmap() ?: BitmapUtils.resize(item.uri, parent.context).bitmap
            val file = CacheStorage.newImageFile("CROP_${System.nanoTime()}.jpg")
            if (BitmapUtils.saveBitmap(bitmap, file)) item.cropImageUrl = file.absolutePath
            bitmap?.recycle()
        }
    }
}
