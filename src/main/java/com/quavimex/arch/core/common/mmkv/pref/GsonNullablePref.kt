/*
 * A nullable JSON delegate. Gson's shared instance reads and writes the text with the given Type,
 * so a generic type such as a list keeps its element type.
 */
package com.quavimex.arch.core.common.mmkv.pref

import com.quavimex.arch.core.common.json.gson.GsonUtil
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/** An object stored as its JSON text; null when nothing is stored. */
class GsonNullablePref<T : Any>(private val type: Type, private val default: T? = null, key: String? = null) :
    AbstractPref<T?>(key) {
    override fun getFromMMKV(mmkv: MMKV): T? {
        val json = mmkv.decodeString(preferenceKey, null)
        if (json.isNullOrEmpty()) return default
        // Text that fails to parse, or that parses to null, gives the default instead of throwing.
        return runCatching { GsonUtil.gsonInstance.fromJson<T>(json, type) }.getOrNull() ?: default
    }

    override fun setToMMKV(mmkv: MMKV, value: T?) {
        mmkv.encode(preferenceKey, value?.let { GsonUtil.gsonInstance.toJson(it, type) })
    }
}
