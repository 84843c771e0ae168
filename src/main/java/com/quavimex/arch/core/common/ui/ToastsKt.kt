/*
 * Toast extension functions for Context, Activity, Fragment and View that all pass through
 * Toasts.showToast. The resource-id overloads resolve the string first and then delegate to the
 * String versions.
 */
@file:JvmName("ToastsKt")

package com.quavimex.arch.core.common.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Unlike the other receivers, this one also shows blank messages. Kotlin picks the Activity
 * overload when the static type is Activity.
 */
fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toasts.showToast(this, message, duration)
}

fun Context.toast(message: Int, duration: Int = Toast.LENGTH_SHORT) {
    this.toast(getString(message), duration)
}

fun Activity.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    if (message.isNotBlank()) {
        Toasts.showToast(applicationContext, message, duration)
    }
}

fun Activity.toast(message: Int, duration: Int = Toast.LENGTH_SHORT) {
    this.toast(getString(message), duration)
}

/**
 * When the fragment has no context, for example when it is detached, nothing is shown.
 */
fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    if (message.isNotBlank()) {
        this.context?.applicationContext?.let {
            Toasts.showToast(it, message, duration)
        }
    }
}

/**
 * getString resolves through the fragment's resources, so unlike the String overload this one
 * needs the fragment to be attached.
 */
fun Fragment.toast(strRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    this.toast(getString(strRes), duration)
}

fun View.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    if (message.isNotBlank()) {
        this.context?.applicationContext?.let {
            Toasts.showToast(it, message, duration)
        }
    }
}

fun View.toast(strRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    this.toast(context.getString(strRes), duration)
}
