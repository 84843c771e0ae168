package com.quavimex.android.core.billing

/**
 * Implementations decide, per attempt count, how long to wait and whether to try again.
 */
interface RetryPolicy {
    /**
     * 重试超时时间
     * @param attempt 当前重试次数
     */
    fun retryTimeout(attempt: Int): Int

    /**
     * 是否(再)重试
     * @param attempt 当前重试次数
     * @return true重试, 否则结束(取消)重试
     */
    fun shouldRetry(attempt: Int): Boolean
}
