package com.quavimex.arch.core.common.ext

/**
 * Types of a share invite action entry point
 */
enum class InviteByType {
    EMAIL,
    SMS,
    WHATSAPP
}
