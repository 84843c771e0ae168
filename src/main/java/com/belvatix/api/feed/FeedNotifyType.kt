/*
 * Lists four notification kinds: Like, Reply, Comment and Follow.
 */
package com.belvatix.api.feed

enum class FeedNotifyType {
    Like,
    Reply,
    Comment,
    Follow,
}
