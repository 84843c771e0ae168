/*
 * A string set delegate. A read returns the stored set, or the default when MMKV gives null, so
 * the property is never null.
 */
package com.quavimex.arch.core.common.mmkv.pref

import com.tencent.mmkv.MMKV

class StringSetPref(private val default: Set<String>, key: String?) : AbstractPref<Set<String>>(key) {
    override fun getFromMMKV(mmkv: MMKV): Set<String> = mmkv.decodeStringSet(preferenceKey, default) ?: default

    override fun setToMMKV(mmkv: MMKV, value: Set<String>) {
        mmkv.encode(preferenceKey, value)
    }
}
