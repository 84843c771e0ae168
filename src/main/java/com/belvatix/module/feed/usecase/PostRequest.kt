package com.belvatix.module.feed.usecase

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope

/**
 * 快速生成纯字符串 POST 请求。
 */
internal suspend fun CoroutineScope.postRequest(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null,
): String = Post<String>(path, tag, block).await()
