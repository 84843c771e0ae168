/*
 * Receives the outcome of one location fetch: a non-null location, or an error.
 */
package com.quavimex.arch.core.common.location

import android.location.Location

interface LocationProxyResultCallback {
    abstract fun onSuccess(location: Location)
    abstract fun onError()
}
