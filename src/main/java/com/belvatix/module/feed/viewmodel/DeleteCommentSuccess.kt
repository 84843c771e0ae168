/*
 * No-op handler for a successful comment deletion; the result is ignored.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.UseCaseResult

import org.json.JSONObject

internal object DeleteCommentSuccess : (UseCaseResult.Success<JSONObject>) -> Unit {
    override fun invoke(it: UseCaseResult.Success<JSONObject>) {
    }
}
