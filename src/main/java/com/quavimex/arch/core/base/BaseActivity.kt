/*
 * A base activity that makes the status bar translucent, logs each lifecycle step, and offers
 * toasts, Cupertino-style tip dialogs and one lazily created loading dialog. Results from
 * onActivityResult are passed to callbacks that were stored by request code through
 * registerActivityResult. A view model's default UI events are bound to these helpers through
 * registerViewModelDefaultCallBack. The loading dialog is dismissed in both finish and onDestroy.
 */
package com.quavimex.arch.core.base

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.quavimex.arch.core.R
import com.quavimex.arch.core.base.result.ActivityResultEvent
import com.quavimex.arch.core.common.ext.NetworkType
import com.quavimex.arch.core.common.ui.toast
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.common.ui.dialog.LoadingDialog
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import timber.log.Timber

abstract class BaseActivity @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    AppCompatActivity(contentLayoutId), IActivity {

    override fun onCreate(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        initWindow()
        // Window setup runs before super.onCreate, and initView runs after it, so the layout given
        // to the constructor is already set as content when initView runs.
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
        Timber.tag(TAG).d("${javaClass.name} onCreate")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.tag(TAG).d("${javaClass.name} onConfigurationChanged")
    }

    override fun onResume() {
        super.onResume()
        Timber.tag(TAG).d("${javaClass.name} onResume")
    }

    override fun onPause() {
        super.onPause()
        Timber.tag(TAG).d("${javaClass.name} onPause")
    }

    override fun onStart() {
        super.onStart()
        Timber.tag(TAG).d("${javaClass.name} onStart")
    }

    override fun onStop() {
        super.onStop()
        Timber.tag(TAG).d("${javaClass.name} onStop")
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        // Callbacks are cleared only when at least one was registered, so this never creates the
        // lazy SparseArray just to clear it.
        if (hasActivityResult) {
            mActivityResultCallbacks.clear()
        }
        super.onDestroy()
        Timber.tag(TAG).d("${javaClass.name} onDestroy")
    }

    /**
     * Keyed by request code, so registering a second callback with the same code replaces the
     * first.
     */
    private val mActivityResultCallbacks: SparseArray<((ActivityResultEvent) -> Unit)> by lazy { SparseArray() }
    private var hasActivityResult = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request codes with no callback are ignored. A callback stays registered
        // after it runs, so it fires again for any later result with the same code.
        mActivityResultCallbacks.get(requestCode)?.invoke(ActivityResultEvent(resultCode, data))
    }

    override fun onNetworkStateChanged(type: NetworkType) {
        Timber.tag(TAG).d("${javaClass.name} onNetworkStateChanged $type")
    }

    /**
     * toast
     */
    override fun showToast(msg: String) {

        toast(msg)
    }

    override fun showToast(strRes: Int) {
        toast(strRes)
    }

    /**
     * show tips dialog
     */
    override fun showTipsDialog(title: String?, message: CharSequence) {
        CupertinoDialogBuilder(this).apply {
            // An empty or null title is left out, and the single OK button only closes the dialog.
            if (!title.isNullOrEmpty()) setTitle(title)
            setMessage(message)
            addCupertinoAction(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
        }.show()
    }

    override fun showTipsDialog(titleStringResId: Int, messageStringResId: Int) {
        CupertinoDialogBuilder(this).apply {
            // A title resource id of 0 means the dialog has no title.
            if (titleStringResId != 0) setTitle(titleStringResId)
            setMessage(messageStringResId)
            addCupertinoAction(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
        }.show()
    }

    /**
     * 多个按钮 弹窗类
     */
    fun showMultipleItemsTipsDialog(
        titleString: String?,
        messageString: CharSequence,
        actionList: ArrayList<BaseViewModel.AlertAction>
    ) {
        CupertinoDialogBuilder(this).apply {
            if (!titleString.isNullOrEmpty()) setTitle(titleString)
            setMessage(messageString)
            // 显示竖着
            setActionContainerOrientation(LinearLayout.VERTICAL)
            for (action in actionList) {
                // Buttons are stacked vertically in the same order as actionList, and each keeps
                // its own text, colour, weight and handler.
                addCupertinoAction(action.titleRes, action.colorRes, action.bold, action.action)
            }
        }.show()
    }


    /*-----------------------------------------------------
   *
   *      loading dialog 处理
   *
   * -----------------------------------------------------
*/
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    override fun showLoadingDialog() {

        // runCatching catches any exception from showing the dialog, so a failure here never
        // reaches the caller.
        runCatching { loadingDialog.show() }
    }

    override fun dismissLoadingDialog() {

        // Reading loadingDialog here creates the dialog if it was never shown before.
        runCatching { loadingDialog.dismiss() }
    }


    override fun finish() {
        super.finish()
        dismissLoadingDialog()
    }

    /**
     * 注册默认的 UI事件回调 包含 loading 弹窗、提示、多按钮弹窗、结束页面
     */
    fun registerViewModelDefaultCallBack(viewModel: BaseViewModel) {

        // Each default UI event from the view model is passed to the matching helper on this
        // activity, with the activity as the observing owner.
        viewModel.defUIChange.showDialog.observe(this) { showLoadingDialog() }
        viewModel.defUIChange.hideDialog.observe(this) { dismissLoadingDialog() }
        viewModel.defUIChange.toastMessage.observe(this) { showToast(it) }
        viewModel.defUIChange.showTipsDialog.observe(this) {
            // A non-empty action list selects the multi-button dialog. A null or empty list falls
            // back to the OK-only tips dialog.
            if (!it.actionList.isNullOrEmpty()) {
                showMultipleItemsTipsDialog(it.title, it.message, it.actionList)
            } else {
                showTipsDialog(it.title, it.message)
            }
        }
        viewModel.defUIChange.finish.observe(this) { finish() }
    }

    fun registerActivityResult(requestCode: Int, callback: (result: ActivityResultEvent) -> Unit) {
        mActivityResultCallbacks.put(requestCode, callback)
        // Lets onDestroy know that the callback map exists and needs clearing.
        hasActivityResult = true
    }

    companion object {
        private const val TAG = "BaseActivity"
    }
}
