/*
 * Gives fragments built from a layout resource a common base: it logs each lifecycle callback with
 * the concrete class name, runs initView once the view exists, and fires onLazyLoad only on the
 * first onResume of each instance. User feedback goes through the IView methods: toasts, an
 * OK-only tips dialog built here, and loading dialogs forwarded to the host activity when it is a
 * BaseActivity. registerViewModelDefaultCallBack links a BaseViewModel's UI events to those
 * methods, and it must be called once the view exists because it observes with viewLifecycleOwner.
 */
package com.quavimex.arch.core.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.ext.NetworkType
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.common.ui.toast
import timber.log.Timber

/**
 * The layout id goes to Fragment's constructor, so the default onCreateView inflates it and
 * onViewCreated receives that view.
 */
abstract class BaseFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId), IFragment {

    /**
     * 是否首次加载数据，首次 onResume 时触发 onLazyLoad
     */
    private var isFirstLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after super, so subclasses can look up views in the inflated layout;
        // savedInstanceState is non-null only when state is being restored.
        initView(savedInstanceState)

        Timber.tag(TAG).d("${javaClass.name} onViewCreated $savedInstanceState")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.tag(TAG).d("${javaClass.name} onConfigurationChanged")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag(TAG).d("${javaClass.name} onCreate")
    }

    override fun onResume() {
        super.onResume()

        Timber.tag(TAG).d("${javaClass.name} onResume")

        // The flag is cleared before onLazyLoad, so a later resume after onPause, or a new view
        // after onDestroyView, does not load again.
        if (isFirstLoad) {
            isFirstLoad = false
            onLazyLoad()
        }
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

    /**
     * Only logs the new type; subclasses override this to react to connectivity changes.
     */
    override fun onNetworkStateChanged(type: NetworkType) {
        Timber.tag(TAG).d("${javaClass.name} onNetworkStateChanged $type")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.tag(TAG).d("${javaClass.name} onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag(TAG).d("${javaClass.name} onDestroy")
    }

    override fun onBackPressed() {
        // When the fragment is detached, activity is null and the call does nothing.
        activity?.onBackPressed()
    }

    override fun onLazyLoad() {
        // nothing
    }

    override fun showToast(strRes: Int) {
        toast(strRes)
    }

    override fun showToast(msg: String) {
        toast(msg)
    }

    override fun showTipsDialog(title: String?, message: CharSequence) {
        with(CupertinoDialogBuilder(requireContext())) {
            // A null or empty title leaves the dialog untitled, so only the message shows.
            if (!title.isNullOrEmpty()) {
                setTitle(title)
            }
            setMessage(message)
            // The single action only dismisses; no result reaches the caller.
            addCupertinoAction(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
            show()
        }
    }

    override fun showTipsDialog(titleStringResId: Int, messageStringResId: Int) {
        with(CupertinoDialogBuilder(requireContext())) {
            // A title id of 0 means no title, matching the null or empty check above.
            if (titleStringResId != 0) {
                setTitle(titleStringResId)
            }
            setMessage(messageStringResId)
            addCupertinoAction(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
            show()
        }
    }

    /**
     * The loading dialog belongs to the activity; if the host is not a BaseActivity, the call does
     * nothing.
     */
    override fun showLoadingDialog() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }

    fun finish() {
        // Pops the top entry of the parent manager's back stack, and the pop runs asynchronously.
        parentFragmentManager.popBackStack()
    }

    /**
     * 默认的ViewModel中发生UI事件的行为处理
     */
    fun registerViewModelDefaultCallBack(viewModel: BaseViewModel) {
        // 展示弹窗
        viewModel.defUIChange.showDialog.observe(viewLifecycleOwner) { showLoadingDialog() }

        // 隐藏弹窗
        viewModel.defUIChange.hideDialog.observe(viewLifecycleOwner) { dismissLoadingDialog() }

        // toast 提示消息
        viewModel.defUIChange.toastMessage.observe(viewLifecycleOwner, { showToast(it) })

        // tips 提示弹窗
        viewModel.defUIChange.showTipsDialog.observe(viewLifecycleOwner, {
            // As in BaseActivity: a null or empty action list falls back to the single-OK dialog.
            if (!it.actionList.isNullOrEmpty()) {
                (activity as? BaseActivity)?.showMultipleItemsTipsDialog(it.title, it.message, it.actionList)
            } else {
                showTipsDialog(it.title, it.message)
            }
        })

        viewModel.defUIChange.finish.observe(viewLifecycleOwner) { finish() }
    }

    companion object {
        /**
         * Every log line also carries javaClass.name, so entries under this shared tag still name
         * the subclass.
         */
        internal const val TAG = "BaseFragment"
    }
}
