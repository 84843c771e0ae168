/*
 * Shows an empty-state panel inside a ConstraintLayout in one of two states: a loading indicator,
 * or an optional icon with a message and an optional action button. Both show methods first make
 * the panel itself visible. They then set child visibility directly, and set it again through a
 * ConstraintSet that is cloned from the current layout and applied back, so the constraint
 * visibility matches the child views. hide makes every child and the panel itself gone, and any
 * later show call brings the panel back.
 */
package com.quavimex.arch.core.common.ui.emptyview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.databinding.CommonEmptyViewBinding
import com.qmuiteam.qmui.kotlin.onClick

class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), IEmptyView {

    private val binding: CommonEmptyViewBinding
    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this as the parent places the icon, message, button and loading children
        // straight into this layout, which lets the ConstraintSet calls below address them by id.
        binding = CommonEmptyViewBinding.inflate(inflater, this)
    }

    override fun showLoading() {
        visible()
        binding.emptyLoadingView.visible()

        ConstraintSet().apply {
            clone(this@EmptyView)
            this.setVisibility(binding.emptyMessageText.id, ConstraintSet.GONE)
            this.setVisibility(binding.emptyActionBtn.id, ConstraintSet.GONE)
            this.setVisibility(binding.emptyLoadingView.id, ConstraintSet.VISIBLE)
            this.setVisibility(binding.emptyIconIv.id, ConstraintSet.GONE)
            applyTo(this@EmptyView)
        }
    }

    override fun show(iconResId: Int, message: String, button: String, action: () -> Unit) {
        visible()

        // A resource id of 0 means no icon, and the ConstraintSet below repeats the same test so
        // both keep the same choice.
        if (iconResId != 0) {
            binding.emptyIconIv.visible().setImageResource(iconResId)
        } else {
            binding.emptyIconIv.gone()
        }

        ConstraintSet().apply {
            clone(this@EmptyView)

            binding.emptyMessageText.visible().text = message


            if (button.isNotBlank())  {
                binding.emptyActionBtn.visible().setText(button)
                // The click handler is set again on every call, so the action passed most recently
                // is the one that runs.
                binding.emptyActionBtn.onClick { action() }

                this.setVisibility(binding.emptyActionBtn.id, ConstraintSet.VISIBLE)
            } else {
                binding.emptyActionBtn.gone()
                this.setVisibility(binding.emptyActionBtn.id, ConstraintSet.GONE)
            }

            this.setVisibility(binding.emptyMessageText.id, ConstraintSet.VISIBLE)
            this.setVisibility(binding.emptyLoadingView.id, ConstraintSet.GONE)
            this.setVisibility(binding.emptyIconIv.id, if (iconResId == 0) ConstraintSet.GONE else ConstraintSet.VISIBLE)
            applyTo(this@EmptyView)
        }
    }

    override fun showActionLoading(show: Boolean) {
        if (show) {
            binding.emptyActionBtn.showLoading()
        } else {
            binding.emptyActionBtn.showText()
        }
    }

    override fun showCustomView(): View? {
        return null
    }

    override fun hide() {
        binding.emptyIconIv.gone()
        binding.emptyMessageText.gone()
        binding.emptyActionBtn.gone()
        binding.emptyLoadingView.gone()
        this.gone()
    }
}
