/*
 * Shows a media picker that asks for read-media permission on each resume, then scans images or
 * videos into folders depending on selectionSpec.selectMode and lists the first folder in a
 * 4-column grid. Above the grid, a top panel previews the pressed item in a crop view or a video
 * view, and touchHelper animates that panel. Grid taps pass through onPressImage, which keeps
 * selectionSpec, the isPress flags on MediaFile items, lastPressItem and the preview in step. The
 * next action either opens video editing or builds crop URLs and returns RESULT_OK.
 */
package com.quavimex.mediapicker.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quavimex.arch.core.common.dp
import com.quavimex.arch.core.common.ext.getScreenWidth
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.common.ui.recycler.GridViewSpaceItemDecoration
import com.quavimex.arch.core.common.util.PermissionPageUtils
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.R
import com.quavimex.mediapicker.bean.ImageCropMode
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.databinding.PickerMultiCropActivityBinding
import com.quavimex.mediapicker.helper.CropViewContainerV2Helper
import com.quavimex.mediapicker.helper.RecyclerViewTouchHelper
import com.quavimex.mediapicker.helper.VideoViewContainerHelper
import com.quavimex.mediapicker.loader.ImageScanner
import com.quavimex.mediapicker.loader.MediaHandler
import com.quavimex.mediapicker.loader.VideoScanner
import com.quavimex.mediapicker.model.MediaFile
import com.quavimex.mediapicker.model.MediaFolder
import com.quavimex.mediapicker.ui.adapter.PickerItemAdapter
import com.quavimex.mediapicker.ui.widget.MediaSetBottomSheet
import com.quavimex.mediapicker.ui.widget.cropimage.CropImageView
import com.quavimex.mediapicker.util.PBitmapUtils
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class MediaPickerActivity : PickerBaseActivity(R.layout.picker_multi_crop_activity) {
    private val binding by viewBinding(PickerMultiCropActivityBinding::bind)
    /**
     * Screen width in pixels, set in initView, used as the square crop size, the base of the top
     * panel's height and the helper's scrollable height.
     */
    private var mCropSize: Int = 0
    private lateinit var mCropView: CropImageView
    /**
     * Stays empty until a scan finds media; while empty, the folder button does nothing and
     * loadMediaSets is allowed to run.
     */
    private var mediaFolders: List<MediaFolder> = arrayListOf()
    private val pickerItemAdapter = PickerItemAdapter()
    private lateinit var touchHelper: RecyclerViewTouchHelper
    private lateinit var cropViewContainerHelper: CropViewContainerV2Helper
    private lateinit var videoViewContainerHelper: VideoViewContainerHelper

    /**
     * The item currently shown in the preview. Only showImage sets it, and onPressImage reads it
     * to clear the old press flag and to skip repeated automatic presses.
     */
    private var lastPressItem: MediaFile? = null
    private var currentImageItem: MediaFile? = null
    private var permissionDeniedDialog: Dialog? = null
    /**
     * Adapter position of the last pressed item, which is restored when the top view is tapped.
     */
    private var pressImageIndex = 0
    override fun initView(savedInstanceState: Bundle?) {
        setupTopBar(
            title = getString(R.string.picker_str_media_crop_title),
            actionStr = getString(R.string.res_next),
            rightTintColorResId = R.color.orange,
            rightFunc = {
                when {
                    // An empty selection just finishes without calling callResult. In Video mode
                    // with a video as the first selected item, playback is released and the editor
                    // is opened while this activity stays open. Otherwise crop URLs are generated
                    // with fill scaling before the OK result.
                    !selectionSpec.selectList.isNullOrEmpty() -> {
                        if (selectionSpec.selectMode == SelectMode.Video
                            && selectionSpec.selectList!![0].isVideo) {
                            videoViewContainerHelper.onDestroy()
                            MediaPicker.startEditVideo(this@MediaPickerActivity)
                        }else{
                            cropViewContainerHelper.generateCropUrls(selectionSpec.selectList!!, ImageCropMode.ImageScale_FILL)
                            callResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                    else -> finish()
                }
            }
        )
        binding.run {
            pickerTakePhotoBtn.onClick {
                MediaPicker.startTakeMedia(this@MediaPickerActivity)
            }
            pickerSelectFolderBtn.onClick {
                if (mediaFolders.isNotEmpty()) {
                    MediaSetBottomSheet(this@MediaPickerActivity)
                        .setItemList(mediaFolders)
                        .setOnSheetItemClickListener { bottomSheet, _, i, _ ->
                            bottomSheet.dismiss()
                            selectImageSet(i)
                        }
                        .build()
                        .show()
                }
            }
            // The top panel is the square crop area plus a 60dp strip, and the same 60dp is passed
            // to setStickHeight below. For example, a 1080 px screen at density 3 gives 1080 + 180
            // = 1260 px.
            mCropSize = getScreenWidth(this@MediaPickerActivity)
            pickerTopView.isClickable = true
            pickerTopView.updateLayoutParams {
                height = mCropSize + 60.dp
            }
            pickerTopView.onClick { touchHelper.transitTopWithAnim(true, pressImageIndex, true) }
            pickerMediaListRv.layoutManager = GridLayoutManager(this@MediaPickerActivity, 4)
            pickerMediaListRv.addItemDecoration(
                GridViewSpaceItemDecoration(
                    4,
                    1.dp,
                    false
                )
            )
            pickerMediaListRv.adapter = pickerItemAdapter
            // A user tap is never an automatic press, so it may toggle the selection in
            // multi-select mode.
            pickerItemAdapter.setOnItemClickListener { _, _, position ->
                pressImageIndex = position
                onPressImage(false, position, true)
            }
            // touchHelper and cropViewContainerHelper are lateinit and are used by onPressImage.
            // Both are built here, before any permission result can trigger loading and pressing.
            touchHelper =
                RecyclerViewTouchHelper.create(pickerMediaListRv).setTopView(pickerTopView)
                    .setMaskView(pickerTopMaskView)
                    .setCanScrollHeight(mCropSize)
                    .setStickHeight(60.dp)
                    .build()
            cropViewContainerHelper = CropViewContainerV2Helper(pickerGroupContainer)
            videoViewContainerHelper = VideoViewContainerHelper()
        }
        // Every requested permission must be granted. On Android 13 and later this means both
        // images and video. A grant closes any denial dialog still open and then loads folders.
        requestPermissionResult.observe(this@MediaPickerActivity, Observer {
            if (it.values.all { it == true }) {
                permissionDeniedDialog?.cancel()
                loadMediaSets()
            } else {
                showPermissionDeniedTips(R.string.permission_read_storage_rationale)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        videoViewContainerHelper.onResume()
        // No request is made while the denial dialog is showing, so the prompt is not repeated
        // under it. After either dialog action dismisses it, the next resume asks again.
        if (permissionDeniedDialog == null || !permissionDeniedDialog!!.isShowing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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
    }

    override fun onPause() {
        super.onPause()
        videoViewContainerHelper.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoViewContainerHelper.onDestroy()
    }

    /**
     * The dialog cannot be cancelled, so the user must either open the permission settings page or
     * go back out of the picker.
     */
    private fun showPermissionDeniedTips(@StringRes msgId: Int) {
        this.permissionDeniedDialog =
            CupertinoDialogBuilder(this)
                .apply {
                    setTitle(R.string.res_oops)
                    setMessage(msgId)
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setActionContainerOrientation(LinearLayout.VERTICAL)
                    addCupertinoAction(
                        R.string.res_open_settings
                    ) { dialog, _ ->
                        dialog.dismiss()
                        PermissionPageUtils.jumpPermissionPage(this@MediaPickerActivity)
                    }
                    addCupertinoAction(
                        R.string.button_ok
                    ) { dialog, _ ->
                        dialog.dismiss()
                        this@MediaPickerActivity.onBackPressed()
                    }
                }.show()
    }

    private fun loadMediaSets() {
        // Each resume with permission granted reaches this point, and this check makes the scan
        // run only once.
        if (mediaFolders.isNotEmpty())
            return
        lifecycleScope.launch {
            val folders = when (selectionSpec.selectMode) {
                SelectMode.Video ->
                    MediaHandler.getVideoFolder(
                        this@MediaPickerActivity,
                        VideoScanner(this@MediaPickerActivity).queryMedia()
                    )
                SelectMode.Image ->
                    MediaHandler.getImageFolder(
                        this@MediaPickerActivity,
                        ImageScanner(this@MediaPickerActivity).queryMedia()
                    )
            }
            // A folder list with no folders, or with a single folder that has no files, counts as
            // empty. In that case mediaFolders stays empty and a later resume scans again.
            withContext(Dispatchers.Main) {
                if (folders.isEmpty() || folders.size == 1 && folders[0].mediaFileList.isEmpty()) {
                    showToast("Media empty")
                } else {
                    mediaFolders = folders
                    selectImageSet(0)
                }
            }
        }
    }

    /**
     * Marks only the chosen folder as selected, shows its name on the folder button and fills the
     * grid with its files.
     */
    fun selectImageSet(position: Int) {
        val folder = mediaFolders[position]
        mediaFolders.forEach { it.isSelected = false }
        folder.isSelected = true
        binding.pickerSelectFolderBtn.text = folder.folderName

        loadMediaItemsComplete(folder)
    }

    private fun loadMediaItemsComplete(folder: MediaFolder) {
        if (folder.mediaFileList.isNotEmpty()) {
            pickerItemAdapter.setNewInstance(folder.mediaFileList)
            var defaultShowItemPos = 0
            // The apply block stores every indexOf result, so the loop stops at the first selected
            // item found in this folder. For example, with selection [A, B] and B at position 5, A
            // stores -1, then B stores 5 and the loop stops. If no selected item matches, -1
            // remains and max turns it into 0.
            selectionSpec.firstOrNull { folder.mediaFileList.indexOf(it)
                .apply { defaultShowItemPos = this } >= 0 }
            defaultShowItemPos = max(defaultShowItemPos, 0)
            pressImageIndex = defaultShowItemPos
            // Passing autoPress as true makes onPressImage return early when this item is already
            // in the preview.
            onPressImage(true, defaultShowItemPos, true)
            binding.pickerMediaListRv.scrollToPosition(0)
        }
    }

    private fun onPressImage(autoPress: Boolean, index: Int, isShowTransit: Boolean) {
        val item = pickerItemAdapter.getItem(index)
        // If the file's uri no longer resolves, a toast is shown and neither the selection nor the
        // preview changes.
        if (!PBitmapUtils.checkIfUriExists(this@MediaPickerActivity, item.uri)) {
            showToast(getString(R.string.load_image_error))
            return
        }
        this.currentImageItem = item
        // An automatic press on the item already shown needs no further work.
        if (autoPress && lastPressItem != null && item == lastPressItem) {
            //自动更新，不用再走下面逻辑了
            return
        }
        // An empty selection just adds the item. Single-select replaces the selection unless the
        // item is already shown. In multi-select, a tap toggles or adds the item, while an
        // automatic press only shows it.
        if (selectionSpec.selectList.isNullOrEmpty()) {
            selectionSpec.addImage(item)
        } else if (selectionSpec.maxSelectable == 1) {
            if (lastPressItem == item) return
            selectionSpec.clear()
            selectionSpec.addImage(item)
        } else if (!autoPress) {
            if (selectionSpec.hasImage(item)) {
                // Tapping the selected item that is currently shown deselects it. Tapping a
                // selected item that is not shown falls through and only brings it into the
                // preview.
                if (item.isPress) {
                    //取消选择
                    item.isPress = false
                    selectionSpec.remove(item)
                    cropViewContainerHelper.removeCropView(item)
                    var itemPosition = 0
                    // Searches from the end of the selection for an item in this folder, marks
                    // that grid item as pressed and stores its position. With no match, the first
                    // grid item is shown without a press flag and the panel moves to position 0.
                    val nextSelectItem = selectionSpec.lastOrNull {
                        val indexOf = pickerItemAdapter.data.indexOf(it)
                        if (indexOf >= 0) {
                            pickerItemAdapter.data[indexOf].isPress = true
                            itemPosition = indexOf
                            return@lastOrNull true
                        }
                        return@lastOrNull false
                    }
                    showImage(nextSelectItem ?: pickerItemAdapter.data[0])
                    touchHelper.transitTopWithAnim(true, itemPosition, true)
                    pickerItemAdapter.notifyItemChanged(item)
                    // Rebinds every selected row, because removing one item can change how the
                    // remaining selected rows are shown.
                    selectionSpec.selectList?.forEach {
                        pickerItemAdapter.notifyItemChanged(it)
                    }
                    return
                }
            } else if (!selectionSpec.addImage(item)) {
                // The limit was hit; warn only when a selected item belongs to the current folder
                if (selectionSpec.selectList!!.firstOrNull { it in pickerItemAdapter.data } != null) {
                    // When the limit is hit and no selected item is in this folder, no warning is
                    // shown and the item is previewed without being selected.
                    showTipsDialog(0, R.string.res_feed_share_photo_maximum)
                    return
                }
            }

        }
        // Clears the press flag on the previously shown item so that only one grid cell appears
        // pressed.
        lastPressItem?.apply {
            isPress = false
            pickerItemAdapter.notifyItemChanged(this)
        }
        item.isPress = true
        showImage(item)
        pickerItemAdapter.notifyItemChanged(item)
        // isShowTransit controls whether the top panel animates while it moves to this position.
        touchHelper.transitTopWithAnim(true, index, isShowTransit)
    }

    /**
     * lastPressItem is updated before loading, so video items also become the current preview.
     * Images need their crop info set on selectionSpec before their crop view is created at the
     * screen-width size.
     */
    private fun showImage(mediaFile: MediaFile) {
        lastPressItem = mediaFile
        if (mediaFile.isVideo) {
            videoViewContainerHelper.loadVideoView(binding.pickerGroupContainer, mediaFile)
        } else {
            selectionSpec.setCropInfo(mediaFile)
            mCropView = cropViewContainerHelper.loadCropView(this, mediaFile, mCropSize) {
            }
            cropViewContainerHelper.addCropView(mCropView, mediaFile)
        }
    }

    override fun finish() {
        super.finish()
        // The exit transition runs after super.finish, so it covers every exit path, including the
        // dialog's OK action.
        runTransitionExitAnim()
    }
}
