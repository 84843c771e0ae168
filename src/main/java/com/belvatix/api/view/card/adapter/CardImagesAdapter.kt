/*
 * Supplies the pages of a photo pager, one for each public photo of the given profile. hydrate
 * builds each page as a FrameLayout with an ImageView as its first child, and populate later loads
 * the photo into that child. Pages after the first are blurred when the AccountStore user has
 * fewer than 3 public photos. The same check also blocks clicks on those pages, and allowed clicks
 * go to clickFunc.
 */
package com.belvatix.api.view.card.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.QMUIPagerAdapter
import com.belvatix.api.R
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

class CardImagesAdapter(
    user: UserProfileModel,
    private val clickFunc: (container: View, dataList: List<PhotoModel>, position: Int) -> Unit
) : QMUIPagerAdapter() {

    /**
     * A null publicPhotos becomes an empty list, so getCount returns 0 and no pages are built.
     */
    private val dataList = user.publicPhotos.orEmpty()

    override fun destroy(container: ViewGroup, position: Int, obj: Any) {
    }


    @SuppressLint("CheckResult")
       override fun hydrate(container: ViewGroup, position: Int): Any {
        var layout = FrameLayout(container.context)
        val imgView = ImageView(container.context)
        imgView.onClick {
            // Photos after the first only open once the current user has at least 3 public photos
            if (position > 0) {
                // The count is read from AccountStore at tap time. The blur, by contrast, is
                // decided once when the page is hydrated.
                val user = AccountStore.get()
                if (user.publicPhotos.size < 3) {
                    return@onClick
                }
            }
            clickFunc(container, dataList, position)
        }
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP
        // -1 is MATCH_PARENT, so both the page and the image fill the pager.
        container.addView(layout, ViewGroup.LayoutParams(-1, -1))
        layout.addView(imgView, FrameLayout.LayoutParams(-1, -1))
        // Example: with 1 public photo, position 0 shows clear and position 2 gets the blur. With
        // 3 or more photos, no page is blurred.
        if (position >= 1) {
            val user = AccountStore.get()
            if (user.publicPhotos.size < 3) {
                val blurView = BlurView(container.context)
                blurView
                    .setupWith(layout, RenderScriptBlur(layout.context))
                    .setOverlayColor(Color.parseColor("#77000000"))
                    .setBlurRadius(25f)
                // The blur is added after the ImageView so it draws on top of it. The ImageView
                // stays at index 0, where populate looks for it.
                layout.addView(blurView, FrameLayout.LayoutParams(-1, -1))
            }
        }
        return layout
    }

    @SuppressLint("CheckResult")
    override fun populate(container: ViewGroup, item: Any, position: Int) {
        // item is the FrameLayout that hydrate returned for this position.
        var layout = (item as FrameLayout)
        val photo = dataList[position]
        val childAt: ImageView = layout.getChildAt(0) as ImageView
        childAt.load(photo.photo, R.drawable.res_img_animated_placeholder) {
            withCrossFade()
            error(R.color.gray_4)
        }
    }


    override fun getCount() = dataList.size

    /**
     * Each page's key object is its own view, so matching is by identity.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = view == any
}
