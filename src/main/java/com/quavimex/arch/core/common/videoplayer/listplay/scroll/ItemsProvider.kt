package com.quavimex.arch.core.common.videoplayer.listplay.scroll

import com.quavimex.arch.core.common.videoplayer.listplay.items.ListItem

/** Gives the visibility calculator the list's items. */
interface ItemsProvider {
    /** The item at the adapter position, or null when it is not a ListItem or not laid out. */
    fun getListItem(position: Int): ListItem?

    fun listItemSize(): Int
}
