/*
 * Backs a profile-editing screen. It reads the cached account from AccountStore and mirrors the
 * about-me text and whether Instagram photos exist into live data. Each server change runs through
 * launchVM with UpdateUseCase. On success, most calls write the new state back into the cached
 * AccountInfo. On failure, they show a toast built from the error code, and profile saves close
 * the screen through finish.
 */
package com.belvatix.module.account.viewmodel

import com.drake.net.utils.withIO
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.ext.getAge
import com.quavimex.arch.core.common.instagram.InsPhoto
import com.quavimex.arch.core.common.instagram.InstagramRequest
import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.AccountInfo
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.BooleanLiveData
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.quavimex.arch.core.livedata.StringLiveData
import com.quavimex.mediapicker.util.CompressHelper
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.module.account.usecase.UpdateUseCase
import timber.log.Timber

class EditProfileViewModel(private val updateUserCase: UpdateUseCase) : BaseViewModel() {

    /**
     * Taken once at construction, so every write-back in this class changes this one AccountInfo
     * instance.
     */
    val accountInfo: AccountInfo = AccountStore.get()

    /**
     * Carries the photo returned by a successful upload, as a one-shot event for the screen.
     */
    val adapterAddChange: SingleLiveEvent<PhotoModel> = SingleLiveEvent()

    val aboutMe = StringLiveData()

    val instagram = BooleanLiveData()

    init {
        aboutMe.value = accountInfo.aboutMe
        // True when the stored Instagram JSON parses to an array with at least one photo.
        instagram.value = accountInfo.instagram.parseArray<InsPhoto>().isNotEmpty()
    }

    /**
     * The caller passes the list already without the photo; it becomes publicPhotos only after the
     * server accepts the removal.
     */
    fun removePhoto(data: MutableList<PhotoModel>, photoId: String) {
        // Unlike the other calls, removal asks launchVM for no loading dialog.
        launchVM(block = {
            updateUserCase.removePhoto(photoId)
        }, success = {
            accountInfo.publicPhotos = data
        }, errorCall = {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        }, showDialog = false)
    }

    /**
     * As with removal, data is the caller's reordered list and is stored only on success.
     */
    fun switchPhotoOrder(data: MutableList<PhotoModel>, photoId: String, targetPhotoId: String) {
        launchVM(block = {
            updateUserCase.switchPhoto(photoId, targetPhotoId)
        }, success = {
            accountInfo.publicPhotos = data
        }, errorCall = {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    fun uploadPhoto(photo: String) {
        launchVM(block = {
            val path = CompressHelper.doStart(photo)
            updateUserCase.updatePublicPhoto(path)
        }, success = {
            AccountStore.addPublicPhoto(it.data)
            adapterAddChange.value = it.data!!
        }, errorCall = {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    fun updateProfile(params: MutableMap<String, Any>) {
        // About-me is sent only when it differs from the cached text and is not blank, so clearing
        // the field never sends an empty value.
        aboutMe.value.run {
            if (this != accountInfo.aboutMe && isNotBlank()) {
                params["about_me"] = this
            }
        }

        // Nothing to change means the screen closes without a request.
        if (params.isEmpty()) {
            finish()
        } else {
            launchVM(block = {
                updateUserCase.updateUserInfo(params)
            }, success = {
                if (params.containsKey("birthday")) {
                    // Of the edited fields, only the age is written back to the cache, derived
                    // from the birthday string in yyyy-MM-dd form.
                    params["birthday"]!!.toString().getAge("yyyy-MM-dd").run {
                        accountInfo.age = this
                    }
                }
                finish()
            }, errorCall = {
                showToast(ErrorCode.getErrorMessage(it.errorCode))
            })
        }
    }

    fun removeInstagram() {
        launchVM(block = { updateUserCase.removeInstagram() }, success = {
            accountInfo.instagram = ""
        }, errorCall = {
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })
    }

    fun uploadInsPhotoWithCode(code: String) {
        // Kept outside the use case so the failure handler can tell which step failed
        var accessToken: String? = ""
        launchVM(block = {
            val result = withIO {
                // Assigned inside the block so errorCall can read it after a failure.
                accessToken = InstagramRequest.getInsAccessToken(code)
                InstagramRequest.getInsPhotos(accessToken)
            }

            if (result == null) {
                // A missing photo result becomes a NetworkError failure, which routes to
                // errorCall.
                UseCaseResult.Failure(ErrorCode.NetworkError)
            } else {
                val photosJson = result.toJSONString()
                Timber.d(photosJson)
                // The cache is written before the server update, which is why errorCall resets it
                // to an empty string.
                accountInfo.instagram = photosJson
                updateUserCase.updateInstagram(photosJson)
            }

        }, success = {
            LiveEventBus.get(ReSearchEvent::class.java).post(ReSearchEvent())
        }, errorCall = {
            if (accessToken.isNullOrEmpty()) {
                // A null or empty token means the first step, token exchange, failed.
                showToast("Failed to get instagram token")
            } else {
                showToast("Failed to get instagram photos")
            }
            accountInfo.instagram = ""
            instagram.value = false
            showToast(ErrorCode.getErrorMessage(it.errorCode))
        })

    }


}
