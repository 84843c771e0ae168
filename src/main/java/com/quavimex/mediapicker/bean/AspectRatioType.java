/*
 * Two crop aspect ratios a caller can pick between: square 1:1 and wide 16:9.
 */
package com.quavimex.mediapicker.bean;

public enum AspectRatioType {
    AspectRatio_1_1, // 1:1
    AspectRatio_16_9, //16:9
}
