/*
 * Hosts a multi-page form in a pager whose height animates to fit the current page. Previous and
 * Next in the layout go through ProxyEvent. ProxyEvent first asks the page fragment whether it
 * handles the click itself, and only then changes the view model's page index. Activity results
 * are re-published through a LiveData that fragments can observe. A successful update posts a
 * ReSearchEvent and closes the screen.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.transition.TransitionManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.result.ActivityResultEvent
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.api.routerInject
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountFillActivityBinding
import com.belvatix.module.account.ui.adapter.AccountFillAdapter
import com.belvatix.module.account.ui.fragment.AccountFillBaseFragment
import com.belvatix.module.account.viewmodel.AccountFillViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.math.max

@Route(path = RouterActivityPath.Account.PAGER_FILL)
class AccountFillActivity :
    DataBindingActivity<AccountFillActivityBinding>(R.layout.account_fill_activity) {

    private val viewModel by viewModel<AccountFillViewModel>()
    /**
     * Assigned from the binding in getInitBinding. It must be set before updateVpHeight runs, or
     * the lateinit access throws.
     */
    private lateinit var rootContainer: ConstraintLayout
    private val constraintSet = ConstraintSet()
    /**
     * UnPeekLiveData does not replay the last result to observers that subscribe later, so a
     * fragment attached afterwards does not receive a stale result.
     */
    private val sharedActivityResultEvent: UnPeekLiveData<ActivityResultEvent> =
        UnPeekLiveData.Builder<ActivityResultEvent>().create()

    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.adapter,
                AccountFillAdapter(this, viewModel.fillPageInfoList))
            .addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    override fun getInitBinding(): (AccountFillActivityBinding) -> Unit {
        return {
            rootContainer = it.accountFillContainer
        }
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        // The result is set to OK up front, so the caller gets RESULT_OK however the screen
        // closes.
        setResult(Activity.RESULT_OK)
        routerInject()
    }

    override fun dataObserver() {
        super.dataObserver()
        viewModel.updateSuccess.observe(this) {
            LiveEventBus.get(ReSearchEvent::class.java).post(ReSearchEvent())
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        sharedActivityResultEvent.value = (ActivityResultEvent(resultCode, data))
    }

    override fun onBackPressed() {
        // Back only steps to the previous page. On page 0 the press is ignored and super is never
        // called, so back does not close this screen.
        if (viewModel.currentPageIndex.value!! > 0) {
            viewModel.prevPage()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    fun getActivityResultEvent(): LiveData<ActivityResultEvent> = sharedActivityResultEvent

    fun updateVpHeight(height: Int) {
        TransitionManager.beginDelayedTransition(rootContainer)
        constraintSet.clone(rootContainer)
        // The height has a floor of 280.getDp(). For example, if that floor is 840, a request of
        // 600 gives 840 and a request of 1000 gives 1000.
        constraintSet.constrainHeight(R.id.account_fill_vp, max(height, 280.getDp()))
        constraintSet.applyTo(rootContainer)
    }

    private fun getCurrentFragment(): Fragment {
        // This relies on the pager adding each page fragment under the tag "f" followed by its
        // index. If no fragment has that tag, the !! throws.
        val tag = "f${viewModel.currentPageIndex.value!!.toInt()}"
        val fragment = supportFragmentManager.findFragmentByTag(tag)!!
        Timber.d("CurrentFragment -> ${fragment.javaClass.simpleName}")
        return fragment
    }

    inner class ProxyEvent {
        fun onPrev() {
            val fragment = getCurrentFragment()
            // A fragment returns true from the intercept call to take over the click. If the
            // fragment is not an AccountFillBaseFragment, the click does nothing.
            if (fragment is AccountFillBaseFragment<*> && !fragment.clickPreviousButtonIntercept()) {
                viewModel.prevPage()
            }
        }

        fun onNext() {
            val fragment = getCurrentFragment()
            if (fragment is AccountFillBaseFragment<*> && !fragment.clickNextButtonIntercept()) {
                viewModel.nextPage()
            }
        }
    }
}
