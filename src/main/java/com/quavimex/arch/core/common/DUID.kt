/*
 * Produces a device identifier and keeps it in an encrypted MMKV store so later calls return the
 * same value. get() returns the stored id when it is not blank. Otherwise it uses the IMEI, which
 * is only tried below Android 10, or falls back to a lowercased string built from Build fields
 * plus the serial or ANDROID_ID. It hashes the result with md5 and stores it. MMKV must already be
 * initialized when this object is first touched, and init must run before a fallback is needed,
 * since app is lateinit.
 */
package com.quavimex.arch.core.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.quavimex.arch.core.common.ext.md5
import com.tencent.mmkv.MMKV
import java.util.Locale

object DUID {
    private lateinit var app: Application
    private const val KOTPREF_NAME = "device_info"
    private const val KOTPREF_DEVICE_ID = "device_id"
    private const val KOTPREF_CRYPT_KEY = "CRYPT_KEY_PLACEHOLDER"
    /**
     * The !! throws at first access if MMKV cannot open the store.
     */
    private val deviceMMKV =
        MMKV.mmkvWithID(
            KOTPREF_NAME, MMKV.SINGLE_PROCESS_MODE,
            KOTPREF_CRYPT_KEY
        )!!

    fun init(application: Application) {
        app = application
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    private fun getIMEI(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            null
        } else try {
            val ts = app.getSystemService(Context.TELEPHONY_SERVICE)
                    as? TelephonyManager ?: return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ts.imei else ts.deviceId
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(): String? {
        return Settings.System.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun get(): String? {
        var deviceId = deviceMMKV.getString(KOTPREF_DEVICE_ID, "")
        // A blank stored value counts as absent and triggers regeneration.
        if (deviceId.isNullOrBlank()) {
            var imei = getIMEI()
            if (imei.isNullOrBlank()) {
                val args = Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY +
                        Build.HOST + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS +
                        Build.TYPE + Build.USER + Build.VERSION.SDK_INT + Build.BOOTLOADER + Build.HARDWARE
                var serial: String? = null
                try {
                    // getSerial throws without the needed permission; the catch leaves serial
                    // null, so ANDROID_ID is used instead.
                    serial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Build.getSerial()
                    } else {
                        Build.SERIAL
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If ANDROID_ID is also null, format writes the text "null" in its place.
                val temp = String.format("%s_%s", args, if (serial.isNullOrBlank()) getAndroidId() else serial)
                imei = temp.lowercase(Locale.ROOT)
            }
            deviceId = imei.md5()
            deviceMMKV.putString(KOTPREF_DEVICE_ID, deviceId)
        }
        return deviceId
    }
}
