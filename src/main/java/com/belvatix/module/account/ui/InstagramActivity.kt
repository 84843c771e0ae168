/*
 * Runs an Instagram authorisation page in a WebView and returns the outcome to the caller as an
 * activity result. initView sets up pull-to-refresh, scroll tracking and the two web clients, then
 * loads the authorisation URL after a short delay. The web view client catches the redirect, reads
 * a code or an error from it and finishes through returnResultSuccess or returnResultError. Both
 * clients report load progress through sendProgressMessage to ProgressHandler on the main looper.
 * The handler animates or hides the progress bar and stores dstProgressIndex, the last target,
 * which both clients read to decide whether to send another update.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.ZoomButtonsController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.quavimex.arch.core.base.BaseActivity
import com.quavimex.arch.core.common.Setting
import com.quavimex.arch.core.common.getDp
import com.quavimex.arch.core.common.ext.checkEmail
import com.quavimex.arch.core.common.ext.feedback
import com.quavimex.arch.core.common.ext.gone
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.ext.visible
import com.quavimex.arch.core.common.ui.webview.CustomWebView
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccountInstagramActivityBinding
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import timber.log.Timber

@Route(path = RouterActivityPath.Account.PAGER_AUTH_INSTAGRAM)
class InstagramActivity : BaseActivity(R.layout.account_instagram_activity) {

    private val binding by viewBinding(AccountInstagramActivityBinding::bind)

    /**
     * Set to false by every PROGRESS_PROCESS message and to true by every PROGRESS_GONE message in
     * ProgressHandler.
     */
    private var isPageFinished = false
    private lateinit var webView: CustomWebView
    /**
     * Holds the last non-empty URL seen in onPageStarted. A refresh reloads it, or falls back to
     * authUrl while it is still empty.
     */
    private var mCurrentUrl = ""
    /**
     * Created with the activity. It keeps only a weak reference back to it.
     */
    private val mProgressHandler = ProgressHandler(this)

    override fun initWindow() {
        statusBarLightMode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTopBar(title = getString(R.string.res_profile_instagram), hasLeftButton = true)
        /* 初始化下拉刷新相关属性 */
        binding.webRefreshLayout.setColorSchemeResources(R.color.orange)
        // The spinner scales in and comes to rest 64 dp from the top.
        binding.webRefreshLayout.setProgressViewEndTarget(true, getDp(64))
        /* 添加刷新监听事件 */
        binding.webRefreshLayout.setOnRefreshListener {
            // Hiding the bar resets dstProgressIndex to 0, so the reload's onPageStarted seeds the
            // 30% animation again.
            sendProgressMessage(PROGRESS_GONE, 0, 0)
            webView.loadUrl(mCurrentUrl.ifEmpty { authUrl })
        }
        /* 添加滑动监听事件, 控制刷新控件是否使能 */
        binding.webContainer.setCustomOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (!binding.webRefreshLayout.isRefreshing) {
                // Pull-to-refresh is enabled only when the content is scrolled to the very top.
                // While a refresh is running the flag is left alone, so the spinner is not cut
                // off.
                binding.webRefreshLayout.isEnabled = scrollY == 0
            }
        }

        webView = CustomWebView(this)
        binding.webContainer.addWebView(webView, false)

        webView.setWebChromeClient(ExplorerWebViewChromeClient())
        webView.setWebViewClient(ExplorerWebViewClient(false))

        // 设置webview获取焦点
        webView.requestFocus(View.FOCUS_DOWN)
        //去掉WebView缩放布局
        setZoomControlGone(webView)
        // Loading is posted to the view's queue with a 200 ms delay instead of running straight
        // from initView.
        webView.postDelayed(Runnable {
            webView.loadUrl(authUrl)
        }, 200)
    }

    inner class ExplorerWebViewChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            Timber.d("onProgressChanged $newProgress : ${mProgressHandler.dstProgressIndex}")
            /* 获取 progress 进度 [0 ~ 100], 更新 WebView 状态栏进度并设置滚动式加载进度条 */
            if (newProgress > mProgressHandler.dstProgressIndex) {
                // Only forward movement is animated. For example, after a 30% seed a report of 20
                // is ignored, while 45 animates the bar to 45 over 100 ms.
                sendProgressMessage(PROGRESS_PROCESS, newProgress, 100)
            }
            /** 当前 webView 中的页面 已经加载完成 */
            if (newProgress == 100) {
                // Stops the pull-to-refresh spinner once the page reports full progress.
                binding.webRefreshLayout.isRefreshing = false
            }
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback) {
            // Reports the custom view as hidden at once, so full-screen requests from the page are
            // dismissed instead of shown.
            callback.onCustomViewHidden()
        }
    }


    inner class ExplorerWebViewClient(needDispatchSafeAreaInset: Boolean) :
        QMUIWebViewClient(needDispatchSafeAreaInset, true) {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            when {
                // A mailto link goes to feedback only when its address passes checkEmail.
                // Otherwise it falls through to the default handling at the end.
                url.startsWith("mailto:") -> {
                    val email = url.replace("mailto:", "")
                    if (email.checkEmail()) {
                        feedback(url)
                        return true
                    }
                }

                // Redirect target of the authorisation flow. Returning true keeps the WebView from
                // loading it. A "code" anywhere in the URL counts as success; otherwise the "error"
                // query parameter becomes the error (else the text after the last '='), e.g.
                // "...?error=access_denied" gives "access_denied".
                url.startsWith("https://www.sample-app.example/") -> {
                    // 授权回调：成功时带 code 参数，失败时带 error 参数
                    if (url.contains("code")) {
                        // The value of the "code" query parameter becomes the success result.
                        val code = Uri.parse(url).getQueryParameter("code")
                        returnResultSuccess(code!!)
                    } else if (url.contains("error")) {
                        val message = url.split("=")
                        returnResultError(Uri.parse(url).getQueryParameter("error") ?: message[message.size - 1])
                    }
                    return true
                }
            }
            // Every URL that is not intercepted above gets the QMUIWebViewClient default
            // behaviour.
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Timber.d("onPageStarted")
            /** url 有可能会为 null, 这里做一下处理 */
            if (!url.isNullOrEmpty()) {
                // A null or empty URL leaves the previous value in place.
                mCurrentUrl = url
            }
            /**
             * [ProgressHandler.dstProgressIndex] 进度条参数
             * 当未触发 WebChromeClient [onProgressChanged] 时, 提供初始化进度条进度
             */
            if (mProgressHandler.dstProgressIndex == 0) {
                // A target of 0 means no progress has been shown since the last hide. In that case
                // a 30% animation over 500 ms starts so the bar moves before onProgressChanged
                // reports anything.
                sendProgressMessage(PROGRESS_PROCESS, 30, 500)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Timber.d("onPageFinished")
            /** 隐藏滚动进度条 */
            sendProgressMessage(PROGRESS_GONE, 0, 0)
        }
    }

    /**
     * Built once, on first use, by the delayed load or by a refresh while mCurrentUrl is empty.
     */
    private val authUrl: String by lazy {
        Setting.instagramUrl("https://api.instagram.com/oauth/authorize/?app_id=YOUR_INSTAGRAM_APP_ID&redirect_uri=https://www.sample-app.example/&scope=user_profile,user_media&response_type=code")
    }

    override fun finish() {
        super.finish()
        // The exit transition runs after super.finish().
        runTransitionExitAnim()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webContainer.destroy()
    }

    /**
     * Turning off displayZoomControls hides the on-screen zoom buttons. The reflective step then
     * puts a controller with hidden controls into WebView's private field. Each of the four caught
     * exceptions is only printed, so a missing field or blocked access leaves the first setting as
     * the only effect.
     */
    private fun setZoomControlGone(mWebView: WebView) {
        mWebView.settings.displayZoomControls = false
        try {
            //通过反射替换缩放控制器并隐藏缩放按钮
            val classType: Class<*> = WebView::class.java
            val field: Field = classType.getDeclaredField("mZoomButtonsController")
            field.setAccessible(true)
            val mZoomButtonsController = ZoomButtonsController(mWebView)
            mZoomButtonsController.getZoomControls().visibility = View.GONE
            try {
                field.set(mWebView, mZoomButtonsController)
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


    /**
     * what selects the handler branch, arg1 is the target progress (0–100) and arg2 is the
     * animation length in ms. Posting to a main-looper handler means the bar is always changed on
     * the main thread.
     */
    private fun sendProgressMessage(progressType: Int, newProgress: Int, duration: Int) {
        val msg = Message()
        msg.what = progressType
        msg.arg1 = newProgress
        msg.arg2 = duration
        mProgressHandler.sendMessage(msg)
    }

    /**
     * 处理进度条的 Handler
     */
    private class ProgressHandler(activity: InstagramActivity) : Handler(Looper.getMainLooper()) {
        /**
         * If the activity has already been collected, handleMessage returns without touching any
         * views.
         */
        private val mActivityRef: WeakReference<InstagramActivity> = WeakReference(activity)
        private var mAnimator: ObjectAnimator? = null
        var dstProgressIndex = 0
            private set
        private var mDuration = 0

        override fun handleMessage(msg: Message) {
            val activity: InstagramActivity = mActivityRef.get() ?: return
            val progressBar: ProgressBar = activity.binding.webProgressBar
            when (msg.what) {
                PROGRESS_PROCESS -> {
                    activity.isPageFinished = false
                    dstProgressIndex = msg.arg1
                    mDuration = msg.arg2
                    progressBar.visible()

                    // A running animation is cancelled first, so the new one starts from the bar's
                    // current value and not from its old target.
                    if (mAnimator != null && mAnimator!!.isRunning) {
                        mAnimator!!.cancel()
                    }
                    // ofInt with a single value animates from the bar's current progress to
                    // dstProgressIndex.
                    mAnimator = ObjectAnimator.ofInt(progressBar, "progress", dstProgressIndex).apply {
                        duration = mDuration.toLong()
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Only an animation that reaches 100 schedules the hide, 500 ms
                                // later. That empty message carries arg1 and arg2 of 0, so the
                                // target resets to 0.
                                if (progressBar.progress == 100) {
                                    sendEmptyMessageDelayed(PROGRESS_GONE, 500)
                                }
                            }
                        })
                    }
                    mAnimator!!.start()
                }
                PROGRESS_GONE -> {
                    dstProgressIndex = msg.arg1
                    mDuration = msg.arg2
                    // The progress value is cleared, so the next animation starts from 0.
                    progressBar.progress = 0
                    progressBar.gone()
                    if (mAnimator != null && mAnimator!!.isRunning) {
                        mAnimator!!.cancel()
                    }
                    activity.isPageFinished = true
                }
            }
        }

    }


    private fun returnResultSuccess(code: String) {
        val intentExtra = Intent()
        intentExtra.putExtra("result_instagram_code", code)
        // Success and error both use RESULT_OK. The caller tells them apart by which extra is
        // present: "result_instagram_code" or "result_instagram_error".
        setResult(RESULT_OK, intentExtra)
        finish()
    }

    private fun returnResultError(error: String) {
        val intentExtra = Intent()
        intentExtra.putExtra("result_instagram_error", error)
        setResult(RESULT_OK, intentExtra)
        finish()
    }


    companion object {
        /**
         * Message what codes: PROGRESS_PROCESS animates toward a target, PROGRESS_GONE resets and
         * hides the bar.
         */
        private const val PROGRESS_PROCESS = 0
        private const val PROGRESS_GONE = 1

    }
}
