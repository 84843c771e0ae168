/*
 * Loads another user's profile by ID and follows that user, publishing results through one-shot
 * events and app-wide bus events. Each action hands launchVM a request lambda followed by handlers
 * for its result and its error.
 */
package com.belvatix.module.account.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.belvatix.api.event.FromType
import com.belvatix.api.event.NewMatchedEvent
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.module.account.usecase.SettingsUseCase

class AccountQRViewModel(private val settingsUserCase: SettingsUseCase) : BaseViewModel() {

    val user = SingleLiveEvent<UserProfileModel>()
    val userMatched = SingleLiveEvent<UserProfileModel>()
    val following = MutableLiveData<Boolean>()

    fun getProfile(profileID: String) {
        launchVM({
            settingsUserCase.getProfile(profileID)
        }, {
            // The payload is asserted non-null, so a null data field throws here instead of
            // reaching observers.
            user.value = it.data!!
        }, {
            // On failure the event is triggered through call() without a loaded profile.
            user.call()
        })
    }

    fun follow(user: UserProfileModel) {
        launchVM({
            settingsUserCase.follow(user.userId)
        }, {
            // following becomes true on every successful follow, whether or not it produced a
            // match.
            following.value = true
            // A matched value of exactly 1 means the follow became mutual; the local event and the
            // bus event carry the same user object.
            if (it.data.optInt("matched") == 1) {
                userMatched.value = user
                LiveEventBus.get<NewMatchedEvent>(NewMatchedEvent::class.java).post(NewMatchedEvent(user))
            }
            // The passed-in model is changed in place before the action event is posted, so bus
            // listeners receive it already marked as liked.
            user.iLiked = 1
            LiveEventBus.get<UserActionEvent>(UserActionEvent::class.java).post(
                    UserActionEvent(user.userId, user, UserActionType.Follow, FromType.UserProfile))
        }, {
            // Errors only surface as a toast, and following keeps its previous value.
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

}
