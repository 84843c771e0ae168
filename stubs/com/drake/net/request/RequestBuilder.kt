// Replacement for Net (com.drake.net), which no registry serves: the result type a request is
// converted to, kept on the OkHttp request.
package com.drake.net.request

import kotlin.reflect.KType
import okhttp3.Request

fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)
