package com.quavimex.arch.core.common.facebook

import com.facebook.FacebookException

/** Result of a Facebook sign-in; each method does nothing unless overridden. */
open class FacebookProxyResultCallback {
    open fun onSuccess(token: String) {}

    open fun onError(error: FacebookException) {}
}
