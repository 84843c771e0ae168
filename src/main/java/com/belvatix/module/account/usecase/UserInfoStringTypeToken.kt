package com.belvatix.module.account.usecase

import com.drake.net.reflect.TypeToken

/** Captures String as the conversion target type of the user info update request. */
internal class UserInfoStringTypeToken : TypeToken<String>()
