/*
 * Resolves the activity's FeedViewModel through Koin's getViewModel on each invoke. It passes the
 * stored qualifier, owner supplier and parameters through unchanged, so Koin decides which
 * instance is returned.
 */
package com.belvatix.module.feed.ui

import android.content.ComponentCallbacks

import com.belvatix.module.feed.viewmodel.FeedViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FeedDetailsActivityFeedViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
):
    () -> FeedViewModel {
    override fun invoke(): FeedViewModel = callbacks.getViewModel(qualifier, FeedViewModel::class, owner, parameters)
}
