package com.quavimex.arch.core.common.videoplayer.cache

import android.content.Context
import com.danikula.videocache.CacheListener
import com.danikula.videocache.HttpProxyCacheServer
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Loads videos into the video cache ahead of playing them: a preload task reads the video through
 * the caching proxy, which keeps it; the player then plays from the proxy (or the cached file).
 */
class PreloadManager private constructor(context: Context) {
    private val cacheServer = HttpProxyCacheServer(context)
    private val client = OkHttpClient()
    private val executor = Executors.newFixedThreadPool(2)
    private val tasks = ConcurrentHashMap.newKeySet<String>()

    /** Starts caching [url] unless it is cached or on its way; [position] is the item's place in its list (-1: none). */
    fun addPreloadTask(url: String, position: Int) {
        if (url.isBlank() || isPreloaded(url) || !tasks.add(url)) return
        executor.execute {
            try {
                client.newCall(Request.Builder().url(cacheServer.getProxyUrl(url)).build()).execute().use { response ->
                    response.body?.byteStream()?.use { input ->
                        val buffer = ByteArray(64 * 1024)
                        while (input.read(buffer) >= 0) {
                            // read to the end: the proxy stores what passes through it
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "preload $position failed: $url")
            } finally {
                tasks.remove(url)
            }
        }
    }

    fun isPreloaded(url: String): Boolean = cacheServer.isCached(url)

    /** The URL the player plays: the cached file once complete, else the caching proxy. */
    fun getPlayUrl(url: String): String = cacheServer.getProxyUrl(url)

    fun registerCacheListener(listener: CacheListener, url: String) {
        cacheServer.registerCacheListener(listener, url)
    }

    fun unregisterCacheListener(listener: CacheListener) {
        cacheServer.unregisterCacheListener(listener)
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
