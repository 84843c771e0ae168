package com.galbeto.im.model

import com.galbeto.im.enums.AttachmentStatus
import com.galbeto.im.enums.AttachmentType
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Content a message refers to, e.g. the feed of a feed message (targetId is the feed id), and how
 * far its loading got.
 */
open class Attachment(
        @PrimaryKey var attachmentId: String = "",
        var loginUid: String = "",
        var messageId: String = "",
        var targetId: String = "",
        internal var type: Int = AttachmentType.Feed.type,
        internal var status: Int = AttachmentStatus.None.status
) : RealmObject() {

    var attachmentType: AttachmentType
        get() = AttachmentType.values().first { it.type == type }
        set(value) {
            type = value.type
        }

    var attachmentStatus: AttachmentStatus
        get() = AttachmentStatus.values().first { it.status == status }
        set(value) {
            status = value.status
        }
}
