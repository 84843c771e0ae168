/*
 * A non-null JSON delegate. A write stores Gson's text of the value under the given Type, and a
 * read parses it back.
 */
package com.quavimex.arch.core.common.mmkv.pref

import com.quavimex.arch.core.common.json.gson.GsonUtil
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/** An object stored as its JSON text. */
class GsonPref<T : Any>(private val type: Type, private val default: T, key: String? = null) : AbstractPref<T>(key) {
    override fun getFromMMKV(mmkv: MMKV): T {
        val json = mmkv.decodeString(preferenceKey, null)
        if (json.isNullOrEmpty()) return default
        // Text that Gson cannot parse, or that parses to null, also gives the default, so a bad
        // stored text doesn't throw.
        return runCatching { GsonUtil.gsonInstance.fromJson<T>(json, type) }.getOrNull() ?: default
    }

    override fun setToMMKV(mmkv: MMKV, value: T) {
        mmkv.encode(preferenceKey, GsonUtil.gsonInstance.toJson(value, type))
    }
}
