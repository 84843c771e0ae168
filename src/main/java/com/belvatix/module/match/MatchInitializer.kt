/*
 * A startup task that loads the match module's Koin definitions on a background thread, after
 * CommonInitializer has run.
 */
package com.belvatix.module.match

import android.content.Context

import com.quavimex.arch.core.CommonInitializer
import com.rousetime.android_startup.AndroidStartup
import com.rousetime.android_startup.Startup

import org.koin.core.context.loadKoinModules

class MatchInitializer: AndroidStartup<String>() {

    override fun callCreateOnMainThread(): Boolean = false

    /**
     * Both false, so create runs off the main thread and the main thread does not block waiting
     * for it.
     */
    override fun waitOnMainThread(): Boolean = false

    override fun create(context: Context): String {
        loadKoinModules(matchModule)
        // The class name is only the task's result value.
        return javaClass.simpleName
    }

    override fun dependencies(): List<Class<out Startup<*>>> {
        return listOf(CommonInitializer::class.java)
    }
}
