/*
 * Declares the Koin module that builds the message feature's objects: a use case and three view
 * models that each take a dependency resolved from the container.
 */
package com.belvatix.module.message

import com.belvatix.module.message.usecase.MessageUseCase
import com.belvatix.module.message.viewmodel.ActivityViewModel
import com.belvatix.module.message.viewmodel.ChatViewModel
import com.belvatix.module.message.viewmodel.MessageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val messageModule = module {
    // factory makes a fresh MessageUseCase on every resolution, so view models never share one.
    factory {
        MessageUseCase()
    }

    viewModel {
        // get() resolves this constructor argument from Koin when the view model is created.
        MessageViewModel(get())
    }

    viewModel {
        ActivityViewModel(get())
    }

    viewModel {
        ChatViewModel(get())
    }
}
