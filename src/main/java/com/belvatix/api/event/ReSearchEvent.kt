/*
 * Empty LiveEvent marker type; it holds no data, only its posting matters.
 */
package com.belvatix.api.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ReSearchEvent : LiveEvent
