/*
 * Collects app analytics events and builds each one as a JSON object. Every event merges a shared
 * set of device and app properties with properties passed by the caller, is cached through
 * AnalyticsCache, and is later uploaded in pages. init must run first: it fills the shared
 * eventProperties map, sets application, seeds cachedEventCount, registers the activity, fragment
 * and process lifecycle hooks, and starts a first upload and a SafetyNet attestation. track runs
 * on the main looper and counts cached events; it either arms a one-shot 30 second timer or
 * uploads at once when 30 are counted. The timer finishing, the app going to the background and
 * failed uploads all lead back to submitEvents, and a successful upload continues page by page
 * while events remain.
 */
package com.galbeto.analytics

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.galbeto.analytics.cache.AnalyticsCache
import com.galbeto.im.common.NetworkInfoCenter
import com.galbeto.im.model.AnalyticsEvent
import com.galbeto.utils.EmulatorCheckUtil
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.quavimex.arch.core.common.DUID
import com.quavimex.arch.core.common.ext.toInt
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.cache.AppCache
import com.qmuiteam.qmui.util.QMUIPackageHelper
import io.realm.RealmResults
import java.io.FileInputStream
import java.util.Locale
import java.util.Scanner
import java.util.TimeZone
import java.util.UUID
import kotlin.concurrent.thread
import kotlin.math.min
import org.json.JSONObject
import timber.log.Timber

/**
 * Process-wide singleton; eventProperties, cachedEventCount and timerIsStarted are shared by every
 * caller for the life of the process.
 */
object AnalyticsManager {
    const val EVENT_TAKEPHOTO = "TakePhoto"
    const val EVENT_MANUALADDCONTACT = "ManualAddContact"

    const val EVENT_FILLEMAIL = "FillEmail"
    const val EVENT_NOFILLEMAIL = "NoFillEmail"
    const val EVENT_FILLPASSWORD = "FillPassword"

    const val EVENT_SHOWACTIVITYSHARE = "ShowActivityShare"

    //升级VIP支付成功
    const val EVENT_UPGRADEVIPDIDCOMPLETE = "UpgradeVIPDidComplete"

    const val EVENT_UPLOADPHOTOSUCCESS = "UploadPhotoSuccess"
    const val EVENT_UPLOADPHOTOCOUNT = "UploadPhotoCount"

    //common event keys
    private const val KEY_USR_ID = "usr_id"
    /**
     * Top-level keys of each event JSON, next to the common keys written by addCommonProperties.
     */
    private const val KEY_EVENT = "event"
    private const val KEY_SCREEN_NAME = "screen_name"
    private const val KEY_SOURCE_SCREEN = "source_screen"
    private const val KEY_ENDPOINT = "endpoint"
    private const val KEY_DURATION = "duration"
    private const val KEY_STATUS_CODE = "status_code"
    private const val KEY_ERROR_CODE = "error_code"
    private const val KEY_NET_TYPE = "net_type"
    private const val KEY_WIFI = "wifi"
    private const val KEY_TIME = "ts"

    /**
     * Used in this file: AppActive after a successful SafetyNet attestation, AppNotActive after a
     * failed one, ClientRequest by trackWithRequest and AppViewScreen by onScreenStart.
     */
    const val EVENT_APPCLICK = "AppClick"
    const val EVENT_APPACTIVE = "AppActive"
    const val EVENT_APPNOTACTIVE = "AppNotActive"
    const val EVENT_CLIENTREQUEST = "ClientRequest"
    const val EVENT_APPVIEWSCREEN = "AppViewScreen"

    //common keys
    private const val COMMON_KEY_MODEL = "model"
    /**
     * Model through install id are filled once into eventProperties in init; country through
     * available memory are read again for every event in addCommonProperties.
     */
    private const val COMMON_KEY_MANUFACTURER = "manufacturer"
    private const val COMMON_KEY_LIB = "lib"
    private const val COMMON_KEY_LIB_VERSION = "lib_version"
    private const val COMMON_KEY_APP_VERSION = "app_version"
    private const val COMMON_KEY_OS = "os"
    private const val COMMON_KEY_OS_VERSION = "os_version"
    private const val COMMON_KEY_DEBUG = "debug"
    private const val COMMON_KEY_DEVICE_ID = "device_id"
    private const val COMMON_KEY_CC2 = "cc2"
    private const val COMMON_KEY_LANGUAGE = "language"
    private const val COMMON_KEY_INSTALL_DATE = "install_date"
    private const val COMMON_KEY_INSTALL_ID = "install_id"
    private const val COMMON_KEY_COUNTRY = "country"
    private const val COMMON_KEY_CITY = "city"
    private const val COMMON_KEY_LAT = "lat"
    private const val COMMON_KEY_LON = "lon"
    private const val COMMON_KEY_MK = "mk"
    private const val COMMON_KEY_MEMBERSHIP = "membership"
    private const val COMMON_KEY_CARRIER = "carrier"
    private const val COMMON_KEY_BATTERY_LEVEL = "battery_level"
    private const val COMMON_KEY_TOTAL_MEMORY = "total_memory"
    private const val COMMON_KEY_AVAILABLE_MEMORY = "available_memory"
    private const val KEY_PROPERTIES = "properties"


    private const val CORE_VERSION = "1.0.0"
    const val CORE_PLATFORM = "Android"
    /**
     * One upload reads at most 30 events; track uploads at once at 30 counted events, otherwise
     * after 30000 ms.
     */
    private const val UPLOAD_PAGE_SIZE = 30L
    private const val AUTO_UPLOAD_MAX_SIZE = 30
    private const val AUTO_UPLOAD_TIME_INTERVAL = 1000 * 30

    /**
     * Copied into every event before the per-event keys. A user property named like a later key is
     * overwritten: setUserProperty("country", x) is replaced by AppCache.country.
     */
    private val eventProperties = mutableMapOf<String, Any>()
    /**
     * -1 means the count is not known; track then reads the size from the cache instead of adding
     * one.
     */
    internal var cachedEventCount = -1L

    /**
     * Any call that reaches addCommonProperties or requestSafetyNet before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var application: Application

    /**
     * Order matters here: application and eventProperties must be set before the upload and
     * SafetyNet calls at the end, which build events through addCommonProperties.
     */
    fun init(application: Application, debug: Boolean) {
        //初始化设备ID
        DUID.init(application)
        // Stored once, in seconds, and kept through AppCache, so install_date stays fixed on later
        // launches.
        if (AppCache.appSessionDate == 0L) {
            AppCache.appSessionDate = System.currentTimeMillis() / 1000
        }

        //设置Application对象
        this.application = application

        //缓存的事件条数
        cachedEventCount = AnalyticsCache.size()

        //设置机型
        eventProperties[COMMON_KEY_MODEL] = Build.MODEL

        //设置厂商
        eventProperties[COMMON_KEY_MANUFACTURER] = Build.MANUFACTURER

        //设置平台
        eventProperties[COMMON_KEY_LIB] = CORE_PLATFORM

        //设置版本号
        eventProperties[COMMON_KEY_LIB_VERSION] = CORE_VERSION

        //APP版本号
        eventProperties[COMMON_KEY_APP_VERSION] = QMUIPackageHelper.getAppVersion(application)

        //设置操作系统
        eventProperties[COMMON_KEY_OS] = CORE_PLATFORM

        //设置操作系统版本
        eventProperties[COMMON_KEY_OS_VERSION] = Build.VERSION.SDK_INT.toString()

        //是否是debug版本
        eventProperties[COMMON_KEY_DEBUG] = if (debug) 1 else 0

        //设置设备id
        eventProperties[COMMON_KEY_DEVICE_ID] = DUID.get() ?: ""

        //获取locale
        val locale = Locale.getDefault()

        //设置国家
        eventProperties[COMMON_KEY_CC2] = locale.country

        //设置语言
        eventProperties[COMMON_KEY_LANGUAGE] = locale.language

        //设置session id
        if (AppCache.appSessionId.isBlank()) {
            // Generated only while blank, so the install id stays the same on later launches as
            // long as AppCache keeps it.
            AppCache.appSessionId = UUID.randomUUID().toString()
        }

        //安装日期
        eventProperties[COMMON_KEY_INSTALL_DATE] = AppCache.appSessionDate

        //安装ID
        eventProperties[COMMON_KEY_INSTALL_ID] = AppCache.appSessionId

        //注册activity生命周期
        application.registerActivityLifecycleCallbacks(initActivityLifecycleCallbacks())

        //注册lifecycle生命周期
        ProcessLifecycleOwner.get().lifecycle.addObserver(initLifecycleObserver())

        //异步任务初始化
        thread {
            // The advertising id lookup blocks, so it runs off the main thread; events built
            // before it finishes carry the empty default gad_id.
            initThreadTask(application)
        }

        // Sends events still cached from earlier runs, using the count read above; with zero it
        // only resets the counter to -1.
        submitEvents(cachedEventCount)

        // Must come after application is set, because SafetyNet.getClient and the failure path
        // both read it.
        requestSafetyNet()
    }


    /**
     * Screen and source keys are written only when non-empty; for example, onScreenStart("Home")
     * gives event AppViewScreen with screen_name Home and no source_screen.
     */
    fun trackWithScreenName(
        event: String,
        screenName: String? = null,
        source: String? = null,
        properties: Map<String, Any>? = null
    ) {
        //extra 与公共参数合并
        val json = JSONObject()
        json.put(KEY_EVENT, event)
        if (screenName.isNullOrEmpty().not()) {
            json.put(KEY_SCREEN_NAME, screenName)
        }
        if (source.isNullOrEmpty().not()) {
            json.put(KEY_SOURCE_SCREEN, source)
        }
        addCommonProperties(json, properties)
        track(json.toString())
    }

    fun trackWithRequest(
        endpoint: String,
        duration: Float,
        errorCode: Int,
        statusCode: Int = 200,
        properties: Map<String, Any>? = null
    ) {
        //extra 与公共参数合并
        val json = JSONObject()
        json.put(KEY_EVENT, EVENT_CLIENTREQUEST)
        // Underscores and slashes become dots, so "user/get_info" is sent as "user.get.info".
        json.put(KEY_ENDPOINT, endpoint.replace("_", ".").replace("/", "."))
        json.put(KEY_DURATION, duration)
        json.put(KEY_STATUS_CODE, statusCode)
        json.put(KEY_ERROR_CODE, errorCode)
        addCommonProperties(json, properties)
        track(json.toString())
    }

    /**
     * Writes shared properties first and per-event values after them, so a shared key with the
     * same name is replaced. Caller properties go into a nested object and never overwrite
     * top-level keys.
     */
    internal fun addCommonProperties(json: JSONObject, properties: Map<String, Any?>?) {
        // 添加公共属性
        eventProperties.forEach {
            json.put(it.key, it.value)
        }
        //事件发生时间
        json.put(KEY_TIME, task.currentTimeMillis())

        //ip country
        json.put(COMMON_KEY_COUNTRY, AppCache.country)

        //经纬度是否来自模拟定位
        json.put(COMMON_KEY_MK, if (AppCache.isMocked) 1 else 0)

        //ip city
        json.put(COMMON_KEY_CITY, AppCache.city)

        //经纬度
        json.put(COMMON_KEY_LAT, AccountStore.get().latitude.toFloatOrNull() ?: 0)
        // Coordinates that are not valid float text, such as an empty string, are sent as 0.
        json.put(COMMON_KEY_LON, AccountStore.get().longitude.toFloatOrNull() ?: 0)

        //会员版本
        json.put(COMMON_KEY_MEMBERSHIP, AccountStore.get().membership)

        //Carrier运营商/国家
        val carrier = "%s,%s,%s".format(
            NetworkInfoCenter.getInstance().providerCountry,
            NetworkInfoCenter.getInstance().providerName,
            NetworkInfoCenter.getInstance().providerCode
        )
        // The three provider values are joined by commas in country, name and code order; a null
        // value is written as the text "null" by format.
        json.put(COMMON_KEY_CARRIER, carrier)


        /**
         * 获取手机电量
         */
        json.put(COMMON_KEY_BATTERY_LEVEL, getBatteryLevel(application))

        /**
         * 获取内存信息
         */
        val memInfo = getMemoryInfo(application)
        // Both values come from ActivityManager.MemoryInfo and are in bytes.
        json.put(COMMON_KEY_TOTAL_MEMORY, memInfo.totalMem)
        json.put(COMMON_KEY_AVAILABLE_MEMORY, memInfo.availMem)

        // Nested under "properties" only when the map has entries, so an event with no extras has
        // no properties key.
        if (properties.isNullOrEmpty().not()) {
            val propertiesJson = JSONObject()
            properties!!.forEach {
                propertiesJson.put(it.key, it.value)
            }
            json.put(KEY_PROPERTIES, propertiesJson)
        }
        //是否是wifi
        val net = getNetType()
        // wifi is the string "1" or "0"; net_type is the NetType number as text, so 4G gives "4".
        if (net == NetType.WIFI) {
            json.put(KEY_WIFI, "1")
        } else {
            json.put(KEY_WIFI, "0")
        }
        //网络类型
        json.put(KEY_NET_TYPE, net.type.toString())
    }

    /**
     * Posting to the main looper keeps the cache write, the counter and the timer on one thread,
     * whatever thread calls track.
     */
    internal fun track(eventJson: String) {
        uiHandler.post {
            AnalyticsCache.add(AnalyticsEvent(eventJson = eventJson))
            //计数器
            if (cachedEventCount == -1L) {
                cachedEventCount = AnalyticsCache.size()
            } else {
                cachedEventCount++
            }

            Timber.d(eventJson)
            Timber.d("$cachedEventCount")
            // With the counter at 29 the timer is armed (or left running); at 30 or more, a page
            // is uploaded at once.
            if (cachedEventCount < AUTO_UPLOAD_MAX_SIZE) {
                // start timer
                startTimer()
            } else {
                // upload now
                submitEvents(cachedEventCount)
            }
        }
    }

    fun getNetType(): NetType {
        // NetworkInfoCenter codes map by hundreds, so 410 gives MOBILE_4G and 1 gives WIFI; any
        // code outside the listed ranges gives UNKNOWN_NET.
        return when (NetworkInfoCenter.getInstance().networkType) {
            1 -> NetType.WIFI
            0 -> NetType.NO_CONNECTED
            in 200..299 -> NetType.MOBILE_2G
            in 300..399 -> NetType.MOBILE_3G
            in 400..499 -> NetType.MOBILE_4G
            in 500..599 -> NetType.MOBILE_5G
            else -> NetType.UNKNOWN_NET
        }
    }

    /**
     * A blank id is ignored, so the previous usr_id stays in every event.
     */
    fun setUserId(usrId: String) {
        if (usrId.isNotBlank()) {
            eventProperties[KEY_USR_ID] = usrId
        }
    }

    /**
     * Stored in the shared map and sent with every later event.
     */
    fun setUserProperty(key: String, value: Any) {
        eventProperties[key] = value
    }

    fun onScreenStart(screen: String) {
        trackWithScreenName(EVENT_APPVIEWSCREEN, screen)
    }

    /**
     * Called on every activity and fragment pause; it records nothing.
     */
    fun onScreenStop(event: String) {}

    private val uiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Guards against restarting the CountDownTimer while it is already counting down.
     */
    internal var timerIsStarted: Boolean = false
    /**
     * Both are created on first use; task is also used for timestamps and for the SafetyNet nonce.
     */
    private val eventAutoUploadTimer by lazy { createEventAutoUploadTimer() }
    private val task by lazy { createUploadTask() }


    /**
     * Only the first call arms the timer. Later events do not extend the countdown, so a batch
     * goes out 30 s after its first event.
     */
    private fun startTimer() {
        if (timerIsStarted.not()) {
            eventAutoUploadTimer.start()
            timerIsStarted = true
        }
    }

    /**
     * Reached when the timer finishes and when the process stops; it uploads whatever is counted,
     * even if no timer was running.
     */
    internal fun stopTimer() {
        eventAutoUploadTimer.cancel()
        timerIsStarted = false
        submitEvents(cachedEventCount)
    }


    /**
     * One instance is shared by all activities, so unregister in onActivityDestroyed removes the
     * same object that was registered.
     */
    internal val fragmentLifecycleCallbacks by lazy { createFragmentLifecycleCallbacks() };

    /**
     * 分页提交缓存的事件
     */
    internal fun submitEvents(size: Long) {
        // A page is min(30, size): with size 75, 30 events are sent, and on success the rest
        // follow page by page.
        if (size > 0) {
            // upload from db
            val dbEvents = AnalyticsCache.getAll(min(UPLOAD_PAGE_SIZE, size))
            val uploadEvents = dbEvents.map { it.eventJson }
            Timber.d("剩余数据量%d,当前提交%d个数据:%s", size, uploadEvents.size, uploadEvents.toJSONString())
            // On success, the page just sent is passed on for deletion. On failure, the events
            // stay cached and the timer is armed again.
            task.upload(
                uploadEvents,
                { submitEventsSuccess(dbEvents, size) }
            ) { submitEventsFailure() }
        } else {
            // A size of zero or less resets the counter, so the next track reads the real size
            // from the cache.
            cachedEventCount = -1L
        }
    }

    /**
     * Filled by the init thread and sent as gad_id; lastGoogleToken keeps the last attestation
     * result.
     */
    var googleAdvertisingId = ""
    var lastGoogleToken = ""

    /**
     * Any exception, or a null id, gives an empty string. AdvertisingIdClient calls must not run
     * on the main thread, which is why init calls this from a background thread.
     */
    internal fun getGoogleAdvertisingId(context: Context): String {
        try {
            val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            return advertisingInfo.id ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun requestSafetyNet() {
        // The time in the nonce makes each attestation request differ.
        val nonce = "Safety Net Api: " + task.currentTimeMillis()
        val key = "YOUR_SAFETYNET_API_KEY"
        // A success goes to onSafetyNetAttested. A failure tracks AppNotActive with device,
        // network and CPU details nested under properties.
        SafetyNet.getClient(application)
            .attest(nonce.toByteArray(), key)
            .addOnSuccessListener(this::onSafetyNetAttested)
            .addOnFailureListener { e ->
                e.printStackTrace()
                val json = JSONObject()
                json.put(KEY_EVENT, EVENT_APPNOTACTIVE)
                val properties = mutableMapOf<String, Any>()
                properties["supper"] = EmulatorCheckUtil.isRoot().toInt()
                properties["exception"] = e.stackTraceToString()
                properties["emulator"] = EmulatorCheckUtil.checkEmulator(application).toInt()
                properties["wifi_name"] = NetworkInfoCenter.getInstance().networkSSID
                properties["local_ip"] = NetworkInfoCenter.getInstance().hostIp
                properties["gad_id"] = AnalyticsManager.googleAdvertisingId

                // With an x86 ABI such as "x86_64" and a CPU name naming neither Intel nor AMD,
                // the whole /proc/cpuinfo text is sent; otherwise only the matched names are sent.
                val cpuAbi = getCpuAbi()
                val cpuName = getCpuName()

                // x86 设备且非 Intel/AMD 处理器时上报完整的 cpuinfo
                val cpuInfo = if (cpuAbi.contains("x86") && !cpuName.contains("intel",true) && !cpuName.contains("amd",true)) {
                    getCpuInfo()
                } else {
                    cpuName
                }

                properties["cpu_name"] = cpuInfo
                properties["cpu_abi"] = cpuAbi

                val tz = TimeZone.getDefault()
                // The raw offset excludes daylight saving and is cut to whole hours toward zero,
                // so 19800000 ms gives "5" and -12600000 ms gives "-3".
                properties["TimeZoneOffset"] = (tz.rawOffset / (3600 * 1_000L)).toString()
                properties["tzName"] = tz.id
                addCommonProperties(json, properties)
                track(json.toString())

            }
    }

    // 获取设备的处理器名称
    private fun getCpuName(): String {

        // Reads /proc/cpuinfo line by line and keeps the text after "model name\t:" or
        // "Hardware\t:", or after ": " on lines containing "cpu model". The results are joined
        // with ", ".
        val input = Scanner(FileInputStream("/proc/cpuinfo"))
        val LS = System.getProperty("line.separator")
        val finds = mutableListOf<String>()
        while (input.hasNextLine()) {
            try {
                if (input.findInLine("model name\t:") != null) {
                    finds.add(input.nextLine())
                    continue
                }
                // findInLine leaves the position unchanged when it finds nothing, so this check
                // and nextLine below still see the whole line.
                if (input.findInLine("Hardware\t:") != null) {
                    finds.add(input.nextLine())
                    continue
                }
                val next = input.nextLine()
                if (next.contains("cpu model")) {
                    // A "cpu model" line without ": " throws here; the catch ends the loop and
                    // keeps what was found so far.
                    finds.add(next.split(": ")[1])
                }
            } catch (e: Throwable) {
                input.close()
                break
            }
        }
        input.close()
        return finds.joinToString(", ")
    }

    /**
     * Copies the whole of /proc/cpuinfo, ending every line with "\n"; a read error stops early and
     * returns what was read.
     */
    private fun getCpuInfo(): String{
        val input = Scanner(FileInputStream("/proc/cpuinfo"))
        val LS = System.getProperty("line.separator")
        val output = StringBuffer()
        while (input.hasNextLine()) {
            try {
                output.append(input.nextLine()).append("\n")
            } catch (e: Throwable) {
                input.close()
                break
            }
        }
        input.close()
        return output.toString()
    }

    /**
     * The first supported ABI is the preferred one; an empty array gives an empty string.
     */
    fun getCpuAbi(): String {
        val abis = Build.SUPPORTED_ABIS
        return if (abis.lastIndex < 0) {
            ""
        } else {
            abis[0]
        }
    }

    /**
     * Only a value with exactly three dot-separated parts is decoded; the middle part is read as
     * URL-safe Base64 into a string. Invalid Base64 makes Base64.decode throw, and nothing here
     * catches it.
     */
    internal fun parseJsonWebSignature(jwsResult: String): String? {
        val jwsParts = jwsResult.split(".")
        return if (jwsParts.count() == 3) {
            val payload = jwsParts[1]
            val decodedPayload = Base64.decode(payload, Base64.URL_SAFE)
            String(decodedPayload)
        } else {
            null
        }
    }


    /**
     * 获取电池百分比
     * @param context
     */
    private fun getBatteryLevel(context: Context): Int {
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage.
        val batteryManager = context.applicationContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /**
     * 获取内存信息
     * @param context
     */
    private fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
        // getMemoryInfo fills the passed MemoryInfo in place, and that same object is returned.
        val activityManager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memInfo)
        return memInfo
    }


    /**
     * Runs once, AUTO_UPLOAD_TIME_INTERVAL after start; stopTimer then uploads what is cached.
     */
    private fun createEventAutoUploadTimer(): CountDownTimer {
        val interval = AUTO_UPLOAD_TIME_INTERVAL.toLong()
        // The tick length equals the total, so only onFinish does any work.
        return object : CountDownTimer(interval, interval) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                stopTimer()
            }
        }
    }

    private fun createUploadTask(): UploadTask = UploadTask()

    /**
     * Tracks each resumed fragment as a viewed screen, by its class name.
     */
    private fun createFragmentLifecycleCallbacks(): FragmentManager.FragmentLifecycleCallbacks {
        return object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                // The simple class name becomes screen_name; an anonymous class gives an empty
                // name, so the event has no screen_name.
                onScreenStart(f.javaClass.simpleName)
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                onScreenStop(f.javaClass.simpleName)
            }
        }
    }

    /**
     * Tracks each resumed activity as a viewed screen, and the fragments of FragmentActivities.
     */
    private fun initActivityLifecycleCallbacks(): Application.ActivityLifecycleCallbacks {
        return object : Application.ActivityLifecycleCallbacks {
            /**
             * Registered as non-recursive, so only fragments in this activity's own manager are
             * tracked, not nested child fragments.
             */
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager
                    ?.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)
            }

            override fun onActivityResumed(activity: Activity) {
                onScreenStart(activity.javaClass.simpleName)
            }

            override fun onActivityPaused(activity: Activity) {
                onScreenStop(activity.javaClass.simpleName)
            }

            override fun onActivityDestroyed(activity: Activity) {
                (activity as? FragmentActivity)?.supportFragmentManager
                    ?.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        }
    }

    /**
     * When the app goes to the background the timer stops and the cached events are uploaded.
     */
    private fun initLifecycleObserver(): DefaultLifecycleObserver {
        return object : DefaultLifecycleObserver {
            /**
             * ProcessLifecycleOwner reports onStop when the whole app moves to the background, not
             * for each activity.
             */
            override fun onStop(owner: LifecycleOwner) {
                stopTimer()
            }
        }
    }

    private fun initThreadTask(application: Application) {
        // Runs on the thread started in init, because the lookup blocks.
        googleAdvertisingId = getGoogleAdvertisingId(application)
    }

    /**
     * Deletes the uploaded page; while events cached before it remain, the next page goes out.
     */
    private fun submitEventsSuccess(dbEvents: RealmResults<AnalyticsEvent>, size: Long) {
        // Example: size 45 and a page of 30 leave 15, so the next page is sent with the count read
        // again from the cache; with size 20 and 20 sent, uploading stops.
        val uploaded = dbEvents.size
        AnalyticsCache.delete(dbEvents)
        cachedEventCount = AnalyticsCache.size()
        if (size - uploaded > 0) {
            submitEvents(cachedEventCount)
        }
    }

    /**
     * The events stay cached and the timer tries again.
     */
    private fun submitEventsFailure() {
        // If the timer is already counting down, this does nothing and the retry waits for it.
        startTimer()
    }

    /**
     * Keeps the attestation token and tracks AppActive with the token's payload.
     */
    private fun onSafetyNetAttested(response: SafetyNetApi.AttestationResponse) {
        // With no JWS result nothing is tracked and the previous token is kept.
        val jws = response.jwsResult ?: return
        lastGoogleToken = jws
        val json = JSONObject()
        json.put(KEY_EVENT, EVENT_APPACTIVE)
        val properties = mutableMapOf<String, Any>()
        // safety_net is added only when the token has the three-part form.
        parseJsonWebSignature(jws)?.let { properties["safety_net"] = it }
        properties["gad_id"] = googleAdvertisingId
        addCommonProperties(json, properties)
        track(json.toString())
    }

    /**
     * type is the number sent as net_type; getNetType returns every value except UNKNOWN.
     */
    enum class NetType(val type: Int) {
        UNKNOWN(-1), UNKNOWN_NET(-2), NO_CONNECTED(0), WIFI(1), MOBILE_2G(2), MOBILE_3G(3), MOBILE_4G(4), MOBILE_5G(5)
    }
}
