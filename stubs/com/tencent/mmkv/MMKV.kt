// Stand-in for Tencent MMKV (com.tencent:mmkv): its native library can't load on this JVM, so each
// MMKV instance here keeps its keys in a SharedPreferences file of the same id.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: Boolean): Boolean = put { putBoolean(key, value) }
    fun encode(key: String, value: Int): Boolean = put { putInt(key, value) }
    fun encode(key: String, value: Long): Boolean = put { putLong(key, value) }
    fun encode(key: String, value: Float): Boolean = put { putFloat(key, value) }
    fun encode(key: String, value: String?): Boolean = put { putString(key, value) }
    fun encode(key: String, value: Set<String>?): Boolean = put { putStringSet(key, value) }

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = read(defaultValue) { prefs.getBoolean(key, defaultValue) }
    fun decodeInt(key: String, defaultValue: Int): Int = read(defaultValue) { prefs.getInt(key, defaultValue) }
    fun decodeLong(key: String, defaultValue: Long): Long = read(defaultValue) { prefs.getLong(key, defaultValue) }
    fun decodeFloat(key: String, defaultValue: Float): Float = read(defaultValue) { prefs.getFloat(key, defaultValue) }
    fun decodeString(key: String, defaultValue: String?): String? = read(defaultValue) { prefs.getString(key, defaultValue) }
    fun decodeStringSet(key: String, defaultValue: Set<String>?): Set<String>? =
        read(defaultValue) { prefs.getStringSet(key, defaultValue)?.toSet() }

    fun getString(key: String, defValue: String?): String? = decodeString(key, defValue)

    fun putString(key: String, value: String?): MMKV = apply { encode(key, value) }

    fun clearAll() {
        put { clear() }
    }

    /**
     * This always returns true, and the write goes through an asynchronous apply, whereas MMKV
     * reports whether its write succeeded.
     */
    private fun put(action: SharedPreferences.Editor.() -> Unit): Boolean {
        prefs.edit().apply(action).apply()
        return true
    }

    /** MMKV answers the default when a key holds a value of another type. */
    private inline fun <T> read(defaultValue: T, get: () -> T): T =
        try {
            get()
        } catch (e: ClassCastException) {
            defaultValue
        }

    companion object {
        const val SINGLE_PROCESS_MODE = 1

        private var appContext: Context? = null
        private val instances = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context): String {
            val app = context.applicationContext ?: context
            // A new application (a new process) opens its stores afresh.
            if (app !== appContext) instances.clear()
            appContext = app
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV? = mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null)

        @JvmStatic
        @Synchronized
        fun mmkvWithID(mmapID: String, mode: Int, cryptKey: String?): MMKV? {
            val context = appContext ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return instances.getOrPut(mmapID) {
                MMKV(context.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
            }
        }
    }
}
