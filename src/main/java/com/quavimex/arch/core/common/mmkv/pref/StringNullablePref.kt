/*
 * A nullable String delegate. When nothing is stored, a read falls back to the default, which may
 * itself be null.
 */
package com.quavimex.arch.core.common.mmkv.pref

import com.tencent.mmkv.MMKV

class StringNullablePref(private val default: String?, key: String?) : AbstractPref<String?>(key) {
    override fun getFromMMKV(mmkv: MMKV): String? = mmkv.decodeString(preferenceKey, default)

    override fun setToMMKV(mmkv: MMKV, value: String?) {
        mmkv.encode(preferenceKey, value)
    }
}
