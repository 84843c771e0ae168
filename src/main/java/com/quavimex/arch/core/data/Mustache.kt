package com.quavimex.arch.core.data

/**
 * The option lists read from the assets: [name] is the asset file, a JSON array of
 * [string resource name, value] pairs (see getDataList).
 */
sealed class Mustache(val name: String) {
    object LookingFor : Mustache("mustache/looking_for.json")
    object Orientation : Mustache("mustache/orientation.json")
    object Education : Mustache("mustache/education.json")
    object Visible : Mustache("mustache/visible.json")
    object FeedComments : Mustache("mustache/feed_comments.json")
    object FeedReportReasons : Mustache("mustache/feed_report_reasons.json")

    companion object {
        /** Lists already read, by Mustache class name. */
        val cacheMustaches = HashMap<String, Any>()
    }
}
