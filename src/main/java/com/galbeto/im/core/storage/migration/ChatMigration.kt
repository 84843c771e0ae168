package com.galbeto.im.core.storage.migration

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Migration of the chat Realm between schema versions. No version of the models before the current
 * one is kept in this tree, so there is no step to run; a stored schema that still differs is
 * dropped and created again (deleteRealmIfMigrationNeeded in IMCore).
 */
class ChatMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    }
}
