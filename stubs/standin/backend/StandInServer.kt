/*
 * Stand-in for the app's backend host and its chat socket host, which can't be had: one local
 * HTTP server (OkHttp's MockWebServer) on 127.0.0.1 that answers POST /api/<path> from the
 * in-memory state of Backend (form, multipart or JSON bodies; session cookie), the analytics
 * calls (GET /api/sync_time, POST /api/batch_event), the uploaded media at /media/<id>, and the
 * chat WebSocket at /ws/<sessionId>_v2, which relays messages between accounts.
 */
package standin.backend

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONObject
import java.net.InetAddress
import java.net.URLDecoder

class StandInServer private constructor() {

    private val server = MockWebServer()
    val baseUrl: String get() = "http://127.0.0.1:${server.port}"
    val imBaseUrl: String get() = "ws://127.0.0.1:${server.port}"
    val backend = Backend { baseUrl }

    /** The code the last send_sms issued; user/sms_login and user/update_phone accept it once. */
    val lastSmsCode: String? get() = backend.lastSmsCode

    fun shutdown() = server.shutdown()

    /** Makes an account with a profile and a location, as the login and profile calls would. */
    fun createAccount(username: String, gender: Int = 1, birthday: String = "1995-06-15", latitude: Double = 0.0,
                      longitude: Double = 0.0, matchGender: Int = 0): String =
        backend.createAccount(username, gender, birthday, latitude, longitude, matchGender)

    /** Whether [userId] follows (likes) [profId]. */
    fun follows(userId: String, profId: String) = backend.follows(userId, profId)

    /** The texts [from] sent [to] over the chat socket, oldest first. */
    fun chatTexts(from: String, to: String) = backend.chatTexts(from, to)

    /** The account has a photo and an about-me, and signs in with the Facebook [token]. */
    fun completeProfile(userId: String, token: String? = null) = backend.completeProfile(userId, token)

    /** Test: the account signs in with Facebook [token] as it is. */
    fun facebookToken(userId: String, token: String) = backend.facebookToken(userId, token)

    /** The account gets a photo of [bytes] as its avatar. */
    fun addPhoto(userId: String, fileName: String, bytes: ByteArray) = backend.addPhoto(userId, fileName, bytes)

    /** The account as user/refresh answers it. */
    fun accountState(userId: String): JSONObject = backend.accountState(userId)

    /** A new session for the account: its id is the session cookie value and the socket path. */
    fun openSession(userId: String): String = backend.openSession(userId)

    fun ban(userId: String) = backend.ban(userId)

    fun createPhoneAccount(phone: String, username: String): String = backend.createPhoneAccount(phone, username)

    fun endSessions(userId: String) = backend.endSessions(userId)

    fun deviceToken(userId: String): String? = backend.deviceToken(userId)

    /** The API paths called so far (api/<path>), oldest first. */
    val calls: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    fun accountId(phone: String? = null, token: String? = null) = backend.accountId(phone, token)

    fun postFeed(userId: String, content: String, location: String? = null): String = backend.postFeed(userId, content, location)

    /** userId likes profId; true when that makes a match. */
    fun follow(userId: String, profId: String): Boolean = backend.follow(userId, profId)

    /** userId likes the post feedId. */
    fun likeFeed(userId: String, feedId: String) = backend.likeFeed(userId, feedId)

    /** The state the app's calls left, for tests to check. */
    fun likes(userId: String, profId: String) = backend.likes(userId, profId)
    fun isBlocked(userId: String, profId: String) = backend.isBlocked(userId, profId)
    fun feedsOf(userId: String) = backend.feedsOf(userId)
    fun feedLikedBy(feedId: String, userId: String) = backend.feedLikedBy(feedId, userId)
    fun comments(feedId: String) = backend.comments(feedId)
    fun feedReported(userId: String, feedId: String) = backend.feedReported(userId, feedId)
    fun reportReason(userId: String, profId: String) = backend.reportReason(userId, profId)
    fun topicsOf(userId: String) = backend.topicsOf(userId)
    /** Chat messages [from] sent [to] over the socket: (type, message). */
    fun chatSent(from: String, to: String) = backend.chatSent(from, to)
    fun photosOfFeeds(userId: String) = backend.photosOfFeeds(userId)

    private fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath
        return when {
            path.startsWith("/ws/") -> {
                val user = backend.socketUser(path.removePrefix("/ws/").removeSuffix("_v2"))
                    ?: return MockResponse().setResponseCode(401)
                MockResponse().withWebSocketUpgrade(ChatSocket(user))
            }
            path.startsWith("/media/") -> backend.media(path.removePrefix("/media/").substringBefore('.'))
                ?.let { MockResponse().setHeader("Content-Type", it.first).setBody(Buffer().write(it.second)) }
                ?: MockResponse().setResponseCode(404)
            path.startsWith("/api/") -> {
                calls.add(path.removePrefix("/api/"))
                val reply = backend.handle(parse(path.removePrefix("/api/"), request))
                MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(reply.body)
                    .apply { reply.cookies.forEach { addHeader("Set-Cookie", it) } }
            }
            else -> MockResponse().setResponseCode(404).setBody(Backend.err(100).body)
        }
    }

    private fun parse(path: String, request: RecordedRequest): ApiCall {
        val params = HashMap<String, String>()
        val files = HashMap<String, Pair<String, ByteArray>>()
        request.requestUrl?.let { u -> u.queryParameterNames.forEach { params[it] = u.queryParameter(it) ?: "" } }
        val body = request.body.clone().readByteArray()
        val type = request.getHeader("Content-Type")?.toMediaTypeOrNull()
        when {
            type?.subtype == "x-www-form-urlencoded" -> String(body).split('&').filter { it.isNotEmpty() }.forEach {
                params[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            type?.type == "multipart" -> MultipartReader(Buffer().write(body), type.parameter("boundary") ?: "").use { r ->
                while (true) {
                    val part = r.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"] ?: ""
                    val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                    val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                    val data = part.body.readByteArray()
                    if (fileName != null) files[name] = Pair(fileName, data) else params[name] = String(data)
                }
            }
            else -> runCatching { JSONObject(String(body)) }.getOrNull()?.let { j ->
                j.keys().forEach { params[it] = j.get(it).toString() }
            }
        }
        val cookies = request.headers.values("Cookie").flatMap { it.split(';') }
            .associate { it.trim().substringBefore('=') to it.trim().substringAfter('=', "") }
        val headers = request.headers.associate { it.first.lowercase() to it.second }
        return ApiCall(path, params, files, cookies, headers)
    }

    private inner class ChatSocket(private val user: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = backend.chatOpen(user, webSocket)
        override fun onMessage(webSocket: WebSocket, text: String) = backend.chatFrame(user, webSocket, text)
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = backend.chatClose(user, webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = backend.chatClose(user, webSocket)
    }

    companion object {
        /** Starts a server on 127.0.0.1 at a free port. */
        fun start(): StandInServer = StandInServer().apply {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = this@apply.dispatch(request)
            }
            server.start(InetAddress.getByName("127.0.0.1"), 0)
        }
    }
}
