/*
 * Shows the posts for one location as a refreshable list, with a small static map above it as a
 * header. init reads feedModel from the intent, sets up the map, the adapter and the empty view,
 * then asks for the first page. The view model answers through LiveData: a coordinate, success
 * pages and failures. The observers update the map, the header, the empty view and refreshAgent
 * from these answers. The map view gets each lifecycle call forwarded to it.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ui.emptyview.EmptyView
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.event.UpdateFeedEvent
import com.belvatix.api.feed.FeedCacheManager
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedSimpleAdapter
import com.belvatix.api.navigation
import com.belvatix.api.routerInject
import com.belvatix.module.feed.BR
import com.belvatix.module.feed.R
import com.belvatix.module.feed.databinding.FeedLocationFeedListActivityBinding
import com.belvatix.module.feed.databinding.FeedLocationMapHeaderBinding
import com.belvatix.module.feed.viewmodel.LocationFeedListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

@Route(path = RouterActivityPath.Feed.PAGER_FEED_LOCATION_FEED_LIST)
class LocationFeedListActivity : DataBindingActivity<FeedLocationFeedListActivityBinding>(R.layout.feed_location_feed_list_activity),
        RefreshAgent.OnRefreshAndLoadMoreListener {

    /**
     * Set by routerInject() at the start of init. Reading it earlier throws
     * UninitializedPropertyAccessException. The latLng observer later overwrites its latitude and
     * longitude.
     */
    lateinit var feedModel: FeedModel

    private var googleMap: GoogleMap? = null
    /**
     * Becomes true after the first latLng emission, even if the map was not ready then. So the
     * observer can add a marker at most once.
     */
    private var isInit = false

    private val emptyView by lazy {
        EmptyView(this)
    }

    private val adapter = FeedSimpleAdapter()

    private val headerBinding by lazy {
        FeedLocationMapHeaderBinding.inflate(layoutInflater)
    }
    /**
     * Serves refresh and load-more for the adapter, calling back into this activity.
     * getDataBindConfig also passes it to the layout.
     */
    private val refreshAgent = RefreshAgent<FeedModel>(adapter, this)
    private val viewModel by viewModel<LocationFeedListViewModel>()

    override fun getDataBindConfig() = DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.refreshAgent, refreshAgent)

    override fun getInitBinding(): (FeedLocationFeedListActivityBinding) -> Unit = { binding ->
        binding.feedListRefreshLayout.setSlingshotDistance(getDp(123))

        binding.feedListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Example: header 300 px tall at translationY 0. dy 50 gives -50, a further dy 400
            // clamps to -300, and dy -100 then gives -200.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                Timber.d("$dy  ==")

                // Shift the header with the list, keeping it between fully hidden and its resting place
                binding.feedHeaderLayout.translationY = min(0f, max(
                        -binding.feedHeaderLayout.height.toFloat(),
                        binding.feedHeaderLayout.translationY - dy))
            }
        })
    }

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        routerInject()

        // Throws if the feed has no location.
        setupTopBar(title = feedModel.location!!)

        // The MapView needs onCreate with the saved state before getMapAsync. The overrides below
        // forward the remaining lifecycle calls.
        headerBinding.feedMapView.onCreate(savedInstanceState)
        headerBinding.feedMapView.getMapAsync {
            googleMap = it
            it.setOnMapClickListener {
                // Opens the full map only if both coordinates are non-zero; a 0.0 in either one
                // blocks it.
                if (!(feedModel.latitude == 0.0 || feedModel.longitude == 0.0)) {
                    navigation("/feed/feed_map") {
                        withParcelable("request_feed_details", feedModel)
                        applyDefaultTransition()
                    }
                }
            }
            // Covers a latLng that arrived before the map was ready, when the observer found
            // googleMap still null.
            val location = viewModel.latLng.value
            it.uiSettings.isMapToolbarEnabled = false
            it.uiSettings.isZoomGesturesEnabled = false
            it.uiSettings.isScrollGesturesEnabled = false
            it.uiSettings.isMapToolbarEnabled = false
            it.moveCamera(CameraUpdateFactory.zoomTo(10f))
            if (location != null) {
                it.moveCamera(CameraUpdateFactory.newLatLng(location))
                it.addMarker(MarkerOptions()
                        .position(location)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.res_location_marker)))
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Hands the whole loaded list and the tapped item to FeedCacheManager before leaving.
            // The details page receives feedModel, not the item.
            FeedCacheManager.setFeedList(adapter.data, item)
            navigation("/feed/feed_details_list") {
                withParcelable("request_feed_details", feedModel)
                applyDefaultTransition()
            }
        }
        adapter.setEmptyView(emptyView)
        // The empty view shows loading until the first response replaces it.
        emptyView.showLoading()
        onRefresh()
    }

    override fun dataObserver() {
        // Writing the coordinates back into feedModel lets the map-click check and the map page
        // use them.
        viewModel.latLng.observe(this, Observer { location ->
            feedModel.latitude = location.latitude
            feedModel.longitude = location.longitude
            googleMap?.run {
                if (location != null && !isInit) {
                    moveCamera(CameraUpdateFactory.newLatLng(location))
                    addMarker(MarkerOptions()
                            .position(location)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.res_location_marker)))
                }
            }
            isInit = true
        })

        viewModel.requestFeedListSuccess.observe(this, Observer { success ->
            val visible = headerBinding.root.isAttachedToWindow

            // An empty result at offset 0 means there are no posts at all. The header is removed
            // and the top padding is cleared.
            if (success.data.isEmpty() && success.from == 0) {
                if (visible) {
                    adapter.removeHeaderView(headerBinding.root)
                    adapter.recyclerView.run { setPadding(paddingLeft, getDp(0), paddingRight, paddingBottom) }
                }
                emptyView.show(R.drawable.res_feed_location_list_empty, getString(R.string.res_feed_no_results), "") {}
            } else if (!visible) {
                adapter.setHeaderView(headerBinding.root)
                adapter.recyclerView.run { setPadding(paddingLeft, getDp(123), paddingRight, paddingBottom) }
                // Only the first page scrolls back to the top.
                if (success.from == 0) {
                    adapter.recyclerView.smoothScrollToPosition(0)
                }
            }

            // Runs after the header changes, so the agent updates a list whose header is already
            // settled.
            refreshAgent.requestSuccess(success)
        })

        viewModel.requestFeedListFailure.observe(this, Observer {
            // Retrying reloads from offset 0 rather than the failed offset.
            refreshAgent.requestFailure(it) { onRefresh() }
        })

        LiveEventBus.get(UpdateFeedEvent::class.java).observe(this, Observer {
            // Only deletions are handled here; other feed updates are ignored.
            if (it.model.isDelete) {
                adapter.remove(it.model)
            }
        })
    }

    override fun onRefresh() {
        // Offset 0 restarts the list.
        viewModel.getFeedList(feedModel.feedId, feedModel.city, 0)
    }

    override fun onLoadMore() {
        // The offset is the number of items already loaded. With 20 loaded, the next request
        // starts at 20.
        viewModel.getFeedList(feedModel.feedId, feedModel.city, adapter.data.size)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        headerBinding.feedMapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        headerBinding.feedMapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        headerBinding.feedMapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        headerBinding.feedMapView.onStop()
    }

    override fun onPause() {
        // The map is paused before super; onDestroy below follows the same order.
        headerBinding.feedMapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        headerBinding.feedMapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        headerBinding.feedMapView.onLowMemory()
    }

    override fun finish() {
        super.finish()
        // Runs the exit animation that matches the default transition used when opening pages.
        runTransitionExitAnim()
    }

}
