// Replacement for android-startup (com.rousetime.android_startup), which no registry serves: runs
// the startup tasks, each after its dependencies, those that ask for it on the calling thread and
// the rest on background threads; await() returns once the tasks to be waited for have finished.
package com.rousetime.android_startup

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

class StartupManager private constructor(
    private val context: Context,
    private val startups: List<Startup<*>>
) {
    private val done: Map<Class<*>, CountDownLatch> = startups.associate { it.javaClass to CountDownLatch(1) }
    private val failures = ConcurrentHashMap<Class<*>, Throwable>()

    fun start(): StartupManager {
        val sorted = sort()
        val executor = Executors.newCachedThreadPool { Thread(it, "startup").apply { isDaemon = true } }
        for (startup in sorted.filterNot { it.callCreateOnMainThread() }) {
            executor.execute { run(startup) }
        }
        executor.shutdown()
        // In dependency order, so a task here waits only for background tasks or earlier ones.
        for (startup in sorted.filter { it.callCreateOnMainThread() }) {
            run(startup)
        }
        return this
    }

    /** Waits for the background tasks that ask to be waited for; rethrows their failure. */
    fun await() {
        for (startup in startups.filter { !it.callCreateOnMainThread() && it.waitOnMainThread() }) {
            done.getValue(startup.javaClass).await()
            failures[startup.javaClass]?.let { throw RuntimeException("${startup.javaClass.name} failed", it) }
        }
    }

    private fun run(startup: Startup<*>) {
        try {
            startup.dependencies().orEmpty().forEach { done.getValue(it).await() }
            startup.create(context)
        } catch (e: Throwable) {
            failures[startup.javaClass] = e
            Log.e(TAG, "${startup.javaClass.name} failed", e)
            if (startup.callCreateOnMainThread()) throw e
        } finally {
            done.getValue(startup.javaClass).countDown()
        }
    }

    /** The tasks in an order where each comes after its dependencies. */
    private fun sort(): List<Startup<*>> {
        val byClass: Map<Class<*>, Startup<*>> = startups.associateBy { it.javaClass }
        val sorted = LinkedHashSet<Startup<*>>()
        val visiting = HashSet<Class<*>>()
        fun visit(startup: Startup<*>) {
            if (startup in sorted) return
            check(visiting.add(startup.javaClass)) { "startup dependency cycle at ${startup.javaClass.name}" }
            for (dependency in startup.dependencies().orEmpty()) {
                visit(byClass[dependency] ?: error("${startup.javaClass.name} depends on ${dependency.name}, which was not added"))
            }
            sorted.add(startup)
        }
        startups.forEach { visit(it) }
        return sorted.toList()
    }

    class Builder {
        private val startups = ArrayList<Startup<*>>()

        fun addStartup(startup: Startup<*>): Builder {
            startups.add(startup)
            return this
        }

        fun build(context: Context): StartupManager = StartupManager(context, startups.toList())
    }

    private companion object {
        const val TAG = "StartupManager"
    }
}
