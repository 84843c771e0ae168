package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

/**
 *  program: belvatix
 *  des:  获取分享链接的请求使用的类型
 */
class ShareFeedUrlTypeToken: TypeToken<String>()
