/*
 * Subclassing keeps the String type argument available to the converter at runtime.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

class GetFeedCommentListTypeToken : TypeToken<String>()
