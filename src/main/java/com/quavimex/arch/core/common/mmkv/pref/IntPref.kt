/*
 * An Int delegate over MMKV. A read returns the stored value, or the default when the key holds
 * nothing.
 */
package com.quavimex.arch.core.common.mmkv.pref

import com.tencent.mmkv.MMKV

class IntPref(private val default: Int, key: String?) : AbstractPref<Int>(key) {
    override fun getFromMMKV(mmkv: MMKV): Int = mmkv.decodeInt(preferenceKey, default)

    override fun setToMMKV(mmkv: MMKV, value: Int) {
        mmkv.encode(preferenceKey, value)
    }
}
