/*
 * Koin definitions for the login feature, loaded by LoginInitializer. LoginUserCase is a factory,
 * so each injection creates a new instance, and the three view models are declared with Koin's
 * viewModel DSL.
 */
package com.belvatix.module.login

import com.belvatix.module.login.usecase.LoginUserCase
import com.belvatix.module.login.viewmodel.LoginViewModel
import com.belvatix.module.login.viewmodel.SelectAreaCodeViewModel
import com.belvatix.module.login.viewmodel.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val loginModule = module {
    factory { LoginUserCase() }
    viewModel { SplashViewModel(get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { SelectAreaCodeViewModel() }
}
