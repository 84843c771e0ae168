/*
 * Splash-screen session handling. refreshToken and facebookLogin each run a LoginUserCase call
 * through launchVM, report success on one-shot events, and send failures to dealError. dealError
 * shows either a blocked-account dialog whose actions post or copy the user id, or a toast for the
 * error code. currentCookiesIsExpired reports whether any persisted cookie is still within its
 * expiry.
 */
package com.belvatix.module.login.viewmodel

import android.content.ClipboardManager
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.cache.AppCache
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.quavimex.arch.core.livedata.StringLiveData
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.belvatix.module.login.R
import com.belvatix.module.login.usecase.LoginUserCase

class SplashViewModel(private val loginUserCase: LoginUserCase) : BaseViewModel() {

    /**协议提示**/
    val policeTips = MutableLiveData<CharSequence>()
    /**
     * Fired with no payload through call() after a Facebook login succeeds.
     */
    val loginSuccess = SingleLiveEvent<Int>()
    val actionSendFeedback = StringLiveData()
    val refreshTokenSuccess = SingleLiveEvent<Any>()
    /**
     * Carries the failure's error code after dealError has run.
     */
    val refreshTokenFailure = SingleLiveEvent<Int>()

    fun refreshToken(token: String) {
        launchVM({
            loginUserCase.refreshToken(token)
        }, {
            refreshTokenSuccess.call()
        }, {
            dealError(it)
            // Posted after dealError, so observers get the code once the dialog or toast has been
            // requested.
            refreshTokenFailure.postValue(it.errorCode)
        })
    }

    /**当前cookie是否过期**/
    fun currentCookiesIsExpired(context: Context): Boolean {
        // Reads every cookie the persistent cookie jar stored in SharedPreferences.
        val loadAll = SharedPrefsCookiePersistor(context).loadAll()
        loadAll.forEach {
            // One cookie expiring now or later is enough to return false; an empty store falls
            // through to true.
            if (it.expiresAt >= System.currentTimeMillis()) {
                //token没有过期
                return false
            }
        }
        //None of the cookies are still valid.
        return true
    }

    fun dealError(failure: UseCaseResult.Failure<Any>) {
        // The dialog needs both the global blocked flag and a non-blank user id; otherwise only a
        // toast is shown.
        if (AppCache.appBlocked && failure.userId.isNotBlank()) {
            val alertList = arrayListOf(
                AlertAction(R.string.res_alert_send_feedback, { dia: QMUIDialog, _: Int ->
                    actionSendFeedback.value = failure.userId
                    dia.dismiss()
                }, R.color.facebook),
                AlertAction(R.string.res_alert_copy_userid, { dia: QMUIDialog, _: Int ->
                    val clipboardManager: ClipboardManager =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 将文本内容放到系统剪贴板里。
                    clipboardManager.text = failure.userId
                    showToast(R.string.res_toast_copied)
                    dia.dismiss()
                }, R.color.facebook),
                AlertAction(R.string.button_cancel, { dia: QMUIDialog, _: Int ->
                    dia.dismiss()
                }, R.color.facebook, true)
            )
            // The user id is formatted into the message so the user can see which account was
            // blocked.
            showMultipleItemsTipsDialog(getStringEx(R.string.text_error),
                getStringEx(R.string.blocked_by_system_with_id, failure.userId), alertList)
        } else {
            // The message is resolved in ErrorCode's scope; a null message becomes empty toast
            // text.
            showToast(with(ErrorCode) { failure.errorCode.errorMessage }.orEmpty())
        }
    }

    fun facebookLogin(token: String) {
        launchVM({
            loginUserCase.facebookLogin(token)
        }, {
            loginSuccess.call()
        }, {
            // Unlike refreshToken, failures post no event here; dealError's dialog or toast is the
            // only failure signal.
            dealError(it)
        })
    }
}
