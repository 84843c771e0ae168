/*
 * Shows a report page for the feed item passed in the intent, listing its choices through
 * FeedReportAdapter in a RecyclerView. A tapped row either reports the feed with the row's key and
 * value, blocks the user or unfollows them, each through FeedReportViewModel. The view model's
 * reportFeedAction result is pushed back into the adapter as a success state, and a
 * ReportPageEvent of type UnFollow or Blocked closes the page. feedModel is set in init before the
 * click listener that reads it is installed.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.os.Bundle
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.data.MustacheData
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.api.feed.FeedModel
import com.belvatix.module.feed.BR
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedReportActivityBinding
import com.belvatix.module.feed.model.ReportActionType
import com.belvatix.module.feed.model.ReportPageEvent
import com.belvatix.module.feed.ui.adapter.FeedReportAdapter
import com.belvatix.module.feed.viewmodel.FeedReportViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = RouterActivityPath.Feed.PAGER_FEED_REPORT)
class FeedReportActivity :
    DataBindingActivity<FeedReportActivityBinding>(R.layout.feed_report_activity) {

    private lateinit var feedModel: FeedModel
    private val viewModel by viewModel<FeedReportViewModel>()

    private val reportAdapter by lazy {
        FeedReportAdapter(this)
    }

    override fun getDataBindConfig() =
        DataBindingConfig(BR.viewModel, viewModel)

    override fun initWindow() {
        statusBarLightMode()
    }

    /**
     * The adapter is attached as soon as the binding is created.
     */
    override fun getInitBinding(): (FeedReportActivityBinding) -> Unit =
        {
            it.reportReasonsRv.adapter = reportAdapter
        }

    override fun init(savedInstanceState: Bundle?) {
        // The !! throws if the extra is missing, so the page cannot run without a feed item.
        feedModel = intent.getParcelableExtra("request_feed_details")!!
        setupTopBar(title = getString(R.string.res_report))
        reportAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            // Order matters: MustacheData rows are reports whatever their position. Only other
            // rows are matched by index (after the header), with 0 blocking and 1 unfollowing.
            when {
                item is MustacheData -> {
                    viewModel.reportFeed(
                        feedModel,
                        item.key,
                        item.value
                    )
                }
                position == 0 -> {
                    viewModel.blockUser(feedModel)
                }
                position == 1 -> {
                    viewModel.unFollow(feedModel)
                }
            }
        }
        reportAdapter.normal()
    }

    override fun dataObserver() {
        super.dataObserver()
        // Each result is a pair: the first value's username is shown, and a second value of
        // exactly 1 becomes a true flag.
        viewModel.reportFeedAction.observe(this, Observer {
            reportAdapter.reportSuccess(it.first.username, it.second == 1)
        })

        LiveEventBus
            .get(ReportPageEvent::class.java)
            .observe(this, Observer {
                when (it.type) {
                    ReportActionType.UnFollow -> {
                        finish()
                    }
                    ReportActionType.Blocked -> {
                        finish()
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * Every close, including those from the bus events, runs the exit animation after the normal
     * finish.
     */
    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }
}
