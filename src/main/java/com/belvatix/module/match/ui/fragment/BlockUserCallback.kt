/*
 * Blocks the captured user through the fragment's view model whenever the block sheet reports a
 * tap; title and index are ignored.
 */
package com.belvatix.module.match.ui.fragment

import com.quavimex.arch.core.data.account.model.UserProfileModel

internal class BlockUserCallback(
    private val fragment: CardStackV2Fragment,
    private val user: UserProfileModel
) : (String?, Int) -> Unit {
    override fun invoke(title: String?, index: Int) {
        fragment.viewModel.block(user)
    }
}
