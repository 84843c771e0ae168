/*
 * Empty LiveEvent marker type; it holds no fields, so listeners react to arrival.
 */
package com.belvatix.api.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class RefreshAccountEvent() : LiveEvent
