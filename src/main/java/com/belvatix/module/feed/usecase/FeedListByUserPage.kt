package com.belvatix.module.feed.usecase

import com.drake.net.internal.NetDeferred
import com.quavimex.arch.core.data.UseCasePageResult
import com.quavimex.arch.core.data.http.toApiResponse
import com.belvatix.api.feed.FeedModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun FeedUseCase.feedListByUserPage(
    scope: CoroutineScope,
    from: Int,
    offset: Int,
    profId: String
): UseCasePageResult<FeedModel> {
    // Holds the offset updated by the response callback
    val finalOffset = Ref.IntRef().apply { element = offset }
    // The SupervisorJob replaces the scope's job as parent, so cancelling scope does not cancel
    // this IO request.
    val call = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
        postFeedListByUser(
            path = "feed/feed_user_v2",
            tag = null,
            block = feedListByUserRequest(from, offset, profId)
        )
    })
    return handleResponse(
        from,
        offset,
        call.await().toApiResponse()
    ) { feedListByUserCallback(offset, finalOffset)(this) }.also { result ->
        if (result is UseCasePageResult.Success) {
            // Only a successful page takes the offset set by the callback; any other result is
            // returned unchanged.
            result.offset = finalOffset.element
        }
    }
}

/** Puts the page's from, offset and profile id into the request. */
private fun feedListByUserRequest(from: Int, offset: Int, profId: String) =
    FeedListByUserRequest(from, offset, profId)

/** Reads the page's feeds, keeping the offset fixed up in [fixOffset]. */
private fun feedListByUserCallback(offset: Int, fixOffset: Ref.IntRef) =
    FeedListByUserFilter(offset, fixOffset)
