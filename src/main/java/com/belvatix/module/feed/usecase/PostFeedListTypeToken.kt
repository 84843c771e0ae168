package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

/**
 * 帖子列表的网络请求使用的类型
 */
class PostFeedListTypeToken: TypeToken<String>()
