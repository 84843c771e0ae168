/*
 * Feed discovery tabs, each carrying a fixed string value.
 */
package com.belvatix.module.feed.model

enum class FeedDiscoveryType(val value: String) {
    FOLLOW("following"),
    RECOMMENDED("recommended"),
    NEARBY("nearby"),
}
