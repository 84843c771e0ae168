/*
 * Captures String as a runtime Type for the followers response converter.
 */
package com.belvatix.module.match.usecase

import com.drake.net.reflect.TypeToken

class FollowersListTypeToken : TypeToken<String>()
