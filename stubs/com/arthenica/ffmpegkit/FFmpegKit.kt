// Plain stand-in for com.arthenica.ffmpegkit (ffmpeg-kit: native FFmpeg, not served, and no codec
// can run on this host). executeAsync runs nothing: on a background thread it hands the callback a
// Session whose return code is ReturnCode.NO_CODEC (not a success) and whose log says why, so the
// callers take their failure path. A cancelled session answers ReturnCode.CANCEL.
package com.arthenica.ffmpegkit

import java.util.concurrent.Executors

class ReturnCode(val value: Int) {

    fun isValueSuccess(): Boolean = value == SUCCESS

    override fun toString(): String = value.toString()

    companion object {
        const val SUCCESS = 0
        const val CANCEL = 255

        /** What this stand-in answers: no FFmpeg codec is present here. */
        const val NO_CODEC = 1

        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?): Boolean = returnCode?.isValueSuccess() == true
    }
}

/** One run of an FFmpeg command. */
class Session internal constructor(val command: String) {

    @Volatile
    var returnCode: ReturnCode? = null
        private set

    private val logs = StringBuilder()

    val logsAsString: String
        get() = synchronized(logs) { logs.toString() }

    fun cancel() {
        if (returnCode == null) returnCode = ReturnCode(ReturnCode.CANCEL)
    }

    internal fun complete(code: Int, log: String) {
        synchronized(logs) { logs.append(log).append('\n') }
        if (returnCode == null) returnCode = ReturnCode(code)
    }
}

fun interface ExecuteCallback {
    fun apply(session: Session)
}

object FFmpegKit {
    private val executor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "ffmpegkit-standin").apply { isDaemon = true }
    }

    /** Starts [command] and calls [callback] from a background thread once the session ends. */
    @JvmStatic
    fun executeAsync(command: String, callback: ExecuteCallback): Session {
        val session = Session(command)
        executor.execute {
            session.complete(ReturnCode.NO_CODEC, "ffmpeg-kit stand-in: no FFmpeg codec on this host; not run: $command")
            callback.apply(session)
        }
        return session
    }
}
