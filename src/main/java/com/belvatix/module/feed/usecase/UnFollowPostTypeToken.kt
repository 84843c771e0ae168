/*
 * Subclassing keeps String as the token's type argument, read by unFollowPost.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

class UnFollowPostTypeToken : TypeToken<String>()
