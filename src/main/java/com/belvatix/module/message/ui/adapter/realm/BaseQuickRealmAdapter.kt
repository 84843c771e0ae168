/*
 * Binds a Realm ordered collection (RealmResults or RealmList) to a BaseQuickAdapter and, when
 * autoUpdate is on, turns Realm change sets into RecyclerView range notifications. One listener is
 * built at construction, registered when the adapter attaches to a RecyclerView and removed on
 * detach, both only while the collection is still valid. A caller-supplied hook sees each change
 * first and can take it over. Once the collection becomes invalid the adapter reports no items.
 */
package com.belvatix.module.message.ui.adapter.realm

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollection
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmList
import io.realm.RealmResults

abstract class BaseQuickRealmAdapter<T : Any, VH : BaseViewHolder> @JvmOverloads constructor(
    layoutRes: Int,
    realmData: OrderedRealmCollection<T>,
    private val updateOnModification: Boolean = true,
    private val autoUpdate: Boolean = true
) : BaseQuickAdapter<T, VH>(layoutRes, realmData) {
    /**
     * Stays null when autoUpdate is false; addListener and removeListener are reached only with
     * autoUpdate true, so their casts always get the built listener.
     */
    private var listener: OrderedRealmCollectionChangeListener<OrderedRealmCollection<T>>? = null

    init {
        if (autoUpdate)
            listener = createListener()
    }

    /**
     * Returning true marks the change as handled and skips every adapter notification for it; the
     * field is read when a change arrives, so it can be set any time after construction.
     */
    private var dataChangeListener: ((data: Any?, changeSet: OrderedCollectionChangeSet?) -> Boolean)? =
        null

    fun setOnRealmDataChangeListener(OnRealmDataChangeListener: (data: Any?, changeSet: OrderedCollectionChangeSet?) -> Boolean) {
        this.dataChangeListener = OnRealmDataChangeListener
    }

    private fun createListener(): OrderedRealmCollectionChangeListener<OrderedRealmCollection<T>> {
        return OrderedRealmCollectionChangeListener { data, changeSet ->
            // A registered data change listener may consume the change itself
            if (dataChangeListener?.invoke(data, changeSet) == true) {
                return@OrderedRealmCollectionChangeListener
            }

            // Without a change set there are no ranges to apply, so the whole list is redrawn.
            if (changeSet == null) {
                notifyDataSetChanged()
            } else {
                // Partial updates using adapter helper methods to animate view on removal/insertion
                val headerLayoutCount = headerLayoutCount
                // Deletion ranges are notified from last to first so each removal leaves the
                // positions of ranges not yet notified unchanged: ranges starting at 2 and 7
                // notify 7 first, then 2. Every position is shifted by the header count, so with
                // one header a deletion at index 0 notifies position 1.
                changeSet.deletionRanges.reversed().forEach { range ->
                    notifyItemRangeRemoved(range.startIndex + headerLayoutCount, range.length)
                    compatibilityDataSizeChanged(0)
                }

                // Insertion ranges use indices after the change, so they are applied in ascending
                // order once all deletions are notified.
                changeSet.insertionRanges.forEach { range ->
                    notifyItemRangeInserted(range.startIndex + headerLayoutCount, range.length)
                    compatibilityDataSizeChanged(1)
                }

                // Modified rows are rebound only when updateOnModification is set; change
                // animations are switched off at attach so these rebinds don't flash.
                if (updateOnModification) {
                    changeSet.changeRanges.forEach { range ->
                        notifyItemRangeChanged(range.startIndex + headerLayoutCount, range.length)
                    }
                }
            }
        }
    }

    /**
     * Listener registration follows attachment, so Realm updates reach the adapter only while a
     * RecyclerView holds it.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Listen for data changes
        if (autoUpdate && isDataValid) {
            addListener(realmData)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // Stop listening for data changes
        if (autoUpdate && isDataValid) {
            removeListener(realmData)
        }
    }

    /**
     * Realm declares addChangeListener on each concrete collection with its own type parameter, so
     * the shared listener is cast to match; any other OrderedRealmCollection throws
     * IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun addListener(data: OrderedRealmCollection<T>) {
        when (data) {
            is RealmResults<T> -> data.addChangeListener(listener as OrderedRealmCollectionChangeListener<RealmResults<T>>)

            is RealmList<T> -> data.addChangeListener(listener as OrderedRealmCollectionChangeListener<RealmList<T>>)

            else -> throw java.lang.IllegalArgumentException("RealmCollection not supported: ${data::class.java}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun removeListener(data: OrderedRealmCollection<T>) {
        when (data) {
            is RealmResults<T> -> data.removeChangeListener(listener as OrderedRealmCollectionChangeListener<RealmResults<T>>)

            is RealmList<T> -> data.removeChangeListener(listener as OrderedRealmCollectionChangeListener<RealmList<T>>)

            else -> throw java.lang.IllegalArgumentException("RealmCollection not supported: ${data::class.java}")
        }
    }

    /**
     * After the Realm closes or the backing data is deleted, the collection is invalid and the
     * list reports zero rows instead of reading it.
     */
    override fun getItemCount() = if (isDataValid) super.getItemCount() else 0

    override fun getItemOrNull(position: Int) = super.getItemOrNull(position)

    /**
     * True both for an invalid collection and for a valid but empty one.
     */
    val isNullOrEmpty get() = !isDataValid || realmData.isEmpty()

    /**
     * The base adapter's data is the realmData passed to the constructor.
     */
    val realmData get() = data as OrderedRealmCollection<T>

    private val isDataValid get() = realmData != null && realmData.isValid
}
