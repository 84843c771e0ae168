/*
 * A list row that passes itself to its playListener when the player list activates or deactivates
 * it. With no listener set, both calls do nothing.
 */
package com.belvatix.module.feed.ui.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.videoplayer.listplay.items.ListItem

class AutoPlayViewHolder(view: View) : BaseViewHolder(view),
    ListItem {

  // Notified when this item should start or stop playing.
  internal var playListener: AutoPlayListener? = null

  override fun setActive(
    newActiveView: View,
    newActiveViewPosition: Int
  ) {
    playListener?.startPlay(this)
  }

  override fun deactivate(
    currentView: View,
    position: Int
  ) {
    playListener?.stopPlay(this)
  }
}
