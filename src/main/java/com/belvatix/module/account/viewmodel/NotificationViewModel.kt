/*
 * Mirrors three notification flags from the stored account settings into observable booleans, and
 * sends only the settings the user actually changed. updateSetting converts each incoming boolean
 * to an Int and compares it with the stored value for its key. Keys other than the five handled
 * ones are ignored. If nothing differs, the screen finishes at once without a request. Otherwise
 * the collected map is sent, the screen finishes on success, and on failure a toast is shown and
 * the screen stays open.
 */
package com.belvatix.module.account.viewmodel

import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.ext.toInt
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.belvatix.module.account.usecase.SettingsUseCase

class NotificationViewModel(private val settingsUserCase: SettingsUseCase) : BaseViewModel() {
    /**
     * Fetched once at construction, so the initial flags and the later comparisons both read this
     * instance's settings.
     */
    private val accountInfo = AccountStore.get()

    val newMatches = BooleanLiveData()
    val newMessages = BooleanLiveData()
    val likesMe = BooleanLiveData()

    init {
        // Only match, message and liked-me flags are exposed here, although updateSetting also
        // accepts the two post-related keys.
        accountInfo.settings.let {
            newMatches.value = it.matchNotification == 1
            newMessages.value = it.messageNotification == 1
            likesMe.value = it.likedMeNotification == 1
        }
    }

    fun updateSetting(settings: Map<String, Boolean>) {
        val updateMap = mutableMapOf<String, Int>()
        for (it in settings.entries) {
            // Converted with toInt so it can be compared directly with the stored Int settings.
            val value = it.value.toInt()
            when (it.key) {
                "match_notification" -> {
                    if (accountInfo.settings.matchNotification == value) {
                        // Skipping unchanged values keeps them out of the request. For example, a
                        // stored matchNotification equal to the converted value adds nothing.
                        continue
                    }
                    updateMap[it.key] = value
                }
                "message_notification" -> {
                    if (accountInfo.settings.messageNotification == value) {
                        continue
                    }
                    updateMap[it.key] = value
                }
                "liked_me_notification" -> {
                    if (accountInfo.settings.likedMeNotification == value) {
                        continue
                    }
                    updateMap[it.key] = value
                }
                "post_like_notification" -> {
                    if (accountInfo.settings.postLikeNotification == value) {
                        continue
                    }
                    updateMap[it.key] = value
                }
                "post_comment_notification" -> {
                    if (accountInfo.settings.postCommentNotification == value) {
                        continue
                    }
                    updateMap[it.key] = value
                }
            }
        }
        // If no value changed, no request is sent.
        if (updateMap.isEmpty()) {
            finish()
            return
        }
        launchVM({
            settingsUserCase.updateSettings(updateMap)
        }, {
            finish()
        }, {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }
}
