package com.quavimex.mediapicker.bean.selectconfig

import com.quavimex.mediapicker.bean.MimeType

/**
 * Select Configuration Builder
 */
class SelectionCreator(mimeTypes: Set<MimeType>? = null) {

    /**
     * Reading cleanInstance resets the shared singleton, so building a creator discards any
     * earlier configuration and selection and wipes the crop cache.
     */
    private val mSelectionSpec = SelectionSpec.cleanInstance

    init {
        // Must run after the reset above, which would otherwise null it. A null or empty set makes
        // onlyShowImages and onlyShowVideos both false.
        mSelectionSpec.mimeTypeSet = mimeTypes
    }

    /**
     * Set the maximum selectable image quantity.
     *
     * @param maxSelectable Maximum selectable image quantity.
     * @return [SelectionCreator] for fluent API.
     */
    fun maxSelectable(maxSelectable: Int): SelectionCreator {
        // Values below 1 are rejected; 1 is also the reset default.
        if (maxSelectable < 1) throw IllegalArgumentException("maxSelectable must be greater than or equal to one")
        mSelectionSpec.maxSelectable = maxSelectable
        return this
    }

    /**
     * Set the capture function.
     *
     * @param enable Whether to enable the capture function.
     * @return [SelectionCreator] for fluent API.
     */
    fun capture(enable: Boolean): SelectionCreator {
        mSelectionSpec.capture = enable
        return this
    }

    /**
     * Set the crop function.
     *
     * @param crop Whether to enable the crop function.
     * @return [SelectionCreator] for fluent API.
     */
    fun crop(crop: Boolean): SelectionCreator {
        mSelectionSpec.crop = crop
        return this
    }

    /**
     * Set the Compression function.
     *
     * @param compression Whether to enable the compression function.
     * @return [SelectionCreator] for fluent API.
     */
    fun compression(compression: Boolean): SelectionCreator {
        mSelectionSpec.compression = compression
        return this
    }

    /**
     * Set the number of photo wall rows.
     *
     * @param spanCount Number of photo wall rows.
     * @return [SelectionCreator] for fluent API.
     */
    fun spanCount(spanCount: Int): SelectionCreator {
        // At least one column is required; the reset default is 4.
        if (spanCount < 1) throw IllegalArgumentException("spanCount cannot be less than 1")
        mSelectionSpec.spanCount = spanCount
        return this
    }

    /**
     * Photo wall item expected size.
     */
    fun gridExpectedSize(size: Int): SelectionCreator {
        // Not validated; 0 is the reset default.
        mSelectionSpec.gridExpectedSize = size
        return this
    }
}
