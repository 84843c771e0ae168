/*
 * The two kinds of media a selection can be set to.
 */
package com.quavimex.mediapicker.config

enum class SelectMode {
    Image,
    Video
}
