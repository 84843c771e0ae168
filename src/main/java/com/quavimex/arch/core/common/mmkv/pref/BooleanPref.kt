/*
 * A Boolean delegate over MMKV. A read gives the stored value, or the default when the key holds
 * nothing.
 */
package com.quavimex.arch.core.common.mmkv.pref

import com.tencent.mmkv.MMKV

class BooleanPref(private val default: Boolean, key: String?) : AbstractPref<Boolean>(key) {
    override fun getFromMMKV(mmkv: MMKV): Boolean = mmkv.decodeBool(preferenceKey, default)

    override fun setToMMKV(mmkv: MMKV, value: Boolean) {
        mmkv.encode(preferenceKey, value)
    }
}
