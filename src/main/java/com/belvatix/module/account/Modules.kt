/*
 * Declares the Koin dependency graph for the account screens: two use cases as factories and ten
 * view models that Koin builds on request. Constructor arguments are filled by get(), which
 * resolves them from every module loaded into Koin, so this module must be loaded before any of
 * these view models is requested.
 */
package com.belvatix.module.account

import com.belvatix.module.account.usecase.SettingsUseCase
import com.belvatix.module.account.usecase.UpdateUseCase
import com.belvatix.module.account.viewmodel.AccountDeleteViewModel
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel
import com.belvatix.module.account.viewmodel.AccountFillViewModel
import com.belvatix.module.account.viewmodel.AccountProfileViewModel
import com.belvatix.module.account.viewmodel.AccountQRViewModel
import com.belvatix.module.account.viewmodel.ConnectViewModel
import com.belvatix.module.account.viewmodel.EditEmailViewModel
import com.belvatix.module.account.viewmodel.EditProfileViewModel
import com.belvatix.module.account.viewmodel.NotificationViewModel
import com.belvatix.module.account.viewmodel.SettingsViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val accountModule: Module = module {
    // factory gives each injection point a new instance, so no use case state is shared between
    // view models.
    factory { UpdateUseCase() }
    factory { SettingsUseCase() }
    // get() picks the constructor's parameter type; if no loaded module defines that type,
    // creating this view model fails at runtime.
    viewModel { AccountDeleteViewModel(get()) }
    viewModel { SettingsViewModel(get()) }
    viewModel { AccountFillViewModel(get()) }
    // These two view models take no injected dependencies.
    viewModel { AccountFillPageViewModel() }
    viewModel { AccountProfileViewModel() }
    viewModel { NotificationViewModel(get()) }
    viewModel { EditEmailViewModel(get()) }
    viewModel { EditProfileViewModel(get()) }
    viewModel { ConnectViewModel(get()) }
    viewModel { AccountQRViewModel(get()) }
}
