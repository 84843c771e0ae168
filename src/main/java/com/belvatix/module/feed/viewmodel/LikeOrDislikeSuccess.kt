/*
 * Success handler for liking a feed; its empty body leaves any like state unchanged here.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import org.json.JSONObject

// 点赞成功
internal object LikeOrDislikeSuccess : (UseCaseResult.Success<JSONObject>) -> Unit {

    override fun invoke(it: UseCaseResult.Success<JSONObject>) {

    }
}
