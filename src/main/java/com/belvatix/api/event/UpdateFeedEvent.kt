/*
 * LiveEvent carrying a single FeedModel to any listeners that receive it.
 */
package com.belvatix.api.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.belvatix.api.feed.FeedModel

class UpdateFeedEvent(
    val model: FeedModel,
) : LiveEvent
