package com.belvatix.module.message.usecase

import com.drake.net.reflect.TypeToken

/**
 * 取消关注
 */
class UnFollowStringType : TypeToken<String>()
