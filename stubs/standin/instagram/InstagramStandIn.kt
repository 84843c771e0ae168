/*
 * Stand-in for Instagram's sign-in and media hosts (an outside sign-in service that isn't here):
 * one local server (OkHttp's MockWebServer) on 127.0.0.1 for one Instagram user. It answers the
 * authorize page by sending the browser on to the redirect_uri with a new code, exchanges a code
 * (once) for an access token, and lists that user's media for a valid token. The app reaches it
 * through Setting's Instagram URL (system property dating.instagramUrl).
 */
package standin.instagram

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID

class InstagramStandIn private constructor() {

    private val server = MockWebServer()
    val baseUrl: String get() = "http://127.0.0.1:${server.port}"

    private val codes = HashSet<String>()
    private val tokens = HashSet<String>()
    private val media = ArrayList<Pair<String, String>>()

    /** The user posts a medium ([type] IMAGE or VIDEO) at [url]. */
    @Synchronized
    fun post(url: String, type: String = "IMAGE") {
        media.add(type to url)
    }

    fun shutdown() = server.shutdown()

    @Synchronized
    private fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        return when (url.encodedPath.trimEnd('/')) {
            "/oauth/authorize" -> {
                val redirect = url.queryParameter("redirect_uri") ?: return MockResponse().setResponseCode(400)
                val code = UUID.randomUUID().toString().replace("-", "").also { codes.add(it) }
                MockResponse().setResponseCode(302).setHeader("Location", "$redirect?code=$code")
            }
            "/oauth/access_token" -> {
                val form = request.body.readUtf8().split('&').associate {
                    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
                }
                if (!codes.remove(form["code"] ?: "")) {
                    json(400, JSONObject().put("error_type", "OAuthException").put("error_message", "Invalid code"))
                } else {
                    val token = UUID.randomUUID().toString().also { tokens.add(it) }
                    json(200, JSONObject().put("access_token", token).put("user_id", 1))
                }
            }
            "/me/media" -> if (url.queryParameter("access_token") !in tokens) {
                json(400, JSONObject().put("error", JSONObject().put("message", "Invalid OAuth access token")))
            } else {
                json(200, JSONObject().put("data", JSONArray(media.mapIndexed { i, (type, u) ->
                    JSONObject().put("id", "${i + 1}").put("media_type", type).put("media_url", u)
                })))
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun json(status: Int, body: JSONObject) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())

    companion object {
        /** Starts a server on 127.0.0.1 at a free port. */
        fun start(): InstagramStandIn = InstagramStandIn().apply {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = this@apply.dispatch(request)
            }
            server.start(InetAddress.getByName("127.0.0.1"), 0)
        }
    }
}
