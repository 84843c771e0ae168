/*
 * Shows an upgrade prompt over resumed activities whose class carries the CheckVersion annotation.
 * init registers lifecycle callbacks. On resume, checkVersion fetches the version record once and
 * caches it in versionModel, then showUpdateDialog compares versions and builds the dialog. The
 * singleton keeps the cached model, the request in flight, the current dialog and a flag that
 * stops later prompts once the user answers a non-forced dialog. Destroying an annotated activity
 * dismisses the dialog.
 */
package com.quavimex.arch.core.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.drake.net.Post
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.utils.scopeNet
import com.google.gson.annotations.SerializedName
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.ext.gotoPlayStore
import com.quavimex.arch.core.common.json.parseObject
import com.quavimex.arch.core.data.http.toApiResponse
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.qmuiteam.qmui.util.QMUIPackageHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.coroutines.isActive
import timber.log.Timber

/**
 * 强制更新入口类
 *
 */
object UpdateManager {
    private var dialogShownOnce: Boolean = false
    private var versionModel: VersionModel? = null
    private var runningJob: NetCoroutineScope? = null
    private var updateDialog: QMUIDialog? = null

    @JvmStatic
    fun init(application: Application) {
        application.apply {
            // Unregistering first means repeated init calls leave only one registration of the
            // callbacks.
            unregisterActivityLifecycleCallbacks(callbacks)
            registerActivityLifecycleCallbacks(callbacks)
        }
    }

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            //Do nothing
        }

        override fun onActivityStarted(activity: Activity) {
            //Do nothing
        }

        override fun onActivityResumed(activity: Activity) {
            Timber.d(activity.javaClass.annotations.toString())
            activity.javaClass.getAnnotation(CheckVersion::class.java)?.apply {
                checkVersion(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            //Do nothing
        }

        override fun onActivityStopped(activity: Activity) {
            //Do nothing
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            //Do nothing
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Only activities that carry the annotation dismiss the dialog, so closing unrelated
            // screens leaves it in place.
            activity.javaClass.getAnnotation(CheckVersion::class.java)?.apply {
                updateDialog?.dismiss()
            }
        }

    }

    private fun checkVersion(activity: Activity? =  null) {
        if (versionModel == null) {
            // A second resume while the request is still running starts no new request.
            if (runningJob?.isActive == true) return
            runningJob = scopeNet {
                var response = Post<String>("soft/upgrade")
                    .await()
                    .toApiResponse()
                // Only the "data" field of the raw JSON is parsed. The dialog is shown for the
                // activity that started the request, even if other activities resumed meanwhile.
                versionModel = response.rawJson.optString("data").parseObject(VersionModel::class.java)
                activity?.apply { showUpdateDialog(this) }
            }
        } else activity?.let { showUpdateDialog(it) }
    }

    private fun showUpdateDialog(activity: Activity) {
        // Once the user picks Later, or Update on a non-forced dialog, no prompt appears again
        // while the process lives.
        if (dialogShownOnce || updateDialog?.isShowing == true || activity.isFinishing) return
        runningJob = null
        versionModel?.apply {
            runCatching {
                // Versions compare as integers after the dots are removed, e.g. "1.2.3" becomes
                // 123 and "1.3.0" becomes 130, so an update is offered. runCatching swallows any
                // parse failure, and then no dialog is shown.
                val currentVersion = QMUIPackageHelper.getAppVersion(activity).replace(".", "").toInt()
                val current = curVersion.replace(".", "").toInt()
                // A forced dialog has no Later button, and its Update button does not dismiss it.
                val force = currentVersion < lowestVersion.replace(".", "").toInt()
                if (currentVersion < current) {
                    // Any earlier dialog is cancelled before the reference is replaced.
                    updateDialog?.cancel()
                    updateDialog = CupertinoDialogBuilder(activity)
                        .setTitle(activity.getString(R.string.new_version_format, curVersion))
                        .setMessage(descr)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false).apply {
                            if (!force) addCupertinoAction(R.string.button_later) { dialog, _ ->
                                dialog.dismiss()
                                dialogShownOnce = true
                            }
                        }.addCupertinoAction(R.string.button_update) { dialog, _ ->
                            if (!force) {
                                dialog.dismiss()
                                dialogShownOnce = true
                            }
                            // Update opens the store with the server's download_url in both the
                            // forced and the non-forced case.
                            activity.gotoPlayStore(downloadUrl)
                        }.show()
                }
            }
        }
    }

    /**
     * Gson maps the snake_case JSON keys through SerializedName. descr is matched by its own name.
     */
    data class VersionModel(
        @SerializedName("cur_ver")
        var curVersion: String = "",

        @SerializedName("lowest_ver")
        var lowestVersion: String = "",

        var descr: String = "",

        @SerializedName("download_url")
        var downloadUrl: String = "",
    )
}
