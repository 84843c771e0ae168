/*
 * Drives a multi-page profile-completion flow over the list from FillPageInfo.provideFillPageInfo
 * and exposes the current page's index, icon and title as LiveData. nextPage and prevPage move the
 * index, refresh the icon and title, and log a screen event; advancing from the last page calls
 * submit instead. submit turns each page's uploadKey and uploadValue into a request map and stops
 * if the avatar image is too small. It then sends the map through UpdateUseCase, or signals
 * updateSuccess at once when nothing was filled in.
 */
package com.belvatix.module.account.viewmodel

import com.galbeto.analytics.AnalyticsManager
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.data.MustacheData
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.IntLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.quavimex.arch.core.livedata.StringLiveData
import com.quavimex.mediapicker.util.BitmapUtils
import com.belvatix.module.account.R
import com.belvatix.module.account.model.FillPageInfo
import com.belvatix.module.account.usecase.UpdateUseCase
import java.io.File
import kotlin.math.pow

class AccountFillViewModel(
    private val updateUserCase: UpdateUseCase
) : BaseViewModel() {

    val currentPageIndex = IntLiveData()
    val currentPageIcon = IntLiveData()
    val currentPageTitle = StringLiveData()
    val nextButtonEnable = BooleanLiveData()

    /**
     * Built once per ViewModel, and submit reads uploadValue from these same entries, so whatever
     * is stored there is what gets sent.
     */
    val fillPageInfoList = FillPageInfo.provideFillPageInfo()

    val updateSuccess = SingleLiveEvent<Any>()

    init {
        // Shows the page at the index's starting value without logging an analytics event, unlike
        // nextPage and prevPage.
        fillPageInfoList.getOrNull(currentPageIndex.value)?.let { fillPageInfo ->
            currentPageIcon.value = fillPageInfo.icon
            currentPageTitle.value = fillPageInfo.title.getStringEx()
        }
    }

    fun nextPage() {
        // On the last page, for example index 3 of 4 pages, the flow submits instead of advancing
        // the index.
        if (currentPageIndex.value == fillPageInfoList.size - 1) {
            submit()
        } else {
            currentPageIndex.value += 1
            fillPageInfoList.getOrNull(currentPageIndex.value)?.let { fillPageInfo ->
                AnalyticsManager.trackWithScreenName("AppViewScreen", fillPageInfo.eventName)
                currentPageIcon.value = fillPageInfo.icon
                currentPageTitle.value = fillPageInfo.title.getStringEx()
            }
        }
    }

    fun prevPage() {
        // When the index falls outside the list, getOrNull skips the refresh and the icon and
        // title stay as they were.
        currentPageIndex.value -= 1
        fillPageInfoList.getOrNull(currentPageIndex.value)?.let { fillPageInfo ->
            AnalyticsManager.trackWithScreenName("AppViewScreen", fillPageInfo.eventName)
            currentPageIcon.value = fillPageInfo.icon
            currentPageTitle.value = fillPageInfo.title.getStringEx()
        }
    }

    private fun submit() {
        val map = mutableMapOf<String, Any>()
        // Kept as a path so the size check below can read the image while the map holds a File.
        var avatarPath: String? = null
        fillPageInfoList.forEach { fillPageInfo ->
            fillPageInfo.uploadValue?.let { uploadValue ->
                fillPageInfo.uploadKey?.let {
                    if (it == "user_avatar") {
                        avatarPath = uploadValue.toString()
                        map[it] = File(uploadValue.toString())
                    } else if (it == "interests") {
                        // If uploadValue is not a Pair, runCatching drops the field; otherwise
                        // only the Pair's second string is sent, and only when it is not blank.
                        kotlin.runCatching {
                            val interestValues = (uploadValue as Pair<String, String>).second
                            if (interestValues.isNotBlank()) {
                                map[it] = interestValues
                            }
                        }
                    } else {
                        (uploadValue as? List<*>)?.let { values ->
                            if (values.isNotEmpty()) {
                                // Tag values become bit positions, so values 1 and 3 give 2 + 8 =
                                // 10. looking_for and match_gender add the raw values, so 1 and 2
                                // give 3. Any other list key sends only the first item's value as
                                // an Int.
                                val value = when (it) {
                                    // tags are sent as a bitmask built from their values
                                    "tags" -> {
                                        (values as List<MustacheData>).sumOf { data ->
                                            2.0.pow(data.value.toDouble()).toLong()
                                        }
                                    }
                                    "looking_for", "match_gender" -> {
                                        (values as List<MustacheData>).sumOf { data ->
                                            data.value.toLong()
                                        }
                                    }
                                    else -> {
                                        (values.first() as MustacheData).value.toInt()
                                    }
                                }
                                map[it] = value
                            }
                        } ?: run {
                            // Values that are not lists are sent in their string form, and blank
                            // ones are skipped.
                            if (uploadValue.toString().isNotBlank()) {
                                map[it] = uploadValue.toString()
                            }
                        }
                    }
                }
            }
        }

        avatarPath?.let {
            val infoArray = BitmapUtils.getImageWidthHeight(it)
            // Stops the whole submit without a request when any number from getImageWidthHeight is
            // 200 or less.
            if (infoArray.any { info -> info <= 200}) {
                showToast(R.string.image_is_small)
                return
            }
        }

        // With no fields filled in, success is signalled without calling the server.
        if (map.isEmpty()) {
            updateSuccess.call()
        } else {
            // On success this path also fires updateSuccess; on failure it only shows the mapped
            // error toast and leaves the index unchanged.
            launchVM({
                updateUserCase.userImproveInfo(map)
            }, success = {
                updateSuccess.call()
            }, errorCall = {
                showToast(ErrorCode.getErrorMessage(it.errorCode))
            })
        }

    }

}
