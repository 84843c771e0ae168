/*
 * The subclass keeps String as a type argument the converter can read at runtime.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

class FollowTopicTypeToken : TypeToken<String>()
