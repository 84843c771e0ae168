/*
 * Implements OkHttp's Dns by running the system lookup as a task on the given executor and waiting
 * at most timeout seconds for it. Every caught failure, whether an execution error, a timeout or a
 * NullPointerException, is rethrown as UnknownHostException, with the original kept as the cause
 * where it is wrapped.
 */
package com.quavimex.arch.core.data.http

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.Dns

class XDns(private val timeout: Long, private val executor: Executor) :
    Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val task = FutureTask(Callable { InetAddress.getAllByName(hostname).toList() })
            executor.execute(task)
            // Waits at most timeout seconds, and the lookup may keep running on the executor after
            // a timeout.
            return task.get(timeout, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            val cause = e.cause
            // An UnknownHostException from the lookup is rethrown as is. Other failures are
            // wrapped, with the ExecutionException kept as the cause.
            if (cause is UnknownHostException) throw cause
            throw UnknownHostException("Dns lookup failed for $hostname").apply { initCause(e) }
        } catch (e: TimeoutException) {
            throw UnknownHostException("Dns lookup timed out for $hostname").apply { initCause(e) }
        } catch (e: NullPointerException) {
            val unknownHostException =
                UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }
}
