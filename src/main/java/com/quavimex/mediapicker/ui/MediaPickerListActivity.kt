/*
 * Shows a four-column grid of device media and lets the user pick one item to crop or compress. On
 * each resume it asks for read permission: images and video on API 33 and above, external storage
 * below that. The observed result either loads the folder list once or shows a blocking dialog
 * that leads to settings or closes the screen. Loaded folders are kept in mediaFolders, and the
 * title button opens a bottom sheet over them. Choosing a folder marks it selected, renames the
 * title and feeds its files to the grid adapter.
 */
package com.quavimex.mediapicker.ui

import android.Manifest
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quavimex.arch.core.common.dp
import com.quavimex.arch.core.common.ext.FONT_MEDIUM
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.startActivity
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.common.ui.recycler.GridViewSpaceItemDecoration
import com.quavimex.arch.core.common.util.PermissionPageUtils
import com.quavimex.mediapicker.R
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.databinding.PickerListActivityBinding
import com.quavimex.mediapicker.loader.ImageScanner
import com.quavimex.mediapicker.loader.MediaHandler
import com.quavimex.mediapicker.loader.VideoScanner
import com.quavimex.mediapicker.model.MediaFolder
import com.quavimex.mediapicker.ui.adapter.PickerItemAdapter
import com.quavimex.mediapicker.ui.widget.MediaSetBottomSheet
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mikaelzero.mojito.tools.CommonExt

class MediaPickerListActivity : PickerBaseActivity(R.layout.picker_list_activity) {

    /**
     * Kept so onResume can skip asking again while the tip is visible, and so a later grant can
     * cancel it.
     */
    private var permissionDeniedDialog: Dialog? = null

    private val binding: PickerListActivityBinding by viewBinding(PickerListActivityBinding::bind)

    private lateinit var centerTitle: QMUIAlphaButton
    /**
     * Stays empty until the first successful load. loadMediaSets uses that as its load-once guard,
     * and the title click ignores taps while it is empty.
     */
    private var mediaFolders: List<MediaFolder> = ArrayList()
    private val pickerItemAdapter = PickerItemAdapter(true)

    override fun initView(savedInstanceState: Bundle?) {
        window.navigationBarColor = Color.BLACK

        // The arrow drawable sits after the folder name with a 5dp gap, and 15dp of padding on
        // each side widens the button around the text.
        centerTitle = QMUIAlphaButton(this).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.picker_icon_select_arrow, 0
            )
            compoundDrawablePadding = CommonExt.dp2px(this@MediaPickerListActivity, 5)
            typeface = FONT_MEDIUM
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setPadding(
                CommonExt.dp2px(this@MediaPickerListActivity, 15), 0,
                CommonExt.dp2px(this@MediaPickerListActivity, 15), 0
            )
            textSize = 17f
        }
        setupTopBar(centerView = centerTitle)
        centerTitle.onClick {
            if (mediaFolders.isNotEmpty()) {
                MediaSetBottomSheet(this)
                    .setItemList(mediaFolders)
                    .setOnSheetItemClickListener { bottomSheet, _, position, _ ->
                        bottomSheet.dismiss()
                        // The sheet is dismissed before switching folders; position indexes the
                        // same mediaFolders list passed to setItemList.
                        selectImageSet(position)
                    }
                    .build().show()
            }
        }

        val gridLayoutManager = GridLayoutManager(this, 4)
        binding.apply {
            pickerMediaListRv.layoutManager = gridLayoutManager
            // The span count of 4 matches the GridLayoutManager above so the 1dp gaps line up with
            // the columns.
            pickerMediaListRv.addItemDecoration(GridViewSpaceItemDecoration(4, 1.dp, false))
            pickerMediaListRv.adapter = pickerItemAdapter
        }

        pickerItemAdapter.setOnItemClickListener { _, _, position ->
            with(selectionSpec) {
                // Clearing first means earlier picks do not carry over. In crop mode the item goes
                // to PhotoCropActivity; otherwise its uri goes straight to compression.
                clear()
                addImage(pickerItemAdapter.getItem(position))
                if (crop) {
                    startActivity(PhotoCropActivity::class)
                } else {
                    compression(pickerItemAdapter.getItem(position).uri)
                }
            }
        }

        // Every requested permission must be granted. On API 33 and above, granting images but not
        // video still shows the denied tip.
        requestPermissionResult.observe(this) { perters: Map<String, Boolean> ->
            if (perters.values.all { it }) {
                permissionDeniedDialog?.cancel()
                loadMediaSets()
            } else {
                showPermissionDeniedTips(R.string.permission_read_storage_rationale)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the request while the denied tip is up. The settings action dismisses the tip
        // first, so returning from settings asks again, and a grant then loads media.
        if (permissionDeniedDialog?.isShowing == true) {
            return
        }
        // API 33 split storage reading into per-media permissions, so both image and video are
        // requested whatever selectMode is.
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermission(
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            )
        } else {
            requestPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        }
    }

    private fun showPermissionDeniedTips(@StringRes messageId: Int) {
        // Back and outside touches cannot close it, so the user must choose settings or OK; OK
        // leaves the picker through onBackPressed.
        permissionDeniedDialog = CupertinoDialogBuilder(this).apply {
            setTitle(R.string.res_oops)
            setMessage(messageId)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setActionContainerOrientation(LinearLayout.VERTICAL)
            addCupertinoAction(R.string.res_open_settings) { dialog, _ ->
                dialog.dismiss()
                PermissionPageUtils.jumpPermissionPage(this@MediaPickerListActivity)
            }
            addCupertinoAction(R.string.button_ok) { dialog, _ ->
                dialog.dismiss()
                onBackPressed()
            }
        }.show()
    }

    /**
     * 获取媒体集合
     */
    private fun loadMediaSets() {
        // A grant can arrive on every resume, so a list that is already loaded is kept and the
        // user's chosen folder is not reset.
        if (mediaFolders.isNotEmpty()) return
        lifecycleScope.launch {
            // This local name shadows the field, which is why the assignment below qualifies it
            // with this@MediaPickerListActivity.
            val mediaFolders = when (selectionSpec.selectMode) {
                SelectMode.Video -> MediaHandler.getVideoFolder(
                    this@MediaPickerListActivity,
                    VideoScanner(this@MediaPickerListActivity).queryMedia()
                )
                SelectMode.Image -> MediaHandler.getImageFolder(
                    this@MediaPickerListActivity,
                    ImageScanner(this@MediaPickerListActivity).queryMedia()
                )
            }

            withContext(Dispatchers.Main) {
                // A single folder with zero files counts as empty and shows a toast. The field
                // then stays empty, so a later resume tries loading again.
                if (mediaFolders.isEmpty() || (mediaFolders.size == 1 && mediaFolders[0].mediaFileList.isEmpty())) {
                    showToast("Media empty")
                } else {
                    this@MediaPickerListActivity.mediaFolders = mediaFolders
                    selectImageSet(0)
                }
            }
        }
    }

    /**
     * 设置媒体集合
     * @param position Int
     */
    internal fun selectImageSet(position: Int) {
        // position must be a valid index into mediaFolders. Clearing every flag before setting one
        // leaves exactly one folder marked selected.
        val imageSet: MediaFolder = mediaFolders[position]
        for (mImageSet in mediaFolders) {
            mImageSet.isSelected = false
        }
        imageSet.isSelected = true
        centerTitle.text = imageSet.folderName

        loadMediaItemsComplete(imageSet)
    }

    private fun loadMediaItemsComplete(imageSet: MediaFolder) {
        // For a folder with no files, the adapter keeps the previous folder's items while the
        // title already shows the new name.
        if (imageSet.mediaFileList.isNotEmpty()) {
            pickerItemAdapter.setNewInstance(imageSet.mediaFileList)
            // Returns to the top because the new list replaces the old one entirely.
            binding.pickerMediaListRv.scrollToPosition(0)
        }
    }

    override fun finish() {
        // Called after super.finish, so every way of closing, including the dialog's OK action,
        // runs the exit animation.
        super.finish()
        runTransitionExitAnim()
    }
}
