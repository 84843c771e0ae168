package com.quavimex.arch.core.common.mmkv

import com.quavimex.arch.core.common.mmkv.pref.AbstractPref
import com.quavimex.arch.core.common.mmkv.pref.BooleanPref
import com.quavimex.arch.core.common.mmkv.pref.IntPref
import com.quavimex.arch.core.common.mmkv.pref.LongPref
import com.quavimex.arch.core.common.mmkv.pref.StringPref
import com.tencent.mmkv.MMKV

/**
 * Base of the stored models: each property delegated to a pref is kept in one MMKV file named
 * after the model, under the pref's key (the property name when no key is given).
 */
abstract class KotprefModel(private val kotprefName: String? = null) {

    /** Every delegated property of this model by property name, registered when the model is built. */
    val kotprefProperties: MutableMap<String, AbstractPref<*>> = linkedMapOf()

    val kotprefMMKV: MMKV get() = MMKV.mmkvWithID(kotprefName ?: javaClass.simpleName)!!

    protected fun stringPref(default: String = "", key: String? = null) = StringPref(default, key)

    protected fun intPref(default: Int = 0, key: String? = null) = IntPref(default, key)

    protected fun longPref(default: Long = 0L, key: String? = null) = LongPref(default, key)

    protected fun booleanPref(default: Boolean = false, key: String? = null) = BooleanPref(default, key)

    /** Removes every stored value of this model; the properties read their defaults again. */
    fun clear() {
        kotprefMMKV.clearAll()
    }
}
