/*
 * Holds the list of cards for a CardStackView and tells registered observers when that list
 * changes. addAll, setList, remove, removeAt and insert update the list and then notify observers
 * through AdapterDataObservable. Single-item changes carry the swipe direction. Subclasses supply
 * the layout id and bind a view to one item. addAll, setList and removeAt finish by invoking the
 * load-more callback when the list is empty.
 */
package com.belvatix.module.match.ui.view

import android.database.Observable
import android.view.View

abstract class CardStackAdapter<T>(data: ArrayList<T>?) {

    /**
     * A null constructor list becomes a new empty list. A non-null one is used directly, so
     * outside changes to it are seen here.
     */
    private val mData: ArrayList<T> = data ?: arrayListOf()
    private val mObservable = AdapterDataObservable()
    private var loadMoreCallback: (() -> Unit)? = null

    fun setLoadMoreCallback(callback: () -> Unit) {
        this.loadMoreCallback = callback
    }

    /**
     * Returns the backing list itself, so edits made through it reach no observer.
     */
    fun getData(): MutableList<T> {
        return mData
    }

    /**
     * 获取定义的布局ID
     */
    abstract fun getViewLayoutId(itemType: Int): Int

    /**
     * 绑定显示内容
     */
    abstract fun bind(view: View, data: T)

    /**
     * 获取数据类型，以多次调用layout
     */
    fun getItemType(position: Int): Int {
        // Returns -1 for every position. Because the method is not open, every item asks
        // getViewLayoutId for the same type.
        return -1
    }

    fun unregisterAdapterDataObserver(observer: CardStackView.AdapterDataObserver) {
        mObservable.unregisterObserver(observer)
    }

    fun registerAdapterDataObserver(observer: CardStackView.AdapterDataObserver) {
        mObservable.registerObserver(observer)
        // Notifying right after registering makes every registered observer, including the new
        // one, build its card from the current data at once.
        mObservable.notifyChanged()
    }

    fun addAll(list: List<T>, notify: Boolean) {
        mData.addAll(list)
        if (notify) {
            notifyDataSetChanged()
        }
        // Runs whether or not notify is set.
        checkNeedLoadMore()
    }

    fun setList(list: List<T>?) {
        // This is an identity check. A different list is copied in after clearing, while passing
        // getData() itself takes the next branch.
        if (list !== mData) {
            mData.clear()
            if (list != null && list.isNotEmpty()) {
                mData.addAll(list)
            }
        } else if (list != null && list.isNotEmpty()) {
            // The copy must come first because list is mData here, so clearing first would lose
            // every item.
            val newList = ArrayList(list)
            mData.clear()
            mData.addAll(newList)
        } else {
            mData.clear()
        }
        notifyDataSetChanged()
        checkNeedLoadMore()
    }

    /**
     * 通过item data 删除
     * @param data
     * @param direction 滑动方向下次inset还在此方向
     */
    fun remove(data: T, direction: SwipeDirection) {
        // indexOf matches with equals, so only the first equal item is removed. An absent item
        // returns with no notification and no load-more check.
        val i = mData.indexOf(data)
        if (i == -1) {
            return
        }
        removeAt(i, direction)
    }

    /**
     * 通过位置删除
     * @param index
     * @param direction 滑动方向下次inset还在此方向
     */
    fun removeAt(index: Int, direction: SwipeDirection) {
        // An index outside 0 until size throws here, before any observer is told.
        mData.removeAt(index)
        mObservable.notifyItemRangeRemoved(index, direction)
        checkNeedLoadMore()
    }

    /**
     * 插入数据
     * @param index
     * @param data
     * @param direction 滑动方向下次inset还在此方向
     */
    fun insert(index: Int, data: T, direction: SwipeDirection) {
        mData.add(index, data)
        // No load-more check is needed, since the list cannot be empty right after an add.
        mObservable.notifyItemRangeInserted(index, direction)
    }

    open fun getItemCount(): Int = mData.size

    open fun getItem(position: Int): T? {
        // Out-of-range positions return null instead of throwing. For size 3, positions 0 to 2
        // return items, while -1 or 3 return null.
        if (position >= 0 && position <= mData.size - 1) {
            return mData[position]
        }
        return null
    }

    fun notifyDataSetChanged() {
        mObservable.notifyChanged()
    }

    protected fun compatibilityDataSizeChanged(size: Int) {
        // Notifies only when the current size equals the argument. For example, size 5 with
        // argument 5 notifies, but argument 4 does nothing.
        if (mData.size == size) {
            notifyDataSetChanged()
        }
    }

    private fun checkNeedLoadMore() {
        if (getItemCount() == 0) {
            loadMoreCallback?.invoke()
        }
    }

    class AdapterDataObservable : Observable<CardStackView.AdapterDataObserver>() {

        fun hasObservers(): Boolean {
            return mObservers.isNotEmpty()
        }

        fun notifyChanged() {
            // Each dispatch walks mObservers from last to first, so the most recently registered
            // observer hears every event first.
            for (index in mObservers.indices.reversed()) {
                mObservers[index].onChanged()
            }
        }

        fun notifyItemRangeInserted(positionStart: Int, direction: SwipeDirection) {
            for (index in mObservers.indices.reversed()) {
                mObservers[index].onItemRangeInserted(positionStart, direction)
            }
        }

        fun notifyItemRangeRemoved(positionStart: Int, direction: SwipeDirection) {
            for (index in mObservers.indices.reversed()) {
                mObservers[index].onItemRangeRemoved(positionStart, direction)
            }
        }

        fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
            for (index in mObservers.indices.reversed()) {
                mObservers[index].onItemRangeMoved(fromPosition, toPosition)
            }
        }
    }
}
