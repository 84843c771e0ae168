/*
 * Opens this app's details page in system settings, addressed by a package URI; if no activity
 * handles that intent, it opens the general settings screen instead.
 */
package com.quavimex.arch.core.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the system page where the user grants this app's permissions. */
object PermissionPageUtils {
    fun jumpPermissionPage(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
