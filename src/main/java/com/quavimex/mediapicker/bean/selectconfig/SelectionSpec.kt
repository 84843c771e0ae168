package com.quavimex.mediapicker.bean.selectconfig

import com.quavimex.arch.core.common.CacheStorage
import com.quavimex.mediapicker.bean.ImageItem
import com.quavimex.mediapicker.bean.MimeType

/**
 * Select Configuration Mode
 */
class SelectionSpec private constructor() {
    /**
     * Select data filter conditions
     */
    var selectImageFilter: String? = null

    /**
     * Result data selection
     */
    var selectList: ArrayList<ImageItem>? = null

    /**
     * MIME type set for media content selection.
     */
    var mimeTypeSet: Set<MimeType>? = null

    /**
     * Maximum number of media items the user can select.
     */
    var maxSelectable = 1

    /**
     * Whether to display cameras.
     */
    var capture = false

    /**
     * Number of photo wall rows.
     */
    var spanCount = 4

    /**
     * Item size preset to reduce the amount of calculation
     */
    var gridExpectedSize = 0

    /**
     * Whether crop clips only one image
     */
    var crop = true

    /**
     * Whether to compress.
     */
    var compression = true


    /**
     * Reset single configuration
     */
    private fun reset() {
        mimeTypeSet = null
        maxSelectable = 1
        capture = false
        spanCount = 4
        gridExpectedSize = 0
        crop = false
        compression = true
        selectList = null
        selectImageFilter = null
        // Runs on every cleanInstance read, so creating a new SelectionCreator also drops stored
        // crop data.
        CacheStorage.deleteAll()//Clear clipping cache
    }

    /**
     * Determine whether there are only pictures
     */
    fun onlyShowImages(): Boolean {
        // True only when every requested type is an image type, e.g. a set of two image types
        // gives true, while adding one video type gives false.
        return mimeTypeSet?.takeIf { it.isNotEmpty() }?.let { MimeType.ofImage().containsAll(it) } ?: false
    }

    /**
     * Determine whether there are only videos
     */
    fun onlyShowVideos(): Boolean {
        return mimeTypeSet?.takeIf { it.isNotEmpty() }?.let { MimeType.ofVideo().containsAll(it) } ?: false
    }

    /**
     * Check whether this object is in the list according to the ID
     */
    fun indexOf(item: ImageItem) = selectList?.indexOf(item) ?: -1

    /**
     * Find
     */
    inline fun firstOrNull(block: (ImageItem) -> Boolean) = selectList?.firstOrNull(block)

    /**
     * Find Last
     */
    inline fun lastOrNull(block: (ImageItem) -> Boolean) = selectList?.lastOrNull(block)

    /**
     * Remove all items matching the condition
     */
    inline fun removeIf(block: (ImageItem) -> Boolean) {
        // Removing through the iterator avoids ConcurrentModificationException. This does nothing
        // when no list exists.
        selectList?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                if (block(iterator.next())) iterator.remove()
            }
        }
    }

    /**
     * Is there any information?
     */
    fun hasImage(item: ImageItem): Boolean {
        return indexOf(item) >= 0
    }

    /**
     * Add image Check whether the image is already in the success selection
     */
    fun addImage(item: ImageItem): Boolean {
        return selectList?.let {
            // A full list returns false even if the item is already selected. In a list with room,
            // a duplicate is not added again but still returns true.
            if (it.size >= maxSelectable) return false
            if (!it.contains(item)) it.add(item)
            true
        } ?: ArrayList<ImageItem>().let {
            selectList = it
            it.add(item)
            true
        }
    }

    /**
     * Reference clipping information
     */
    fun setCropInfo(item: ImageItem): Boolean {
        val index = indexOf(item)
        return if (index >= 0) {
            // Moves the crop info from the stored item to the given one, so only one of them holds
            // it afterwards.
            item.cropRestoreInfo = selectList!![index].cropRestoreInfo
            selectList!![index].cropRestoreInfo = null
            true
        } else false
    }

    /**
     * Delete Image Information
     */
    fun remove(item: ImageItem) = selectList?.remove(item) ?: false

    /**
     * Delete the object at the end of the list
     */
    fun removeLast() = selectList?.removeLastOrNull() != null

    /**
     * Clear all data in the list
     */
    fun clear() {
        // Keeps the list object, so later adds go through the maxSelectable check.
        selectList?.clear()
    }

    companion object {
        /**
         * One instance per process; getInstance and cleanInstance return this same object.
         */
        private val INSTANCE = SelectionSpec()

        /**
         * Obtaining a single instance
         */
        fun getInstance() = INSTANCE

        /**
         * Every read resets the shared instance and clears CacheStorage; use getInstance to read
         * the current state without wiping it.
         */
        val cleanInstance get() = INSTANCE.apply { reset() }
    }
}
