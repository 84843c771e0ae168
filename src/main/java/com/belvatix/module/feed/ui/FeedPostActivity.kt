/*
 * Runs the screen for composing a feed post from media already chosen through the shared
 * SelectionSpec singleton, which this activity and the media picker both read and change. The
 * media grid, the two topic lists and a ProxyEvent are handed to the layout, while the view model
 * holds the text, location and visibility state. Picker and filter results come back through
 * LiveData observers that rebuild the grid, and each change to the text decides whether the topic
 * suggestion list shows. The top bar action checks that media exists before calling postFeed.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.location.Location
import android.os.Bundle
import android.os.SystemClock
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.lastActionTime
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.screenHeight
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.location.LocationManager
import com.quavimex.arch.core.common.location.LocationProxyResultCallback
import com.quavimex.arch.core.common.ui.CupertinoSwitch
import com.quavimex.arch.core.common.ui.dialog.SelectSingleItemBottomSheet
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.config.SelectionSpec
import com.quavimex.mediapicker.model.MediaFile
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.belvatix.api.ImageFilterResult
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.navigation
import com.belvatix.module.feed.BR
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedPostActivityBinding
import com.belvatix.module.feed.ui.adapter.FeedNormalTopicsAdapter
import com.belvatix.module.feed.ui.adapter.FeedPostMediaAdapter
import com.belvatix.module.feed.ui.adapter.FeedTopicsAdapter
import com.belvatix.module.feed.viewmodel.FeedPostViewModel
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Feed.PAGER_FEED_POST)
class FeedPostActivity :
    DataBindingActivity<FeedPostActivityBinding>(R.layout.feed_post_activity) {
    private val viewModel by viewModel<FeedPostViewModel>()
    private val mediaAdapter = FeedPostMediaAdapter()
    private val topicsAdapter = FeedTopicsAdapter()
    private val normalTopicsAdapter = FeedNormalTopicsAdapter()
    private val selectionSpec = SelectionSpec.instance

    override fun getDataBindConfig(): DataBindingConfig {
        // Each binding parameter fills a layout variable, so the layout can call the view model,
        // the three adapters and a new ProxyEvent directly.
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.adapter, mediaAdapter)
            .addBindingParam(BR.normalAdapter, normalTopicsAdapter)
            .addBindingParam(BR.topicsAdapter, topicsAdapter)
            .addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        setupTopBar(
            title = getString(R.string.res_feed_post_title),
            actionStr = getString(R.string.res_feed_share),
            rightTintColorResId = R.color.orange,
            rightFunc = {
                val isImageType = selectionSpec.selectMode == SelectMode.Image
                val mediaFiles = selectionSpec.selectList
                if (isImageType) {
                    // In both modes an empty or null selection only shows a tip and returns, so
                    // postFeed is reached only with a non-empty list, which makes the later
                    // non-null assertion hold.
                    if (mediaFiles == null || mediaFiles.isEmpty()) {
                        showTipsDialog("", getString(R.string.res_feed_upload_least_one_photo))
                        return@setupTopBar
                    }
                } else {
                    if (mediaFiles == null || mediaFiles.isEmpty()) {
                        showTipsDialog("", getString(R.string.res_feed_upload_least_one_video))
                        return@setupTopBar
                    }
                }
                viewModel.postFeed(selectionSpec.selectList!!, isImageType)
            }
        )

        // Shows the tool container while the soft keyboard is open and hides it when it closes.
        QMUIKeyboardHelper.setVisibilityEventListener(this) { isVisible, _ ->
            viewModel.showToolContainer.value = isVisible
            false
        }

        // With nothing selected there is nothing to post, so the screen closes at once, before any
        // adapter or listener is set up.
        if (selectionSpec.selectList.isNullOrEmpty()) {
            finish()
            // Called after finish, which has already started the exit animation in the override
            // below.
            overridePendingTransition(0, 0)
            return
        }

        val list = ArrayList<Any>()
        list.addAll(selectionSpec.selectList!!.toMutableList())
        // An empty string is the add tile placeholder; image mode adds it while fewer than four
        // items exist, so three images give four cells and four images give none, and video mode
        // gets no tile here.
        if (list.isEmpty() || (selectionSpec.selectMode == SelectMode.Image && list.size < 4)) {
            list.add("")
        }
        mediaAdapter.setNewInstance(list)
        mediaAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.feed_post_media_delete_btn) {
                // Only real media rows have a delete button, so the cast assumes the placeholder
                // is never clicked here.
                val model: MediaFile = mediaAdapter.getItem(position) as MediaFile
                // The item is removed from the shared selection as well as the grid, so the picker
                // and postFeed see the same list.
                selectionSpec.remove(model)
                mediaAdapter.remove(model)
                val adapterItemCount = mediaAdapter.data.size
                // The contains check stops a second placeholder, for example when deleting from
                // three images plus a tile leaves two images and the tile.
                if (adapterItemCount == 0 ||
                    (selectionSpec.selectMode == SelectMode.Image &&
                            (adapterItemCount < 4) && !mediaAdapter.data.contains(""))
                ) {
                    mediaAdapter.addData("")
                }
            }
        }

        mediaAdapter.setOnItemClickListener { _, _, position ->
            // add 图片
            if (mediaAdapter.getItem(position) !is MediaFile) {
                // Clicking the placeholder reopens the picker; real media items do nothing on
                // click.
                MediaPicker.startMediaPicker(this)
            }
        }

        normalTopicsAdapter.setOnItemClickListener { _, _, position ->
            val currentClickTime = SystemClock.uptimeMillis()
            // Taps within 500 ms of the last recorded action are ignored, and lastActionTime is
            // also used by the hot topic list, so both lists share one debounce window.
            if (currentClickTime - lastActionTime > TimeUnit.MILLISECONDS.toMillis(500)) {
                lastActionTime = currentClickTime

                val topic = normalTopicsAdapter.getItem(position)
                val content = viewModel.content.value
                // Appends the topic and a space to the end of the text.
                viewModel.content.value = content + topic + " "
                // Requests the largest possible cursor index for the text field after the text
                // changes.
                viewModel.contentCursorIndex.value = Integer.MAX_VALUE
            }

        }

        topicsAdapter.setOnItemClickListener { _, _, position ->
            val currentClickTime = SystemClock.uptimeMillis()
            if (currentClickTime - lastActionTime > TimeUnit.MILLISECONDS.toMillis(500)) {
                lastActionTime = currentClickTime

                val topic = topicsAdapter.getItem(position).topic
                val content = viewModel.content.value
                // Replaces whatever follows the last '#' with the chosen topic: for "hi #ca" and
                // topic "cat", the last '#' is at 3, substring(0, 4) keeps "hi #", and the result
                // is "hi #cat ".
                var curLast = content?.lastIndexOf('#')
                if (curLast != -1) {
                    viewModel.content.value =
                        content?.substring(0, curLast?.plus(1) ?: 0) + topic + " "
                    viewModel.contentCursorIndex.value = Integer.MAX_VALUE
                }
            }
        }
        // Loads the hot topics shown by the normal topics list through requestNormalTopicList.
        viewModel.getFeedHotTopics()

        //自动定位
        if (viewModel.locationStr.value?.isBlank() == true) {
            requestLocation()
        }
    }

    override fun dataObserver() {
        super.dataObserver()

        viewModel.requestNormalTopicList.observe(this) { topics ->
            normalTopicsAdapter.setDiffNewData(topics.toMutableList())
        }

        viewModel.requestTopicListSuccess.observe(this) { topicList ->
            topicList.data.let {
                topicsAdapter.setDiffNewData(it.toMutableList())
            }
        }

        viewModel.content.observe(this) { content ->
            content?.let {
                if (it.isNotEmpty()) {
                    // Text of exactly 140 characters hides the suggestions.
                    if (it.length == 140) {
                        hideTopic()
                        return@observe
                    }
                    val lastIndex = content.lastIndexOf('#')
                    if (lastIndex != -1) {
                        // Takes the text after the last '#' with every '#' removed: "hi #ca" gives
                        // "ca", which is searched, while "hi #cat " gives "cat " whose space ends
                        // the topic and hides the list, so the trailing space added on selection
                        // closes it.
                        var s = content.substring(lastIndex).replace("#", "")
                        val matcher = "[.:?\n ]".toRegex().find(s)
                        if (matcher != null) {
                            hideTopic()
                        } else {
                            viewModel.showTopicsList.value = true
                            if (s.isNotBlank()) {
                                viewModel.searchTopic(s)
                            } else {
                                // A bare '#' shows the list but clears it instead of searching.
                                topicsAdapter.setList(null)

                            }
                        }
                    } else {
                        hideTopic()
                    }
                } else {
                    hideTopic()
                }
            }
        }

        MediaPicker.pickerResultLiveData.observe(this) {
            // Only a picker result equal to -1 is handled.
            if (it != null && it == -1) {
                if (selectionSpec.selectMode == SelectMode.Image) {
                    // Images go through the filter screen first, whose result arrives in the
                    // observer below; video replaces the grid with the selection alone, with no
                    // add tile.
                    navigation("/feed/feed_image_filter") {
                        this.applyDefaultTransition()
                    }
                } else {
                    mediaAdapter.setList(selectionSpec.selectList!!.toMutableList())
                }
            }
        }

        ImageFilterResult.imageFiltersResultLiveData.observe(this) {
            val list = java.util.ArrayList<Any>()
            list.addAll(selectionSpec.selectList!!.toMutableList())
            // Unlike the start of the screen, this rebuild adds the tile in any mode when fewer
            // than four items exist.
            if (list.size < 4) {
                list.add("")
            }
            mediaAdapter.setNewInstance(list)
        }

    }

    override fun finish() {
        super.finish()
        // The exit animation runs after super.finish, on every close of this screen.
        runTransitionExitAnim()
    }

    private fun hideTopic() {
        viewModel.showTopicsList.value = false
        // Clears the suggestion rows as well as hiding the list, so stale matches do not show next
        // time.
        topicsAdapter.setList(null)
    }

    private fun requestLocation() {
        // The loading flag stays true until the view model handles the location; only the error
        // path clears it here.
        viewModel.loadingLocation.value = true
        LocationManager.getLocation(this, object : LocationProxyResultCallback {
            override fun onSuccess(location: Location) {
                viewModel.getLocation(location)
            }

            override fun onError() {
                viewModel.loadingLocation.value = false
            }
        })
    }

    /**
     * Gives the layout callbacks for location, visibility, topic and media actions, and listens to
     * the location switch.
     */
    inner class ProxyEvent : CupertinoSwitch.OnSwitchStateChangeListener {
        fun requestLocation() {
            this@FeedPostActivity.requestLocation()
        }

        fun selectVisible() {
            SelectSingleItemBottomSheet(this@FeedPostActivity)
                .setHeight((screenHeight * 0.4f).roundToInt())
                .setItemClickListener { dialog, _, _, item ->
                    dialog.dismiss()
                    viewModel.visibleStr.value = item.first!!
                }
                .setMustache(
                    Mustache.Visible,
                    viewModel.visibleStr.value
                )
                .setTitle(getString(R.string.res_feed_visible_to))
                .build().show()
        }

        fun addTopic() {
            // Appending '#' triggers the content observer, which opens the empty suggestion list.
            viewModel.content.value = viewModel.content.value + "#"
            viewModel.contentCursorIndex.value = Int.MAX_VALUE
        }

        /**
         * True opens the camera capture, false opens the gallery picker.
         */
        fun selectMedia(take: Boolean) {
            if (take) {
                MediaPicker.startTakeMedia(this@FeedPostActivity)
            } else {
                MediaPicker.startMediaPicker(this@FeedPostActivity)
            }
        }

        override fun onSwitchStateChange(
            view: CupertinoSwitch,
            isOn: Boolean,
            isTouch: Boolean
        ) {
            // Turning the switch off does nothing here; turning it on fetches a location only when
            // none is stored and no request is running, so repeated toggles do not start duplicate
            // requests.
            if (isOn) {
                val locationStr = viewModel.locationStr.value
                // 开启定位
                if ((locationStr.isNullOrBlank()) && !(viewModel.loadingLocation.value)) {
                    requestLocation()
                }
            }
        }
    }
}
