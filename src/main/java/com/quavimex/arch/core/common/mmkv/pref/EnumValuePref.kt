/*
 * An enum delegate kept as the constant's name. A read matches the stored text against the enum's
 * constants.
 */
package com.quavimex.arch.core.common.mmkv.pref

import com.tencent.mmkv.MMKV
import kotlin.reflect.KClass

/** An enum stored by its name. */
class EnumValuePref<T : Enum<*>>(
    private val enumClass: KClass<T>,
    private val default: T,
    key: String?
) : AbstractPref<T>(key) {
    override fun getFromMMKV(mmkv: MMKV): T {
        val name = mmkv.decodeString(preferenceKey, null) ?: return default
        // A stored name that matches no constant gives the default instead of an error.
        return enumClass.java.enumConstants?.firstOrNull { it.name == name } ?: default
    }

    override fun setToMMKV(mmkv: MMKV, value: T) {
        mmkv.encode(preferenceKey, value.name)
    }
}
