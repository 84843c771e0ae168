/*
 * Runs two account actions through SettingsUseCase inside launchVM and reports each outcome to the
 * UI. A successful profile hide posts a ReSearchEvent on LiveEventBus for its listeners and then
 * finishes the screen. A successful account deletion fires the one-shot logout event for an
 * observer to act on. Either failure shows a toast with the message that ErrorCode maps from the
 * error code.
 */
package com.belvatix.module.account.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.module.account.model.DeleteReasonsModel
import com.belvatix.module.account.usecase.SettingsUseCase

class AccountDeleteViewModel(private val settingsUserCase: SettingsUseCase) : BaseViewModel() {
    val logout = SingleLiveEvent<Any>()

    fun hideProfile() {
        launchVM({ settingsUserCase.hideProfile(1) },
                success = {
                    LiveEventBus.get<ReSearchEvent>(ReSearchEvent::class.java).post(ReSearchEvent())
                    finish()
                },
                errorCall = {
                    showToast(ErrorCode.getErrorMessage(it.errorCode))
                })
    }

    fun deleteAccount(model: DeleteReasonsModel) {
        launchVM({ settingsUserCase.deleteAccount(model) },
                success = {
                    logout.call()
                },
                errorCall = {
                    showToast(ErrorCode.getErrorMessage(it.errorCode))
                })
    }
}
