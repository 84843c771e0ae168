package com.belvatix.module.account.usecase

import com.drake.net.reflect.TypeToken

/** Captures String as the conversion target type of the instagram update request. */
internal class InstagramStringTypeToken : TypeToken<String>()
