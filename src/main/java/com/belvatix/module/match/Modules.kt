/*
 * Koin definitions for the match feature, loaded by MatchInitializer: one use case factory and
 * four view models, each getting its constructor argument from get().
 */
package com.belvatix.module.match

import com.belvatix.module.match.usecase.MatchUseCase
import com.belvatix.module.match.viewmodel.CardStackViewModel
import com.belvatix.module.match.viewmodel.MyFollowersViewModel
import com.belvatix.module.match.viewmodel.ProfileActionViewModel
import com.belvatix.module.match.viewmodel.UserProfileViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val matchModule = module {
    // factory：每次调用get都会创建新的MatchUseCase实例
    factory {
        MatchUseCase()
    }

    // viewModel ties each instance to its Android owner, while the factory above gives each
    // resolution a fresh MatchUseCase.
    viewModel {
        CardStackViewModel(get())
    }

    viewModel {
        UserProfileViewModel(get())
    }

    viewModel {
        ProfileActionViewModel(get())
    }

    viewModel {
        MyFollowersViewModel(get())
    }
}
