/*
 * Builds a draggable QMUI bottom sheet whose view is inflated from a binding. The close button
 * dismisses the sheet, and the image and video buttons pass the click to the stored listener as
 * positions 0 and 1 with an empty tag.
 */
package com.belvatix.api.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout
import com.belvatix.api.databinding.CommonFeedAddBottomSheetBinding

/**
 * Bottom sheet for choosing the kind of post to add: position 0 is image, position 1 is video.
 */
class FeedAddPostBottomSheet(context: Context) :
  QMUIBottomSheetBaseBuilder<FeedAddPostBottomSheet>(context) {

  private var listener: OnSheetItemClickListener? = null

  init {
    setAllowDrag(true)
  }

  /**
   * Returns this builder so the call can be chained. While no listener is set, the image and video
   * buttons do nothing.
   */
  fun setOnSheetItemClickListener(onSheetItemClickListener: OnSheetItemClickListener): FeedAddPostBottomSheet {
    this.listener = onSheetItemClickListener
    return this
  }

  override fun onCreateContentView(
    bottomSheet: QMUIBottomSheet,
    rootLayout: QMUIBottomSheetRootLayout,
    context: Context
  ): View {
    val rootView: View = CommonFeedAddBottomSheetBinding.inflate(LayoutInflater.from(context)).apply {
      this.feedAddCloseBtn.onClick {
        // Closing does not notify the listener.
        bottomSheet.dismiss()
      }
      this.feedAddImageBtn.onClick {
        listener?.onClick(bottomSheet, it, 0, "")
      }
      this.feedAddVideoBtn.onClick {
        listener?.onClick(bottomSheet, it, 1, "")
      }
    }.root
    return rootView
  }
}
