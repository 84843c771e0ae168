/*
 * Gives a process-wide ViewModelStoreOwner, so ViewModels fetched through get() are shared across
 * screens and no activity clears them. The factory is built from Setting.application on the first
 * call and then reused.
 */
package com.quavimex.arch.core.common

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object AppViewModelProvider : ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()
    private var viewModelFactory: ViewModelProvider.Factory? = null
    override val viewModelStore = appViewModelStore

    private fun getAppFactory(): ViewModelProvider.Factory {
        if (viewModelFactory == null) {
            viewModelFactory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(Setting.application)
        }
        return viewModelFactory!!
    }

    fun get() = ViewModelProvider(this, getAppFactory())

}
