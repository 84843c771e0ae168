/*
 * Holds the account settings screen's state as LiveData and sends the user's changes through
 * SettingsUseCase. The init block and onResume copy fields from the AccountStore object into that
 * LiveData, so values changed elsewhere show again whenever the screen resumes. Click handlers run
 * requests with launchVM and show failures as toasts. When the ViewModel is cleared, a changed
 * hide-from-all flag posts a ReSearchEvent.
 */
package com.belvatix.module.account.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.data.find
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.quavimex.arch.core.livedata.StringLiveData
import com.qmuiteam.qmui.util.QMUIPackageHelper
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.module.account.R
import com.belvatix.module.account.usecase.SettingsUseCase

class SettingsViewModel(private val settingsUserCase: SettingsUseCase): BaseViewModel() {

    private val accountInfo = AccountStore.get()
    val logout = SingleLiveEvent<Boolean>()

    val versionName = StringLiveData()
    val phoneInfo = StringLiveData()
    val measurement = StringLiveData(getStringEx(AppCache.systemMeasurement.resId))
    val feedComments = StringLiveData(getStringEx(AppCache.systemMeasurement.resId))
    val location = StringLiveData(getStringEx(AppCache.measuresOfLocation.resId))
    val connectedInfo = StringLiveData()
    val emailInfo = StringLiveData()

    val showMeOnApp = BooleanLiveData()

    /**
     * Snapshot of hideFromAll taken in init; onCleared compares against it to decide whether to
     * broadcast.
     */
    var oldHideFromAll = 0

    init {
        connectedInfo.value = when (accountInfo.connectedFb) {
            1 -> getStringEx(R.string.res_facebook)
            else -> ""
        }
        versionName.value = getStringEx(R.string.res_account_settings_version_format, QMUIPackageHelper.getAppVersion(context))
        oldHideFromAll = accountInfo.hideFromAll
        // The numeric permission is matched as a string against FeedComments values, e.g. 2
        // matches the entry whose value is "2" and its key is shown; no match gives an empty
        // label.
        feedComments.value = Mustache.FeedComments.find { it.value == accountInfo.settings.postCommentPermission.toString() }?.key ?: ""
    }

    /*********************************************** 点击事件 *****************************************************/

    fun switchHideButton() {
        // Read the target state now, before the request is launched
        val hide = if (!showMeOnApp.value) 1 else 0
        // The success callback is empty, so showMeOnApp is only refreshed from AccountStore on the
        // next onResume.
        launchVM({ settingsUserCase.hideProfile(hide) },
                {}, { showToast(ErrorCode.getErrorMessage(it.errorCode)) })
    }

    fun updateSettings(key: String, value: Int) {
        // Sends exactly one setting per request, as a single-entry map.
        launchVM({ settingsUserCase.updateSettings(mapOf(key to value)) },
                {}, { showToast(ErrorCode.getErrorMessage(it.errorCode)) })
    }

    fun logout() {
        // Observers receive true on success and false on failure.
        launchVM({ settingsUserCase.logout() },
                { logout.value = true }, { logout.value = false })
    }

    /*********************************************** 点击事件 *****************************************************/

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // A literal "null" string is treated the same as an empty phone.
        phoneInfo.value = if (accountInfo.phone.isNotEmpty() && accountInfo.phone != "null") accountInfo.phone else ""
        emailInfo.value = accountInfo.email
        // A hideFromAll of 0 means the profile is visible, so the switch is on.
        showMeOnApp.value = accountInfo.hideFromAll == 0
        connectedInfo.value = when (accountInfo.connectedFb) {
            1 -> getStringEx(R.string.res_facebook)
            else -> ""
        }
    }

    override fun onCleared() {
        super.onCleared()
        if(oldHideFromAll != accountInfo.hideFromAll){
            LiveEventBus.get(ReSearchEvent::class.java).post(ReSearchEvent())
        }
    }

}
