/*
 * A QMUIWebView that is fully configured in its initializer. It enables JavaScript, zoom, DOM
 * storage and the wide viewport, and fixes text zoom. It forces dark rendering when the feature
 * exists and the context is in dark mode. It appends an app token carrying the version, SDK level,
 * screen size and density to the user agent once. exec runs script and discards the result.
 */
package com.quavimex.arch.core.common.ui.webview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings

import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.quavimex.arch.core.R
import com.quavimex.arch.core.common.ext.isDarkMode
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIPackageHelper
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.webview.QMUIWebView

class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : QMUIWebView(context, attrs, defStyleAttr) {

    init {
        val settings = settings
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.defaultTextEncodingName = "GBK"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // A value of 100 keeps the system font-size setting from scaling page text.
        settings.textZoom = 100
        settings.mixedContentMode = 2
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) && context.isDarkMode) {
            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
        }

        val screen = "${QMUIDisplayHelper.getScreenWidth(context)}x${QMUIDisplayHelper.getScreenHeight(context)}"
        // For example, a 1080x2340 screen at SDK 33 and density 2.75 yields "... (Android; 33;
        // Screen/1080x2340; Scale/2.75)".
        val myUA =
            "BelvaTix/${QMUIPackageHelper.getAppVersion(context)} (Android; ${Build.VERSION.SDK_INT}; Screen/$screen; Scale/${QMUIDisplayHelper.getDensity(context)})"
        val oldUA = settings.userAgentString
        // The contains check stops the token from being appended again when the user agent already
        // carries it.
        if (oldUA == null || !oldUA.contains(myUA)) {
            val newUA = "$oldUA $myUA"
            settings.userAgentString = newUA
        }
    }

    fun exec(jsCode: String) {
        evaluateJavascript(jsCode, null)
    }

    override fun getExtraInsetTop(density: Float): Int {
        // Divides the top bar height by density, for example 168 / 3.0 = 56. toInt drops any
        // fraction.
        return (QMUIResHelper.getAttrDimen(context, R.attr.qmui_topbar_height) / density).toInt()
    }
}
