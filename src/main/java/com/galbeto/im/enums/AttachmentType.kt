package com.galbeto.im.enums

/**
 * Kind of a message attachment; type is the code stored in Attachment.type and in attachment ids.
 */
enum class AttachmentType(val type: Int) {
    Feed(1)
}
