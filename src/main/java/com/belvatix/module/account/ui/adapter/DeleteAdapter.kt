/*
 * Shows a list of account-deletion reasons with a tip header above it and a footer below it. The
 * footer holds a free-text field, a character counter and the delete button. The user either taps
 * one listed reason or types their own. The selection field, the text field's focus listener and
 * the item click listener keep these two modes exclusive. The button stays disabled until one of
 * them is valid. It then hands the chosen reason to deleteFunc.
 */
package com.belvatix.module.account.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.base.binding.edittext.setTouchIntercept
import com.quavimex.arch.core.common.getColorEx
import com.quavimex.arch.core.common.getDp
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountDeleteFooterViewBinding
import com.belvatix.module.account.model.DeleteReasonsModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class DeleteAdapter(context: Context, private val deleteFunc: (DeleteReasonsModel) -> Unit) :
    BaseQuickAdapter<DeleteReasonsModel, BaseViewHolder>(R.layout.account_delete_item) {

    /**
     * The currently tapped reason. Null means free-text mode, where the typed text is what gets
     * submitted.
     */
    private var selectReasons: DeleteReasonsModel? = null
    /**
     * Footer binding, kept so the listeners can reach the button, the counter and the text field.
     */
    private val binding: AccountDeleteFooterViewBinding

    init {
        // Loads 13 reasons by resource name, res_account_reason_1 through _13, with each index as
        // the reason's id. A missing name resolves to id 0, and getString then throws.
        for (i in 1..13) {
            val string = context.getString(
                context.resources
                    .getIdentifier("res_account_reason_$i", "string", context.packageName)
            )
            data.add(
                DeleteReasonsModel(
                    string,
                    i
                )
            )
        }

        val headerTextView = TextView(context)
        headerTextView.setTextColor(getColorEx(R.color.gray_3))
        headerTextView.textSize = 16f
        val padding = getDp(15)
        headerTextView.setPadding(padding, padding, padding, padding)
        headerTextView.setText(R.string.res_account_delete_tips)
        headerTextView.setBackgroundColor(getColorEx(R.color.gray_4))
        headerTextView.includeFontPadding = false
        addHeaderView(headerTextView)

        binding = AccountDeleteFooterViewBinding.inflate(LayoutInflater.from(context))
        addFooterView(binding.root)
        // Starts disabled because nothing is selected and no text has been typed yet.
        binding.accountDeleteBtn.isEnabled = false

        with(binding.accountDeleteOthersEdit) {
            setTouchIntercept(true)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString()?.trim() ?: ""
                    // Ten trimmed characters are needed before free text counts as a reason; for
                    // example, "  too slow " trims to 8 and keeps the button off.
                    binding.accountDeleteBtn.isEnabled = text.length >= 10
                    // The counter shows the trimmed length, so surrounding spaces are not counted.
                    binding.accountDeleteReasonCountText.text = "${text.length}/200"
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
        }
        // Sets the counter once up front, because the watcher only runs after the first edit.
        val initLength = binding.accountDeleteOthersEdit.text.toString().trim().length
        binding.accountDeleteReasonCountText.text = "${initLength}/200"
        binding.accountDeleteOthersEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focusing the text field switches to free-text mode by dropping any tapped
                // reason.
                if (selectReasons != null) {
                    val indexOf = data.indexOf(selectReasons)
                    if (indexOf >= 0) {
                        // The header occupies adapter position 0, so the reason at data index 2
                        // sits at position 3.
                        notifyItemChanged(indexOf + 1) // header + 1
                    }
                    selectReasons = null
                }
                val text = binding.accountDeleteOthersEdit.text.toString().trim()
                // Re-checks the button against the existing text, since the tapped reason had
                // enabled it regardless of the text.
                binding.accountDeleteBtn.isEnabled = text.length >= 10
            }
        }

        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            // Tapping the already selected reason does nothing; a reason can only be cleared by
            // focusing the text field.
            if (item != selectReasons) {
                selectReasons = item
                // Refreshes every row so the old check mark hides and the new one shows.
                notifyDataSetChanged()
                binding.accountDeleteBtn.isEnabled = true
                // Leaves free-text mode so that typing cannot re-run the text-length check while a
                // reason is selected.
                binding.accountDeleteOthersEdit.clearFocus()
                QMUIKeyboardHelper.hideKeyboard(binding.accountDeleteOthersEdit)
            }
        }

        binding.accountDeleteBtn.onClick {
            val text = binding.accountDeleteOthersEdit.text.toString().trim()
            // Free text is sent with id 0, which keeps it apart from the listed ids 1 to 13.
            if (selectReasons == null) {
                deleteFunc.invoke(
                    DeleteReasonsModel(text, 0)
                )
            } else {
                deleteFunc.invoke(selectReasons!!)
            }

        }


    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turns off change animations so that notifyItemChanged redraws rows without a
            // cross-fade.
            itemAnimator.supportsChangeAnimations = false
        }
        // Adds the divider only once, so re-attaching the adapter does not stack duplicate
        // decorations.
        if (recyclerView.itemDecorationCount == 0) {
            val color = getColorEx(R.color.gray_1)
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(recyclerView.context)
                    .size(recyclerView.context.resources.getDimensionPixelSize(R.dimen.divider_height))
                    .marginProvider(object : HorizontalDividerItemDecoration.MarginProvider {
                        override fun dividerLeftMargin(position: Int, parent: RecyclerView): Int {
                            // The divider under the header spans the full width, while dividers
                            // between reasons are inset by 15dp.
                            if (position == 0) {
                                return 0
                            }
                            return getDp(15)
                        }

                        override fun dividerRightMargin(position: Int, parent: RecyclerView): Int {
                            return 0
                        }

                    })
                    .colorProvider { position, _ ->
                        if (position <= 0 || position >= itemCount - 2)
                            // Transparent for the header and the last two positions. With 13
                            // reasons plus the header and footer, itemCount is 15, so only
                            // positions 1 to 12 get a visible line.
                            0
                        else
                            color
                    }
                    .build()
            )
        }
    }


    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // hide the keyboard when the row holding the reason input leaves the window
        if (holder.itemViewType == BaseQuickAdapter.FOOTER_VIEW) {
            QMUIKeyboardHelper.hideKeyboard(holder.itemView)
        }
    }

    override fun convert(holder: BaseViewHolder, item: DeleteReasonsModel) {
        holder.setText(R.id.account_delete_reason_text, item.reason)
        // The check icon shows only on the row equal to the selected reason.
        holder.setGone(R.id.account_delete_reason_selected_iv, item != selectReasons)
    }
}
