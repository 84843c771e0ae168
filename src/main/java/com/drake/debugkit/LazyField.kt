/*
 * Returns a property delegate that computes its value from block on the first read, caches it, and
 * lets a write replace the cached value.
 */
package com.drake.debugkit

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 线程安全的ReadWriteProperty
 */
internal fun <T : Any?, V : Any> T.lazyField(block: T.(KProperty<*>) -> V): ReadWriteProperty<T, V> {
    return object : ReadWriteProperty<T, V> {
        @Volatile
        private var value: V? = null

        override fun getValue(thisRef: T, property: KProperty<*>): V {
            synchronized(this) {
                // The block runs only while the cache is null, so after a set it is never called.
                if (value == null) value = block(thisRef, property)
                return value!!
            }
        }

        override fun setValue(thisRef: T, property: KProperty<*>, value: V) {
            this.value = value
        }
    }
}
