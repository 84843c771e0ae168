/*
 * Builds the fixed set of photo filter choices, keeps one index as the selection, and binds each
 * choice as a labelled preview of the current image run through that filter. The init block fills
 * and orders the list, then maps an optional starting filter name to an index. onViewCreated
 * scrolls the enclosing strip so that choice is centred. setImageUri and selectImageFilter change
 * state and rebind every item, and getSelectedImageFilter reads the choice back by the same index,
 * so the list order must not change after construction.
 */
package com.belvatix.module.feed.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import com.quavimex.arch.core.common.ext.getScreenWidth
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.getColorEx
import com.qmuiteam.qmui.util.QMUIColorHelper
import com.belvatix.module.feed.R
import com.belvatix.module.feed.filter.GPUFilterTransformation
import com.belvatix.module.feed.filter.IF1977Filter
import com.belvatix.module.feed.filter.IFEarlybirdFilter
import com.belvatix.module.feed.filter.IFHudsonFilter
import com.belvatix.module.feed.filter.IFInkwellFilter
import com.belvatix.module.feed.filter.IFNashvilleFilter
import com.belvatix.module.feed.filter.IFNormalFilter
import com.belvatix.module.feed.filter.IFSierraFilter
import com.belvatix.module.feed.filter.IFSutroFilter
import com.belvatix.module.feed.filter.IFToasterFilter
import com.belvatix.module.feed.filter.IFValenciaFilter
import com.belvatix.module.feed.filter.IFWaldenFilter
import com.belvatix.module.feed.model.FeedImageFilter
import kotlin.math.max

class FeedImageFiltersSelectAdapter(context: Context, initImageFilterName: String?) : BaseViewGroupAdapter<FeedImageFilter>() {

    /**
     * Index into data of the chosen filter. It stays 0, the first item after sorting, when no
     * start name is given or no name matches.
     */
    private var selectImageFilter = 0
    private var applyImageUri: Uri? = null

    init {
        (data as MutableList<FeedImageFilter>).apply {
            addAll(
                arrayListOf(
                    FeedImageFilter("1977", IF1977Filter(context)),
                    FeedImageFilter("Earlybird", IFEarlybirdFilter(context)),
                    FeedImageFilter("Hudson", IFHudsonFilter(context)),
                    FeedImageFilter("Inkwell", IFInkwellFilter(context)),
                    FeedImageFilter("Nashville", IFNashvilleFilter(context)),
                    FeedImageFilter("Normal", IFNormalFilter(context)),
                    FeedImageFilter("Sierra", IFSierraFilter(context)),
                    FeedImageFilter("Sutro", IFSutroFilter(context)),
                    FeedImageFilter("Toaster", IFToasterFilter(context)),
                    FeedImageFilter("Valencia", IFValenciaFilter(context)),
                    FeedImageFilter("Walden", IFWaldenFilter(context))
                ).sortedWith { item1, item2 ->
                    val first = item1.name == "Normal"
                    val second = item2.name == "Normal"
                    // Puts "Normal" ahead of everything, then orders the rest by plain string
                    // comparison. Digits sort before capitals, so "1977" comes before "Earlybird",
                    // and the result starts Normal, 1977, Earlybird, Hudson.
                    when {
                        first && second -> 0
                        first && !second -> -1
                        !first && second -> 1
                        else -> item1.name.compareTo(item2.name)
                    }
                }
            )
            // Matching runs on the sorted list, so a start name of "Sierra" gives index 6, and the
            // first exact match wins.
            initImageFilterName?.let { filterName ->
                for ((index, filter) in withIndex()) {
                    if (filter.name == filterName) {
                        selectImageFilter = index
                        break
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createBaseViewHolder(parent, R.layout.feed_image_filter_select_item)
    }

    override fun onViewCreated(parent: ViewGroup) {
        super.onViewCreated(parent)
        val horizontalScrollView = parent.parent as? HorizontalScrollView
        // Skips the scroll when the parent isn't a horizontal scroller, and for index 0, which
        // already sits at the start.
        if (horizontalScrollView != null && selectImageFilter > 0) {
            // Posted so it runs after layout, once the item's width and left edge have been
            // measured.
            horizontalScrollView.post {
                val imageFilterCenterOffset = getViewHolder(selectImageFilter).itemView.run {
                    val horizontalCenter = parent.context.getScreenWidth() / 2
                    val filterViewHalfWidth = width / 2
                    horizontalCenter - filterViewHalfWidth
                }
                // Scrolls so the item's centre meets the screen's centre. A screen width of 1080
                // and an item width of 200 give an offset of 440, so an item at left 1300 scrolls
                // to 860, while one at left 300 clamps to 0.
                horizontalScrollView.smoothScrollTo(max(0, getViewHolder(selectImageFilter).itemView.left - imageFilterCenterOffset), 0)
            }
        }
    }

    override fun convert(holder: ViewHolder, item: FeedImageFilter) {
        val textView: TextView = holder.getView(R.id.feed_image_filter_name_text)
        textView.text = item.name

        // The selected item gets a bold, fully white label, and every other item gets a normal
        // face at 0.69 alpha.
        textView.typeface = if (selectImageFilter == holder.adapterPosition) {
            textView.setTextColor(getColorEx(R.color.white))
            Typeface.DEFAULT_BOLD
        } else {
            textView.setTextColor(QMUIColorHelper.setColorAlpha(getColorEx(R.color.white), 0.69f))
            Typeface.DEFAULT
        }

        // The filtered preview is loaded only while the holder's isInit flag is false, whereas the
        // label styling above is reapplied on every bind.
        if (!holder.isInit) {
            holder.getView<ImageView>(R.id.feed_image_filter_image).load(applyImageUri) {
                transform(GPUFilterTransformation(item.filter))
            }
        }
    }

    fun setImageUri(uri: Uri) {
        applyImageUri = uri
        // Rebinds every item so the previews can pick up the new image.
        notifyDataSetChanged()
    }

    fun selectImageFilter(selected: Int) {
        // Rebinds only on a real change, so choosing the current filter again does nothing.
        if (selectImageFilter != selected) {
            selectImageFilter = selected
            notifyDataSetChanged()
        }
    }

    fun getSelectedImageFilter(): FeedImageFilter {
        return data[selectImageFilter]
    }
}
