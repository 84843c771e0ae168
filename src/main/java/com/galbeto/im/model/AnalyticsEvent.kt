package com.galbeto.im.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * An analytics event waiting for upload; id grows by one per event.
 */
open class AnalyticsEvent(
        @PrimaryKey var id: Long = 0,
        var eventJson: String = ""
) : RealmObject()
