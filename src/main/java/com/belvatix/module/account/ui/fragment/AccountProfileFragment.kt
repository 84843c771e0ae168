/*
 * Shows the signed-in account's profile page and sends each tap on it to another screen through
 * the router. The layout gets the view model and a ProxyEvent through data binding, so its click
 * bindings land in ProxyEvent.clickView. A refresh event from the event bus and each change to the
 * profile badge count both call the view model's onResume, which reuses one reload path.
 */
package com.belvatix.module.account.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.mvvm.DataBindingFragment
import com.belvatix.api.BadgeLiveDataManager
import com.belvatix.api.RouterActivityPath
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.event.RefreshAccountUIEvent
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.api.withParam
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountProfileFragmentBinding
import com.belvatix.module.account.viewmodel.AccountProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The router finds and builds this fragment by this path, so the path must match what callers
 * navigate to.
 */
@Route(path = RouterActivityPath.Account.PAGER_ACCOUNT)
class AccountProfileFragment :
    DataBindingFragment<AccountProfileFragmentBinding>(R.layout.account_profile_fragment) {

    /**
     * Koin creates the view model lazily on first access, and it lives as long as this fragment.
     */
    private val viewModel by viewModel<AccountProfileViewModel>()

    override fun getDataBindConfig(): DataBindingConfig {
        // The layout can only reach the viewModel and proxyEvent variables bound here, and each
        // call makes a new ProxyEvent.
        return DataBindingConfig(BR.viewModel, viewModel).addBindingParam(BR.proxyEvent, ProxyEvent())
    }

    override fun initView(savedInstanceState: Bundle?) {
        routerInject()
    }

    override fun dataObserver() {
        // This observer is tied to viewLifecycleOwner, so it stops when the view is destroyed even
        // though the fragment stays.
        LiveEventBus.get(RefreshAccountUIEvent::class.java).observe(viewLifecycleOwner) {
            viewModel.onResume()
        }
        // Unlike the event above, this is observed with the fragment itself as the owner.
        BadgeLiveDataManager.profileBadgeCount.observe(this) {
            viewModel.onResume()
        }
    }


    /**
     * It is an inner class so it can call the fragment's getString and navigation.
     */
    inner class ProxyEvent {
        fun clickView(view: View) {
            // A view id not matched below does nothing.
            when (view.id) {
                R.id.account_settings_btn -> {
                    navigation("/account/settings") {
                        applyDefaultTransition()
                    }
                }
                R.id.account_faq_btn -> {
                    navigation("/web/web") {
                        applyDefaultTransition()
                        // The FAQ screen gets a title from resources and a fixed web address.
                        withParam(
                            RouterActivityPath.WEB.WebRouterParam(
                                getString(R.string.res_faq),
                                "https://www.app-help.example/faq.html?app_type=1&is_text_page=1"
                            )
                        )
                    }
                }
                R.id.account_filter_btn -> {
                    navigation("/match/settings") {
                        applyDefaultTransition()
                    }
                }
                R.id.account_avatar_container -> {
                    navigation("/match/profile") {
                        // The user id is read from AccountStore at tap time, so it always matches
                        // the currently signed-in account.
                        withString("user_profile_id", AccountStore.get().userId)
                        applyDefaultTransition()
                    }
                }
                R.id.account_profile_edit_btn -> {
                    navigation("/account/edit") {
                        applyDefaultTransition()
                    }
                }
                R.id.account_profile_vip_btn -> {
                    navigation("/vip/details") {
                        applyDefaultTransition()
                    }
                }
                R.id.account_profile_feed_container -> {
                    navigation("/feed/profile_feed_list") {
                        // This screen reads the id under feed_profile_id, not user_profile_id.
                        withString("feed_profile_id", AccountStore.get().userId)
                        applyDefaultTransition()
                    }
                }
                R.id.account_profile_followers_view -> {
                    navigation("/match/my_followers") {
                        applyDefaultTransition()
                    }
                }
                R.id.account_profile_following_container -> {
                    navigation("/match/action_list") {
                        // Passes the signed-in account's id with the following list's type.
                        withInt("action_list_type", RouterActivityPath.Match.TYPE_ACTION_LIST_FOLLOWING_LIST)
                        withString("user_profile_id", AccountStore.get().userId)
                        applyDefaultTransition()
                    }
                }
            }
        }
    }
}
