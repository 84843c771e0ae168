/*
 * Carries a feed model and chosen report action as a LiveEvent.
 */
package com.belvatix.module.feed.model

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.belvatix.api.feed.FeedModel

class ReportPageEvent(val model: FeedModel, val type: ReportActionType) : LiveEvent
