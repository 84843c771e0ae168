/*
 * A Float delegate over MMKV. A read returns the default when the key holds nothing.
 */
package com.quavimex.arch.core.common.mmkv.pref

import com.tencent.mmkv.MMKV

class FloatPref(private val default: Float, key: String?) : AbstractPref<Float>(key) {
    override fun getFromMMKV(mmkv: MMKV): Float = mmkv.decodeFloat(preferenceKey, default)

    override fun setToMMKV(mmkv: MMKV, value: Float) {
        mmkv.encode(preferenceKey, value)
    }
}
