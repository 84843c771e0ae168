package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

/**
 * 搜索帖子主题的网络请求使用的类型
 */
class SearchFeedTopicTypeToken: TypeToken<String>()
