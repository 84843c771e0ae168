/*
 * Binding adapters for ViewPager and ViewPager2 that push the current item, adapter and indicator
 * counts from layouts into the pager, and attach page-change callbacks. Two-way binding of
 * currentItem works because the listener built in setPageChangeListener fires the
 * InverseBindingListener from onPageSelected, after which data binding reads the value back
 * through getCurrentItem. Each pager keeps at most one such listener, stored on the view under
 * R.id.commonOnPageChangeListener, so rebinding replaces the previous one instead of stacking
 * them.
 */
package com.quavimex.arch.core.base.binding.viewpager

import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.ListenerUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.ui.indicator.InfiniteCirclePageIndicator

/**
 * Maps attributes onto existing pager setters, so no adapter function is needed;
 * android:onPageLimit calls setOffscreenPageLimit on both pager types.
 */
@BindingMethods(
    value = [BindingMethod(
        attribute = "android:userInputEnabled",
        method = "setUserInputEnabled",
        type = ViewPager2::class
    ), BindingMethod(
        attribute = "android:onPageLimit",
        method = "setOffscreenPageLimit",
        type = ViewPager2::class
    ), BindingMethod(
        attribute = "android:onPageLimit",
        method = "setOffscreenPageLimit",
        type = ViewPager::class
    )]
)
object ViewAdapter {

    @JvmStatic
    @BindingAdapter(value = ["android:total_count", "android:show_count", "android:selected_index"])
    fun setIndicatorCount(view: InfiniteCirclePageIndicator, totalSize: Int, showSize: Int, selectedIndex: Int) {
        // Once hasInit() is true, only selectedIndex is forwarded, so later changes to totalSize
        // or showSize are not reapplied.
        if (!view.hasInit()) {
            view.setCount(totalSize, showSize, selectedIndex)
        } else {
            view.setCurrentSelected(selectedIndex)
        }
    }

    /**
     * Both attributes are required here, because requireAll defaults to true, so a layout must
     * give smoothScroll alongside currentItem.
     */
    @JvmStatic
    @BindingAdapter("android:currentItem", "android:smoothScroll")
    fun setCurrentItem(view: ViewPager, item: Int, smoothScroll: Boolean) {
        view.setCurrentItem(item, smoothScroll)
    }

    @JvmStatic
    @BindingAdapter("android:currentItem", "android:smoothScroll")
    fun setCurrentItem(view: ViewPager2, item: Int, smoothScroll: Boolean) {
        view.setCurrentItem(item, smoothScroll)
    }

    /**
     * Data binding calls this only after pageAttrChanged fires, which happens on page selection.
     */
    @JvmStatic
    @InverseBindingAdapter(attribute = "android:currentItem", event = "android:pageAttrChanged")
    fun getCurrentItem(view: ViewPager): Int {
        return view.currentItem
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "android:currentItem", event = "android:pageAttrChanged")
    fun getCurrentItem(view: ViewPager2): Int {
        return view.currentItem
    }

    @JvmStatic
    @BindingAdapter("android:adapter")
    fun setBindAdapter(view: ViewPager2, adapter: RecyclerView.Adapter<*>) {
        // Skips the setter when rebinding supplies the same adapter instance, so it is not
        // attached again.
        if (view.adapter != adapter) {
            view.adapter = adapter
        }
    }

    @JvmStatic
    @BindingAdapter("android:adapter")
    fun setBindAdapter(view: ViewPager, adapter: PagerAdapter) {
        if (view.adapter != adapter) {
            view.adapter = adapter
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["android:onPageScrolled", "android:onPageSelected", "android:onStateChange", "android:pageAttrChanged"],
        requireAll = false
    )
    fun setPageChangeListener(view: ViewPager, pageScrolled: OnPageScrolledChanged?,
        pageSelected: OnPageSelectedChanged?,
        pageScrollStateChanged: OnPageScrollStateChanged?,
        pageAttrChanged: InverseBindingListener?
    ) {
        // Stays null when every attribute is null; tracking that null then removes any listener
        // attached earlier.
        var newValue: ViewPager.OnPageChangeListener? = null
        if (pageScrolled != null || pageSelected != null || pageScrollStateChanged != null || pageAttrChanged != null) {
            newValue = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    pageScrolled?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    pageSelected?.onPageSelected(position)
                    // Runs after the user's pageSelected callback and tells data binding that
                    // currentItem changed, so it is read back.
                    pageAttrChanged?.onChange()
                }

                override fun onPageScrollStateChanged(state: Int) {
                    pageScrollStateChanged?.onPageScrollStateChanged(state)
                }
            }
        }
        // trackListener stores newValue under this id and returns the one stored before; removing
        // that old listener first keeps exactly one per view across rebinds.
        val oldValue = ListenerUtil.trackListener(view, newValue, R.id.commonOnPageChangeListener)
        if (oldValue != null) {
            view.removeOnPageChangeListener(oldValue)
        }
        if (newValue != null) {
            view.addOnPageChangeListener(newValue)
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["android:onPageScrolled", "android:onPageSelected", "android:onStateChange", "android:pageAttrChanged"],
        requireAll = false
    )
    fun setPageChangeListener(view: ViewPager2, pageScrolled: OnPageScrolledChanged?,
        pageSelected: OnPageSelectedChanged?,
        pageScrollStateChanged: OnPageScrollStateChanged?,
        pageAttrChanged: InverseBindingListener?
    ) {
        // Mirrors the ViewPager version above, using ViewPager2's callback class and
        // register/unregister calls under the same tag id.
        var newValue: ViewPager2.OnPageChangeCallback? = null
        if (pageScrolled != null || pageSelected != null || pageScrollStateChanged != null || pageAttrChanged != null) {
            newValue = object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    pageScrolled?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    pageSelected?.onPageSelected(position)
                    pageAttrChanged?.onChange()
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    pageScrollStateChanged?.onPageScrollStateChanged(state)
                }
            }
        }
        val oldValue = ListenerUtil.trackListener(view, newValue, R.id.commonOnPageChangeListener)
        if (oldValue != null) {
            view.unregisterOnPageChangeCallback(oldValue)
        }
        if (newValue != null) {
            view.registerOnPageChangeCallback(newValue)
        }
    }


    /**
     * Single-method interfaces, so layouts can pass lambdas or method references for each page
     * event separately.
     */
    fun interface OnPageScrolledChanged {
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    }

    fun interface OnPageSelectedChanged {
        fun onPageSelected(position: Int)
    }

    fun interface OnPageScrollStateChanged {
        fun onPageScrollStateChanged(state: Int)
    }
}
