/*
 * Declares the feed Koin module loaded by FeedInitializer: one use-case factory and six view
 * models, each built with one dependency resolved by get().
 */
package com.belvatix.module.feed

import com.belvatix.module.feed.usecase.FeedUseCase
import com.belvatix.module.feed.viewmodel.FeedPostViewModel
import com.belvatix.module.feed.viewmodel.FeedReportViewModel
import com.belvatix.module.feed.viewmodel.FeedSendMessageViewModel
import com.belvatix.module.feed.viewmodel.FeedViewModel
import com.belvatix.module.feed.viewmodel.LocationFeedListViewModel
import com.belvatix.module.feed.viewmodel.TopicFeedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val feedModule = module {
    // factory creates a fresh FeedUseCase on every resolution rather than keeping a single shared
    // instance.
    factory { FeedUseCase() }
    viewModel { FeedViewModel(get()) }
    viewModel { FeedSendMessageViewModel(get()) }
    viewModel { FeedPostViewModel(get()) }
    viewModel { TopicFeedViewModel(get()) }
    viewModel { LocationFeedListViewModel(get()) }
    viewModel { FeedReportViewModel(get()) }
}
