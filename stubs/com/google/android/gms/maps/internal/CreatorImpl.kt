/*
 * Stand-in for Google Maps' map module, which Play services hosts (an outside host): the served maps
 * library loads this class by name from Play services' code and drives each map through its delegate
 * interfaces. This answers the delegate calls the app makes, with each map's state in memory: the
 * map fragment and map view (a plain surface with no tiles, on which markers show their icons at
 * their place relative to the camera; a tap reports the camera's place), getMapAsync, the camera
 * (moves, zoom kept within the preferred limits), UI settings, markers with a resource icon, and the
 * map-click listener. Other calls are refused.
 */
package com.google.android.gms.maps.internal

import android.content.Context
import android.graphics.PointF
import android.os.Binder
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin

class CreatorImpl : Binder() {
    private val cameraUpdates = delegate<ICameraUpdateFactoryDelegate> { name, args ->
        val update: (CameraPosition) -> CameraPosition = when (name) {
            "newLatLng" -> { c -> CameraPosition(args[0] as LatLng, c.zoom, c.tilt, c.bearing) }
            "zoomTo" -> { c -> CameraPosition(c.target, args[0] as Float, c.tilt, c.bearing) }
            else -> refused(name)
        }
        ObjectWrapper.wrap(update)
    }

    /** Marker icons: fromResource keeps the drawable's id. */
    private val icons = delegate<com.google.android.gms.internal.maps.zzi> { name, args ->
        if (name == "zzj") ObjectWrapper.wrap(args[0] as Int) else refused(name)
    }

    private val creator = delegate<zzf> { name, args ->
        when (name) {
            "zzk", "zzl" -> Unit // started with the client's resources and renderer
            "zzd" -> 1 // the renderer: the legacy one
            "zze" -> cameraUpdates
            "zzj" -> icons
            "zzf" -> StandInMap().fragment()
            "zzg" -> StandInMap().view(ObjectWrapper.unwrap<Context>(args[0] as IObjectWrapper))
            else -> refused(name)
        }
    }

    override fun queryLocalInterface(descriptor: String): IInterface? =
        creator.takeIf { descriptor == "com.google.android.gms.maps.internal.ICreator" }

    private class Marker(val position: LatLng, val icon: Int, val anchorU: Float, val anchorV: Float)

    private inner class StandInMap {
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        var minZoom = 2f
        var maxZoom = 21f
        val ui = HashMap<String, Boolean>()
        val markers = mutableListOf<Marker>()
        var onClick: zzal? = null
        var surface: Surface? = null

        val uiSettings = delegate<IUiSettingsDelegate> { name, args ->
            if (name.startsWith("set")) { ui[name.removePrefix("set")] = args[0] as Boolean } else refused(name)
        }

        val map: IGoogleMapDelegate = delegate { name, args ->
            when (name) {
                "setMinZoomPreference" -> { minZoom = args[0] as Float }
                "setMaxZoomPreference" -> { maxZoom = args[0] as Float }
                "getUiSettings" -> uiSettings
                "moveCamera" -> {
                    val moved = ObjectWrapper.unwrap<(CameraPosition) -> CameraPosition>(args[0] as IObjectWrapper)(camera)
                    camera = CameraPosition(moved.target, moved.zoom.coerceIn(minZoom, maxZoom), moved.tilt, moved.bearing)
                    surface?.requestLayout()
                }
                "getCameraPosition" -> camera
                "addMarker" -> {
                    val options = args[0] as MarkerOptions
                    val icon = options.icon ?: refused("addMarker without an icon")
                    markers += Marker(options.position, ObjectWrapper.unwrap(icon.zza()), options.anchorU, options.anchorV)
                    surface?.show(markers.last())
                    delegate<com.google.android.gms.internal.maps.zzx> { n, _ -> refused(n) }
                }
                "setOnMapClickListener" -> { onClick = args[0] as zzal? }
                else -> refused(name)
            }
        }

        fun fragment() = delegate<IMapFragmentDelegate> { name, args ->
            if (name == "onCreateView") ObjectWrapper.wrap(surface(ObjectWrapper.unwrap<LayoutInflater>(args[0] as IObjectWrapper).context))
            else lifecycle(name, args)
        }

        fun view(context: Context) = delegate<IMapViewDelegate> { name, args ->
            if (name == "getView") ObjectWrapper.wrap(surface ?: surface(context)) else lifecycle(name, args)
        }

        fun lifecycle(name: String, args: Array<Any?>): Any? = when (name) {
            "onInflate", "onCreate", "onStart", "onResume", "onPause", "onStop", "onSaveInstanceState",
            "onLowMemory", "onDestroyView", "onDestroy" -> Unit
            "isReady" -> true
            "getMap" -> map
            "getMapAsync" -> Handler(Looper.getMainLooper()).post { (args[0] as zzar).zzb(map) }
            else -> refused(name)
        }

        fun surface(context: Context) = Surface(context).also { s ->
            surface = s
            markers.forEach { s.show(it) }
            s.setOnClickListener { onClick?.zzb(camera.target) }
        }

        /** The map's area: each marker's icon (child i is marker i) placed by its anchor at its point. */
        inner class Surface(context: Context) : FrameLayout(context) {
            fun show(marker: Marker) = addView(ImageView(context).apply { setImageResource(marker.icon) })

            override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
                val centre = pixel(camera.target, camera.zoom)
                markers.forEachIndexed { i, m ->
                    val icon = getChildAt(i)
                    val p = pixel(m.position, camera.zoom)
                    val x = (width / 2 + p.x - centre.x - m.anchorU * icon.measuredWidth).roundToInt()
                    val y = (height / 2 + p.y - centre.y - m.anchorV * icon.measuredHeight).roundToInt()
                    icon.layout(x, y, x + icon.measuredWidth, y + icon.measuredHeight)
                }
            }
        }
    }

    /** A place's point in pixels on the whole world's map at [zoom] (Web Mercator, 256 px tiles). */
    private fun pixel(p: LatLng, zoom: Float): PointF {
        val world = 256 * 2.0.pow(zoom.toDouble())
        val s = sin(Math.toRadians(p.latitude))
        return PointF(((p.longitude + 180) / 360 * world).toFloat(), ((0.5 - ln((1 + s) / (1 - s)) / (4 * PI)) * world).toFloat())
    }

    private fun refused(name: String): Nothing = throw UnsupportedOperationException("the map stand-in doesn't do $name")

    private inline fun <reified T : IInterface> delegate(crossinline answer: (String, Array<Any?>) -> Any?): T {
        val binder = Binder()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
            when (method.name) {
                "asBinder" -> binder
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args?.get(0)
                "toString" -> T::class.java.name
                else -> answer(method.name, args ?: arrayOf())
            }
        } as T
    }
}
