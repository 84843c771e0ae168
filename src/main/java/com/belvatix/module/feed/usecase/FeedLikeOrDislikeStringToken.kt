/*
 * Holds String as a reflected Type that feedLikeOrDislikePost passes to its converter.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.reflect.TypeToken

internal class FeedLikeOrDislikeStringToken : TypeToken<String>()
