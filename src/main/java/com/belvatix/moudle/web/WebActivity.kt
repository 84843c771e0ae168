/*
 * Shows a web page inside a pull-to-refresh layout under a top bar with a title and a progress
 * bar. The web view clients turn page start, progress and finish events into messages through
 * sendProgressMessage. ProgressHandler handles those messages on the main looper: it animates the
 * bar toward a target value, hides it, and sets isPageFinished. The title comes from webTitle when
 * it is supplied, and from the page otherwise. initView must run routerInject before anything
 * reads webTitle or webUrl, and it loads webUrl 200 ms after it attaches the web view.
 */
package com.belvatix.moudle.web

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ZoomButtonsController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.dp
import com.quavimex.arch.core.common.ext.FONT_MEDIUM
import com.quavimex.arch.core.common.ext.checkEmail
import com.quavimex.arch.core.common.ext.feedback
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ui.webview.CustomWebView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient
import com.belvatix.api.routerInject
import com.belvatix.moudle.web.databinding.WebActivityBinding
import java.lang.ref.WeakReference
import timber.log.Timber

@Route(path = RouterActivityPath.WEB.PAGER_WEB)
class WebActivity : BaseActivity(R.layout.web_activity) {
    override fun initWindow() {
        statusBarLightMode()
    }

    private val binding: WebActivityBinding by viewBinding(WebActivityBinding::bind)

    private lateinit var webView: CustomWebView

    /**
     * Must be assigned by routerInject before the delayed load or a refresh reads it, because
     * reading an unassigned lateinit property throws.
     */
    lateinit var webUrl: String

    /**
     * A null or empty value means the top bar shows the page's own title.
     */
    @JvmField
    var webTitle: String? = null

    /**
     * Holds the last non-empty URL reported by onPageStarted, so a refresh reloads the page being
     * viewed rather than the first one.
     */
    private var mCurrentUrl: String = ""

    private var isPageFinished = false

    private val mProgressHandler = ProgressHandler(this)

    /**
     * The activity is held only weakly, so a message that arrives after the activity has been
     * collected returns without effect.
     */
    private class ProgressHandler(activity: WebActivity) : Handler(Looper.getMainLooper()) {

        private val mActivityRef: WeakReference<WebActivity> = WeakReference(activity)

        private var mAnimator: ObjectAnimator? = null

        // This is the target of the last message. The clients compare incoming progress against
        // it, and PROGRESS_GONE resets it to 0 because every shown sender passes 0.
        private var mDstProgressIndex: Int = 0
        private var mDuration: Int = 0

        val dstProgressIndex: Int
            get() = mDstProgressIndex

        override fun handleMessage(msg: Message) {
            val activity: WebActivity = mActivityRef.get() ?: return
            val progressBar = activity.binding.webProgressBar
            when (msg.what) {
                PROGRESS_PROCESS -> {
                    activity.isPageFinished = false
                    mDstProgressIndex = msg.arg1
                    mDuration = msg.arg2
                    progressBar.visible()
                    // A running animator is cancelled first so that two animators never drive the
                    // bar at once. The new animator starts from the bar's current value, so the
                    // bar only moves on toward the new target.
                    if (mAnimator?.isRunning == true) {
                        mAnimator?.cancel()
                    }
                    mAnimator = ObjectAnimator.ofInt(progressBar, "progress", mDstProgressIndex)
                    mAnimator?.let {
                        it.duration = mDuration.toLong()
                        it.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // onAnimationEnd also fires after cancel, so this checks the bar's
                                // actual value. The bar is hidden 500 ms after it reaches 100.
                                if (progressBar.progress == 100) {
                                    this@ProgressHandler.sendEmptyMessageDelayed(
                                        PROGRESS_GONE,
                                        500
                                    )
                                }
                            }
                        })
                        it.start()
                    }
                }
                PROGRESS_GONE -> {
                    mDstProgressIndex = msg.arg1
                    mDuration = msg.arg2
                    // The bar is reset to 0 before it is hidden, so the next load starts from an
                    // empty bar.
                    progressBar.progress = 0
                    progressBar.gone()
                    if (mAnimator?.isRunning == true) {
                        mAnimator?.cancel()
                    }
                    activity.isPageFinished = true
                }
                else -> {
                }
            }
        }
    }

    inner class ExplorerWebViewClient(needDispatchSafeAreaInset: Boolean) :
        QMUIWebViewClient(needDispatchSafeAreaInset, true) {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            val uriStr = request.url.toString()
            if (uriStr.startsWith("mailto:") && uriStr.replace("mailto:", "").checkEmail()) {
                feedback(uriStr.replace("mailto:", ""))
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Timber.d("onPageStarted")
            if (!url.isNullOrEmpty()) {
                mCurrentUrl = url
            }
            if (webTitle.isNullOrEmpty()) {
                updateTitle(view.title ?: "")
            }
            // PROGRESS_PROCESS is 0, so this runs only when no target is pending, either at first
            // or after a PROGRESS_GONE reset. It then pushes the bar to 30 over 500 ms.
            if (mProgressHandler.dstProgressIndex == PROGRESS_PROCESS) {
                sendProgressMessage(PROGRESS_PROCESS, 30, 500)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Timber.d("onPageFinished")
            // Finishing hides the bar at once and cancels any running animation, even if the bar
            // has not reached 100.
            sendProgressMessage(PROGRESS_GONE, 0, 0)
            if (webTitle.isNullOrEmpty()) {
                updateTitle(view.title ?: "")
            }
        }
    }

    inner class ExplorerWebViewChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            Timber.d("onProgressChanged " + newProgress + " : " + mProgressHandler.dstProgressIndex)
            // Only gains past the current target are sent, each animated over 100 ms. For example,
            // with a target of 30, a progress of 10 is ignored and a progress of 45 animates to
            // 45.
            if (newProgress > mProgressHandler.dstProgressIndex) {
                sendProgressMessage(PROGRESS_PROCESS, newProgress, 100)
            }
            if (newProgress == 100) {
                binding.webRefreshLayout.isRefreshing = false
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (webTitle.isNullOrEmpty()) {
                updateTitle(title)
            }
        }

        /**
         * Custom views are dismissed as soon as they are offered, so the page can never replace
         * the screen with its own view.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback) {
            callback.onCustomViewHidden()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must come first so the intent values reach webTitle and webUrl before they are read
        // below.
        routerInject()
        val leftBtn = binding.commonTopBar.addLeftBackImageButton()
        leftBtn.onClick { onBackPressed() }
        if (!webTitle.isNullOrEmpty()) {
            updateTitle(webTitle!!)
        }
        binding.commonTopBar.setShadowElevation(8.dp)
        //设置刷新距离
        binding.webRefreshLayout.setProgressViewEndTarget(true, 64.dp)
        binding.webRefreshLayout.setColorSchemeResources(R.color.orange)
        binding.webRefreshLayout.setOnRefreshListener {
            // Hides the bar and resets its target to 0, so the reload's onPageStarted again pushes
            // the bar to 30.
            sendProgressMessage(PROGRESS_GONE, 0, 0)
            webView.loadUrl(if (mCurrentUrl.isEmpty()) webUrl else mCurrentUrl)
        }
        //页面滚动到顶部时才允许下拉刷新
        binding.webContainer.setCustomOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (!binding.webRefreshLayout.isRefreshing) {
                // Pull-to-refresh is allowed only at the top of the page. The enabled state is
                // left unchanged while a refresh is running.
                binding.webRefreshLayout.isEnabled = scrollY == 0
            }
        }

        webView = CustomWebView(this)
        binding.webContainer.addWebView(webView, false)
        // Both clients are attached before the delayed load starts, so the first page already
        // reports its progress and title.
        webView.webChromeClient = ExplorerWebViewChromeClient()
        webView.webViewClient = ExplorerWebViewClient(false)
        webView.requestFocus(View.FOCUS_DOWN)
        setZoomControlGone(webView)
        webView.postDelayed({ webView.loadUrl(webUrl) }, 200)
    }

    /**
     * The message type goes in what, the target progress in arg1 and the duration in milliseconds
     * in arg2. The handler processes these messages in order on the main thread.
     */
    private fun sendProgressMessage(progressType: Int, newProgress: Int, duration: Int) {
        val message = Message()
        message.what = progressType
        message.arg1 = newProgress
        message.arg2 = duration
        mProgressHandler.sendMessage(message)
    }


    private fun updateTitle(title: String) {
        binding.commonTopBar.setTitle(title)
            .setTypeface(FONT_MEDIUM)
    }

    /**
     * First disables the displayed zoom controls through the settings. It then tries to replace
     * WebView's private zoom controller with one whose controls are hidden. If that field or
     * access fails, the error is printed and only the settings change remains.
     */
    private fun setZoomControlGone(webView: WebView) {
        webView.settings.setDisplayZoomControls(false)
        try {
            val mZoomButtonsController =
                WebView::class.java.getDeclaredField("mZoomButtonsController")
            mZoomButtonsController.isAccessible = true
            val mZoomButtonsControllerIntance =
                ZoomButtonsController(webView)
            mZoomButtonsControllerIntance.zoomControls.visibility = View.GONE
            try {
                mZoomButtonsController[webView] = mZoomButtonsControllerIntance
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * These are the message types, and PROGRESS_PROCESS is also compared as a progress value
         * in onPageStarted.
         */
        private const val PROGRESS_PROCESS = 0
        private const val PROGRESS_GONE = 1
    }

    override fun finish() {
        super.finish()
        runTransitionExitAnim()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webContainer.destroy()
    }
}
