/*
 * Configures the Mojito image viewer for a photo list, starting at position and using
 * PhotosProgressLoader with a numeric indicator.
 */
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
    override fun invoke(builder: MojitoBuilder) {
        builder.urls(list)
        builder.position(position)
        // view must be a non-null RecyclerView; any other value makes this cast throw.
        builder.views(view as RecyclerView, viewId)
        builder.setProgressLoader(PhotosProgressLoader)
        builder.setIndicator(NumIndicator())
    }

}
