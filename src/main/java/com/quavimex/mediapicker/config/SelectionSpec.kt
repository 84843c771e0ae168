/*
 * Holds one shared set of picker settings and the chosen media files, reached through the
 * companion object. cleanInstance puts every setting back to its reset value, drops the list and
 * clears CacheStorage before handing out the same object. The list methods treat a null selectList
 * as empty, and items are matched by MediaFile equality.
 */
package com.quavimex.mediapicker.config

import com.quavimex.arch.core.common.CacheStorage
import com.quavimex.mediapicker.model.MediaFile

class SelectionSpec private constructor() {

    companion object {
        private val selectionSpec: SelectionSpec = SelectionSpec()

        val instance: SelectionSpec
            get() = selectionSpec

        /**
         * Each read resets state and deletes all cached storage, so read it only when starting a
         * new selection.
         */
        val cleanInstance: SelectionSpec
            get() {
                selectionSpec.reset()
                return selectionSpec
            }
    }

    var selectMode: SelectMode = SelectMode.Image

    var maxSelectable: Int = 1

    // 是否呼叫系統相機
    var capture: Boolean = false

    // 是否需要裁切功能
    var crop: Boolean = true
    var compression: Boolean = true
    /**
     * Stays null until the first addImage call creates it.
     */
    var selectList: ArrayList<MediaFile>? = null
    var selectImageFilter: String? = null

    private fun reset() {
        selectMode = SelectMode.Image
        maxSelectable = 1
        capture = false
        crop = false
        compression = true
        selectList = null
        selectImageFilter = null
        CacheStorage.deleteAll()
    }

    fun indexOf(item: MediaFile): Int =
        selectList?.indexOf(item) ?: -1

    fun firstOrNull(block: (MediaFile) -> Boolean): MediaFile? =
        selectList?.firstOrNull(block)

    fun lastOrNull(block: (MediaFile) -> Boolean): MediaFile? =
        selectList?.lastOrNull(block)

    fun hasImage(item: MediaFile): Boolean =
        indexOf(item) >= 0

    /**
     * Moves cropRestoreInfo from the stored equal item onto the given one and clears it on the
     * stored copy; returns false if no equal item is stored.
     */
    fun setCropInfo(item: MediaFile): Boolean {
        val index = indexOf(item)

        return when {
            index >= 0 -> {
                item.cropRestoreInfo = selectList!![index].cropRestoreInfo

                selectList!![index].cropRestoreInfo = null
                true
            }
            else -> false
        }
    }

    fun remove(item: MediaFile): Boolean =
        selectList?.remove(item) ?: false

    /**
     * Returns false when the list is null; on an empty list removeLast throws
     * NoSuchElementException.
     */
    fun removeLast(): Boolean =
        selectList?.removeLast() != null

    fun removeIf(block: (MediaFile) -> Boolean) {
        selectList?.removeAll { block(it) }
    }

    /**
     * With maxSelectable 2 and two stored items, adding returns false; adding an item already
     * stored returns true without duplicating it.
     */
    fun addImage(item: MediaFile): Boolean {
        when {
            selectList == null -> {
                // The first item is added without checking maxSelectable.
                selectList = arrayListOf(item)
            }
            selectList!!.size >= maxSelectable -> {
                return false
            }
            else -> {
                if (!selectList!!.contains(item)) {
                    selectList!!.add(item)
                }
            }
        }
        return true
    }

    fun clear() {
        selectList?.clear()
    }
}
