package com.belvatix.api.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted when the push service gets a new device token; MainActivity uploads it.
 */
class MessageNewTokenEvent(val token: String) : LiveEvent
