/*
 * Shows a subscription screen made of a fixed list of three benefit pages, a tips line with a
 * tappable link, and a purchase action. The layout receives the view model and a ProxyEvent, and
 * ProxyEvent sends purchase taps to the view model's billing flow with this activity attached.
 * When the view model's showPayDialog emits, a dialog the user cannot dismiss appears. Its OK
 * button posts ReSearchEvent and then closes the screen. Every close goes through the overridden
 * finish, so the exit transition always plays.
 */
package com.belvatix.module.vip.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.clickSpan
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.common.ui.dialog.addCupertinoAction
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.event.ReSearchEvent
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.api.withParam
import com.belvatix.api.RouterActivityPath
import com.belvatix.module.vip.BR
import com.belvatix.module.vip.R
import com.belvatix.module.vip.databinding.VipActivityBinding
import com.belvatix.module.vip.viewmodel.VipViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import net.mikaelzero.mojito.tools.dp2px
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Vip.PAGER_VIP)
class VipActivity : DataBindingActivity<VipActivityBinding>(R.layout.vip_activity) {

    /**
     * Koin supplies the view model, scoped to this activity, so both the binding and the observers
     * work on one instance.
     */
    private val viewModel: VipViewModel by viewModel()

    /**
     * Built lazily, so it is created once, on first access in getInitBinding. Each page pairs a
     * title string and a message string with a small drawable and a large drawable.
     */
    private val adapter: VipAdapter by lazy {
        VipAdapter(
            arrayListOf(
                VipPageModel(R.string.res_vip_title_unlimited_chat, R.string.res_vip_message_unlimited_chat, R.drawable.res_vip_unlimited_chat, R.drawable.res_vip_unlimited_chat_big),
                VipPageModel(R.string.res_vip_title_boost_profile, R.string.res_vip_message_boost_profile, R.drawable.res_vip_boost_profile, R.drawable.res_vip_boost_profile_big),
                VipPageModel(R.string.res_vip_title_unlimited_rewinds, R.string.res_vip_message_unlimited_rewinds, R.drawable.res_vip_unlimited_rewinds, R.drawable.res_vip_unlimited_rewinds_big))
        )
    }

    /**
     * ProxyEvent is created fresh here and handed to the layout, so the layout can start billing
     * without holding the activity itself.
     */
    override fun getDataBindConfig() = DataBindingConfig(BR.viewModel, viewModel).addBindingParam(BR.proxyEvent, ProxyEvent())

    /**
     * A 12dp transparent divider acts only as vertical spacing between the pages and draws nothing
     * visible.
     */
    override fun getInitBinding(): VipActivityBinding.() -> Unit = {
        vipDetailsRv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this@VipActivity)
                .size(dp2px(12))
                .color(Color.TRANSPARENT)
                .build()
        )
        vipDetailsRv.adapter = adapter
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        routerInject()
        // The title is read once from the current value of vipTitle, so later changes to vipTitle
        // do not update the top bar.
        setupTopBar(viewModel.vipTitle.value)
        // Only the replacement substring inside the tips text becomes clickable, tinted gray_3.
        binding.tvTips.clickSpan(
            getString(R.string.res_vip_cancel_any_time),
            getString(R.string.res_vip_cancel_any_time_replace),
            getColor(R.color.gray_3), true
        ) {
            // Opens the web route with the default transition, passing the same link text and a
            // terms page address.
            navigation("/web/web") {
                applyDefaultTransition()
                withParam(
                    RouterActivityPath.WEB.WebRouterParam(
                        getString(R.string.res_vip_cancel_any_time_replace),
                        "https://www.app.example/terms.html?app_type=1&is_text_page=1"
                    )
                )
            }
        }
    }

    override fun dataObserver() {
        super.dataObserver()
        // Each emission shows a new success dialog.
        viewModel.showPayDialog.observe(this) {
            showPaySuccessDialog()
        }
    }

    private fun showPaySuccessDialog() {
        // Back presses and outside touches are both disabled, so OK is the only way out.
        CupertinoDialogBuilder(this)
            .setTitle(R.string.res_congratulations)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setMessage(R.string.res_vip_upgrade_successfully)
            .addCupertinoAction(R.string.res_ok) { dialog, _ ->
                dialog.dismiss()
                // The event is posted before finish so listeners elsewhere can refresh while this
                // screen closes.
                LiveEventBus.get(ReSearchEvent::class.java).post(ReSearchEvent())
                finish()
            }
            .show()
    }

    override fun finish() {
        super.finish()
        // The exit animation runs after super.finish, so it covers every close, including the one
        // from the dialog.
        runTransitionExitAnim()
    }

    /**
     * Declared inner so it can reach viewModel and pass this activity, which the billing launch
     * needs.
     */
    inner class ProxyEvent {
        fun launchBillingFlow() {
            viewModel.launchBillingFlow(this@VipActivity)
        }
    }
}
