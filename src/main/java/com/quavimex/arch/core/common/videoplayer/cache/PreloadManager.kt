package com.quavimex.arch.core.common.videoplayer.cache

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.danikula.videocache.CacheListener
import com.quavimex.arch.core.common.ext.md5
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Downloads videos ahead of playing them into the app's cache folder. A video is played from its
 * cached file once the download is complete, else from the network; registered CacheListeners
 * follow a download's progress.
 */
class PreloadManager private constructor(context: Context) {
    private val cacheDir = File(context.cacheDir, "video-cache")
    private val client = OkHttpClient()
    private val executor = Executors.newFixedThreadPool(2)
    private val tasks = ConcurrentHashMap.newKeySet<String>()
    private val listeners = CopyOnWriteArrayList<Pair<CacheListener, String>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Starts downloading [url] unless it is cached or on its way; [position] is the item's place in its list (-1: none). */
    fun addPreloadTask(url: String, position: Int) {
        if (url.isBlank() || isPreloaded(url) || !tasks.add(url)) return
        Timber.d("preload $position: $url")
        executor.execute {
            try {
                download(url)
            } catch (e: Exception) {
                Timber.e(e, "preload failed: $url")
            } finally {
                tasks.remove(url)
            }
        }
    }

    fun isPreloaded(url: String): Boolean = cacheFile(url).exists()

    /** The cached file's path once complete, else [url] itself. */
    fun getPlayUrl(url: String): String = cacheFile(url).let { if (it.exists()) it.absolutePath else url }

    fun registerCacheListener(listener: CacheListener, url: String) {
        listeners.add(listener to url)
    }

    fun unregisterCacheListener(listener: CacheListener) {
        listeners.removeAll { it.first == listener }
    }

    private fun cacheFile(url: String) = File(cacheDir, url.md5())

    private fun download(url: String) {
        cacheDir.mkdirs()
        val target = cacheFile(url)
        val part = File(cacheDir, target.name + ".download")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
            val body = response.body ?: throw IllegalStateException("no body")
            val total = body.contentLength()
            var read = 0L
            var lastPercent = -1
            body.byteStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        val percent = if (total > 0) (read * 100 / total).toInt() else 0
                        if (percent != lastPercent) {
                            lastPercent = percent
                            notifyListeners(part, url, percent)
                        }
                    }
                }
            }
        }
        part.renameTo(target)
        notifyListeners(target, url, 100)
    }

    private fun notifyListeners(file: File, url: String, percent: Int) {
        mainHandler.post {
            listeners.filter { it.second == url }.forEach { it.first.onCacheAvailable(file, url, percent) }
        }
    }

    companion object {
        @Volatile
        private var instance: PreloadManager? = null

        fun getInstance(context: Context): PreloadManager =
            instance ?: synchronized(this) {
                instance ?: PreloadManager(context.applicationContext).also { instance = it }
            }
    }
}
