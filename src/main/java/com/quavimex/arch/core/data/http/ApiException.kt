/*
 * Exception that carries a server error code, with no message or cause.
 */
package com.quavimex.arch.core.data.http

class ApiException(val errorCode: Int) : Exception() {
}
