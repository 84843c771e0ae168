// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache, not served): a local
// HTTP proxy on 127.0.0.1 that a player reads a media url through while the proxy saves it to the app's
// cache folder. getProxyUrl gives the proxy's address for a url, or the saved file's once it is whole;
// registered CacheListeners hear, on the main thread, what percent of their url is saved. The origin
// is fetched with OkHttp. A request for a range that does not start at 0 is passed on to the origin
// without being saved.
package com.danikula.videocache

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class HttpProxyCacheServer(context: Context) {

    /**
     * The folder grows without limit in this stub, unlike AndroidVideoCache, whose default server
     * trims its cache to 512 MB in total by dropping the least recently used files.
     */
    private val cacheDir = File(context.cacheDir, "video-cache").apply { mkdirs() }
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<Pair<String, CacheListener>>()
    private val server = ServerSocket(0, 16, InetAddress.getByName(HOST))
    private val pool = Executors.newCachedThreadPool { r -> Thread(r, "video-cache").apply { isDaemon = true } }

    init {
        pool.execute {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                pool.execute { socket.use { runCatching { serve(it) } } }
            }
        }
    }

    fun getProxyUrl(url: String): String =
        if (isCached(url)) Uri.fromFile(cacheFile(url)).toString()
        else "http://$HOST:${server.localPort}/${URLEncoder.encode(url, "UTF-8")}"

    fun isCached(url: String): Boolean = cacheFile(url).exists()

    fun registerCacheListener(listener: CacheListener, url: String) {
        listeners.add(url to listener)
    }

    fun unregisterCacheListener(listener: CacheListener) {
        listeners.removeAll { it.second === listener }
    }

    fun shutdown() {
        runCatching { server.close() }
        pool.shutdownNow()
    }

    /**
     * The name is the MD5 hex of the url alone. AndroidVideoCache's default name generator also
     * appends the url's file extension, so the same url gets a different file name here than in
     * the library.
     */
    private fun cacheFile(url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        return File(cacheDir, digest.joinToString("") { "%02x".format(it) })
    }

    private fun serve(socket: Socket) {
        val input = socket.getInputStream()
        val requestLine = readLine(input) ?: return
        var rangeStart = 0L
        while (true) {
            val header = readLine(input) ?: return
            if (header.isEmpty()) break
            if (header.startsWith("Range:", ignoreCase = true)) {
                rangeStart = header.substringAfter("bytes=").substringBefore('-').trim().toLongOrNull() ?: 0L
            }
        }
        val path = requestLine.split(' ').getOrNull(1)?.removePrefix("/") ?: return
        val url = URLDecoder.decode(path, "UTF-8")
        val out = socket.getOutputStream()
        val file = cacheFile(url)
        when {
            file.exists() -> serveFile(file, rangeStart, out)
            rangeStart > 0 -> passOn(url, rangeStart, out)
            else -> download(url, file, out)
        }
    }

    private fun serveFile(file: File, start: Long, out: OutputStream) {
        val length = file.length()
        val from = start.coerceIn(0, length)
        val head = if (from > 0) "206 Partial Content" else "200 OK"
        val range = if (from > 0) "Content-Range: bytes $from-${length - 1}/$length\r\n" else ""
        out.write("HTTP/1.1 $head\r\nAccept-Ranges: bytes\r\nContent-Length: ${length - from}\r\n$range\r\n".toByteArray())
        file.inputStream().use { it.skip(from); it.copyTo(out) }
        out.flush()
    }

    private fun passOn(url: String, start: Long, out: OutputStream) {
        val request = Request.Builder().url(url).header("Range", "bytes=$start-").build()
        client.newCall(request).execute().use { response ->
            val body = response.body ?: return
            val headers = StringBuilder("HTTP/1.1 ${response.code} ${response.message}\r\n")
            listOf("Content-Type", "Content-Length", "Content-Range", "Accept-Ranges").forEach { name ->
                response.header(name)?.let { headers.append("$name: $it\r\n") }
            }
            out.write(headers.append("\r\n").toString().toByteArray())
            body.byteStream().copyTo(out)
            out.flush()
        }
    }

    /** Fetches the whole url into the cache while handing it to the client; the file appears when whole. */
    private fun download(url: String, file: File, out: OutputStream) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                out.write("HTTP/1.1 ${response.code} ${response.message}\r\nContent-Length: 0\r\n\r\n".toByteArray())
                return
            }
            val total = body.contentLength()
            val type = response.header("Content-Type")?.let { "Content-Type: $it\r\n" } ?: ""
            val size = if (total >= 0) "Content-Length: $total\r\n" else ""
            var clientOpen = runCatching {
                out.write("HTTP/1.1 200 OK\r\nAccept-Ranges: bytes\r\n$type$size\r\n".toByteArray())
            }.isSuccess
            val part = File.createTempFile(file.name, ".download", cacheDir)
            var saved = 0L
            var percent = -1
            part.outputStream().use { sink ->
                val buffer = ByteArray(BUFFER)
                val source = body.byteStream()
                while (true) {
                    val read = source.read(buffer)
                    if (read < 0) break
                    sink.write(buffer, 0, read)
                    // The client may stop reading (a preload reads only the start); saving goes on.
                    if (clientOpen) clientOpen = runCatching { out.write(buffer, 0, read) }.isSuccess
                    saved += read
                    if (total > 0) {
                        val now = (saved * 100 / total).toInt()
                        if (now != percent && now < 100) {
                            percent = now
                            notify(url, part, now)
                        }
                    }
                }
            }
            if (total < 0 || saved == total) {
                part.renameTo(file)
                notify(url, file, 100)
            } else {
                // A download that stops short is thrown away here, unlike AndroidVideoCache, which
                // keeps the partly saved file and later goes on from where it stopped.
                part.delete()
            }
        }
    }

    private fun notify(url: String, file: File, percent: Int) {
        main.post {
            listeners.filter { it.first == url }.forEach { it.second.onCacheAvailable(file, url, percent) }
        }
    }

    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    private companion object {
        const val HOST = "127.0.0.1"
        const val BUFFER = 8 * 1024
    }
}
