/*
 * A base for the steps of a multi-page account fill flow. Each step fragment finds its own
 * FillPageInfo in the activity-shared AccountFillViewModel, matching the uploadKey against the
 * type string passed in its arguments. Subclasses may set editText. The base class then opens the
 * keyboard on resume when that field is blank, and hides it on pause.
 */
package com.belvatix.module.account.ui.fragment

import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavimex.arch.core.base.result.ActivityResultEvent
import com.quavimex.arch.core.mvvm.DataBindingFragment
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.belvatix.module.account.model.FillPageInfo
import com.belvatix.module.account.ui.AccountFillActivity
import com.belvatix.module.account.viewmodel.AccountFillViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class AccountFillBaseFragment<VB : ViewDataBinding>(@LayoutRes contentLayoutId: Int) :
    DataBindingFragment<VB>(contentLayoutId) {

    companion object {
        const val ARGUMENTS_KEY_TYPE = "USER_FILL_TYPE"
    }

    /**
     * Koin's sharedViewModel resolves this from the host activity, so every step fragment reads
     * and writes the same fillPageInfoList and nextButtonEnable.
     */
    protected val userFillViewModel: AccountFillViewModel by sharedViewModel()

    /**
     * Left null by default, which turns off the keyboard handling in onResume and onPause.
     */
    protected var editText: EditText? = null

    open fun clickNextButtonIntercept(): Boolean {
        return false
    }

    open fun clickPreviousButtonIntercept(): Boolean {
        return false
    }

    open fun getUserFillType(): String {
        // The argument must be present, because the !! throws a NullPointerException when it is
        // missing.
        return requireArguments().getString(ARGUMENTS_KEY_TYPE)!!
    }

    fun getCurrentFillPageInfo(): FillPageInfo {
        // Returns the first entry whose uploadKey equals the type. If nothing matches, it throws,
        // and the message holds both the type and the whole list for diagnosis.
        return userFillViewModel.fillPageInfoList.find {
            it.uploadKey == getUserFillType()
        } ?: throw NullPointerException(
            "${getUserFillType()} ==> ${userFillViewModel.fillPageInfoList}"
        )
    }

    override fun onResume() {
        super.onResume()
        editText?.let {
            // The keyboard opens only for an empty or whitespace-only field, so text the user
            // already entered is not covered.
            if (it.text.toString().trim().isBlank()) {
                QMUIKeyboardHelper.showKeyboard(it, 0)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        editText?.let {
            QMUIKeyboardHelper.hideKeyboard(it)
            it.clearFocus()
        }
    }

    /**
     * Subscribes only when the host is an AccountFillActivity; with any other host this does
     * nothing.
     */
    fun observeActivityResultEvent(
        requestCode: Int, owner: LifecycleOwner, observer: Observer<ActivityResultEvent>
    ) {
        (activity as? AccountFillActivity)?.getActivityResultEvent()?.observe(
            owner, observer
        )
    }
}
