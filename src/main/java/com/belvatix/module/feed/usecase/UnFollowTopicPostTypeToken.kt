/*
 * Subclassing keeps String as the token's type argument, read by unFollowTopicPost.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

class UnFollowTopicPostTypeToken : TypeToken<String>()
