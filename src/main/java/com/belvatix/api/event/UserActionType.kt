package com.belvatix.api.event

//유저 액션 종류
enum class UserActionType {
    /**
     * Consumed as UserActionEvent.actionType; adding a constant breaks exhaustive when
     * expressions.
     */
    Follow,
    UnFollow,
    RemoveFollow,
    RemoveDisLike,
    Block,
    UnBlock
}
