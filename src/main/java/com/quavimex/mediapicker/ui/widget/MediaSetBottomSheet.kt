/*
 * Builds a draggable bottom sheet that lists media folders, each row showing the folder name, its
 * file count and a cover image. Callers fill the folder list with setItemList and register a click
 * callback, both returning the builder for chaining. The adapter is handed the folder list when
 * the sheet builds its content view, so call setItemList before building. Row clicks look up the
 * folder at the clicked position and pass it, with the sheet, view and position, to the callback;
 * with no callback set, clicks do nothing.
 */
package com.quavimex.mediapicker.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.dp
import com.quavimex.mediapicker.R
import com.quavimex.mediapicker.model.MediaFolder
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout

class MediaSetBottomSheet(context: Context) : QMUIBottomSheet.BottomListSheetBuilder(context) {

    /**
     * The adapter created in onCreateContentView uses this same list object as its data.
     */
    private val mediaFolders = arrayListOf<MediaFolder>()
    private var listener: ((QMUIBottomSheet, View, Int, MediaFolder) -> Unit)? = null

    init {
        // Allows the sheet to be dragged; onCreateTitleView draws a small handle above the list.
        setAllowDrag(true)
    }

    // Drag handle shown above the folder list
    override fun onCreateTitleView(
        bottomSheet: QMUIBottomSheet,
        rootLayout: QMUIBottomSheetRootLayout,
        context: Context
    ): View {
        // Adds 10dp of padding above and below, centring a 50dp by 4dp handle image.
        val linearLayout = LinearLayout(context).apply {
            setPadding(0, 10.dp, 0, 10.dp)
            gravity = Gravity.CENTER
        }
        linearLayout.addView(
            ImageView(context).apply {
                setImageResource(R.drawable.shape_card_content_slider)
            },
            ViewGroup.LayoutParams(50.dp, 4.dp)
        )
        return linearLayout
    }

    override fun onCreateContentView(
        bottomSheet: QMUIBottomSheet,
        rootLayout: QMUIBottomSheetRootLayout,
        context: Context
    ): View {
        val mediaPickerResultAdapter = object : BaseQuickAdapter<MediaFolder, BaseViewHolder>(
            layoutResId = R.layout.picker_bottom_sheet_image_set_item,
            data = mediaFolders
        ) {
            override fun convert(holder: BaseViewHolder, item: MediaFolder) {
                holder.setText(R.id.media_image_set_name_text, item.folderName)
                // Shows the number of files in the folder, so a folder with 12 files shows "12".
                holder.setText(R.id.media_image_set_count_text, item.mediaFileList.size.toString())
                holder.getView<ImageView>(R.id.media_image_set_iv).load(item.folderCoverUri) {
                    override(40.dp)
                }
            }
        }
        val recyclerView = RecyclerView(context).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = mediaPickerResultAdapter
            layoutManager = LinearLayoutManager(context)
        }
        mediaPickerResultAdapter.setOnItemClickListener { _, view, position ->
            val mediaFolder = mediaPickerResultAdapter.getItem(position)
            listener?.invoke(bottomSheet, view, position, mediaFolder)
        }
        // The background is set on the root layout, not on the RecyclerView.
        rootLayout.setBackgroundResource(R.color.black_1)
        return recyclerView
    }

    fun setItemList(list: List<MediaFolder>): MediaSetBottomSheet {
        // Clears and refills the list in place, so it stays the same object the adapter uses.
        mediaFolders.clear()
        mediaFolders.addAll(list)
        return this
    }

    fun setOnSheetItemClickListener(onSheetItemClickListener: (dialog: QMUIBottomSheet, itemView: View, position: Int, mediaFolder: MediaFolder) -> Unit): MediaSetBottomSheet {
        this.listener = onSheetItemClickListener
        return this
    }
}
