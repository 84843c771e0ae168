/*
 * Passes a RouterParam's Bundle to Postcard.with and returns the postcard.
 */
@file:JvmName("RouterActivityPathKt")

package com.belvatix.api

import com.alibaba.android.arouter.facade.Postcard

fun Postcard.withParam(param:RouterParam): Postcard = with(param.toBundle())
