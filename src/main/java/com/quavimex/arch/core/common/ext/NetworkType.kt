package com.quavimex.arch.core.common.ext

/**
 * Network connection types
 */
enum class NetworkType {
    UNKNOWN, MOBILE, WIFI, NO_INTERNET
}
