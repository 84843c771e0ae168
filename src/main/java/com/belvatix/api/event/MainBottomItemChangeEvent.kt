/*
 * LiveEvent that carries a single MainBottomItem value to its listeners.
 */
package com.belvatix.api.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class MainBottomItemChangeEvent(val item: MainBottomItem) : LiveEvent
