/*
 * Failure handler for liking a feed; its empty body changes no state.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import org.json.JSONObject

// 点赞失败
internal object LikeOrDislikeFailure : (UseCaseResult.Failure<JSONObject>) -> Unit {

    override fun invoke(it: UseCaseResult.Failure<JSONObject>) {

    }
}
