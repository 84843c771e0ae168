/*
 * Groups the five Realm model classes into one schema module.
 */
package com.galbeto.im.model

import io.realm.annotations.RealmModule

@RealmModule(classes = [Conversation::class,
    Message::class,
    MatchedUser::class,
    User::class,
    Attachment::class])
class DatingModule
