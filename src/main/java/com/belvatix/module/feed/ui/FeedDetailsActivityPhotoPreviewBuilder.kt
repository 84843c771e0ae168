/*
 * Configures the Mojito previewer for the header photo pager. It sets the URL list, the tapped
 * photo's start index and the source item views, plus a percent progress loader and a numeric
 * indicator.
 */
package com.belvatix.module.feed.ui

import androidx.recyclerview.widget.RecyclerView

import com.quavimex.arch.core.data.account.model.PhotoModel
import com.belvatix.module.feed.R

import net.mikaelzero.mojito.MojitoBuilder
import net.mikaelzero.mojito.impl.DefaultPercentProgress
import net.mikaelzero.mojito.impl.NumIndicator
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.InstanceLoader

class FeedDetailsActivityPhotoPreviewBuilder(private val list: ArrayList<String>,private val item:Any,private val activity: FeedDetailsActivity):(MojitoBuilder) -> Unit {
    override fun invoke(builder: MojitoBuilder) {
        builder.urls(list)
        // The item must be a PhotoModel. If its photo URL is not in the list, indexOf gives -1 as
        // the start position.
        builder.position(list.indexOf((item as PhotoModel).photo))
        // The pager's first child is cast to its inner RecyclerView; any other child type makes
        // the cast throw.
        val childAt = activity.feedDetailsHeaderViewBinding.feedPhotosVp.getChildAt(0)
        builder.views(childAt as RecyclerView, R.id.feed_photo_item)
        builder.setProgressLoader(object : InstanceLoader<IProgress> {
            override fun providerInstance(): IProgress {
                return DefaultPercentProgress()
            }
        })
        builder.setIndicator(NumIndicator())
    }
}
