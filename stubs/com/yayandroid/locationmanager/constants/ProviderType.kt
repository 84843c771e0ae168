// Replacement for LocationManager 2.x (com.yayandroid.locationmanager; only 1.0.4, another API, is
// served): the location providers.
package com.yayandroid.locationmanager.constants

object ProviderType {
    const val GOOGLE_PLAY_SERVICES = 1
    const val GPS = 2
    const val NETWORK = 3
    const val DEFAULT_PROVIDERS = 4
}
