/*
 * Lets a Fragment register a request-code result callback through its host activity; nothing is
 * registered when that host is null or not a BaseActivity.
 */
@file:JvmName("ActivityResultEventKt")

package com.quavimex.arch.core.base.result

import androidx.fragment.app.Fragment
import com.quavimex.arch.core.base.BaseActivity

/**
 * startActivity的回调
 */
fun Fragment.registerActivityResult(requestCode: Int, callback: (result: ActivityResultEvent) -> Unit) {
    val targetActivity = activity
    if (targetActivity is BaseActivity){
        targetActivity.registerActivityResult(requestCode,callback)
    }
}
