/*
 * Holds the state of a one-to-one chat screen and runs the account actions offered there. init
 * fills the avatar and name from the passed profile, asks the IM client for the last messages,
 * then fetches the fresh profile, caches it in local storage and publishes it. Block,
 * remove-follow and report each run a use-case call through launchVM. Blocking and removing a
 * follow also post a UserActionEvent on the event bus, and every failure shows a toast built from
 * the error code.
 */
package com.belvatix.module.message.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.galbeto.im.IMClient
import com.galbeto.im.core.storage.StorageManager
import com.galbeto.im.model.User
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.IntLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.quavimex.arch.core.livedata.StringLiveData
import com.belvatix.api.event.FromType
import com.belvatix.api.event.UserActionEvent
import com.belvatix.api.event.UserActionType
import com.belvatix.module.message.R
import com.belvatix.module.message.usecase.MessageUseCase

class ChatViewModel constructor(private val messageUseCase: MessageUseCase) :
    BaseViewModel() {

    val userAvatar: MutableLiveData<Uri> = MutableLiveData()
    val userAvatarDef = IntLiveData(R.drawable.res_user_placeholder)

    val userName = StringLiveData()

    val loadingCompleted = BooleanLiveData()
    val blockStatus = SingleLiveEvent<Boolean>()
    val requestUserProfile = SingleLiveEvent<UserProfileModel>()

    /**
     * Avatar and name come from the passed profile straight away; the fetched profile later goes
     * out through requestUserProfile but never rewrites these two fields.
     */
    fun init(user: UserProfileModel) {
        userAvatar.value = Uri.parse(user.getUserSmallAvatar())
        userName.value = user.username
        IMClient.sendLastMessagesCommand(user.userId)
        getProfile(user.userId)
    }

    private fun getProfile(profileID: String) {
        launchVM(
            block = {
                messageUseCase.getProfile(profileID)
            }, success = {
                val data = it.data
                StorageManager.getInstance()
                    .insertOrUpdateUser(User.createChatUserFromUserProfile(data))
                loadingCompleted.value = true
                requestUserProfile.value = data
            }, errorCall = {
                showToast(ErrorCode.getErrorMessage(it.errorCode))
            }, false
        )
    }

    /**
     * blockStatus becomes true only after the server call succeeds, and only after the event has
     * been posted; on failure it is never set.
     */
    fun blockUser(user: UserProfileModel) {
        launchVM(
            block = {
                messageUseCase.blockUser(user.userId)
            }, success = {

                LiveEventBus
                    .get(UserActionEvent::class.java)
                    .post(
                        UserActionEvent(
                            user.userId,
                            user,
                            UserActionType.Block,
                            FromType.Messages
                        )
                    )

                blockStatus.value = true
            }, errorCall = {
                showToast(ErrorCode.getErrorMessage(it.errorCode))
            }
        )
    }

    fun removeFollow(user: UserProfileModel) {
        launchVM(
            block = {
                messageUseCase.removeFollow(user.userId)
            }, success = {
                user.likedMe = 0
                LiveEventBus
                    .get(UserActionEvent::class.java)
                    .post(
                        UserActionEvent(
                            user.userId,
                            user,
                            UserActionType.RemoveFollow,
                            FromType.Messages
                        )
                    )

                finish()
            }, errorCall = {
                showToast(ErrorCode.getErrorMessage(it.errorCode))
            }
        )
    }

    fun report(userId: String, reason: String, reasonId: Int) {
        // Values mix String and Int, hence Any; the keys go to reportAbuse unchanged as request
        // fields.
        val map = mutableMapOf<String, Any>()
        map["prof_id"] = userId
        map["reason"] = reason
        map["reason_id"] = reasonId

        launchVM(
            block = { messageUseCase.reportAbuse(map) },
            success = {
                showToast(context.getString(R.string.res_reported_success))
            },
            errorCall = {
                showToast(ErrorCode.getErrorMessage(it.errorCode))
            }
        )
    }

}
