/*
 * Startup task that runs after CommonInitializer. It sets up update handling with the Application,
 * tags analytics with the stored user ID, starts the IM client with logging off, and adds the main
 * Koin module.
 */
package com.belvatix.module.main

import android.app.Application
import android.content.Context
import com.galbeto.analytics.AnalyticsManager
import com.galbeto.im.IMClient
import com.galbeto.im.config.DefaultConfig
import com.quavimex.arch.core.CommonInitializer
import com.quavimex.arch.core.common.Setting
import com.quavimex.arch.core.common.UpdateManager
import com.quavimex.arch.core.data.account.AccountStore
import com.rousetime.android_startup.AndroidStartup
import com.rousetime.android_startup.Startup
import org.koin.core.context.loadKoinModules

class MainInitializer : AndroidStartup<String>() {
    override fun create(context: Context): String {
        // The cast requires the startup context to be the Application; any other Context throws
        // ClassCastException here.
        UpdateManager.init(context as Application)
        // The user ID is read once, at startup.
        AnalyticsManager.setUserId(AccountStore.get().userId)
        IMClient.init(context, DefaultConfig(Setting.baseImUrl, openLog = false))
        loadKoinModules(mainModule)
        return this.javaClass.simpleName
    }

    /**
     * CommonInitializer is listed as a dependency, so the startup library runs it before create.
     */
    override fun dependencies(): List<Class<out Startup<*>>> {
        return listOf(CommonInitializer::class.java)
    }

    /**
     * create runs on the main thread, and waitOnMainThread makes the main thread block until this
     * task finishes.
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
