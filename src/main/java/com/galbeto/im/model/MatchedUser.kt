/*
 * Realm record tying a matched User to a login uid and date.
 */
package com.galbeto.im.model

import io.realm.RealmObject
import java.util.Date

open class MatchedUser(
        var loginUid: String = "",
        var matchedDate: Date = Date(),
        var newMatched: Int = 0,
        var user: User? = null
) : RealmObject()
