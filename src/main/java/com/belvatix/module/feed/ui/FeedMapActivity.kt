/*
 * Shows a feed item's location on a Google map. initView injects feedModel, titles the screen with
 * the location text and requests the map asynchronously. onMapReady then centers the camera on the
 * item's coordinates at a fixed zoom.
 */
package com.belvatix.module.feed.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.belvatix.api.routerInject
import com.belvatix.api.feed.FeedModel
import com.belvatix.module.feed.R

@Route(path = RouterActivityPath.Feed.PAGER_FEED_MAP)
class FeedMapActivity : BaseActivity(R.layout.feed_map_activity), OnMapReadyCallback {

    /**
     * Filled from the intent extra of the same name by routerInject.
     */
    @Autowired(name = "request_feed_details")
    lateinit var feedModel: FeedModel

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before any read of feedModel, since the lateinit field is unset until
        // then.
        routerInject()
        // The !! throws if the feed has no location text.
        setupTopBar(title = feedModel.getLocationEx()!!)

        // The cast assumes the layout's fragment with this id is a SupportMapFragment.
        val map = supportFragmentManager.findFragmentById(R.id.feed_map_fragment) as SupportMapFragment

        map.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val location = LatLng(feedModel.latitude, feedModel.longitude)
        // Zoom is limited to 5–10, so the later zoomTo(10F) sits at the upper limit.
        googleMap.setMaxZoomPreference(10f)
        googleMap.setMinZoomPreference(5f)
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        // Both camera moves are instant: first center on the location, then set zoom 10.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(location))
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(10F))
    }

    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }
}
