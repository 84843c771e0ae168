/*
 * Draws a row of equal-width rounded bars, one per pager page, and highlights the bar of the
 * current page. Either setupWithViewPager overload reads the adapter's page count and rebuilds the
 * bars through setPageCount. It then registers one reused page listener whose onPageSelected calls
 * setSelectedIndex, and that recolours the old and new bar drawables. The items list and
 * selectedIndex are shared state: setPageCount resets the index to 0 and refills the list, so it
 * has to run before any selection. The selected index is kept across instance-state save and
 * restore in a Bundle.
 */
package com.belvatix.api.view.card

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.quavimex.arch.core.R
import com.qmuiteam.qmui.util.QMUIColorHelper
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class ProfilePhotoIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val itemSelectedColor: Int = ContextCompat.getColor(context, R.color.pure_white)
    /**
     * Unselected bars use the selected colour at 40% alpha unless setItemColor replaces it.
     */
    private var itemColor: Int = QMUIColorHelper.setColorAlpha(itemSelectedColor, 0.4f)
    private var pageCount = 0
    private var selectedIndex = 0
    private val itemHeight: Int = QMUIDisplayHelper.dp2px(context, 4)
    /**
     * Holds the bar views in page order, so entry i is the bar for page i; only createBoxedItem
     * adds to it.
     */
    private val items: MutableList<View?> = mutableListOf()
    /**
     * Kept between setup calls so that a repeated setup on the same pager removes this callback
     * before adding it again, instead of registering it twice.
     */
    private var listener: ViewPager2.OnPageChangeCallback? = null
    private var listener1: ViewPager.OnPageChangeListener? = null

    fun setupWithViewPager(viewPager: ViewPager2) {
        val adapter = viewPager.adapter
        // The adapter must be set before this call: a null adapter throws here, while the
        // ViewPager overload treats it as zero pages.
        val itemCount = adapter!!.getItemCount()
        // With one page or none, the indicator is hidden and no listener is touched.
        if (itemCount > 1) {
            setVisibility(VISIBLE)
            setPageCount(itemCount)
            if (listener != null) {
                viewPager.unregisterOnPageChangeCallback(listener!!)
            } else {
                listener = OnPageChangeListener()
            }
            viewPager.registerOnPageChangeCallback(listener!!)
            // setPageCount has just reset selectedIndex to 0, so this moves the pager to its first
            // page without animation.
            viewPager.setCurrentItem(selectedIndex, false)
        } else {
            setVisibility(GONE)
        }
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        val adapter: PagerAdapter? = viewPager.adapter
        val itemCount = adapter?.count ?: 0
        if (itemCount > 1) {
            setVisibility(VISIBLE)
            setPageCount(itemCount)
            if (listener1 != null) {
                viewPager.removeOnPageChangeListener(listener1!!)
            } else {
                listener1 = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {
                        setSelectedIndex(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }


                }
            }
            viewPager.addOnPageChangeListener(listener1!!)
            // As in the ViewPager2 overload, this jumps to page 0 because setPageCount reset the
            // index.
            viewPager.setCurrentItem(selectedIndex, false)
        } else {
            setVisibility(GONE)
        }
    }

    fun setSelectedIndex(selectedIndex: Int) {
        // Out-of-range indices are ignored, and so is every index when pageCount is 0; with 3
        // pages only 0 to 2 change colours.
        if (selectedIndex in 0..pageCount - 1) {
            // The previous bar is read before the field is overwritten; if old and new are the
            // same bar, it is set to itemColor and then back to the selected colour.
            val view = items[this.selectedIndex]
            val view1 = items[selectedIndex]
            this.selectedIndex = selectedIndex
            val drawable = view!!.background as GradientDrawable
            drawable.setColor(itemColor)
            val drawable1 = view1!!.background as GradientDrawable
            drawable1.setColor(itemSelectedColor)
        }
    }

    /**
     * Only bars created afterwards pick this up; existing bars keep their colour until a selection
     * recolours them.
     */
    fun setItemColor(color: Int) {
        itemColor = color
    }

    /**
     * Selection goes back to the first bar, and all bar views are rebuilt so that items and the
     * child views stay in step.
     */
    fun setPageCount(count: Int) {
        this.pageCount = count
        selectedIndex = 0
        removeAllViews()
        items.clear()
        for (i in 0..<count) {
            addView(createBoxedItem(i))
        }
    }

    private fun createBoxedItem(index: Int): View {
        val item = View(getContext())
        val `object` = GradientDrawable()
        // During setPageCount only index 0 matches the reset selection, so only the first bar
        // starts highlighted.
        `object`.setColor(if (selectedIndex == index) itemSelectedColor else itemColor)
        // Half of the 4dp height gives each bar fully rounded ends.
        `object`.setCornerRadius(itemHeight / 2f)
        item.setBackground(`object`)
        items.add(item)
        // A width of 0 with weight 1 splits the row's width evenly among the bars.
        val params = LayoutParams(0, itemHeight)
        params.weight = 1f
        item.setLayoutParams(params)
        return item
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState())
        bundle.putInt(STATE_INDEX, selectedIndex)
        return bundle
    }

    /**
     * If no bars are built yet, or there are fewer pages than the saved index, setSelectedIndex
     * ignores the restored value.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER))
        setSelectedIndex(bundle.getInt(STATE_INDEX))
    }


    /**
     * In the layout editor this shows five bars with the first one highlighted, since
     * selectedIndex starts at 0.
     */
    private fun createEditModeLayout() {
        for (i in 0..4) {
            addView(createBoxedItem(i))
        }
    }

    private inner class OnPageChangeListener : ViewPager2.OnPageChangeCallback(){
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // ignored
        }

        override fun onPageSelected(position: Int) {
            setSelectedIndex(position)
        }
    }

    /**
     * The divider serves only as a 13dp gap, which SHOW_DIVIDER_MIDDLE places between neighbouring
     * bars.
     */
    init {
        val divider = GradientDrawable()
        divider.setSize(QMUIDisplayHelper.dp2px(context, 13), 1)
        setDividerDrawable(divider)
        setShowDividers(SHOW_DIVIDER_MIDDLE)
        if (this.isInEditMode) {
            createEditModeLayout()
        }
    }

    companion object {
        private const val STATE_SUPER = "STATE_SUPER"
        private const val STATE_INDEX = "STATE_INDEX"
    }
}
