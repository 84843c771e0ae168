package com.belvatix.api.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.quavimex.arch.core.data.account.model.UserProfileModel

//유저 액션 상태를 전달하는 이벤트
class UserActionEvent(
    val userId: String,
    val user: UserProfileModel?,
    val actionType: UserActionType,
    val fromType: FromType
) : LiveEvent
