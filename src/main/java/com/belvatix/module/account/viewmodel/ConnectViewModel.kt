/*
 * Tracks whether the account is linked to Facebook. The state is seeded from the stored account
 * and changed only after the connect or disconnect request succeeds.
 */
package com.belvatix.module.account.viewmodel

import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.belvatix.module.account.usecase.UpdateUseCase

class ConnectViewModel(private val updateUserCase: UpdateUseCase) : BaseViewModel() {

    val connected = BooleanLiveData()

    init {
        // Only a stored flag of exactly 1 counts as connected.
        connected.value = AccountStore.get().connectedFb == 1
    }

    fun connect(token: String) {
        launchVM({
            updateUserCase.connectFacebook(token)
        }, {
            connected.value = true
        }, {
            // On failure connected keeps its previous value and the error code's message is shown
            // as a toast.
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    fun disConnect() {
        launchVM({
            updateUserCase.disConnectAccount()
        }, {
            connected.value = false
        }, {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }


}
