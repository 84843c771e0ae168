/*
 * Builds a Koin ViewModelOwner from the component. The component must be a ViewModelStoreOwner or
 * the cast throws, while a component that is not a SavedStateRegistryOwner just passes null.
 */
package com.belvatix.module.feed.ui

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class FeedDetailsActivityViewModelOwnerProvider(private val callbacks: ComponentCallbacks): () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        callbacks as ViewModelStoreOwner,
        (callbacks as? SavedStateRegistryOwner))
}
