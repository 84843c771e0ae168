/*
 * Adapts a Realm ordered collection to a multi-provider RecyclerView adapter and keeps the list in
 * step with the database. When autoUpdate is on, one change listener is built in the constructor.
 * It is attached while the adapter sits on a RecyclerView and removed on detach. Each change set
 * is posted to the RecyclerView and turned into range notifications shifted past any header rows,
 * unless an optional callback handles it first. Once the collection is no longer valid, the
 * adapter reports no items.
 */
package com.belvatix.module.message.ui.adapter.realm

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseProviderMultiAdapter

import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollection
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmList
import io.realm.RealmResults

/**
 * With autoUpdate false, no listener is ever created or registered, and the list only changes when
 * the caller sends notifications; updateOnModification controls only the change ranges.
 */
abstract class BaseProviderMultiRealmAdapter<T>(
    realmData: OrderedRealmCollection<T>,
    private val updateOnModification: Boolean = true,
    private val autoUpdate: Boolean = true
) : BaseProviderMultiAdapter<T>(realmData) {

    private var listener: OrderedRealmCollectionChangeListener<OrderedRealmCollection<T>>? = null
    /**
     * Receives the collection and the change set; returning true marks the change as handled and
     * skips the default notifications.
     */
    private var dataChangeListener: Function2<Any, OrderedCollectionChangeSet, Boolean>? = null

    init {
        if (autoUpdate) {
            // A single instance is kept so that the same object passed to addChangeListener can
            // later be passed to removeChangeListener.
            listener = createListener()
        }
    }

    private fun createListener(): OrderedRealmCollectionChangeListener<OrderedRealmCollection<T>> {
        return OrderedRealmCollectionChangeListener { collection: OrderedRealmCollection<T>, changeSet: OrderedCollectionChangeSet ->
            // Post the notifications to the RecyclerView instead of running them immediately
            recyclerView.post {
                if (dataChangeListener?.invoke(collection, changeSet) == true) return@post
                // INITIAL is the first delivery after registering and carries no ranges, so the
                // whole list is redrawn.
                if (changeSet.state == OrderedCollectionChangeSet.State.INITIAL) {
                    notifyDataSetChanged()
                } else {
                    // Handle deletions, insertions and modifications,
                    // offsetting the Realm indices by the header count
                    val headCount = headerLayoutCount
                    // Deletions run from the last range back to the first, so earlier removals do
                    // not shift indices still to be reported; for ranges at 2 and 7 with one
                    // header, rows 8 then 3 are removed.
                    for (deletion in changeSet.deletionRanges.reversed()) {
                        notifyItemRangeRemoved(
                            deletion.startIndex + headCount,
                            deletion.length
                        )
                    }
                    // Insertion ranges use the new collection's indices, so they are applied after
                    // all removals, in ascending order.
                    for (insertion in changeSet.insertionRanges) {
                        notifyItemRangeInserted(
                            insertion.startIndex + headCount,
                            insertion.length
                        )
                    }
                    // With this off, edits to existing objects are not redrawn until some other
                    // notification rebinds those rows.
                    if (this.updateOnModification) {
                        for (modification in changeSet.changeRanges) {
                            notifyItemRangeChanged(
                                modification.startIndex + headCount,
                                modification.length
                            )
                        }
                    }
                }
            }
        }
    }

    fun setOnRealmDataChangeListener(dataChangeListener: Function2<Any, OrderedCollectionChangeSet, Boolean>) {
        this.dataChangeListener = dataChangeListener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Change animations are turned off so a rebound modified row is not cross-faded.
        val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator?
        itemAnimator!!.supportsChangeAnimations = false
        // The listener is attached only while the adapter is on a RecyclerView, because the posted
        // notifications need recyclerView; invalid data gets no listener.
        if (autoUpdate && isDataValid) {
            addListener(realmData)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (autoUpdate && isDataValid) {
            removeListener(realmData)
        }
    }

    /**
     * Realm defines addChangeListener separately on RealmResults and RealmList, so the shared
     * listener is cast to the matching type, and any other collection type throws
     * IllegalArgumentException.
     */
    private fun addListener(data: OrderedRealmCollection<T>?) {
        if (data is RealmResults<*>) {
            val realmResults = data as RealmResults<T>
            realmResults.addChangeListener(listener as OrderedRealmCollectionChangeListener<RealmResults<T>>)
        } else if (data is RealmList<*>) {
            val realmList = data as RealmList<T>
            realmList.addChangeListener(listener as OrderedRealmCollectionChangeListener<RealmList<T>>)
        } else {
            throw IllegalArgumentException("RealmCollection not supported: " + data!!.javaClass)
        }
    }

    /**
     * Mirrors addListener and passes the same listener instance so Realm can detach it.
     */
    private fun removeListener(data: OrderedRealmCollection<T>?) {
        if (data is RealmResults<*>) {
            val realmResults = data as RealmResults<T>
            realmResults.removeChangeListener(listener as OrderedRealmCollectionChangeListener<RealmResults<T>>)
        } else if (data is RealmList<*>) {
            val realmList = data as RealmList<T>
            realmList.removeChangeListener(listener as OrderedRealmCollectionChangeListener<RealmList<T>>)
        } else {
            throw IllegalArgumentException("RealmCollection not supported: " + data!!.javaClass)
        }
    }


    override fun getItemCount(): Int {
        // An invalid collection, for example after its Realm is closed, reports zero rows so the
        // RecyclerView does not read from it.
        return if (isDataValid) super.getItemCount() else 0
    }

    override fun getItemOrNull(position: Int): T? {
        return super.getItemOrNull(position)
    }

    /**
     * Validity is checked first, so isEmpty is only called on a valid collection.
     */
    val isNullOrEmpty: Boolean
        get() = !isDataValid || realmData.isEmpty()

    /**
     * The base adapter's data list, viewed as the Realm collection given to the constructor.
     */
    val realmData: OrderedRealmCollection<T>
        get() = data as OrderedRealmCollection<T>

    private val isDataValid: Boolean
        get() = realmData.isValid
}
