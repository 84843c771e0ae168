/*
 * Sends location requests from an activity or fragment through a headless LocationProxyFragment.
 * It reuses the fragment already attached under a fixed tag, or attaches a new one first, and then
 * passes it the caller's callback.
 */
package com.quavimex.arch.core.common.location

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object LocationManager {

    private val TAG: String = LocationProxyFragment::class.java.simpleName

    fun getLocation(activity: FragmentActivity, callback: LocationProxyResultCallback) {
        getProxyFragment(activity.supportFragmentManager).getLocation(callback)
    }

    fun getLocation(fragment: Fragment, callback: LocationProxyResultCallback) {
        getProxyFragment(fragment.childFragmentManager).getLocation(callback)
    }

    private fun getProxyFragment(fm: FragmentManager): LocationProxyFragment {
        var fragment: LocationProxyFragment? =
            fm.findFragmentByTag(TAG) as? LocationProxyFragment
        if (fragment == null) {
            fragment = LocationProxyFragment()
            // commitNow attaches synchronously, so the fragment is findable by tag before
            // getLocation runs and later calls reuse it.
            fm.beginTransaction().add(fragment, TAG).commitNow()
        }
        return fragment
    }
}
