package com.quavimex.android.core.billing

import kotlinx.coroutines.delay

/**
 * Runs [task], running it again after a delay while it returns a non-null result
 * and [retryPolicy] allows another attempt.
 */
suspend fun <T> runAndRetry(
    retryPolicy: RetryPolicy = DefaultRetryPolicy(),
    task: suspend (attempt: Int) -> T?
): T? {
    var attempt = 1
    var result = task(attempt)
    // With DefaultRetryPolicy, shouldRetry sees 1, 2 and 3, so the task runs at most four times.
    while (result != null && retryPolicy.shouldRetry(attempt)) {
        delay(retryPolicy.retryTimeout(attempt).toLong())
        result = task(++attempt)
    }
    return result
}
