package com.quavimex.arch.core.common.videoplayer.listplay.calculator

/**
 * An interface for a class to calculate visibility percent.
 */
interface ListItemsVisibilityCalculator {

    /**
     * Called when list scrolling comes to rest.
     */
    fun onScrollStateIdle()

    /**
     * Receives the scroll state, not pixel offsets.
     */
    fun onScrolled(scrollState: Int)
}
