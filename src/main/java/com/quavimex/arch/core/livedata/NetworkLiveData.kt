/*
 * Publishes the network type while observed: the first active observer gets the type at once and
 * registers a default-network callback, and each availability or loss re-reads it. When the last
 * observer leaves, the same callback is unregistered.
 */
package com.quavimex.arch.core.livedata

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import com.quavimex.arch.core.common.Setting
import com.quavimex.arch.core.common.ext.NetworkType
import com.quavimex.arch.core.common.ext.getNetworkType

/** The current network type, updated from the system's default-network callbacks while observed. */
object NetworkLiveData : LiveData<NetworkType>() {
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update()

        override fun onLost(network: Network) = update()
    }

    private fun update() {
        // postValue, because the connectivity callbacks may run off the main thread.
        postValue(Setting.context.getNetworkType())
    }

    override fun onActive() {
        value = Setting.context.getNetworkType()
        connectivityManager().registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivityManager().unregisterNetworkCallback(callback)
    }

    private fun connectivityManager() =
        Setting.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
