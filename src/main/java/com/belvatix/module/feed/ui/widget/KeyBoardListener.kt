/*
 * Detects the soft keyboard opening and closing by comparing the root view height with the visible
 * window frame on every global layout. Subclasses hear only changes of state. init must run before
 * destroy, and the activity's destroy event calls destroy automatically.
 */
package com.belvatix.module.feed.ui.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.qmuiteam.qmui.util.QMUIViewHelper

abstract class KeyBoardListener(private val activity: FragmentActivity) {
    private val rect = Rect()

    private var wasOpened = false
    /**
     * -1 means the height is not yet measured.
     */
    private var navBarMenuHeight = -1
    private val visibleThreshold = 0
    private lateinit var activityRoot: View

    abstract fun onVisibilityChanged(isOpen: Boolean, keyboardHeight: Int, keyboardTop: Int)

    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            destroy()
        }
    }

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            activityRoot.getWindowVisibleDisplayFrame(rect)
            //首次布局时记录导航栏高度
            if (navBarMenuHeight == -1) {
                // This assumes the keyboard is closed on the first layout, so the gap below the
                // frame counts as the navigation bar, for example 2400 - 2280 = 120.
                navBarMenuHeight = activityRoot.rootView.height - rect.bottom
            }
            // For example, a frame bottom of 1500 with root 2400 and bar 120 gives 780. Any value
            // above the zero threshold counts as open.
            val keyboardHeight: Int = activityRoot.rootView.height - navBarMenuHeight - rect.bottom
            val newVisibility = keyboardHeight > visibleThreshold

            // Repeated layouts in the same state are dropped. keyboardTop is passed as the visible
            // frame's bottom.
            if (newVisibility == wasOpened) {
                return
            }

            wasOpened = newVisibility
            onVisibilityChanged(wasOpened, keyboardHeight, rect.bottom)
        }
    }

    internal fun init() {
        activityRoot = QMUIViewHelper.getActivityRoot(activity)
        activityRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Needs init to have run, since activityRoot is lateinit.
     */
    fun destroy() {
        activity.lifecycle.removeObserver(lifecycleObserver)
        activityRoot.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
