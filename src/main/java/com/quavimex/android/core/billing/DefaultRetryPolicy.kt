/*
 * Waits one second before each retry and allows retries after attempts one through three.
 */
package com.quavimex.android.core.billing

class DefaultRetryPolicy : RetryPolicy {
    override fun retryTimeout(attempt: Int): Int {
        return 1000
    }

    override fun shouldRetry(attempt: Int): Boolean {
        return attempt <= 3
    }
}
