/*
 * Configures the Mojito image viewer for a profile's Instagram photos, opening at the given
 * position with InstagramProgressLoader and a numeric indicator.
 */
package com.belvatix.module.match.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.belvatix.module.match.R
import net.mikaelzero.mojito.MojitoBuilder
import net.mikaelzero.mojito.impl.NumIndicator

internal class InstagramMojitoConfig(
    private val photos: ArrayList<String>,
    private val position: Int,
    private val viewGroup: RecyclerView
) : (MojitoBuilder) -> Unit {
    override fun invoke(builder: MojitoBuilder) {
        builder.urls(photos)
        builder.position(position)
        // Matches viewer pages to the photo views with this id inside the RecyclerView.
        builder.views(viewGroup, R.id.profile_instagram_photo_iv)
        builder.autoLoadTarget(false)
        builder.setProgressLoader(InstagramProgressLoader)
        builder.setIndicator(NumIndicator())
    }
}
