/*
 * A startup task that sets up NetHelper with an analytics request interceptor and registers the
 * account Koin module. The dependency list makes it run after CommonInitializer.
 */
package com.belvatix.module.account

import android.app.Application
import android.content.Context
import com.galbeto.analytics.AnalyticsRequestInterceptor
import com.quavimex.arch.core.CommonInitializer
import com.quavimex.arch.core.data.http.NetHelper
import com.rousetime.android_startup.AndroidStartup
import com.rousetime.android_startup.Startup
import org.koin.core.context.loadKoinModules

class AccountInitializer : AndroidStartup<String>() {
    /**
     * create runs on the main thread, but the main thread is not held waiting for it to finish.
     */
    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = false

    override fun create(context: Context): String {
        // The context must be an Application; any other context fails this cast.
        NetHelper.init(context as Application, false, AnalyticsRequestInterceptor())
        loadKoinModules(accountModule)
        // The class name is returned as the task's result.
        return javaClass.simpleName
    }

    override fun dependencies(): List<Class<out Startup<*>>> {
        return listOf(CommonInitializer::class.java)
    }
}
