/*
 * Adds the message feature's Koin definitions (messageModule) to the running container during app
 * startup, via the android-startup library. It runs after CommonInitializer and off the main
 * thread.
 */
package com.belvatix.module.message

import android.content.Context
import com.quavimex.arch.core.CommonInitializer
import com.rousetime.android_startup.AndroidStartup
import com.rousetime.android_startup.Startup
import org.koin.core.context.loadKoinModules

class MessageInitializer : AndroidStartup<String>() {
    override fun create(context: Context): String {
        loadKoinModules(messageModule)
        // The returned string is only this initializer's simple class name ("MessageInitializer").
        return this::class.java.simpleName
    }

    override fun dependencies(): List<Class<out Startup<*>>> {
        // This dependency makes CommonInitializer finish before create() loads messageModule.
        return listOf(CommonInitializer::class.java)
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
