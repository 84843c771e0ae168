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
    override fun invoke(p1: MojitoBuilder) {
        p1.urls(photos)
        p1.position(position)
        p1.views(viewGroup, R.id.profile_instagram_photo_iv)
        // Unlike PhotosMojitoConfig, this turns autoLoadTarget off and always looks up views by
        // this module's Instagram photo id.
        p1.autoLoadTarget(false)
        p1.setProgressLoader(InstagramProgressLoader)
        p1.setIndicator(NumIndicator())
    }
}
