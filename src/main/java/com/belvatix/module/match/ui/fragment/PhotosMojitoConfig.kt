package com.belvatix.module.match.ui.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.mikaelzero.mojito.MojitoBuilder
import net.mikaelzero.mojito.impl.NumIndicator

internal class PhotosMojitoConfig(
    private val list: ArrayList<String>,
    private val position: Int,
    private val view: View?,
    private val viewId: Int
) : (MojitoBuilder) -> Unit {
    override fun invoke(p1: MojitoBuilder) {
        p1.urls(list)
        p1.position(position)
        // view must be a non-null RecyclerView; null or any other view type makes this cast throw.
        p1.views(view as RecyclerView, viewId)
        p1.setProgressLoader(PhotosProgressLoader)
        p1.setIndicator(NumIndicator())
    }

}
