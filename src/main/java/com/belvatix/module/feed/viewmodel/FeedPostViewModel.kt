/*
 * Drives a post composer: it holds the text, visibility, location and topic state as LiveData,
 * turns a device Location into a "city, state" label, searches topics with a 500 ms debounce,
 * loads hot topics and submits an image or video feed. getLocation stores the geocoded address in
 * currentAddress, and postFeed reads it later, so address fields are only sent after a lookup has
 * succeeded. postFeed reads the visibility and location state when it is called, compresses and
 * size-checks images, then calls the use case. On success it bumps the account's feed count,
 * broadcasts a PostFeedEvent and finishes.
 */
package com.belvatix.module.feed.viewmodel

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.drake.net.utils.withIO
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.common.json.toJSONObject
import com.quavimex.arch.core.common.location.geocoder.AddressInfo
import com.quavimex.arch.core.common.location.geocoder.Geocoder
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.data.find
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.IntLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.quavimex.arch.core.livedata.StringLiveData
import com.quavimex.mediapicker.model.MediaFile
import com.quavimex.mediapicker.util.BitmapUtils
import com.quavimex.mediapicker.util.CompressHelper
import com.belvatix.api.event.PostFeedEvent
import com.belvatix.api.feed.TopicModel
import com.belvatix.module.feed.R
import com.belvatix.module.feed.usecase.FeedUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

class FeedPostViewModel(private val feedUserCase: FeedUseCase) : BaseViewModel() {
    private val geocoder = Geocoder(context)
    val content = StringLiveData()
    val contentCursorIndex = IntLiveData(-1)


    val visibleStr = StringLiveData()
    val locationStr = StringLiveData()

    /**
     * 当前是否在获取位置和地址信息
     */
    val loadingLocation = BooleanLiveData()

    /**
     * 是否显示位置
     */
    val showLocation = BooleanLiveData(true)
    /**
     * 是否显示特殊信息工具栏
     */
    val showToolContainer = BooleanLiveData()

    val showTopicsList = BooleanLiveData()



    /**
     * Receives each topic search result from searchTopic.
     */
    val requestTopicListSuccess: SingleLiveEvent<UseCasePageResult.Success<TopicModel>> =
        SingleLiveEvent()

    /**
     * Each call cancels the previous pending job before its delay ends, so typing "ab" then "abc"
     * within 500 ms only searches "abc".
     */
    fun searchTopic(keywords: String) {
        lastSearchRun?.cancel()
        lastSearchRun = viewModelScope.launch {
            delay(500)
            launchPageVM(0, -1, { feedUserCase.searchFeedTopic(keywords) }, {
                requestTopicListSuccess.value = it
            }, showDialog = false)

        }
    }
    /**
     * 话题热搜列表
     */
    val requestNormalTopicList: SingleLiveEvent<List<String>> =
        SingleLiveEvent()



    var currentAddress: AddressInfo? = null
    /**
     * The lookup runs on IO inside runCatching, so a geocoder failure is swallowed: str stays
     * empty, locationStr keeps its old value, and loadingLocation is still cleared.
     */
    fun getLocation(location: Location) {
        launchUI {
            var str = ""
            withIO {
                runCatching {
                    geocoder.getFromLocation(
                        location.latitude,
                        location.longitude
                    )
                }.onSuccess {
                    currentAddress = it
                    val stringBuilder = StringBuilder()
                    // City "Lyon" and state "Rhône" give "Lyon, Rhône"; a blank city gives just
                    // "Rhône" with no separator.
                    if (!it.city.isNullOrBlank()) {
                        stringBuilder.append(it.city)
                    }
                    if (!it.state.isNullOrBlank()) {
                        if (stringBuilder.isNotBlank()) {
                            stringBuilder.append(", ")
                        }
                        stringBuilder.append(it.state)
                    }
                    str = stringBuilder.toString()
                }
            }
            loadingLocation.setValue(false)
            if (str.isNotBlank()) {
                locationStr.value = str
            }
        }
    }

    private var lastSearchRun: Job? = null

    init {
        // The initial label is the key whose value is "0", or empty if there is none; postFeed
        // maps the label back to its value.
        val first = Mustache.Visible.find { it.value == "0" }?.key ?: ""
        visibleStr.value = first

    }

    /**
     * Any cached list is shown at once, then the network result replaces it when it arrives.
     */
    fun getFeedHotTopics() {
        val topicJson = AppCache.hotTopicsJson
        if (topicJson.isNotBlank()) {
            // The cache is expected to be a JSON object whose "data" field is an array of strings.
            val result = topicJson.toJSONObject().getString("data").parseArray(String::class.java)
            requestNormalTopicList.value = result.toMutableList()
        }

        launchPageVM(0, -1, { feedUserCase.getFeedHotTopics() }, {
            requestNormalTopicList.value = it.data.toMutableList()
        }, showDialog = false)

    }

    fun postFeed(list: List<MediaFile>, postImage: Boolean) {
        // Location is only sent when showing it is enabled and a label has been resolved.
        val location = if (showLocation.value && locationStr.value.isNotBlank()) {
            locationStr.value
        } else {
            null
        }

        // 地址位置信息都要传回去
        val save = HashMap<String, String>()
        if (!location.isNullOrBlank()) {
            save.put("location", location)
            // These fields come from the last successful lookup. Coordinates use Locale.US so the
            // decimal mark is always '.', e.g. 31.2304 becomes "31.23".
            currentAddress?.run {
                if (!city.isNullOrBlank()) save.put("city", city!!)
                if (!state.isNullOrBlank()) save.put("state", state!!)
                if (!countryCode.isNullOrBlank()) save.put("country", countryCode!!)
                save.put("latitude", String.format(Locale.US, "%.2f", latitude))
                save.put("longitude", String.format(Locale.US, "%.2f", longitude))
            }
        }

        // An unknown label falls back to "0", which keeps the later visible.toInt() from failing.
        val visible = Mustache.Visible.find { it.key == visibleStr.value }?.value ?: "0"

        viewModelScope.launch {
            val imagePaths = if (postImage) {//同步压缩图片，才可以保证后面判断图片大小没有问题
                val files = list.map {
                    // The filtered image is preferred over the cropped one; if both are missing,
                    // the !! throws.
                    File(if (it.imageFilterPath.isNullOrBlank()) it.cropImageUrl!! else it.imageFilterPath)
                }
                CompressHelper.doStart(files).map { it.absolutePath }
            } else listOf()
            // 任一边长不超过 200 即视为图片过小
            val hasTooSmallImage = imagePaths.any {
                // Either side at or below 200 rejects the post, e.g. a 180x1200 image, and the use
                // case is never called.
                BitmapUtils.getImageWidthHeight(it).any { size -> size <= 200 }
            }
            if (hasTooSmallImage) {
                showToast(R.string.image_is_small)
                return@launch
            }
            launchVM({
                if (postImage) {
                    feedUserCase.addImageFeed(
                        save,
                        content.value,
                        visible.toInt(),
                        imagePaths
                    )
                } else {
                    // A video post uses only the first media item, so an empty list or a missing
                    // crop URL throws here.
                    val cropVideoUrl =
                        list[0].cropVideoUrl!!
                    val coverUrl =
                        list[0].cropImageUrl!!
                    feedUserCase.addVideoFeed(
                        save,
                        content.value,
                        visible.toInt(),
                        cropVideoUrl,
                        coverUrl
                    )
                }
            }, {
                // Runs only on success. The local feed counter is raised without a refetch.
                AccountStore.get().run {
                    feedCount += 1
                }
                // The returned feed is flagged local before it is broadcast to PostFeedEvent
                // subscribers, and then the screen is closed.
                it.data.isLocal = true
                LiveEventBus.get(PostFeedEvent::class.java).post(PostFeedEvent(it.data))
                finish()
            }, {
                showToast(ErrorCode.getErrorMessage(it.errorCode))
            })

        }

    }
}
