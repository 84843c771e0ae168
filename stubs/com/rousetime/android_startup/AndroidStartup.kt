// Replacement for android-startup (com.rousetime.android_startup), which no registry serves: the
// base of the app's startup tasks; none depended on unless dependencies() says so.
package com.rousetime.android_startup

abstract class AndroidStartup<T> : Startup<T> {
    override fun dependencies(): List<Class<out Startup<*>>>? = null
}
