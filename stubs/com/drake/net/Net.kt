// Replacement for Net (com.drake.net), which no registry serves: cancelling requests in flight.
package com.drake.net

import com.drake.net.request.RequestTag
import okhttp3.Call

object Net {
    /** Cancels the calls whose tag (the id given to Post) equals [id]. */
    fun cancelId(id: Any?): Boolean = cancel { it.id == id }

    /**
     * Cancels the calls of [group]: those whose group is [group] (a scope's calls have the scope's
     * group) and those whose tag names [group].
     */
    fun cancelGroup(group: Any?): Boolean = cancel { it.group == group || it.id == group }

    private fun cancel(matches: (RequestTag) -> Boolean): Boolean {
        var cancelled = false
        val dispatcher = NetConfig.okHttpClient.dispatcher
        val calls: List<Call> = dispatcher.runningCalls() + dispatcher.queuedCalls()
        for (call in calls) {
            val tag = call.request().tag(RequestTag::class.java) ?: continue
            if (matches(tag)) {
                call.cancel()
                cancelled = true
            }
        }
        return cancelled
    }
}
