/*
 * The four fixed bottom tabs, one of which goes into each MainBottomItemChangeEvent.
 */
package com.belvatix.api.event

enum class MainBottomItem {
    Browse,
    Message,
    Feed,
    Account
}
