// Replacement for android-startup (com.rousetime.android_startup), which no registry serves: one
// startup task, run by StartupManager after the tasks it depends on.
package com.rousetime.android_startup

import android.content.Context

interface Startup<T> {

    fun create(context: Context): T?

    /** true: create runs on the thread that calls StartupManager.start (the main thread). */
    fun callCreateOnMainThread(): Boolean

    /** true (for a task off the main thread): StartupManager.await waits for it. */
    fun waitOnMainThread(): Boolean

    /** The tasks that must have finished before this one starts. */
    fun dependencies(): List<Class<out Startup<*>>>?
}
