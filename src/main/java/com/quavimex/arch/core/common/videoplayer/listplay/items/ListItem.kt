package com.quavimex.arch.core.common.videoplayer.listplay.items

import android.view.View

/** A list item that can play: the most visible one is made active, the previous one deactivated. */
interface ListItem {
    fun setActive(newActiveView: View, newActiveViewPosition: Int)

    fun deactivate(currentView: View, position: Int)
}
