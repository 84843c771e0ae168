/*
 * Report-menu actions, each tied to a fixed integer id.
 */
package com.belvatix.module.feed.model

enum class ReportActionType(val id: Int) {
    Report(0), UnFollow(1), Blocked(2)
}
