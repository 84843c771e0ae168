/*
 * Binds the showMaskView layout attribute to AnimationMaskTextView.showMaskView.
 */
@file:JvmName("AnimationMaskTextViewKt")

package com.quavimex.arch.core.common.ui.textview

import androidx.databinding.BindingAdapter

@BindingAdapter("showMaskView")
fun AnimationMaskTextView.showLoadingView(show: Boolean) {
    showMaskView(show)
}
