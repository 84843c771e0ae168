/*
 * Implements IEmptyView as a constraint layout with three states: loading placeholders, a message
 * with an optional icon and button, or hidden. At construction it inflates its content into itself
 * and fills the loading container with two placeholder cards. In those cards, image children play
 * an animated drawable through Glide, and the other children get an animated gradient background.
 * showLoading and show each clone the current constraints, set the visibility of the icon,
 * message, button and loading container, and apply the set back, so each call replaces the
 * previous state.
 */
package com.belvatix.module.feed.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ui.emptyview.IEmptyView
import com.qmuiteam.qmui.kotlin.onClick
import com.belvatix.api.R
import com.belvatix.api.view.card.PlaceholderGradientDrawable
import com.belvatix.module.feed.databinding.FeedEmptyViewBinding
import com.belvatix.module.feed.databinding.FeedPlaceholderItemBinding

class FeedEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IEmptyView {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Passing this view as the parent puts the inflated children inside this layout, which is what
     * lets the ConstraintSet calls below find them by id.
     */
    private val binding = FeedEmptyViewBinding.inflate(layoutInflater, this)

    init {
        // Two placeholder cards shown while loading
        binding.emptyLoadingView.addView(createItem())
        binding.emptyLoadingView.addView(createItem())
    }

    /**
     * Shows only the placeholder cards. The message, button and icon are set gone, so a message
     * left from an earlier show call disappears.
     */
    override fun showLoading() {
        visible()
        binding.emptyLoadingView.visible()
        // Cloning first keeps every existing constraint, so applyTo changes only the visibilities
        // set here.
        ConstraintSet().apply {
            clone(this@FeedEmptyView)
            setVisibility(binding.emptyMessageText.id, View.GONE)
            setVisibility(binding.emptyActionBtn.id, View.GONE)
            setVisibility(binding.emptyLoadingView.id, View.VISIBLE)
            setVisibility(binding.emptyIconIv.id, View.GONE)
            applyTo(this@FeedEmptyView)
        }
    }

    /**
     * An iconResId of 0 means no icon, and a blank button label hides the button and skips binding
     * the action. For example, show(0, "Empty", "", {}) leaves only the message visible.
     */
    override fun show(iconResId: Int, message: String, button: String, action: () -> Unit) {
        visible()
        if (iconResId != 0) {
            binding.emptyIconIv.visible().setImageResource(iconResId)
        } else {
            binding.emptyIconIv.gone()
        }
        ConstraintSet().apply {
            clone(this@FeedEmptyView)
            binding.emptyMessageText.visible().text = message
            if (button.isNotBlank()) {
                binding.emptyActionBtn.visible().setText(button)
                // The click handler is bound only when a button is shown.
                binding.emptyActionBtn.onClick { action.invoke() }
                setVisibility(binding.emptyActionBtn.id, View.VISIBLE)
            } else {
                binding.emptyActionBtn.gone()
                setVisibility(binding.emptyActionBtn.id, View.GONE)
            }
            setVisibility(binding.emptyMessageText.id, View.VISIBLE)
            setVisibility(binding.emptyLoadingView.id, View.GONE)
            // Uses the same rule as the earlier icon check: 0 is gone, anything else is visible.
            // This keeps applyTo consistent with the direct call above.
            setVisibility(binding.emptyIconIv.id, if (iconResId == 0) View.GONE else View.VISIBLE)
            applyTo(this@FeedEmptyView)
        }

    }

    /**
     * Switches the action button between its loading display and its text, and leaves visibility
     * untouched.
     */
    override fun showActionLoading(loading: Boolean) {
        if (loading) {
            binding.emptyActionBtn.showLoading()
        } else {
            binding.emptyActionBtn.showText()
        }
    }

    override fun showCustomView(): View? {
        return null
    }

    /**
     * Hides each child as well as the view itself. The next show or showLoading call then sets
     * every visibility it needs again.
     */
    override fun hide() {
        binding.emptyIconIv.gone()
        binding.emptyMessageText.gone()
        binding.emptyActionBtn.gone()
        binding.emptyLoadingView.gone()
        gone()
    }

    /**
     * The placeholder is inflated without a parent, so the caller must add the returned root. The
     * return inside apply exits createItem itself.
     */
    private fun createItem(): View {
        FeedPlaceholderItemBinding.inflate(layoutInflater).apply {
            for (child in emptyLoadingContainer.children) {
                if (child is ImageView) {
                    Glide.with(child).load(R.drawable.res_img_animated_placeholder)
                        .into(child)
                } else {
                    child.start()
                }
            }
            return root
        }
    }

    /**
     * Sets a gradient background that animates from the placeholder color to the parsed color,
     * using a linear interpolator. attachedView links the drawable to this view.
     */
    private fun View.start() {
        val from = getColorEx(R.color.placeholder_color)
        val to = Color.parseColor("#7FFFFFFF")
        val placeholderDrawable = PlaceholderGradientDrawable(
            from,
            to,
            1000,
            LinearInterpolator()
        )
        placeholderDrawable.attachedView(this)
        this.background = placeholderDrawable
    }
}
