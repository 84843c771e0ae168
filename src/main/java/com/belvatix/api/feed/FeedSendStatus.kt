/*
 * Lists the states a feed send can be in: sending, success or failure.
 */
package com.belvatix.api.feed

enum class FeedSendStatus {
    Sending,
    Success,
    Failure
}
