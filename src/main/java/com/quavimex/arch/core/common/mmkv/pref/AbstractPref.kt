/*
 * A base delegate for KotprefModel properties. provideDelegate runs when the property is declared;
 * it fixes the key and registers the pref in the model. Each later get or set goes to the model's
 * MMKV through the subclass's typed read and write.
 */
package com.quavimex.arch.core.common.mmkv.pref

import com.quavimex.arch.core.common.mmkv.KotprefModel
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class AbstractPref<T>(private val key: String?) : ReadWriteProperty<KotprefModel, T> {

    /**
     * Only provideDelegate sets this, so no read or write works before the property is declared.
     */
    lateinit var preferenceKey: String
        private set

    operator fun provideDelegate(thisRef: KotprefModel, property: KProperty<*>): AbstractPref<T> {
        preferenceKey = key ?: property.name
        thisRef.kotprefProperties[property.name] = this
        return this
    }

    override fun getValue(thisRef: KotprefModel, property: KProperty<*>): T =
        getFromMMKV(thisRef.kotprefMMKV)

    override fun setValue(thisRef: KotprefModel, property: KProperty<*>, value: T) {
        setToMMKV(thisRef.kotprefMMKV, value)
    }

    protected abstract fun getFromMMKV(mmkv: MMKV): T

    protected abstract fun setToMMKV(mmkv: MMKV, value: T)
}
