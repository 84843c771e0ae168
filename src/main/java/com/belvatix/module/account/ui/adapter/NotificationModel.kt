/*
 * One notification setting: its displayed title, key, and mutable on/off state.
 */
package com.belvatix.module.account.ui.adapter

class NotificationModel(
    val title: String,
    val key: String,
    var isOn: Boolean
)
