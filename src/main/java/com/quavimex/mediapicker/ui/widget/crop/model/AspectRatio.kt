package com.quavimex.mediapicker.ui.widget.crop.model

/**
 * Width to height ratio of the crop frame.
 */
enum class AspectRatio(val width: Int, val height: Int) {
    ASPECT_1_1(1, 1),
    ASPECT_9_16(9, 16);

    val ratio: Float get() = width.toFloat() / height
}
