/*
 * A Long delegate over MMKV. A read returns the stored value, or the default when the key holds
 * nothing.
 */
package com.quavimex.arch.core.common.mmkv.pref

import com.tencent.mmkv.MMKV

class LongPref(private val default: Long, key: String?) : AbstractPref<Long>(key) {
    override fun getFromMMKV(mmkv: MMKV): Long = mmkv.decodeLong(preferenceKey, default)

    override fun setToMMKV(mmkv: MMKV, value: Long) {
        mmkv.encode(preferenceKey, value)
    }
}
