/*
 * Callback a list item uses to start or stop its playback.
 */
package com.belvatix.module.feed.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface AutoPlayListener {

  fun startPlay(viewHolder: BaseViewHolder)

  fun stopPlay(viewHolder: BaseViewHolder)
}
