/*
 * Builds a Koin ViewModelOwner from the given component. The component must be a
 * ViewModelStoreOwner or the cast throws, and saved state is attached only when it is also a
 * SavedStateRegistryOwner.
 */
package com.belvatix.module.match.ui.fragment

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class CardStackV2FragmentViewModelOwnerFactory(private val callbacks: ComponentCallbacks) :
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
