package com.galbeto.im.model

import io.realm.annotations.RealmModule

/**
 * Lists the model classes of the analytics cache.
 */
@RealmModule(classes = [AnalyticsEvent::class])
class AnalyticsModule
