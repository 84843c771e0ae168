/*
 * Event type with no payload that can be posted through LiveEventBus.
 */
package com.quavimex.arch.core.data.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class SessionExpireEvent : LiveEvent {
}
