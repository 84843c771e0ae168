/*
 * Gathers Context helpers for status bar height, network type, dark mode, reading assets and
 * launching intents for sharing, invites, feedback mail and the store page. The status bar height
 * is computed once and then kept in a file-level cache that every Context shares. The feedback
 * mail and email invites both go through sendSupportEmail, which prefers a mail app and shows a
 * dialog if launching fails. Other share flows go through startActivityExternal, which falls back
 * to a chooser. The feedback title and body read the current account from AccountStore each time
 * they are evaluated.
 */
package com.quavimex.arch.core.common.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.Setting
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.common.util.AndroidUtil
import com.quavimex.arch.core.data.account.AccountStore
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIPackageHelper
import java.io.File
import java.io.InputStreamReader
import java.util.Locale
import kotlin.reflect.KClass

/**
 * File-level cache shared by every Context. Zero means "not yet found", so a device where both
 * lookups return 0 repeats the lookup on every access.
 */
private var cacheStatusBarHeight = 0

fun Context.checkSelfPermissionIsGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

val Context.statusBarHeight: Int
    get() {
        // The large variant is tried first, and the plain key is used only if it yields 0.
        if (cacheStatusBarHeight == 0) {
            cacheStatusBarHeight = getInternalDimensionSize(this, "status_bar_height_large")
        }
        if (cacheStatusBarHeight == 0) {
            cacheStatusBarHeight = getInternalDimensionSize(this, "status_bar_height")
        }
        return cacheStatusBarHeight
    }

/**
 * Returns 0 when the system has no such dimen or it cannot be loaded. When the app's resources
 * report a larger size than the system, the app value is rescaled by the ratio of system density
 * to app density.
 */
private fun getInternalDimensionSize(context: Context, key: String): Int {
    var result = 0
    try {
        val resourceId = Resources.getSystem().getIdentifier(key, "dimen", "android")
        if (resourceId > 0) {
            val sizeOne = context.resources.getDimensionPixelSize(resourceId)
            var sizeTwo = Resources.getSystem().getDimensionPixelSize(resourceId)
            if (sizeTwo < sizeOne) {
                val density = context.resources.displayMetrics.density
                val scaled = sizeOne * Resources.getSystem().displayMetrics.density / density
                // Rounds half away from zero, e.g. sizeOne 72, system density 2.0, app density 3.0
                // gives 48.0 + 0.5, which truncates to 48.
                sizeTwo = (if (scaled >= 0f) scaled + 0.5f else scaled - 0.5f).toInt()
            }
            result = sizeTwo
        }
    } catch (ignored: Resources.NotFoundException) {
    }

    return result
}

/**
 * Only NO_INTERNET counts as unavailable, so WIFI, MOBILE and UNKNOWN all return true.
 */
fun isNetworkAvailable(): Boolean {
    return Setting.context.getNetworkType() != NetworkType.NO_INTERNET
}


val FONT_MEDIUM: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)


fun Context.readAssetsFile(filename: String): String {
    return assets.open(filename).use {
        InputStreamReader(it, Charsets.UTF_8).use { reader ->
            reader.readText()
        }
    }
}


fun Context.startActivity(
    clazz: KClass<out Activity>,
    options: Bundle? = null,
    block: Intent.() -> Unit = {}
) {
    startActivity(Intent(this, clazz.java).also(block), options)
}

inline val Context.isDarkMode: Boolean
    get() {
        val nightModeFlags =
            this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> true
            else -> false
        }
    }

/**
 * Returns NO_INTERNET whenever the service, the active network or its capabilities are missing.
 */
inline fun Context.getNetworkType(): NetworkType {
    val con = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return NetworkType.NO_INTERNET
    // Before API 23 the legacy NetworkInfo type is mapped. Later versions use transport
    // capabilities.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        val ni = con.activeNetworkInfo ?: return NetworkType.NO_INTERNET
        return when (ni.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
            ConnectivityManager.TYPE_MOBILE -> NetworkType.MOBILE
            else -> NetworkType.UNKNOWN
        }
    }
    val nw = con.activeNetwork ?: return NetworkType.NO_INTERNET
    val actNw = con.getNetworkCapabilities(nw) ?: return NetworkType.NO_INTERNET
    return when {
        // Wi-Fi is checked first, so a network reporting both transports is classed as WIFI.
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
        else -> NetworkType.UNKNOWN
    }
}

/**
 * If nothing resolves the intent, it is wrapped in an untitled chooser instead of being launched
 * directly.
 */
fun Context.startActivityExternal(intent: Intent) {
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        startActivity(Intent.createChooser(intent, null))
    }
}

val Context.feedbackTitle: String
    get() {
        val user = AccountStore.get()
        return "Feedback from ${user.username}/${user.genderString}/${user.email}"
    }

val Context.shareStoryTitle: String
    get() {
        val user = AccountStore.get()
        return "Share dating tips ${user.username}/${user.genderString}/${user.email}"
    }

val Context.feedbackText: CharSequence
    get() {
        val user = AccountStore.get()
        // Raw newlines are turned into <br> before parsing, because HTML parsing collapses plain
        // line breaks into spaces.
        return HtmlCompat.fromHtml((
            "We highly appreciate it if you could upload some screenshots about the problems or questions.\n" +
                    "\n" +
                    "\n" +
                    "os: Android\n" +
                    "app version: ${QMUIPackageHelper.getAppVersion(this)}\n" +
                    "system version: ${AndroidUtil.SYSTEM_VERSION}\n" +
                    "android board:${AndroidUtil.BRAND}\n" +
                    "android model:${AndroidUtil.MODEL}\n" +
                    "user id:${user.userId}\n").replace("\n", "<br>"),
            HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
        )
    }

/**
 * Builds the same text as feedbackText but takes the user id from the caller instead of the stored
 * account.
 */
fun Context.getFeedbackTextWhenBlocked(userId: String): CharSequence {
    AccountStore.get()
    return HtmlCompat.fromHtml((
        "We highly appreciate it if you could upload some screenshots about the problems or questions.\n" +
                "\n" +
                "\n" +
                "os: Android\n" +
                "app version: ${QMUIPackageHelper.getAppVersion(this)}\n" +
                "system version: ${AndroidUtil.SYSTEM_VERSION}\n" +
                "android board:${AndroidUtil.BRAND}\n" +
                "android model:${AndroidUtil.MODEL}\n" +
                "user id:$userId\n").replace("\n", "<br>"),
        HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
    )
}

/**
 * Any InviteByType other than EMAIL, SMS and WHATSAPP does nothing.
 */
fun Context.inviteBy(type: InviteByType, body: String) {
    when (type) {
        InviteByType.EMAIL -> {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // The body goes both into the URI and into an extra, so apps that read either one
                // get the text. Email then goes through sendSupportEmail for its mail-app
                // preference and failure dialog.
                data = Uri.parse("mailto:?body=${Uri.encode(body)}")
                putExtra(Intent.EXTRA_TEXT, body)
            }
            sendSupportEmail(intent)
        }
        InviteByType.SMS -> {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("smsto:?sms_body=${Uri.encode(body)}")
                putExtra("sms_body", body)
            }
            startActivityExternal(intent)
        }
        InviteByType.WHATSAPP -> {
            Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, body)
                .setPackage("com.whatsapp")
                .apply { startActivityExternal(this) }
        }
        else -> {
        }
    }
}

/**
 * The default subject and body are evaluated at call time, so they reflect whichever account is
 * stored then.
 */
fun Context.feedback(
    email: String = "support@app.example",
    subject: String = feedbackTitle,
    body: CharSequence = feedbackText
) {
    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:$email?subject=${Uri.encode(subject)}&body=${Uri.encode(body.toString())}")

        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, body)
    }
    sendSupportEmail(emailIntent)
}

fun Context.gotoPlayStore(playStoreUrl: String? = null) {
    try {
        // A null or empty URL falls back to the store page for this app's own package. A missing
        // handler is only printed.
        startActivity(Intent(Intent.ACTION_VIEW, if (playStoreUrl.isNullOrEmpty()) {
            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
        } else {
            Uri.parse(playStoreUrl)
        }))
    } catch (ame : ActivityNotFoundException) {
        ame.printStackTrace()
    }
}

/**
 * Any NameNotFoundException means the package is not installed.
 */
fun Context.isAppInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context.sharePic(shareFile: File, title: String? = null) {
    val share = Intent(Intent.ACTION_SEND).setType("image/*")
    if (Build.VERSION.SDK_INT >= 24) {
        //临时授权
        val contentUri = FileProvider.getUriForFile(this, applicationContext.packageName + ".fileprovider", shareFile)
        share.putExtra(Intent.EXTRA_STREAM, contentUri)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    } else {
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile))
    }
    val intent = Intent.createChooser(share, title)
    startActivityExternal(intent)
}

/**
 * A titleResId of 0 means the chooser has no title.
 */
fun Context.shareContent(titleResId: Int = 0, content: String) {
    val share = Intent.createChooser(
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, content),
        if (titleResId == 0) null else getString(titleResId)
    )
    startActivityExternal(share)
}

/**
 * Any exception while querying or starting the activity, including no activity matching the
 * intent, shows the "no mail accounts" dialog instead.
 */
fun Context.sendSupportEmail(emailIntent: Intent) {
    try {
        var intent: ResolveInfo? = null
        val matches = packageManager.queryIntentActivities(emailIntent, 0)
        // Picks the first match whose package ends in ".gm" or whose activity name contains
        // "gmail" in any case. Otherwise the system resolves the intent as usual.
        for (info in matches) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.lowercase(
                    Locale.US
                ).contains("gmail")
            ) {
                intent = info
                break
            }
        }

        if (intent != null) {
            emailIntent.setClassName(intent.activityInfo.packageName, intent.activityInfo.name)
        }

        startActivity(emailIntent)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        CupertinoDialogBuilder(this)
            .setTitle(R.string.no_mail_accounts)
            .setMessage(R.string.enable_send_email)
            .addCupertinoAction(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}

inline val Context.screenWidth: Int
    get() = QMUIDisplayHelper.getScreenWidth(this)

inline val Context.screenHeight: Int
    get() = QMUIDisplayHelper.getScreenHeight(this)

/**
 * The JvmName annotations keep these helpers from clashing on the JVM with the property getters.
 * For example, the screenWidth getter and Context.getScreenWidth() would both compile to
 * getScreenWidth(Context).
 */
@JvmName("screenWidthPx")
fun Context.getScreenWidth(): Int = screenWidth

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.screenWidth

@JvmName("screenHeightPx")
fun Context.getScreenHeight(): Int = screenHeight

@JvmName("statusBarHeightOf")
fun getStatusBarHeight(context: Context): Int = context.statusBarHeight
