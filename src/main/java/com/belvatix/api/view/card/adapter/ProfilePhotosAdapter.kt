/*
 * Binds each PhotoModel into a RecyclerView row layout and loads its image with a placeholder and
 * a cross-fade. Rows at position 1 and later get a blur overlay when the AccountStore user has
 * fewer than 3 public photos. This is the same rule the card pager applies.
 */
package com.belvatix.api.view.card.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.belvatix.api.R
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

class ProfilePhotosAdapter : BaseQuickAdapter<PhotoModel, BaseViewHolder>(
    R.layout.common_card_profile_photo_item
) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Turns off the overscroll effect at the list's edges.
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }

    override fun convert(holder: BaseViewHolder, item: PhotoModel): Unit = with(holder) {
        getView<ImageView>(R.id.item_profile_photo_img).load(item.photo) {
            placeholder(R.drawable.res_user_placeholder)
            error(R.color.gray_4)
            withCrossFade()
        }
        val blurView = getView<BlurView>(R.id.blur)
        // Rows are recycled, so every branch sets the blur's visibility explicitly. Otherwise a
        // reused blurred row could stay blurred at position 0. Example: position 3 with 2 user
        // photos is visible, and position 0 is gone.
        if (layoutPosition >= 1) {
            val user = AccountStore.get()
            if (user.publicPhotos.size < 3) {
                blurView
                    .setupWith(getView(R.id.frame), RenderScriptBlur(blurView.context))
                    .setOverlayColor(Color.parseColor("#77000000"))
                blurView.visible()
            } else {
                blurView.gone()
            }
        } else {
            blurView.gone()
        }
    }
}
