/*
 * Failure handler for toggling a comment like; its empty body leaves likes and counts unchanged.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult
import org.json.JSONObject

// 评论点赞失败
internal object LikeOrDislikeCommentFailure : (UseCaseResult.Failure<JSONObject>) -> Unit {

    override fun invoke(it: UseCaseResult.Failure<JSONObject>) {

    }
}
