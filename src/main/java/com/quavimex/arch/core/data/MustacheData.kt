package com.quavimex.arch.core.data

import com.quavimex.arch.core.common.getStringEx

/** One option of a list: [key] is the label shown, [value] the code sent to the server. */
data class MustacheData(val key: String, val value: String)

/** An enum of options, each with its code and label. */
interface MustacheEnum {
    val type: Int
    val resId: Int
}

fun Array<out MustacheEnum>.toMustacheDataList(): ArrayList<MustacheData> =
    mapTo(ArrayList()) { MustacheData(getStringEx(it.resId), it.type.toString()) }
