/*
 * Reacts to a failed feed-details request by marking stored attachments that target this feed's
 * id. A FeedNotFound error marks them Deleted, and error code 310 marks them PermissionDenied.
 */
package com.belvatix.module.feed.viewmodel

import com.quavimex.arch.core.data.http.ErrorCode
import com.galbeto.im.core.storage.StorageManager
import com.galbeto.im.enums.AttachmentStatus
import com.galbeto.im.enums.AttachmentType
import com.quavimex.arch.core.data.UseCaseResult
import com.belvatix.api.feed.FeedModel

// 获取动态详情失败
internal class FeedDetailsFailure(private val feed: FeedModel) : (UseCaseResult.Failure<FeedModel>) -> Unit {

    override fun invoke(it: UseCaseResult.Failure<FeedModel>) {
        // 动态已被删除
        if (it.errorCode == ErrorCode.FeedNotFound) {
            // 标记附件消息为失效
            StorageManager.getInstance().setAttachmentStatusByTargetId(AttachmentType.Feed,
                feed.feedId, AttachmentStatus.Deleted
            )
        } else if (it.errorCode == 310) {
            // Any error code other than these two falls through and leaves storage unchanged.
            StorageManager.getInstance().setAttachmentStatusByTargetId(AttachmentType.Feed,
                feed.feedId, AttachmentStatus.PermissionDenied
            )
        }
    }
}
