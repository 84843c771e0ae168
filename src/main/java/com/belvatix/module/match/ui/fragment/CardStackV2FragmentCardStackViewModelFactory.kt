/*
 * Wraps a Koin getViewModel lookup in a no-argument function, so the CardStackViewModel is
 * resolved only when invoke is called rather than when the factory is built.
 */
package com.belvatix.module.match.ui.fragment

import android.content.ComponentCallbacks
import com.belvatix.module.match.viewmodel.CardStackViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class CardStackV2FragmentCardStackViewModelFactory(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
) :
    Function0<CardStackViewModel> {


    override fun invoke(): CardStackViewModel {
        // The qualifier, owner lambda and optional parameters lambda are handed to Koin exactly as
        // stored, with a null qualifier or parameters passed through as is.
        return callbacks.getViewModel(qualifier, owner, parameters)
    }
}
