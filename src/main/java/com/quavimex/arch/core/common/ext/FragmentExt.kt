/*
 * Fragment helpers that switch the host activity's status bar to light or dark mode and configure
 * the top bar found in the fragment's view. setupTopBar needs the view to exist, since requireView
 * throws otherwise; it sets the shadow, then a title or center view, an optional back button and
 * at most one right action.
 */
package com.quavimex.arch.core.common.ext

import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.quavimex.arch.core.common.getColorStateListEx
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * 设置状态栏的颜色模式（浅色）
 */
fun Fragment.statusBarLightMode(): Boolean = QMUIStatusBarHelper.setStatusBarLightMode(requireActivity())

/**
 * 设置状态栏的颜色模式（深色）
 */
fun Fragment.statusBarDarkMode(): Boolean = QMUIStatusBarHelper.setStatusBarDarkMode(requireActivity())

/**
 * 设置页面的TopBar
 */
fun Fragment.setupTopBar(title: String = "", centerView: View? = null, actionStr: String = "", actionImageIdRes: Int = 0, hasLeftButton: Boolean = false,
        hasShadow: Boolean = false,
        @ColorRes leftTintColorResId: Int = 0, @ColorRes rightTintColorResId: Int = 0, leftFunc: (View) -> Unit = { requireActivity().onBackPressed() },
        rightFunc: (View) -> Unit = { requireActivity().onBackPressed() }): QMUITopBarLayout? {
    // Returns null when the view holds no bar with this id, so callers must handle that.
    requireView().findViewById<QMUITopBarLayout>(com.quavimex.arch.core.R.id.common_top_bar)?.let {
        if (hasShadow) it.setShadowElevation(QMUIDisplayHelper.dp2px(requireContext(), 4))
        else it.setShadowElevation(0)
        it.updateBottomDivider(0, 0, 0, 0)
        // A non-empty title wins, and centerView is used only when title is empty.
        if (title.isNotEmpty()) it.setTitle(title).setTypeface(FONT_MEDIUM)
        else if (centerView != null) it.setCenterView(centerView)

        if (hasLeftButton) {
            val btn = it.addLeftBackImageButton()
            // A zero resource id keeps the button's default tint.
            if (leftTintColorResId != 0) btn.imageTintList = getColorStateListEx(leftTintColorResId)
            // The default leftFunc calls the activity's onBackPressed, as does the default
            // rightFunc.
            btn.onClick { view -> leftFunc(view) }
        }

        // Text takes priority: with both actionStr and actionImageIdRes set, only the text button
        // is added.
        if (actionStr.isNotEmpty()) {
            val button = it.addRightTextButton(actionStr, QMUIViewHelper.generateViewId())
            button.typeface = FONT_MEDIUM
            if (rightTintColorResId != 0) button.setTextColor(getColorStateListEx(rightTintColorResId))
            button.onClick { view -> rightFunc(view) }
        } else if (actionImageIdRes != 0) {
            val button = it.addRightImageButton(actionImageIdRes, QMUIViewHelper.generateViewId())
            if (rightTintColorResId != 0) button.imageTintList = getColorStateListEx(rightTintColorResId)
            button.onClick { view -> rightFunc(view) }
        }
        return it
    }
    return null
}
