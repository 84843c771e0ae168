/*
 * Provides data-binding adapters for the two QMUI tab segment widgets. The tabIconList adapters
 * turn each TabIconModel into a tab and append it. The bindViewPagerId adapters link a segment to
 * a pager found by id. Both segment types get the same tab-building code.
 */
package com.quavimex.arch.core.base.binding.tabsegment

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2

@BindingAdapter(
    value = ["tabIconList", "changeIconColor", "allowIconDrawOutside"],
    requireAll = false
)
fun QMUITabSegment.setTabIconList(
    list: List<TabIconModel>,
    changeIconColor: Boolean = true,
    allowIconDrawOutside: Boolean = false
) {
    // One builder is shared by all items. Each loop pass sets every per-item property again, so
    // nothing from the previous item carries over.
    val builder =
        this.tabBuilder().setDynamicChangeIconColor(changeIconColor)
            .setAllowIconDrawOutside(allowIconDrawOutside)
    for (item in list) {
        // Tabs are appended in list order, so item 0 becomes the first tab added by this call. The
        // three sign-count values are passed to setSignCountMarginInfo unchanged.
        addTab(
            builder.setNormalDrawable(ContextCompat.getDrawable(context, item.normal))
                .setSelectedDrawable(ContextCompat.getDrawable(context, item.selected))
                .setNormalColor(item.normalColor).setSelectColor(item.selectedColor)
                .setSignCountMarginInfo(
                    item.digit,
                    item.leftMarginWithIconOrText,
                    item.bottomMarginWithIconOrText
                )
                .build(context)
        )
    }
    // Called once after the loop rather than per tab, so the segment refreshes a single time for
    // the whole list.
    notifyDataChanged()
}

@BindingAdapter(
    value = ["tabIconList", "changeIconColor", "allowIconDrawOutside"],
    requireAll = false
)
fun QMUITabSegment2.setTabIconList(
    list: List<TabIconModel>,
    changeIconColor: Boolean = true,
    allowIconDrawOutside: Boolean = false
) {
    val builder =
        this.tabBuilder().setDynamicChangeIconColor(changeIconColor)
            .setAllowIconDrawOutside(allowIconDrawOutside)
    for (item in list) {
        addTab(
            builder.setNormalDrawable(ContextCompat.getDrawable(context, item.normal))
                .setSelectedDrawable(ContextCompat.getDrawable(context, item.selected))
                .setNormalColor(item.normalColor).setSelectColor(item.selectedColor)
                .setSignCountMarginInfo(
                    item.digit,
                    item.leftMarginWithIconOrText,
                    item.bottomMarginWithIconOrText
                )
                .build(context)
        )
    }
    // The added tabs are only laid out by notifyDataChanged.
    notifyDataChanged()
}

@BindingAdapter(value = ["bindViewPagerId", "useAdapterTitle"], requireAll = false)
fun QMUITabSegment.setupViewPager(viewPagerId: Int, use: Boolean = false) {
    // The search starts at rootView, so the pager can sit anywhere in the same hierarchy, not only
    // next to the segment.
    val viewPager = rootView.findViewById<ViewPager>(viewPagerId)
    // use is the useAdapterTitle attribute and defaults to false when that attribute is not bound.
    setupWithViewPager(viewPager, use)
}

@BindingAdapter("bindViewPagerId")
fun QMUITabSegment2.setupViewPager(viewPagerId: Int) {
    // Same lookup as the ViewPager variant, but for ViewPager2, with no title option.
    val viewPager = rootView.findViewById<ViewPager2>(viewPagerId)
    setupWithViewPager(viewPager)
}
