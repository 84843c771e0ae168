/*
 * Registers the vip module's Koin bindings: a new VipUseCase for each request, which is injected
 * into VipViewModel through get().
 */
package com.belvatix.module.vip

import com.belvatix.module.vip.usecase.VipUseCase
import com.belvatix.module.vip.viewmodel.VipViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vipModule = module {

    factory {
        VipUseCase()
    }

    viewModel {
        VipViewModel(get())
    }
}
