/*
 * Subclassing keeps String readable at runtime as the converter's target type.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

class GetFeedHotTopicsTypeToken : TypeToken<String>()
