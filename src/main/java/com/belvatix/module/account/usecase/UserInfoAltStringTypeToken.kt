/*
 * Captures String as a conversion target type for a request.
 */
package com.belvatix.module.account.usecase

import com.drake.net.reflect.TypeToken

internal class UserInfoAltStringTypeToken : TypeToken<String>()
