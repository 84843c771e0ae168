package com.galbeto.im.listener

/**
 * Result of a sent message: success with the receipt frame, or error with its code and the error
 * frame (null on a timeout).
 */
interface IMCallback<T> {
    fun success(data: T)

    fun error(code: Int, data: T?)
}
