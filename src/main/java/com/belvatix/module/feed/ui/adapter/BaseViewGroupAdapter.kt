package com.belvatix.module.feed.ui.adapter

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.chad.library.adapter.base.util.getItemView

/**
 * Inflates one child per item straight into a ViewGroup, with no recycling. Holders are cached by
 * position and reused while the item count is unchanged.
 */
abstract class BaseViewGroupAdapter<T>(data: List<T>? = null) {

  // A ViewHolder implementation that will store a reference to the view and its children views.
  class ViewHolder(
    val itemView: View
  ) {

    private val views = SparseArray<View>()
    var isInit = false
      internal set
    var adapterPosition: Int = -1
      internal set

    // Get the view associated with a specific viewId.
    fun <T : View?> getView(viewId: Int): T = getViewOrNull(viewId)
      ?: throw IllegalStateException("No view found with id $viewId")

    fun <T : View?> getViewOrNull(viewId: Int): T? {
      // Only hits are cached. An id not found is searched again on every call.
      var cachedView = views[viewId]
      if (cachedView == null) {
        cachedView = itemView.findViewById(viewId)
        if (cachedView != null) {
          views.put(viewId, cachedView)
        }
      }

      // The cast is unchecked, so asking for the wrong view type fails where the result is used.
      return cachedView as T?
    }
  }

  private var parentView: ViewGroup? = null

  var data: List<T> = data ?: mutableListOf()
    internal set

  // We keep a collection of created ViewHolders, so only when there are new items added to the
  // data list we call onCreateViewHolder(), otherwise, last created ViewHolders will be used.
  private val viewHolders = SparseArray<ViewHolder>()

  // Click listener to be notified every time a child item is clicked.
  private var itemClickListener: ((View, Int) -> Unit)? = null

  // Allow context to be accessed from any view that is attached to the adapter.
  val context: Context
    get() {
      // Throws until onAttachedToViewGroup has supplied the parent.
      return parentView?.context ?: throw RuntimeException(
        this.javaClass.simpleName + " is not called"
      )
    }

  // Should be called when the adapter is attached to the parent view passed as param.
  @CallSuper
  open fun onAttachedToViewGroup(view: ViewGroup) {
    parentView = view
    // Existing children are dropped first so only adapter views remain.
    view.removeAllViews()
    fillViews()
    onViewCreated(view)
  }

  // Parent view is created.
  open fun onViewCreated(parent: ViewGroup) {
  }

  // Bind data to childView at each position.
  abstract fun convert(
    holder: ViewHolder,
    item: T
  )

  // Called when a new ViewHolder of the given type is needed to represent an item.
  // This new ViewHolder should be constructed with a new View that can represent the items of the given type.
  abstract fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder

  // Get the type of the child view at position being requested.
  open fun getItemViewType(position: Int): Int {
    return -1
  }

  // Current number of items.
  open fun getItemCount(): Int {
    return data.size
  }

  // Return the object present in position.
  open fun getItem(position: Int): T = data[position]

  // Remove all the items, populate the parent view with all the items and populate the new collection
  // of view holders, which are empty for now.
  @CallSuper
  open fun notifyDataSetChanged() {
    // Before attachment, data changes are only stored. They are drawn when onAttachedToViewGroup
    // fills the views.
    val parent = parentView ?: return

    // An empty list clears everything. A changed count rebuilds every child, e.g. 3 items becoming
    // 4 recreates all 4. An equal count rebinds in place.
    if (data.isEmpty()) {
      viewHolders.clear()
      parent.removeAllViews()
    } else if (data.size != viewHolders.size()) {
      viewHolders.clear()
      parent.removeAllViews()
      fillViews()
    } else {
      // Only update individual childViews without re-filling them all.
      data.forEachIndexed { index, data ->
        val viewHolder = viewHolders[index]
        // View types are not rechecked here. Each position keeps the holder created for its first
        // item.
        convert(viewHolder, data)
      }
    }
  }

  // Clear old data, set new data and draw child views again.
  open fun setNewInstance(data: List<T>?) {
    // Passing the current list instance again does nothing, even after mutating it. Call
    // notifyDataSetChanged for that.
    if (data === this.data) {
      return
    }
    this.data = data ?: mutableListOf()
    // Emptying the cache makes the count differ, so a non-empty list gets fresh views even when it
    // is the same size as before.
    viewHolders.clear()
    notifyDataSetChanged()
  }

  fun setOnItemClickListener(listener: (View, Int) -> Unit) {
    itemClickListener = listener
  }

  fun getViewHolder(position: Int): ViewHolder {
    return viewHolders[position]
  }

  protected open fun createBaseViewHolder(
    parent: ViewGroup,
    layoutResId: Int
  ): ViewHolder {
    return ViewHolder(parent.getItemView(layoutResId))
  }

  private fun fillViews() {
    val parent = parentView ?: return

    // Initialize all child views and call convert() for populating them with data.
    data.forEachIndexed { position, item ->
      var viewHolder = viewHolders[position]
      if (viewHolder == null) {
        viewHolder = onCreateViewHolder(parent, getItemViewType(position))
        viewHolders.put(position, viewHolder)
        parent.addView(viewHolder.itemView)
        viewHolder.itemView.setOnClickListener {
          // The position is fixed when the holder is created. It stays right because holders are
          // rebuilt whenever the count changes.
          itemClickListener?.invoke(it, position)
        }
      }
      viewHolder.adapterPosition = position
      convert(viewHolder, item)
      // Set after the first convert, so convert sees false only on a holder's first bind.
      viewHolder.isInit = true
    }
  }
}
