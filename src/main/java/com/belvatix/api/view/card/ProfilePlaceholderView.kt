/*
 * Shows a skeleton profile while real data loads. It inflates its binding layout into itself and
 * plays an animated placeholder image through Glide. Each text and count placeholder gets its own
 * PlaceholderGradientDrawable background.
 */
package com.belvatix.api.view.card

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.quavimex.arch.core.common.getColorEx
import com.belvatix.api.R
import com.belvatix.api.databinding.CommonProfilePlaceholderViewBinding

class ProfilePlaceholderView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : FrameLayout(context, attr) {

    private val mBinding: CommonProfilePlaceholderViewBinding =
        CommonProfilePlaceholderViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Glide is used here so that the animated drawable resource plays in the image view.
        Glide.with(mBinding.placeholderPhotoImage).load(R.drawable.res_img_animated_placeholder).into(mBinding.placeholderPhotoImage)
        start(mBinding.placeholderUsernameView)
        start(mBinding.placeholderUserinfoView)
        start(mBinding.placeholderFollowersCountView)
        start(mBinding.placeholderFollowersTitleView)
        start(mBinding.placeholderFollowingTitleView)
        start(mBinding.placeholderFollowingCountView)
        start(mBinding.placeholderAboutTitleView)
        start(mBinding.placeholderAboutContentView)
    }

    /**
     * Each view gets a separate drawable instance, built from the placeholder colour and a
     * half-transparent white with the values 1300 and a linear interpolator, and bound to that
     * view through attachedView before it becomes the background.
     */
    private fun start(view: View) {
        val drawable = PlaceholderGradientDrawable(
            getColorEx(R.color.placeholder_color),
            Color.parseColor("#7FFFFFFF"),
            1300,
            LinearInterpolator()
        )
        drawable.attachedView(view)
        view.background = drawable
    }
}
