/*
 * Holds String as a reflected Type that feedLikeOrDislikeCommentPost2 passes to its converter.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

internal class FeedLikeOrDislikeCommentStringToken2 : TypeToken<String>()
