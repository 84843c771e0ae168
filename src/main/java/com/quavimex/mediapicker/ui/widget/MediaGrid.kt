/*
 * Renders one square cell of a media picker grid: a thumbnail, a selection badge with an optional
 * press mask, and a duration label for videos. bindMedia stores the item first, because every
 * helper reads mMedia. Selection order and the single-choice rule come from the shared
 * SelectionSpec instance.
 */
package com.quavimex.mediapicker.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.setGone
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.mediapicker.R
import com.quavimex.mediapicker.config.SelectionSpec
import com.quavimex.mediapicker.databinding.PickerMediaGridBinding
import com.quavimex.mediapicker.model.MediaFile
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import kotlin.math.min

/**
 * Media Grid Item
 */
class MediaGrid @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QMUIConstraintLayout(context, attrs, defStyleAttr) {

    private val selectionSpec: SelectionSpec = SelectionSpec.instance
    private val binding: PickerMediaGridBinding = PickerMediaGridBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var mMedia: MediaFile

    /**
     * Passing the width spec as the height spec makes each cell as tall as it is wide.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度与宽度保持一致
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    /**
     * @param hideCheck true 时不显示选中状态
     */
    fun bindMedia(hideCheck: Boolean, item: MediaFile) {
        // Must be assigned before the helpers below, which all read the lateinit mMedia.
        mMedia = item
        setGifTag()
        if (hideCheck) {
            binding.mediaMaskView.gone()
            binding.mediaSelectIndex.gone()
        } else {
            setIndex()
        }
        setImage()
        setVideoDuration()
    }

    /**
     * check status of the media
     */
    private fun setIndex() {
        // A negative index means the item is not selected, and the badge then shows the unselected
        // icon.
        val index = selectionSpec.indexOf(mMedia)
        val isSelected = index >= 0
        // The mask is visible only while the media's isPress flag is set.
        binding.mediaMaskView.setGone(!mMedia.isPress)
        if (isSelected) {
            binding.mediaSelectIndex.visible()
            // With single selection a plain check icon is shown; otherwise the badge shows the
            // 1-based order, so index 2 shows "3".
            if (selectionSpec.maxSelectable == 1) {
                binding.mediaSelectIndex.setBackgroundResource(R.drawable.picker_icon_selected)
                binding.mediaSelectIndex.text = ""
            } else {
                binding.mediaSelectIndex.setBackgroundResource(R.drawable.picker_media_selected_index)
                binding.mediaSelectIndex.text = (index + 1).toString()
            }
        } else {
            binding.mediaSelectIndex.visible()
            binding.mediaSelectIndex.setBackgroundResource(R.drawable.picker_icon_unselect)
            binding.mediaSelectIndex.text = ""
        }
    }

    private fun setGifTag() {}

    private fun setImage() {
        // Decodes in RGB_565 at a size of min(100.getDp(), width), to keep thumbnail memory small.
        Glide.with(this).load(mMedia.uri)
                .dontAnimate()
                .apply(
                        RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                                .override(min(100.getDp(), width))
                )
                .into(binding.mediaImageImage)

    }

    private fun setVideoDuration() {
        // Both branches set the visibility of both views, so a cell re-bound from a video to an
        // image does not keep the old duration label.
        if (mMedia.isVideo) {
            binding.mediaTextMaskView.visible()
            binding.mediaVideoDuration.visible<TextView>().text = mMedia.getDurationFormat()
        } else {
            binding.mediaTextMaskView.gone()
            binding.mediaVideoDuration.gone()
        }
    }
}
