// Replacement for Net (com.drake.net), which no registry serves: changes every request before it
// is built (NetConfig.requestInterceptor).
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
