/*
 * Supplies the salt that getApiKey appends before hashing.
 */
package com.quavimex.arch.core.data.http.interceptor

object JNIKey {

    fun getApiSalt(): String {
        return "API_SALT_PLACEHOLDER"
    }

}
