/*
 * Wraps a query outcome as a status code, error text and optional data, where code 0 alone counts
 * as success.
 */
package com.quavimex.android.core.billing

/**
 * 查询的结果数据
 */
data class QueryResult<T>(val code: Int, val error: String, val data: T?) {

    companion object {

        fun <T> success(data: T): QueryResult<T> {
            return QueryResult(0, "", data)
        }

        fun <T> fail(code: Int, message: String): QueryResult<T> {
            return QueryResult(code, message, null)
        }
    }

    val isSuccess: Boolean
        get() = code == 0
}
