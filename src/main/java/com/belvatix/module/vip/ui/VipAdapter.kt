/*
 * Fills each vip_page_item row from a VipPageModel, setting two texts and two images directly from
 * its resource ids.
 */
package com.belvatix.module.vip.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belvatix.module.vip.R

class VipAdapter(data: ArrayList<VipPageModel>) : BaseQuickAdapter<VipPageModel, BaseViewHolder>(R.layout.vip_page_item, data) {
    override fun convert(holder: BaseViewHolder, item: VipPageModel) {
        // Int arguments are used as string and drawable resource ids, and each call in the chain
        // is safe-called on the holder.
        holder.setText(R.id.vip_page_title_text, item.title)
            ?.setText(R.id.vip_page_desc_text, item.desc)
            ?.setImageResource(R.id.vip_desc_icon_image, item.descIcon)
            ?.setImageResource(R.id.vip_desc_big_icon_image, item.descBigIcon)
    }
}
