/*
 * Failure handler for following from a feed; its empty body leaves all state unchanged.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import org.json.JSONObject

// 主动关注失败
internal object FollowFailure : (UseCaseResult.Failure<JSONObject>) -> Unit {

    override fun invoke(it: UseCaseResult.Failure<JSONObject>) {

    }
}
