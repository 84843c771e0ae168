// Stand-in for net.mikaelzero.mojito.Mojito and MojitoBuilder (Mojito image viewer, not served):
// Mojito.start(context) { urls(..); position(..); views(..); setProgressLoader(..); setIndicator(..) }
// opens MojitoActivity, a full-screen viewer that pages between the images (ViewPager2 + Glide).
package net.mikaelzero.mojito

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.mikaelzero.mojito.interfaces.IIndicator
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.InstanceLoader

object Mojito {
    @JvmStatic
    fun start(context: Context, builder: MojitoBuilder.() -> Unit) {
        val config = MojitoBuilder().apply(builder)
        if (config.urls.isEmpty()) return
        MojitoActivity.pending = config
        val intent = Intent(context, MojitoActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

class MojitoBuilder {
    internal var urls: List<String> = emptyList()
    internal var position = 0
    internal var autoLoadTarget = true
    internal var progressLoader: InstanceLoader<IProgress>? = null
    internal var indicator: IIndicator? = null

    /** The on-screen view that shows the image at a position, if any (its picture is the placeholder). */
    internal var originView: (Int) -> View? = { null }

    fun urls(urls: List<String>) = apply { this.urls = urls.toList() }

    fun position(position: Int) = apply { this.position = position }

    /** The view showing the image at the start position. */
    fun views(view: View?) = apply {
        val start = position
        originView = { if (it == start) view else null }
    }

    /** The views of a list: the view with [imageViewId] in the list item at each position. */
    fun views(recyclerView: RecyclerView, imageViewId: Int) = apply {
        originView = { recyclerView.layoutManager?.findViewByPosition(it)?.findViewById(imageViewId) }
    }

    /** When false, a page loads its image only once it is the open page, not ahead as a neighbour. */
    fun autoLoadTarget(autoLoadTarget: Boolean) = apply { this.autoLoadTarget = autoLoadTarget }

    fun setProgressLoader(loader: InstanceLoader<IProgress>) = apply { progressLoader = loader }

    fun setIndicator(indicator: IIndicator) = apply { this.indicator = indicator }
}
