// Stand-in viewer of net.mikaelzero.mojito (Mojito image viewer, not served); the manifest declares it.
// Full screen, black: one page per url in a ViewPager2, each image loaded by Glide (fit to the screen,
// the origin view's picture as placeholder) with the progress view of the builder's progress loader,
// the indicator over the pager. A tap on a page or Back closes it.
package net.mikaelzero.mojito

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import net.mikaelzero.mojito.interfaces.IProgress

class MojitoActivity : ComponentActivity() {

    private lateinit var config: MojitoBuilder
    private lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // The builder is handed over in memory; a viewer recreated without it has nothing to show.
        config = pending ?: run { finish(); return }
        pending = null
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        pager = ViewPager2(this).apply { adapter = PageAdapter() }
        root.addView(pager, FrameLayout.LayoutParams(-1, -1))
        config.indicator?.attach(root)
        setContentView(root)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                config.indicator?.onPageSelected(position, config.urls.size)
                if (!config.autoLoadTarget) {
                    (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
                        ?.let { (it as PageHolder).load(position) }
                }
            }
        })
        pager.setCurrentItem(config.position.coerceIn(0, config.urls.size - 1), false)
    }

    private inner class PageHolder(val page: FrameLayout) : RecyclerView.ViewHolder(page) {
        val image = ImageView(page.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { finish() }
        }
        var progress: IProgress? = null
        var loaded = -1

        init {
            page.addView(image, FrameLayout.LayoutParams(-1, -1))
        }

        fun bind(position: Int) {
            loaded = -1
            if (page.childCount > 1) page.removeViewAt(1)
            progress = config.progressLoader?.providerInstance()?.also {
                page.addView(it.getProgressView(page.context))
            }
            image.setImageDrawable((config.originView(position) as? ImageView)?.drawable?.constantState?.newDrawable())
            if (config.autoLoadTarget || position == pager.currentItem) load(position)
        }

        fun load(position: Int) {
            if (loaded == position) return
            loaded = position
            val progress = progress
            progress?.onStart()
            Glide.with(image)
                .load(config.urls[position])
                .placeholder(image.drawable)
                .into(object : DrawableImageViewTarget(image) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        progress?.onProgress(100)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        progress?.onFailed()
                    }
                })
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount() = config.urls.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
            FrameLayout(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
        )

        override fun onBindViewHolder(holder: PageHolder, position: Int) = holder.bind(position)
    }

    companion object {
        /** The builder of the viewer being opened, set by Mojito.start. */
        internal var pending: MojitoBuilder? = null
    }
}
