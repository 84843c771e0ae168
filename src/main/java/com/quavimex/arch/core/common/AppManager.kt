/*
 * Tracks live activities through lifecycle callbacks registered in init, keeping them in creation
 * order in a lazily created list and recording the simple name of the last resumed one. Created
 * activities are added and destroyed ones removed, so once init has run, lookups and killActivity
 * see only activities that have not yet been destroyed. The find methods scan from newest to
 * oldest, while killActivity finishes and drops every activity outside its allowed set.
 */
package com.quavimex.arch.core.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber
import kotlin.reflect.KClass

object AppManager {
    /**
     * Holds the simple name of the last resumed activity, or empty for an anonymous class; nothing
     * resets it on pause or destroy.
     */
    var topActivityName = ""
        private set
    /**
     * Lazy, so the read paths can check isInitialized and return early without creating the list.
     */
    private val activities: Lazy<ArrayList<Activity>> = lazy { arrayListOf<Activity>() }

    fun init(application: Application) {
        // Calling init again registers a second callback set, which doubles the log lines;
        // addActivity still keeps the list free of duplicates.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Timber.d("${activity::class.simpleName} --> onActivityCreated")
                addActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                Timber.d("${activity::class.simpleName} --> onActivityStarted")
            }

            override fun onActivityResumed(activity: Activity) {
                Timber.d("${activity::class.simpleName} --> onActivityResumed")
                topActivityName = activity::class.simpleName ?: ""
            }

            override fun onActivityPaused(activity: Activity) {
                Timber.d("${activity::class.simpleName} --> onActivityPaused")
            }

            override fun onActivityStopped(activity: Activity) {
                Timber.d("${activity::class.simpleName} --> onActivityStopped")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                Timber.d("${activity::class.simpleName} --> onActivitySaveInstanceState")
            }

            override fun onActivityDestroyed(activity: Activity) {
                Timber.d("${activity::class.simpleName} --> onActivityDestroyed")
                removeActivity(activity)
            }
        })
    }

    fun addActivity(activity: Activity) {
        // contains relies on equals, so an activity already recorded is not added a second time.
        if (!activities.value.contains(activity)) {
            activities.value.add(activity)
        }
    }

    fun removeActivity(activity: Activity) {
        if (!activities.isInitialized()) {
            return
        }

        if (activities.value.contains(activity)) {
            activities.value.remove(activity)
        }
    }

    /** Finishes every tracked activity whose class is not among [activityClasses]. */
    fun killActivity(vararg activityClasses: KClass<out Activity>) {
        // Iterator removal avoids ConcurrentModificationException, and the activity leaves the
        // list before finish, so its later destroy callback finds nothing to remove. Matching is
        // by exact class, so a subclass of a listed class is still finished, and an empty argument
        // list finishes everything.
        val iterator = activities.value.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (!activityClasses.contains(next::class)) {
                iterator.remove()
                next.finish()
            }
        }
    }

    fun findActivity(activityClass: KClass<out Activity>): Activity? {
        if (!activities.isInitialized()) {
            return null
        }

        // Scanning backwards returns the most recently created instance when several of the same
        // class are alive.
        for (i in activities.value.indices.reversed()) {
            val activity = activities.value[i]
            if (activity::class == activityClass) {
                return activity
            }
        }
        return null
    }

    fun findActivity(activityClassName: String): Activity? {
        if (!activities.isInitialized()) {
            return null
        }
        for (i in activities.value.indices.reversed()) {
            val activity = activities.value[i]
            // Compares the package-qualified JVM name, with a '$' for nested classes, not the
            // simple name stored in topActivityName.
            if (activity.javaClass.name == activityClassName) {
                return activity
            }
        }
        return null
    }

}
