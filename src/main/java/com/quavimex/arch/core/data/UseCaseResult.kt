package com.quavimex.arch.core.data

sealed class UseCaseResult<T> {
    data class Success<T>(val data: T) : UseCaseResult<T>()
    /**
     * userId stays empty unless the caller supplies one.
     */
    data class Failure<T>(
        val errorCode: Int,
        val userId: String = ""
    ) : UseCaseResult<T>()
}
