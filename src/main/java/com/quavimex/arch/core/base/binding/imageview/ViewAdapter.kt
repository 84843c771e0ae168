package com.quavimex.arch.core.base.binding.imageview

import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quavimex.arch.core.common.ext.load

/**
 * Loads [uri] into the view; [radius] (px) rounds the corners when above 0, [circle] crops it to
 * a circle, and [placeholder] (0: none) shows while loading and when there is no image.
 */
@BindingAdapter(value = ["bindImageUri", "bindImageRadius", "bindImagePlaceholder", "bindImageCircle"], requireAll = false)
fun bindImage(view: ImageView, uri: Uri?, radius: Int, placeholder: Int, circle: Boolean) {
    view.load(uri) {
        if (placeholder != 0) {
            placeholder(placeholder)
            error(placeholder)
        }
        when {
            circle -> transform(CircleCrop())
            radius > 0 -> transform(RoundedCorners(radius))
        }
    }
}

/** 0 leaves the current image. */
@BindingAdapter("bindImageResId")
fun setImageResId(view: ImageView, resId: Int) {
    if (resId != 0) {
        view.setImageResource(resId)
    }
}
