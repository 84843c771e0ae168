/*
 * No-op handler for a failed comment deletion; the failure result is ignored.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult

import org.json.JSONObject

internal object DeleteCommentFailure : (UseCaseResult.Failure<JSONObject>) -> Unit{
    override fun invoke(it: UseCaseResult.Failure<JSONObject>) {
    }
}
