package com.galbeto.im.ext

import io.realm.Realm

/**
 * Runs block in a write transaction: in the one already open on this Realm, or in a new one that
 * is committed when block returns.
 */
fun Realm.transactionManaged(block: (Realm) -> Unit) {
    if (isInTransaction) {
        block(this)
    } else {
        executeTransaction { realm -> block(realm) }
    }
}
