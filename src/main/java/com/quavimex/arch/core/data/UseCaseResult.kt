/*
 * Outcome of a use case: Success holds the data, Failure holds an error code and an optional user
 * id.
 */
package com.quavimex.arch.core.data

sealed class UseCaseResult<out T> {
    data class Success<out T>(val data: T) : UseCaseResult<T>()
    data class Failure<out T>(
        val errorCode: Int,
        val userId: String = ""
    ) : UseCaseResult<T>()
}
