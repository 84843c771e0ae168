// Stand-in for com.danikula.videocache.CacheListener (AndroidVideoCache, not served): told how much
// of a cached media url is on disk.
package com.danikula.videocache

import java.io.File

fun interface CacheListener {
    fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int)
}
