package com.belvatix.module.message.usecase

import com.drake.net.reflect.TypeToken

/**
 * 移除关注
 */
class RemoveFollowStringType : TypeToken<String>()
