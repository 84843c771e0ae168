package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

/** 自定义 Token 获取 [String] 的类型信息。 */
class ImageFeedStringToken : TypeToken<String>()
