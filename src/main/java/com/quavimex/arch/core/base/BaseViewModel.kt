/*
 * Gives view models one shared way to ask their screen for UI effects and to run use-case
 * coroutines. Toast, tip-dialog, loading-dialog and finish requests are pushed into the event
 * fields of a single lazily built UIChange, which a screen observes. launchVM and launchPageVM
 * wrap a suspend block: they can show the loading dialog, send a Success to success and a Failure
 * to errorCall, turn any thrown error into a NetworkError failure, and dismiss the dialog in
 * finally. launchUI runs a block in viewModelScope without any of that handling.
 */
package com.quavimex.arch.core.base

import com.quavimex.arch.core.data.http.ErrorCode
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.quavimex.arch.core.common.Setting
import com.quavimex.arch.core.common.getStringEx
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.livedata.SingleLiveEvent
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

open class BaseViewModel : ViewModel(), IView, DefaultLifecycleObserver {

    /**
     * showTipsDialog leaves actionList null; only showMultipleItemsTipsDialog fills it.
     */
    data class TipsModel(
        val title: String?,
        val message: CharSequence,
        val actionList: ArrayList<AlertAction>? = null
    )

    data class AlertAction(
        val titleRes: Int,
        val action: ((QMUIDialog, Int) -> Unit)?,
        val colorRes: Int = 0,
        val bold: Boolean = false,
    )

    /**
     * The instance is created on first use and shared by every request from this view model, so an
     * observer sees all events through one object.
     */
    internal val defUIChange: UIChange by lazy { UIChange() }

    val context: Context
        get() = Setting.context

    override fun showToast(strRes: Int) {
        // postValue lets a toast be requested from any thread. The dialog methods below set value
        // instead, which LiveData accepts only on the main thread.
        defUIChange.toastMessage.postValue(getStringEx(strRes))
    }

    override fun showToast(msg: String) {
        defUIChange.toastMessage.postValue(msg)
    }

    override fun showTipsDialog(title: String?, message: CharSequence) {
        defUIChange.showTipsDialog.value = TipsModel(title, message)
    }

    override fun showTipsDialog(titleStringResId: Int, messageStringResId: Int) {
        // A title resource id of zero means no title. For example, showTipsDialog(0, msgRes)
        // yields TipsModel(null, message).
        defUIChange.showTipsDialog.value = TipsModel(
            if (titleStringResId == 0) null else getStringEx(titleStringResId),
            getStringEx(messageStringResId)
        )
    }

    fun showMultipleItemsTipsDialog(
        titleString: String?,
        messageString: CharSequence,
        actionList: ArrayList<AlertAction>?
    ) {
        // A null list falls back to the plain two-argument dialog.
        if (actionList == null) {
            showTipsDialog(titleString, messageString)
            return
        }
        defUIChange.showTipsDialog.value = TipsModel(titleString, messageString, actionList)
    }


    override fun showLoadingDialog() {
        defUIChange.showDialog.call()
        Timber.tag("TestLoadingDialog").d("showLoadingDialog")
    }

    override fun dismissLoadingDialog() {
        defUIChange.hideDialog.call()
        Timber.tag("TestLoadingDialog").d("dismissLoadingDialog")
    }

    fun finish() {
        defUIChange.finish.call()
    }

    fun <T> launchVM(
        block: suspend CoroutineScope.() -> UseCaseResult<T>,
        success: (UseCaseResult.Success<T>) -> Unit = {},
        errorCall: (UseCaseResult.Failure<T>) -> Unit = {},
        showDialog: Boolean = true
    ) {
        // The dialog is requested before the coroutine starts and is dismissed in finally whether
        // the block returns or throws.
        if (showDialog) {
            showLoadingDialog()
        }

        scopeNetLife {
            val result = block()
            if (result is UseCaseResult.Success) {
                success(result)
            } else if (result is UseCaseResult.Failure) {
                errorCall(result)
            }
        }.catch {
            // Any thrown error, not only a network one, is reported to errorCall as
            // ErrorCode.NetworkError.
            it.printStackTrace()
            errorCall(UseCaseResult.Failure(ErrorCode.NetworkError))
        }.finally {
            if (showDialog) {
                dismissLoadingDialog()
            }
        }
    }

    fun <T> launchPageVM(
        from: Int,
        offset: Int,
        block: suspend CoroutineScope.() -> UseCasePageResult<T>,
        success: (UseCasePageResult.Success<T>) -> Unit,
        errorCall: (UseCasePageResult.Failure<T>) -> Unit = {},
        showDialog: Boolean = true
    ) {
        scopeNetLife {
            // Unlike launchVM, this requests the loading dialog inside the coroutine, once it
            // starts running.
            if (showDialog) {
                showLoadingDialog()
            }
            val result = block()
            if (result is UseCasePageResult.Success) {
                success(result)
            } else if (result is UseCasePageResult.Failure) {
                errorCall(result)
            }
        }.catch {
            it.printStackTrace()
            // from and offset are echoed back in the failure so the caller can tell which page
            // request failed.
            errorCall(UseCasePageResult.Failure(from, offset, ErrorCode.NetworkError))
        }.finally {
            if (showDialog) {
                dismissLoadingDialog()
            }
        }
    }

    fun launchUI(block: suspend CoroutineScope.() -> Unit) {
        // Nothing here shows a dialog or catches errors thrown by block.
        viewModelScope.launch {
            block()
        }
    }

    /**
     * Each field is a separate one-shot event. The Void ones carry no payload and only signal
     * show, hide or finish.
     */
    class UIChange {
        internal val toastMessage: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
        internal val showTipsDialog: SingleLiveEvent<TipsModel> by lazy {
            SingleLiveEvent<TipsModel>()
        }
        internal val showDialog: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
        internal val hideDialog: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
        internal val finish: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
    }
}
