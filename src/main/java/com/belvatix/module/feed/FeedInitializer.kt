/*
 * Loads the feed Koin definitions as a background startup task that is ordered after
 * CommonInitializer.
 */
package com.belvatix.module.feed

import android.content.Context
import com.quavimex.arch.core.CommonInitializer
import com.rousetime.android_startup.AndroidStartup
import com.rousetime.android_startup.Startup
import org.koin.core.context.loadKoinModules

class FeedInitializer : AndroidStartup<String>() {
    override fun create(context: Context): String {
        loadKoinModules(feedModule)
        return this.javaClass.simpleName
    }

    /**
     * Together with the next override, this makes create run off the main thread, and app startup
     * does not wait for it.
     */
    override fun callCreateOnMainThread() = false

    override fun waitOnMainThread() = false

    override fun dependencies(): List<Class<out Startup<*>>> {
        return listOf(CommonInitializer::class.java)
    }
}
