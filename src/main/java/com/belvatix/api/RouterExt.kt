/*
 * Lets an Activity or Fragment open an ARouter path, with an optional block that configures the
 * Postcard before navigation runs. The Postcard helpers set preset transitions or task flags and
 * return the Postcard, so they can be chained inside that block. A requestCode of -1, the default,
 * opens a plain start; ARouter uses a start-for-result only when the code is zero or greater.
 */
package com.belvatix.api

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 路由跳转
 */
inline fun Activity.navigation(path: String, requestCode: Int = -1, block: Postcard.() -> Unit = {}) {
    ARouter.getInstance().build(path).apply(block).navigation(this, requestCode)
}

inline fun Fragment.navigation(path: String, requestCode: Int = -1, block: Postcard.() -> Unit = {}) {
    // This navigates from the host Activity, so any result goes to the Activity rather than to
    // this Fragment; requireActivity() throws if the Fragment is not attached.
    ARouter.getInstance().build(path).apply(block).navigation(requireActivity(), requestCode)
}

/**
 * 路由依赖注入
 */
inline fun Any.routerInject() {
    ARouter.getInstance().inject(this)
}

/**
 * Transition
 */
inline fun Postcard.applyDefaultTransition() = withTransition(
    R.anim.default_activity_enter_translate_in,
    R.anim.default_activity_exit_fade_out
)

inline fun Postcard.applyNoAnimTransition() = withTransition(0, 0)

inline fun Postcard.applyFadeInAnimTransition() =
    withTransition(R.anim.default_activity_enter_fade_in, 0)

/**
 * Flag
 */
inline fun Postcard.applyClearTaskFlag() =
    withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

inline fun Postcard.applySingleTopTaskFlag() =
    withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
