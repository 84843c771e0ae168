// Replacement for LocationManager 2.x (com.yayandroid.locationmanager; only 1.0.4, another API, is
// served): why no location was got (LocationBaseFragment.onLocationFailed).
package com.yayandroid.locationmanager.constants

object FailType {
    const val PERMISSION_DENIED = 1
    const val TIMEOUT = 2
    const val PROVIDERS_DISABLED = 3
}
