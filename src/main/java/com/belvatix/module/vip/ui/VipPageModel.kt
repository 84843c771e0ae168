/*
 * Holds only resource ids: two strings and two drawables for each page.
 */
package com.belvatix.module.vip.ui

data class VipPageModel(
    val title: Int,
    val desc: Int,
    val descIcon: Int,
    val descBigIcon: Int,
)
