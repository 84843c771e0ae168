package com.quavimex.arch.core.common.facebook

import android.app.Activity

/**
 * Stand-in for the Facebook sign-in service (Facebook Login SDK), which can't be reached here:
 * authLogin answers at once with a sign-in token, as the login dialog would after the user
 * accepts. The token is the Java system property "dating.facebookToken", else a fixed one.
 */
object FacebookManager {
    private const val TOKEN_PROPERTY = "dating.facebookToken"
    private const val DEFAULT_TOKEN = "stand-in-facebook-access-token"

    fun authLogin(activity: Activity, callback: FacebookProxyResultCallback) {
        val token = System.getProperty(TOKEN_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_TOKEN
        activity.runOnUiThread { callback.onSuccess(token) }
    }
}
