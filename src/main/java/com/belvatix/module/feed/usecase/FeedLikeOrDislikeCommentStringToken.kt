/*
 * Holds String as a reflected Type that feedLikeOrDislikeCommentPost passes to its converter.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

internal class FeedLikeOrDislikeCommentStringToken : TypeToken<String>()
