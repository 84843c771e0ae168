package com.quavimex.arch.core.base.result

import android.content.Intent

/**
 * Activity 返回结果
 */
data class ActivityResultEvent(
    val resultCode: Int,//该字段的值为Activity.RESULT_OK，Activity.RESULT_CANCELED
    val data: Intent?//为Activity给我们传递过来的Intent
)
