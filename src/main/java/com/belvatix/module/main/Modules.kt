/*
 * Registers the main-feature factories with Koin, so every injection builds a new instance and
 * MainViewModel's argument is resolved through get().
 */
package com.belvatix.module.main

import com.belvatix.module.main.usecase.MainUserCase
import com.belvatix.module.main.viewmodel.MainViewModel
import org.koin.dsl.module

val mainModule = module {
    factory {
        MainUserCase()
    }
    factory {
        MainViewModel(get())
    }
}
