package com.galbeto.im.enums

/**
 * Load state of a message attachment; status is the code stored in Attachment.status. None is the
 * state of a new attachment whose content was not requested yet.
 */
enum class AttachmentStatus(val status: Int) {
    None(0),
    Requesting(1),
    Downloaded(2),
    Failed(3),
    Deleted(4),
    PermissionDenied(5)
}
