// Replacement for Net (com.drake.net), which no registry serves: Net settings made in the
// NetConfig.initialize block.
package com.drake.net.okhttp

import com.drake.net.NetConfig
import com.drake.net.interfaces.NetErrorHandler
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.setDebug(debug: Boolean): OkHttpClient.Builder = apply {
    NetConfig.debug = debug
}

fun OkHttpClient.Builder.setErrorHandler(handler: NetErrorHandler): OkHttpClient.Builder = apply {
    NetConfig.errorHandler = handler
}
