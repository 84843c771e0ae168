/*
 * After a feed deletion succeeds, marks the model deleted and flags its stored attachments as
 * Deleted. It then lowers the account's feed count and broadcasts an UpdateFeedEvent carrying the
 * model.
 */
package com.belvatix.module.feed.viewmodel

import com.galbeto.im.core.storage.StorageManager
import com.galbeto.im.enums.AttachmentStatus
import com.galbeto.im.enums.AttachmentType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.data.UseCaseResult
import com.quavimex.arch.core.data.account.AccountStore
import com.belvatix.api.event.UpdateFeedEvent
import com.belvatix.api.feed.FeedModel

internal class DeleteFeedSuccess(
    private val model: FeedModel
) : (UseCaseResult.Success<Any>) -> Unit {
    override fun invoke(it: UseCaseResult.Success<Any>) {
        // Set before the event is posted, so listeners see isDelete already true on the same
        // model.
        model.isDelete = true
        StorageManager.getInstance().setAttachmentStatusByTargetId(
            AttachmentType.Feed, model.feedId, AttachmentStatus.Deleted
        )
        // The account's feed count drops by one for each successful deletion handled here.
        AccountStore.get().feedCount -= 1
        LiveEventBus.get(UpdateFeedEvent::class.java)
            .post(UpdateFeedEvent(model))
    }
}
