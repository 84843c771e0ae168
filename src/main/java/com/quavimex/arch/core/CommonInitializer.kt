package com.quavimex.arch.core

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.register.RouteRegister
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.common.AppManager
import com.quavimex.arch.core.common.CacheStorage
import com.rousetime.android_startup.AndroidStartup
import com.rousetime.android_startup.Startup
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * First startup task: every module *Initializer depends on it. App has already called
 * Setting.init; this sets up logging, the MMKV store the caches and account read, the activity
 * stack, the media cache folder, the event bus, routing and Koin, into which each module then loads its own
 * bindings.
 * NetHelper is set up by AccountInitializer, Realm by IMCore.init (MainInitializer).
 */
class CommonInitializer : AndroidStartup<String>() {
    override fun create(context: Context): String {
        val application = context.applicationContext as Application
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
        MMKV.initialize(application)
        AppManager.init(application)
        CacheStorage.init(application)
        // A lifecycle-bound observer gets an event once its owner is started again, not while stopped.
        LiveEventBus.config().lifecycleObserverAlwaysActive(false)
        if (GlobalContext.getOrNull() == null) {
            startKoin { androidContext(application) }
        }
        // The route tables are registered before init, as ARouter's register plugin would do.
        RouteRegister.registerAll()
        ARouter.init(application)
        return javaClass.simpleName
    }

    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = true

    override fun dependencies(): List<Class<out Startup<*>>>? = null
}
