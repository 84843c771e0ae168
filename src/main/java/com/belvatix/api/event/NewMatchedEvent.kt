/*
 * LiveEvent that hands one UserProfileModel to whichever listeners receive it.
 */
package com.belvatix.api.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.quavimex.arch.core.data.account.model.UserProfileModel

class NewMatchedEvent(val user: UserProfileModel) : LiveEvent
