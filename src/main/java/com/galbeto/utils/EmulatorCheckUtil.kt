package com.galbeto.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.io.File

/**
 * Checks whether the app runs on a rooted device or on an emulator.
 */
object EmulatorCheckUtil {

    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/su/bin/su", "/system/app/Superuser.apk"
    )

    private val EMULATOR_FILES = arrayOf(
        "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
        "/sys/qemu_trace", "/system/bin/qemu-props"
    )

    /** True with test-keys firmware or an su binary in one of the usual places. */
    fun isRoot(): Boolean {
        if (Build.TAGS?.contains("test-keys") == true) return true
        return SU_PATHS.any { File(it).exists() }
    }

    /** True when the build properties, the emulator's device files or the carrier name are an emulator's. */
    fun checkEmulator(context: Context): Boolean {
        val buildSaysEmulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.startsWith("sdk")
                || Build.PRODUCT == "google_sdk"
                || Build.HARDWARE == "goldfish"
                || Build.HARDWARE == "ranchu"
        if (buildSaysEmulator) return true
        if (EMULATOR_FILES.any { File(it).exists() }) return true
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.networkOperatorName.equals("Android", ignoreCase = true)
    }
}
