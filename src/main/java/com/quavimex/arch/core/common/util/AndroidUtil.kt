/*
 * Caches the lowercased device brand and model, the OS release string and the SDK level, each read
 * once on first access.
 */
package com.quavimex.arch.core.common.util

import android.os.Build

object AndroidUtil {
    /**
     * 设备的品牌
     */
    val BRAND = Build.BRAND.lowercase()

    /**
     * 设备型号
     */
    val MODEL = Build.MODEL.lowercase()

    /**
     * 系统的版本号
     */
    val SYSTEM_VERSION = Build.VERSION.RELEASE

    /**
     * 当前系统的 SDK_INT
     */
    val SDK_INT = Build.VERSION.SDK_INT
}
