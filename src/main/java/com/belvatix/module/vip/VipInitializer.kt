/*
 * Startup task that loads vipModule into Koin once CommonInitializer has finished. It runs off the
 * main thread, does not make the main thread wait, and returns its class name as its result.
 */
package com.belvatix.module.vip

import android.content.Context
import com.quavimex.arch.core.CommonInitializer
import com.rousetime.android_startup.AndroidStartup
import com.rousetime.android_startup.Startup
import org.koin.core.context.loadKoinModules

class VipInitializer : AndroidStartup<String>() {
    override fun create(context: Context): String {
        loadKoinModules(vipModule)
        return javaClass.simpleName
    }

    override fun callCreateOnMainThread(): Boolean = false

    override fun waitOnMainThread(): Boolean = false

    override fun dependencies(): List<Class<out Startup<*>>> {
        return listOf(CommonInitializer::class.java)
    }
}
