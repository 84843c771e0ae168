/*
 * Holds the icons, colours and sign-count layout values for one tab, which the tab segment binding
 * adapters turn into a built tab.
 */
package com.quavimex.arch.core.base.binding.tabsegment

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px

data class TabIconModel(
    @DrawableRes @get:DrawableRes val normal: Int,
    @DrawableRes @get:DrawableRes val selected: Int,
    @ColorInt val normalColor: Int,
    @ColorInt val selectedColor: Int,
    val digit: Int = 2,
    @Px val leftMarginWithIconOrText: Int = 0,
    @Px val bottomMarginWithIconOrText: Int = 0
)
