/*
 * Renders one bottom-bar tab as a FrameLayout holding an inflated icon view, styled from a
 * BottomBarStyle.Tab. applyStyle stores the style and routes each update type to a private step
 * that reads it: the ripple step sets the tab's background and the icon step resizes the icon
 * view. Selection only flips the icon view's selected state, which a state-aware icon drawable can
 * react to.
 */
package com.quavimex.arch.core.common.ui.bottombar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quavimex.arch.core.databinding.CommonBottombarViewTabBinding

internal class TabView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CommonBottombarViewTabBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Every applyStyle call sets this before either update step reads it, and the update steps are
     * reached only through applyStyle.
     */
    private lateinit var style: BottomBarStyle.Tab

    var icon: Drawable?
        get() = binding.iconView.drawable
        set(value) {
            // A null value, or a drawable with no constant state, leaves the current icon in
            // place. Otherwise the tab shows a new drawable built from the shared constant state,
            // not the passed instance.
            value?.constantState?.newDrawable()?.also {
                binding.iconView.setImageDrawable(it)
            }
        }

    fun applyStyle(style: BottomBarStyle.Tab) {
        BottomBarStyle.StyleUpdateType.values().forEach {
            applyStyle(it, style)
        }
    }

    fun applyStyle(type: BottomBarStyle.StyleUpdateType,
                   style: BottomBarStyle.Tab) {
        this.style = style

        when (type) {
            BottomBarStyle.StyleUpdateType.RIPPLE -> updateRipple()
            BottomBarStyle.StyleUpdateType.ICON -> updateIcon()
        }
    }

    private fun updateRipple() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }

        if (style.rippleEnabled) {
            // A positive value is a resource reference, otherwise a color value
            if (style.rippleColor > 0) {
                setBackgroundResource(context.getResourceId(style.rippleColor))
            } else {
                val colorStateList = ColorStateList.valueOf(style.rippleColor)
                background = RippleDrawable(colorStateList, null, null)
            }
        } else {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun updateIcon() {
        // Changing the existing layout params in place does not start a layout pass by itself,
        // which is why requestLayout follows.
        binding.iconView.layoutParams.width = style.iconSize
        binding.iconView.layoutParams.height = style.iconSize
        binding.iconView.requestLayout()
    }

    fun select(animate: Boolean = true) {
        binding.iconView.isSelected = true
    }

    fun deselect(animate: Boolean = true) {
        binding.iconView.isSelected = false
    }
}
