package com.belvatix.module.account.usecase

import com.drake.net.reflect.TypeToken

/** 将String解析为String */
class ConnectFacebookStringType : TypeToken<String>()
