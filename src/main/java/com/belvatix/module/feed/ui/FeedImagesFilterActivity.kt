/*
 * Shows the selected images with a filter preview and lets the user pick a filter, add more
 * images, and confirm. One adapter lists the filter choices, drawn from the first image. The other
 * adapter shows every selected image with the chosen filter applied. The shared SelectionSpec
 * supplies the image list and the starting filter name. On confirm, the filtered images are saved
 * off the main thread, the filter name is written back to SelectionSpec, and success is signalled
 * through ImageFilterResult before the activity closes.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ui.toast
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.config.SelectionSpec
import com.quavimex.mediapicker.model.MediaFile
import com.belvatix.api.ImageFilterResult
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedImagesFilterActivityBinding
import com.belvatix.module.feed.ui.adapter.FeedImageFiltersAdapter
import com.belvatix.module.feed.ui.adapter.FeedImageFiltersSelectAdapter
import com.belvatix.module.feed.ui.adapter.setAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = RouterActivityPath.Feed.PAGER_FEED_IMAGE_FILTER)
class FeedImagesFilterActivity : BaseActivity(R.layout.feed_images_filter_activity) {

    /**
     * Shared singleton: selectList is read at start and again after each picker result, and
     * selectImageFilter is written back on confirm.
     */
    private val selectionSpec = SelectionSpec.instance

    private val imageFilterAdapter by lazy { FeedImageFiltersAdapter() }

    /**
     * The filter list starts on the filter name last stored in SelectionSpec.
     */
    private val selectFilterAdapter by lazy { FeedImageFiltersSelectAdapter(this, selectionSpec.selectImageFilter) }

    private val binding: FeedImagesFilterActivityBinding by viewBinding(FeedImagesFilterActivityBinding::bind)

    override fun initView(savedInstanceState: Bundle?) {
        setupTopBar(actionStr = getString(R.string.res_next), rightTintColorResId = R.color.orange) {

            // The top-bar action saves and signals in order; the loading dialog stays up until
            // either branch finishes.
            lifecycleScope.launch {
                showLoadingDialog()
                // Saving runs on the Default dispatcher and returns a Boolean success flag;
                // execution then resumes on the main thread.
                val result = withContext(Dispatchers.Default) {
                    imageFilterAdapter.saveImageFiltersPic()
                }
                // The filter name is stored whether or not the save succeeded.
                selectionSpec.selectImageFilter = selectFilterAdapter.getSelectedImageFilter().name

                if (result) {
                    // Setting value directly is allowed here because lifecycleScope resumes on the
                    // main thread.
                    ImageFilterResult.imageFiltersResultLiveData.value = -1
                    finish()
                } else {
                    this@FeedImagesFilterActivity.toast(R.string.oops_something_went_wrong)
                }
                dismissLoadingDialog()
            }
        }

        // Once the selection changes, its filter is pushed to the image adapter so the previews
        // redraw with it.
        selectFilterAdapter.setOnItemClickListener { _, position ->
            selectFilterAdapter.selectImageFilter(position)

            imageFilterAdapter.setImageFilter(selectFilterAdapter.getSelectedImageFilter().filter)
        }

        imageFilterAdapter.setOnItemClickListener { _, position ->
            val item = imageFilterAdapter.getItem(position)
            // Only the non-MediaFile entry, the empty-string item, opens the picker; taps on real
            // images do nothing.
            if (item !is MediaFile) {
                MediaPicker.startMediaPicker(this)
            }
        }

        val images = selectionSpec.selectList
        // With nothing selected the screen closes at once, and return skips all adapter setup.
        if (images.isNullOrEmpty()) {
            finish()
            return
        }
        // The first image's uri drives the filter thumbnails; any failure here closes the screen.
        try {
            val image = images.first()
            selectFilterAdapter.setImageUri(image.uri)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }

        binding.feedSelectFilterContainer.dividerDrawable = GradientDrawable().apply {
            setSize(getDp(4), 1)
        }
        binding.feedSelectFilterContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        binding.feedSelectFilterContainer.setAdapter(selectFilterAdapter)

        // The image adapter gets the current filter before its items are set.
        imageFilterAdapter.setImageFilter(selectFilterAdapter.getSelectedImageFilter().filter)

        val imagesList = ArrayList<Any>()
        imagesList.addAll(images)
        // The extra entry is added only for 2 or 3 images: 2 images give [a, b, ""], while 1 or 4
        // images get no extra entry.
        if (imagesList.size in 2..3) {
            imagesList.add("")
        }

        binding.feedImagesFilterContainer.dividerDrawable = GradientDrawable().apply {
            setSize(getDp(8), 1)
        }
        binding.feedImagesFilterContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        imageFilterAdapter.setNewInstance(imagesList)

        binding.feedImagesFilterContainer.setAdapter(imageFilterAdapter)

        // The list is rebuilt only for an OK result while the picker is in Image mode, using the
        // same extra-entry rule as above.
        MediaPicker.pickerResultLiveData.observe(this) { resultCode ->
            if (resultCode != null && resultCode == RESULT_OK && SelectionSpec.instance.selectMode == SelectMode.Image) {
                //检查数量
                val newImages = selectionSpec.selectList
                if (newImages.isNullOrEmpty()) {
                    finish()
                    // Requests no transition for this close, after the exit animation that
                    // finish() starts.
                    overridePendingTransition(0, 0)
                    return@observe
                }

                val mutableList = ArrayList<Any>()
                mutableList.addAll(newImages)
                if (mutableList.size in 2..3) {
                    mutableList.add("")
                }
                imageFilterAdapter.setNewInstance(mutableList)
            }
        }
    }

    /**
     * Every finish, including the early ones in initView, runs the exit transition animation.
     */
    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }
}
