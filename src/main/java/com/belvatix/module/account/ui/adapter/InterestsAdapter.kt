/*
 * Shows the interests, each with a checkbox, and nests each item's children in an inner
 * RecyclerView that gets a new private adapter on every bind. The selection lives in the Interests
 * objects themselves. At both levels a tap flips isSelected and rebinds only that row. The
 * checkboxes are made unclickable, so a tap on the row is the only way to change them.
 */
package com.belvatix.module.account.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.arch.core.data.Interests
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountInterestsChildrenItemBinding
import com.belvatix.module.account.databinding.AccountInterestsItemBinding

/**
 * The interests catalogue: each interest is a checkable row, followed by its checkable children.
 * A tap toggles the item's isSelected, which the screen reads back from data.
 */
class InterestsAdapter :
    BaseQuickAdapter<Interests, BaseViewHolder>(R.layout.account_interests_item) {

    init {
        // The toggle is written into the item itself, so the rebind that follows reads the new
        // state.
        setOnItemClickListener { _, _, position ->
            getItem(position).isSelected = !getItem(position).isSelected
            notifyItemChanged(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Interests) {
        val binding = AccountInterestsItemBinding.bind(holder.itemView)
        binding.tvInterestsText.text = item.name
        binding.cbInterests.isChecked = item.isSelected
        // A clickable checkbox would take the tap and change its check without touching
        // isSelected.
        binding.cbInterests.isClickable = false
        val children = item.children.orEmpty()
        binding.rvChildrenInterests.isVisible = children.isNotEmpty()
        // The layout manager is set only once per view, since a recycled row keeps the one it was
        // given.
        if (binding.rvChildrenInterests.layoutManager == null) {
            binding.rvChildrenInterests.layoutManager = LinearLayoutManager(context)
        }
        // A new child adapter is made on each bind, since a recycled row may now show another
        // interest. With no children the list is empty and hidden.
        binding.rvChildrenInterests.adapter = ChildrenAdapter(children)
    }

    private class ChildrenAdapter(private val children: List<Interests>) :
        RecyclerView.Adapter<ChildrenAdapter.ChildViewHolder>() {

        class ChildViewHolder(val binding: AccountInterestsChildrenItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = children.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChildViewHolder(
            AccountInterestsChildrenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            binding.cbInterests.isClickable = false
            binding.root.setOnClickListener {
                // getOrNull ignores a tap that arrives while the position is NO_POSITION.
                val child = children.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                child.isSelected = !child.isSelected
                // Only the child row is rebound; the parent's isSelected is left as it is.
                notifyItemChanged(bindingAdapterPosition)
            }
        }

        override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
            holder.binding.tvInterestsText.text = children[position].name
            holder.binding.cbInterests.isChecked = children[position].isSelected
        }
    }
}
