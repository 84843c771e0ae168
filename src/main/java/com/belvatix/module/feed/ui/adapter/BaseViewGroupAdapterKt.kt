/*
 * Lets any ViewGroup attach a BaseViewGroupAdapter, which clears and refills its children.
 */
@file:JvmName("BaseViewGroupAdapterKt")

package com.belvatix.module.feed.ui.adapter

import android.view.ViewGroup

fun <T : ViewGroup, R> T.setAdapter(adapter: BaseViewGroupAdapter<R>) {
  adapter.onAttachedToViewGroup(this)
}
