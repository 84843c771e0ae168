package com.belvatix.module.match.ui.fragment

import com.belvatix.api.navigation

internal class NavigateToSettingsAction(private val fragment: CardStackV2Fragment) : () -> Unit {
    override fun invoke() {
        // This path must match the settings route registered with ARouter.
        fragment.navigation("/match/settings") { SettingsTransition(this) }
    }
}
