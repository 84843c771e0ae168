/*
 * Stores analytics events in the default Realm and reads them back oldest-first in bounded
 * batches. A caller can take a batch from getAll, then pass the same results to delete.
 */
package com.galbeto.analytics.cache

import com.galbeto.im.model.AnalyticsEvent
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

object AnalyticsCache {
    /**
     * Opened once, when the object is first used. Realm instances are confined to the thread that
     * opened them, so every method must run on that thread.
     */
    private val realmInstance = Realm.getDefaultInstance()

    fun add(event: AnalyticsEvent) {
        realmInstance.executeTransaction { realm ->
            val maxId = realm.where(AnalyticsEvent::class.java).max("id")
            // Each id is one above the current maximum: an empty table gives 1, and a maximum of
            // 41 gives 42.
            event.id = if (maxId == null) 1L else maxId.toLong() + 1
            realm.insertOrUpdate(event)
        }
    }

    fun getAll(limit: Long): RealmResults<AnalyticsEvent> {
        return realmInstance.where(AnalyticsEvent::class.java)
            .limit(limit)
            .sort("id", Sort.ASCENDING)
            .findAll()
    }

    fun delete(results: RealmResults<AnalyticsEvent>) {
        realmInstance.executeTransaction {
            results.deleteAllFromRealm()
        }
    }

    fun size(): Long {
        return realmInstance.where(AnalyticsEvent::class.java)
            .count()
    }
}
