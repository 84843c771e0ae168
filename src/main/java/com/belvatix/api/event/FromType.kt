/*
 * Lists the sources a user action can come from, sent with each action event.
 */
package com.belvatix.api.event

enum class FromType {
    CardSearch,
    UserProfile,
    Messages,
    Feed,
    Followers,
    ProfileAction;
}
