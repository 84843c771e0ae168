package com.alvalio.crossdresser.dating.belvatix

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.quavimex.arch.core.common.Setting
import com.quavimex.arch.core.common.UpdateManager
import com.quavimex.arch.core.common.ext.lastActionTime
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.StandInServer

/**
 * The program's start as the tests and the README's start command use it: a stand-in backend (one
 * per Robolectric sandbox), Setting's base URL pointed at it, then App (from the manifest) and the launcher
 * activity opened by its MAIN/LAUNCHER intent.
 */
object AppStart {
    private val opened = mutableListOf<ActivityController<*>>()

    val server: StandInServer by lazy {
        // The tests log in many times within a minute.
        StandInServer.start().also { it.backend.smsResendMillis = 0 }
    }

    /**
     * Call before Robolectric creates App (a @BeforeClass), so Setting reads the stand-in's URL.
     * System properties are shared by Robolectric's sandboxes, each with its own server: each
     * test class points them at its own.
     */
    fun pointAtServer() {
        System.setProperty(Setting.BASE_URL_PROPERTY, server.baseUrl)
        System.setProperty(Setting.ANALYTICS_URL_PROPERTY, server.baseUrl)
    }

    fun app(): App = RuntimeEnvironment.getApplication() as App

    /** After each test: Koin is global, so the next test's App starts its own. */
    fun reset() {
        // The process ends: its screens go, so static LiveData (e.g. the picker's result) no
        // longer reaches the last test's observers.
        opened.reversed().forEach { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
        opened.clear()
        // ProcessLifecycleOwner is one object per JVM: the next process starts with no activity.
        androidx.lifecycle.ProcessLifecycleOwner.get().let { owner ->
            for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
                owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
            }
            val registry = owner.lifecycle as androidx.lifecycle.LifecycleRegistry
            if (registry.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
            // ... and no one observing it yet: the chat core adds its observer again at its login.
            val observers = androidx.lifecycle.LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(registry)
            @Suppress("UNCHECKED_CAST")
            (observers as Iterable<Map.Entry<androidx.lifecycle.LifecycleObserver, Any>>).map { it.key }.forEach { registry.removeObserver(it) }
        }
        // The process's requests end with it: one still on its way would answer into the next
        // test's app (a late 99 or 122 logs that app out). A blocked app's requests each wait 30 s.
        val calls = com.drake.net.NetConfig.okHttpClient.dispatcher
        waitWithoutRunning(40_000) { calls.runningCallsCount() == 0 }
        com.galbeto.im.core.IMCore::class.java.getDeclaredField("isLogin").apply { isAccessible = true }.let {
            it.set(if (java.lang.reflect.Modifier.isStatic(it.modifiers)) null else com.galbeto.im.core.IMCore, false)
        }
        stopKoin()
        // The badges are the process's: a value still posted from this one would hold the next
        // one's posts back (LiveData posts again only once the pending value is delivered).
        val pending = androidx.lifecycle.LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        val notSet = androidx.lifecycle.LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        com.belvatix.api.BadgeLiveDataManager.let { badges ->
            listOf(badges.chatBadgeCount, badges.friendsBadgeCount, badges.feedActivityBadgeCount, badges.profileBadgeCount,
                badges.messageBadgeCount).forEach { it.value = 0; pending.set(it, notSet) }
        }
        // A new process: the debounced-click clock of the binding adapters starts again (each
        // test's uptime starts from zero).
        lastActionTime = 0L
        System.clearProperty("dating.facebookToken")
        // Glide's memory cache is the process's: the next test's media store hands out the same URIs.
        com.bumptech.glide.Glide.tearDown()
        // The update check fetches once per process and offers at most once per process.
        UpdateManager::class.java.let { c ->
            // A check still on its way would otherwise cache this test's answer for the next.
            (c.getDeclaredField("runningJob").apply { isAccessible = true }.get(UpdateManager) as? CoroutineScope)?.cancel()
            for ((name, value) in listOf("versionModel" to null, "runningJob" to null, "updateDialog" to null, "dialogShownOnce" to false)) {
                c.getDeclaredField(name).apply { isAccessible = true }.set(UpdateManager, value)
            }
        }
    }

    /**
     * What Android does when it starts the app's process, before any activity: it creates the
     * manifest's content providers (highest initOrder first), e.g. FirebaseInitProvider, which
     * Robolectric leaves to the first query. Once per test (each test is a new process).
     */
    fun startProviders() {
        val context = app()
        if (providersStarted === context) return
        providersStarted = context
        // A new process has no ML Kit context yet: its init provider below makes it.
        com.google.mlkit.common.sdkinternal.MlKitContext::class.java.declaredFields
            .first { it.type == com.google.mlkit.common.sdkinternal.MlKitContext::class.java }
            .apply { isAccessible = true }.set(null, null)
        // androidx.startup runs each initializer once per process (ProcessLifecycleOwner's too).
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (androidx.lifecycle.LifecycleDispatcher::class.java.getDeclaredField("initialized").apply { isAccessible = true }
            .get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    private var providersStarted: Any? = null

    fun launcherIntent(): Intent {
        startProviders()
        val context = app()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): ActivityController<T> {
        val type = Class.forName(intent.component!!.className) as Class<T>
        if (opened.isEmpty()) {
            // A new process: QMUI draws views through one static Canvas, and Robolectric's canvas
            // objects end with each test.
            val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
            val canvas = com.qmuiteam.qmui.util.QMUIDrawableHelper::class.java.getDeclaredField("sCanvas")
            unsafe.putObject(unsafe.staticFieldBase(canvas), unsafe.staticFieldOffset(canvas), android.graphics.Canvas())
        }
        return Robolectric.buildActivity(type, intent).setup().also { opened.add(it); idle(100) }
    }

    /** The controller that opened [activity], to move it through its lifecycle as the system does. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> controllerOf(activity: T): ActivityController<T> = opened.first { it.get() === activity } as ActivityController<T>

    /** The user leaves the app (Home): its screens stop, and the process goes to the background. */
    fun background() {
        opened.filter { (it.get() as androidx.activity.ComponentActivity).lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) }
            .forEach { it.pause().stop() }
        // ProcessLifecycleOwner reports the stop after its delay (700 ms).
        idle(1000)
    }

    /** The user comes back: the screens that are not finishing start again. */
    fun foreground() {
        opened.filter { !it.get().isFinishing && !it.get().isDestroyed }.forEach { it.restart().resume() }
        idle(100)
    }

    fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Runs the main looper until [done] holds: requests go to the stand-in on real threads and
     * post their results back, so this waits in real time (20 s at most).
     */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Waits up to [millis] in real time for [done], running nothing of the app's (its main looper stays still). */
    fun waitWithoutRunning(millis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(10)
        return done()
    }

    /**
     * Runs the main looper until the app has had no request on its way for 200 ms, e.g. so that
     * a screen's first answers can't land after what a test changes on the server next.
     */
    fun requestsDone(): Boolean {
        val calls = com.drake.net.NetConfig.okHttpClient.dispatcher
        var quietSince = 0L
        return waitFor {
            if (calls.runningCallsCount() > 0) quietSince = 0L
            else if (quietSince == 0L) quietSince = System.currentTimeMillis()
            quietSince != 0L && System.currentTimeMillis() - quietSince >= 200
        }
    }

    /** Waits until [from] has asked to start an activity; its class name, or null. */
    fun started(from: Activity): String? {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).peekNextStartedActivity()?.component?.className
    }

    /**
     * The activity that the last startActivity of [from] asked for, opened in turn; routes with
     * interceptors start theirs from ARouter's thread, so this waits for it.
     */
    fun <T : Activity> follow(from: Activity): ActivityController<T> {
        started(from)
        return open(shadowOf(from).nextStartedActivity ?: throw AssertionError("${from.javaClass.simpleName} started no activity"))
    }

    /**
     * The device as a user's phone has it for location: fine location granted, GPS on with a fix
     * at [lat]/[lon], and Play services installed (their package with the signature Play services'
     * own check accepts).
     */
    fun deviceWithLocation(lat: Double, lon: Double) {
        val app = app()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        val fix = android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix)
        shadowOf(lm).simulateLocation(fix)
        val certs = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(certs[0]) as ByteArray
        // Play services' advertising-id service has no binder here: binding it is refused, as on a
        // device where it is off.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // Play services and the Play Store, system apps signed alike.
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
                packageName = name
                longVersionCode = 240_000_000
                @Suppress("DEPRECATION")
                signatures = arrayOf(android.content.pm.Signature(bytes))
                applicationInfo = android.content.pm.ApplicationInfo().apply {
                    packageName = name; enabled = true; flags = android.content.pm.ApplicationInfo.FLAG_SYSTEM
                }
            })
        }
    }

    /**
     * A complete account (photo, about-me, match genders) near [lat]/[lon] that signs in with
     * Facebook token [token]; [before] arranges the server's state for it (its id) before it signs in;
     * the launcher, its Facebook button, then the main screen opened.
     */
    fun loginToMain(token: String, lat: Double, lon: Double, name: String = "Me $token", before: (String) -> Unit = {}): Activity {
        val id = server.createAccount(name, gender = 1, latitude = lat, longitude = lon, matchGender = 2)
        server.completeProfile(id, token)
        before(id)
        System.setProperty("dating.facebookToken", token)
        deviceWithLocation(lat, lon)
        // What the manifest's FirebaseInitProvider does at process start (Robolectric starts no providers).
        if (com.google.firebase.FirebaseApp.getApps(app()).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(app())
        val splash = open<Activity>(launcherIntent()).get()
        idle(3000)
        tap(splash.findViewById<View>(app().resources.getIdentifier("btn_facebook", "id", app().packageName)))
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        // The main screen's first answers land before the test goes on (a late one redraws the bar
        // or overwrites the account).
        return follow<Activity>(splash).get().also { idle(600); requestsDone() }
    }

    /** [userId]'s own call of the stand-in's [path], as their app would post it; the answer's data. */
    fun callAs(userId: String, path: String, vararg params: Pair<String, String>): org.json.JSONObject = org.json.JSONObject(
        server.backend.handle(standin.backend.ApiCall(path, mapOf(*params), mapOf(), mapOf("session_id" to server.openSession(userId)), mapOf())).body
    ).getJSONObject("data")

    /** Runs [body] with the Instagram stand-in started, the app pointed at it, and one photo of the user's there (p1.jpg). */
    fun withInstagram(body: (standin.instagram.InstagramStandIn) -> Unit) {
        val instagram = standin.instagram.InstagramStandIn.start()
        System.setProperty(Setting.INSTAGRAM_URL_PROPERTY, instagram.baseUrl)
        try {
            instagram.post("https://media.example/p1.jpg")
            body(instagram)
        } finally {
            System.clearProperty(Setting.INSTAGRAM_URL_PROPERTY)
            instagram.shutdown()
        }
    }

    /**
     * The user signs in on the Instagram screen [auth]: the WebView can't load pages here, so the
     * test is its browser, fetching the authorize page and handing the redirect it answers to the
     * page's client. Gives the authorize page's URL.
     */
    fun authorizeInstagram(auth: Activity): String {
        idle(300)
        val web = views(auth.window.decorView).first { it is android.webkit.WebView } as android.webkit.WebView
        val page = shadowOf(web).lastLoadedUrl
        val redirect = okhttp3.OkHttpClient.Builder().followRedirects(false).build()
            .newCall(okhttp3.Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        org.junit.Assert.assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        return page
    }

    /**
     * A finger's tap on [view]: a down and an up at its centre, dispatched through its window as
     * the touch screen does. Fails when the view isn't shown, has no size, lies outside its window,
     * or when the touch is taken by a view that is neither [view], inside it, nor around it.
     */
    fun tap(view: View) {
        idle(50)
        check(view.isShown) { "${name(view)} is not shown" }
        check(view.width > 0 && view.height > 0) { "${name(view)} has no size (${view.width}x${view.height})" }
        val root = view.rootView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        check(x >= 0 && y >= 0 && x < root.width && y < root.height) { "${name(view)}'s centre ($x, $y) is outside its window" }
        val time = android.os.SystemClock.uptimeMillis()
        val down = android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0)
        check(root.dispatchTouchEvent(down)) { "nothing took the touch at ${name(view)}" }
        val taker = touchTarget(root)
        val related = generateSequence(taker) { it.parent as? View }.any { it === view } ||
            generateSequence(view) { it.parent as? View }.any { it === taker }
        val up = android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0)
        if (!related) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_CANCEL, x, y, 0))
            throw AssertionError("${name(taker)} takes the touch meant for ${name(view)}")
        }
        root.dispatchTouchEvent(up)
        idle(100)
    }

    /** [root] and every view inside it. */
    fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /** The latest dialog's entry showing [text] (a sheet's or menu's item), tapped. */
    fun tapInDialog(text: String) {
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        idle(600)
        tap(views(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
            .last { it is android.widget.TextView && it.text.toString() == text })
    }

    /** The deepest view that the last ACTION_DOWN went to. */
    fun touchTarget(root: View): View {
        val first = android.view.ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
        var view = root
        while (view is android.view.ViewGroup) {
            val target = first.get(view) ?: break
            view = target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
        }
        return view
    }

    private fun name(view: View): String = view.javaClass.simpleName +
        (if (view.id > 0) runCatching { " " + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "") +
        ((view as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: "")

    fun screenshot(activity: Activity, file: File): File {
        val view: View = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/** Base of the job tests: the stand-in server before the first App, a fresh process after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppStart.pointAtServer()
    }

    @After
    fun resetProcess() = AppStart.reset()
}
