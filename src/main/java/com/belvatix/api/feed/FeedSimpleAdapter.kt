package com.belvatix.api.feed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.common.ext.loadBlur
import com.quavimex.arch.core.common.ext.setGone
import com.quavimex.arch.core.common.ext.withCrossFade
import com.quavimex.arch.core.data.PhotoActiveStatus
import com.belvatix.api.R
import com.belvatix.api.databinding.CommonProfileFeedItemBinding

/**
 * Thumbnail grid of feeds (profile cards, topic and location lists): the first photo of each feed,
 * a video mark on video feeds, and a blurred picture under the no-porn overlay for suspicious
 * media.
 */
class FeedSimpleAdapter : BaseQuickAdapter<FeedModel, BaseViewHolder>(R.layout.common_profile_feed_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FeedModel) {
        val binding = CommonProfileFeedItemBinding.bind(holder.itemView)
        val photo = item.feedPhoto?.firstOrNull()
        val suspicious = photo?.active == PhotoActiveStatus.Suspicious.status
        if (suspicious) {
            binding.feedIv.loadBlur(photo?.smallPicture, R.drawable.res_img_animated_placeholder, 10) {
                withCrossFade()
                error(R.color.gray_4)
            }
        } else {
            binding.feedIv.load(photo?.smallPicture, R.drawable.res_img_animated_placeholder) {
                withCrossFade()
                error(R.color.gray_4)
            }
        }
        binding.feedNoPornBg.setGone(!suspicious)
        binding.feedNoPornImage.setGone(!suspicious)
        binding.feedVideoTagIv.setGone(photo?.videoUrl.isNullOrBlank() || suspicious)
    }

    /**
     * Removes every feed of that user (after a block or unfollow).
     */
    fun removeIfByUserId(userId: String) {
        val p = data.iterator()
        while (p.hasNext()) {
            if (p.next().userId == userId) p.remove()
        }
        notifyDataSetChanged()
    }
}
