/*
 * Stand-in for the app's backend, which can't be had: the state and the logic behind every
 * POST /api/<path> call and the chat socket of StandInServer. It keeps everything in memory and
 * computes each answer from that state: accounts, sessions, photos, feeds, comments, replies,
 * likes, follows and matches, cards by distance, blocks and reports, topics, notifications,
 * badges, settings and versions. Payments always answer unpaid (membership 0).
 */
package standin.backend

import okhttp3.WebSocket
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** One request as the handlers see it: text fields (form, multipart or JSON) and file parts. */
class ApiCall(
    val path: String,
    val params: Map<String, String>,
    val files: Map<String, Pair<String, ByteArray>>,
    val cookies: Map<String, String>,
    val headers: Map<String, String>
)

/** A JSON answer and the Set-Cookie values that go with it. */
class ApiReply(val body: String, val cookies: List<String> = emptyList())

/**
 * A handler is a function with Backend as its receiver, so each route lambda can call the private
 * members (accountJson, feedFor, page, ...) as if it were written inside the class. handle runs
 * one as route(this, me, p, call) after the session check.
 */
private typealias Handler = Backend.(Backend.Account, Map<String, String>, ApiCall) -> ApiReply

/**
 * base is called again every time a URL is built (media links, download_url, avatars), so URLs
 * always use whatever root the function returns at that moment rather than a value fixed at
 * construction.
 */
class Backend(private val base: () -> String) {

    /**
     * json() gives the same url for both icon and photo, with empty px/py and active 0. videoUrl
     * is filled only for the single entry of a video post (addFeed type 1).
     */
    class Photo(val id: String, val url: String, val videoUrl: String = "") {
        fun json() = obj("photo_id" to id, "icon" to url, "photo" to url, "photo_caption" to "",
            "video_url" to videoUrl, "px" to "", "py" to "", "active" to 0)
    }

    /**
     * The profile lives in the untyped map f and is read through int/dbl/str, which fall back to
     * 0, 0.0 or "". The rest is state the endpoints keep beside the profile.
     */
    class Account(val id: String) {
        /**
         * Starts as a copy of DEFAULTS, so every known key is present and accountJson emits it.
         * Values are Int, Double or String, except interests, which is a List<Int> that profile()
         * casts without a check.
         */
        val f = HashMap<String, Any>(DEFAULTS)
        val photos = mutableListOf<Photo>()
        /**
         * user/settings only overwrites keys already in this map, so a new setting must be added
         * here first. Insertion order is kept, so settingsJson lists them in this order.
         */
        val settings = linkedMapOf("email_notification" to 1, "liked_me_notification" to 1,
            "match_notification" to 1, "message_notification" to 1, "post_like_notification" to 1,
            "post_comment_notification" to 1, "post_comment_permission" to 0, "show_distance" to 1)
        /**
         * Topic names without the leading '#', added and removed by feed_topic_follow/unfollow and
         * read by feed_topic_posts_v2 as is_followed.
         */
        val topics = mutableSetOf<String>()
        /**
         * Wall-clock times of new likes made in follow(). cards() counts those since today's start
         * against DAILY_SWIPES.
         */
        val swipes = mutableListOf<Long>()
        var fbToken: String? = null
        var refreshToken: String? = null
        /**
         * The did header seen at the last login. refreshToken accepts a User-Agent match only from
         * the same did when one was recorded.
         */
        var did: String? = null
        var deleted = false
        var banned = false
        var connectedFb = 0
        var regSource = 0
        /**
         * Unlike the seen* fields below, lastLogin and emailSentAt are wall-clock milliseconds.
         */
        var lastLogin = 0L
        var emailSentAt = 0L
        /**
         * seenMatches, seenFollowers and seenFollowingFeeds hold values of the shared counter, not
         * times. badge() counts only items whose sequence number is above them, and the list
         * endpoints set them to counter once read.
         */
        var seenMatches = 0L
        var seenFollowers = 0L
        var seenFollowingFeeds = 0L
        var rateUsShown = false
        /**
         * Any Number is accepted, so a Double stored by a test still reads as an Int. A String
         * value or a missing key gives 0. For example, f["gender"] = 2 gives 2 and an absent key
         * gives 0.
         */
        fun int(k: String) = (f[k] as? Number)?.toInt() ?: 0
        fun dbl(k: String) = (f[k] as? Number)?.toDouble() ?: 0.0
        fun str(k: String) = f[k]?.toString() ?: ""
    }

    /**
     * seq comes from the same counter as ids and is what badge() compares with seenFollowingFeeds.
     * loc holds only the non-blank place keys the post was made with.
     */
    class Feed(val id: String, val user: String, val seq: Long, val content: String, val type: Int,
               val photos: List<Photo>, val visible: Int, val loc: Map<String, String>, val topics: Set<String>) {
        /**
         * Set when the object is built; feedJson formats it as feed_dt in UTC.
         */
        val dt = System.currentTimeMillis()
        val likes = linkedSetOf<String>()
        val comments = mutableListOf<Comment>()
        var deleted = false
        /**
         * Null when the post carried no coordinate or it doesn't parse. feedLat/feedLon then fall
         * back to the author's current stored position.
         */
        fun lat() = loc["latitude"]?.toDoubleOrNull()
        fun lon() = loc["longitude"]?.toDoubleOrNull()
    }

    /**
     * Keeps its feed so that comment removal can check the feed's author and take the comment out
     * of feed.comments.
     */
    class Comment(val id: String, val feed: Feed, val user: String, val content: String) {
        val dt = System.currentTimeMillis()
        val likes = linkedSetOf<String>()
        val replies = mutableListOf<Reply>()
    }

    /**
     * replyTo is the account id being answered. feed_comment sets it to the comment's author when
     * reply_to names no live account.
     */
    class Reply(val id: String, val comment: Comment, val user: String, val replyTo: String, val content: String) {
        val dt = System.currentTimeMillis()
        val likes = linkedSetOf<String>()
    }

    /**
     * type is 0 for a post like, 1 for a reply, 2 for a comment and 3 for a follow. Follow notices
     * have a null feed and an empty content.
     */
    class Notice(val id: String, val to: String, val from: String, val type: Int, val feed: Feed?,
                 val content: String, val extra: JSONObject?) {
        val dt = System.currentTimeMillis()
        var read = false
    }

    /**
     * ts is in seconds when the client omits it (millis / 1000); otherwise it is whatever the
     * frame sent. acked is set by the ReplyReceiptMessage commands and is what Unread filters on.
     */
    class ChatMessage(val id: String, val from: String, val to: String, val text: String, val type: Int,
                      val ts: Long, val args: String?) {
        var acked = false
    }

    /**
     * expiresAt is mutable so that refreshToken can extend it and endSessions can set it to 0.
     * handle treats any session whose expiresAt is not above now as gone.
     */
    class Session(val user: String, var expiresAt: Long)

    /**
     * Used for SMS codes. Session ids and refresh tokens come from hex(), which makes its own
     * SecureRandom.
     */
    private val random = SecureRandom()
    /**
     * One counter feeds every id (accounts, photos, media, feeds, comments, notices) and every
     * sequence number. That makes ids unique across kinds and lets seq values be compared with the
     * seen* marks. The first id issued is "100001".
     */
    private var counter = 100000L
    private fun next() = ++counter
    private fun nextId() = next().toString()

    /**
     * Insertion ordered, so the firstOrNull lookups by phone or token pick the earliest created
     * account.
     */
    private val accounts = LinkedHashMap<String, Account>()
    private val sessions = HashMap<String, Session>()
    /**
     * Media id to (MIME type, bytes), filled by storeMedia and read by media(id).
     */
    private val media = HashMap<String, Pair<String, ByteArray>>()
    /**
     * Liker id to (liked id to sequence number of the like). The sequence number orders the
     * following and followers lists newest first and decides which followers count as new in
     * badge().
     */
    private val likes = HashMap<String, LinkedHashMap<String, Long>>()
    /**
     * "a>b" keys that hide b from a's cards. user/unfollow adds them; a new follow and remove_like
     * take them away.
     */
    private val dislikes = HashSet<String>()
    /**
     * "blocker>blocked" to sequence number. The private blocked(a, b) checks both directions,
     * while isBlocked and unblock_user use one direction only.
     */
    private val blocks = LinkedHashMap<String, Long>()
    /**
     * Pair key to the sequence number at which the match was first seen. badge() counts keys above
     * seenMatches, and unlike() deletes the key so that a later re-match counts as new.
     */
    private val matchedAt = HashMap<String, Long>()
    /**
     * "viewer>viewed" keys, recorded by cards() and by user/profile. profile(u, v) reports
     * has_viewed from "u>v", that is, whether the shown user has viewed the viewer.
     */
    private val viewed = HashSet<String>()
    /**
     * Each entry is [reporter, target, reason, reason_id]. The target is an account id,
     * "feed:<id>" for a post, or "delete" for an account deletion, whose last two items are then
     * reason_code and reason_text.
     */
    private val reports = mutableListOf<List<String>>()
    private val feeds = mutableListOf<Feed>()
    private val notices = mutableListOf<Notice>()
    /**
     * Code to issue time. Codes are not tied to a phone, so any unexpired code is accepted once
     * for any number.
     */
    private val smsCodes = HashMap<String, Long>()
    private val chat = mutableListOf<ChatMessage>()
    /**
     * One account may have several open sockets. Every one of them gets each message, and the
     * other sockets of a sender get MessageCopy frames.
     */
    private val sockets = HashMap<String, MutableList<WebSocket>>()
    private val snakeSockets = HashSet<WebSocket>()
    /**
     * Holds both the push token under "token:<id>" and the report_channel payload under the bare
     * account id.
     */
    private val channels = HashMap<String, String>()

    /** How long a session cookie lives; a test may shorten it to make the app refresh. */
    var sessionTtlMillis = 30L * 24 * 3600 * 1000
    /** How long after one SMS code the next is refused with 124 (tests that log in often shorten it). */
    var smsResendMillis = 30_000L
    /** The version soft/upgrade reports as current and as the lowest still allowed. */
    var curVer = "1.6.0"
    /**
     * Reported by soft/upgrade as lowest_ver next to curVer. Nothing here compares them with the
     * client's version.
     */
    var lowestVer = "1.0.0"
    /** The code the last send_sms issued (the text message a phone would get). */
    var lastSmsCode: String? = null
        /**
         * Only sendSms writes it; tests read it to log in with the code just issued.
         */
        private set
    /** Analytics: how many batch_event posts arrived. */
    var batchEvents = 0
        /**
         * Only counted; the batch_event body is not kept.
         */
        private set

    // ---- entry points (StandInServer calls these) ----

    @Synchronized
    fun handle(call: ApiCall): ApiReply {
        // The paths matched in this when are the only ones that need no session cookie.
        val p = call.params
        when (call.path) {
            "sync_time" -> return ApiReply(obj("ts" to System.currentTimeMillis()).toString())
            "batch_event" -> { batchEvents++; return ApiReply(obj("ret" to 1).toString()) }
            "send_sms" -> return sendSms()
            "user/sms_login" -> return smsLogin(call)
            "fb_login" -> return fbLogin(call)
            "user/refresh_token" -> return refreshToken(call)
            "soft/upgrade" -> return ok(obj("cur_ver" to curVer, "lowest_ver" to lowestVer,
                "descr" to "Version $curVer", "download_url" to "${base()}/download"))
        }
        // An unknown path answers 100 before any session check, so it gets 100 even without a
        // cookie.
        val route = ROUTES[call.path] ?: return err(100)
        // A missing cookie, an unknown or expired session, or a deleted account all give 99. A
        // test can force this path with endSessions or a short sessionTtlMillis.
        val me = sessions[call.cookies["session_id"]]?.takeIf { it.expiresAt > System.currentTimeMillis() }
            ?.let { live(it.user) } ?: return err(99)
        // A banned account keeps its session but every route answers 122 with its id.
        if (me.banned) return blocked(me)
        return route(this, me, p, call)
    }

    /**
     * Null for an id that was never stored. The key is the bare id, without the extension that
     * storeMedia puts in the URL.
     */
    @Synchronized
    fun media(id: String) = media[id]

    /** The account a chat socket /ws/<sessionId>_v2 belongs to, or null. */
    @Synchronized
    fun socketUser(sessionId: String) = sessions[sessionId]?.user?.let { live(it)?.id }

    /**
     * Appends rather than replaces, so a second device adds a socket. chatClose removes only the
     * socket given.
     */
    @Synchronized
    fun chatOpen(user: String, ws: WebSocket) { sockets.getOrPut(user) { mutableListOf() }.add(ws) }

    @Synchronized
    fun chatClose(user: String, ws: WebSocket) { sockets[user]?.remove(ws); snakeSockets.remove(ws) }

    /**
     * Commands are the MessageCommand constant names (Message, Receipt, ...); a client that sends
     * them in snake case (message, receipt, ...) gets its answers in snake case too.
     */
    private fun send(ws: WebSocket, command: String, frame: JSONObject) =
        ws.send(frame.put("command", if (ws in snakeSockets) snake(command) else command).toString())

    /**
     * Puts an underscore before each uppercase letter that follows a lowercase one, then
     * lowercases the whole name. "ReplyReceiptMessages" becomes "reply_receipt_messages" and
     * "Message" becomes "message".
     */
    private fun snake(name: String) = name.replace(Regex("(?<=[a-z])(?=[A-Z])"), "_").lowercase(Locale.ROOT)

    @Synchronized
    fun chatFrame(user: String, ws: WebSocket, text: String) {
        // Text that isn't a JSON object is dropped with no answer.
        val frame = runCatching { JSONObject(text) }.getOrNull() ?: return
        val raw = frame.optString("command")
        // Names must match exactly, either the listed form or its snake form. Anything else, such
        // as "MESSAGE", is dropped with no answer.
        val command = COMMANDS.firstOrNull { it == raw || snake(it) == raw } ?: return
        // Every frame resets the socket's mode, so the answers follow the case of the most recent
        // command.
        if (command != raw) snakeSockets.add(ws) else snakeSockets.remove(ws)
        when (command) {
            "Message" -> {
                // The client's message_id is the key. It is echoed in Receipt and Error frames and
                // used to find a resent message.
                val id = frame.optString("message_id")
                val to = frame.optString("prof_id")
                // The message is not stored in either case. The code is 106 when the recipient is
                // missing or deleted and 310 when a block exists in either direction.
                if (live(to) == null || blocked(user, to)) {
                    send(ws, "Error", obj("message_id" to id, "error_code" to if (live(to) == null) 106 else 310))
                    return
                }
                // A resend with the same id from the same sender reuses the stored message, so the
                // store gets no duplicate and the Receipt repeats the original ts. It is still
                // delivered again to the recipient's sockets.
                val m = chat.firstOrNull { it.id == id && it.from == user } ?: ChatMessage(id, user, to,
                    frame.optString("message"), frame.optInt("type"),
                    frame.optLong("ts", System.currentTimeMillis() / 1000),
                    if (frame.isNull("args")) null else frame.optString("args")).also { chat.add(it) }
                // The Receipt goes only to the socket that sent the message.
                send(ws, "Receipt", obj("message_id" to id, "ts" to m.ts))
                // Built with the recipient as viewer, so user_id is the sender and from_me is 0.
                sockets[to]?.forEach { send(it, "Message", wire(m, to)) }
                // The sender's other sockets get the same message with from_me 1, compared by
                // identity so the sending socket is skipped.
                sockets[user]?.filter { it !== ws }?.forEach { send(it, "MessageCopy", wire(m, user)) }
            }
            "LastMessages" -> {
                // prof_id names the other party; an unknown id simply gives an empty history.
                val peer = frame.optString("prof_id")
                // Both directions, in the order they were stored, of which only the last 50 are
                // sent.
                val history = chat.filter { (it.from == user && it.to == peer) || (it.from == peer && it.to == user) }
                send(ws, "LastMessages", obj("prof_id" to peer,
                    "messages" to JSONArray(history.takeLast(50).map { wire(it, user) })))
            }
            "Unread" -> send(ws, "Unread",
                obj("messages" to JSONArray(chat.filter { it.to == user && !it.acked }.map { wire(it, user) })))
            "ReplyReceiptMessage" -> ack(user, frame.optString("message_id"))
            "ReplyReceiptMessages" -> frame.optJSONArray("messages")?.let { a ->
                for (i in 0 until a.length()) ack(user, a.optString(i))
            }
        }
    }

    /**
     * Only messages addressed to this user are marked, so an id from someone else's conversation
     * changes nothing. Every stored message with that id to this user is marked.
     */
    private fun ack(user: String, id: String) = chat.filter { it.id == id && it.to == user }.forEach { it.acked = true }

    /** A message as the account [viewer] receives it: user_id is the other party. */
    private fun wire(m: ChatMessage, viewer: String) = obj("message_id" to m.id, "type" to m.type,
        "message" to m.text, "ts" to m.ts, "args" to m.args,
        "user_id" to if (m.from == viewer) m.to else m.from, "from_me" to if (m.from == viewer) 1 else 0)

    // ---- arranging state for tests (the same logic the endpoints use) ----

    @Synchronized
    fun createAccount(username: String, gender: Int, birthday: String, latitude: Double, longitude: Double,
                      matchGender: Int): String {
        // regSource 2, the same value as an account created by SMS login.
        val a = newAccount(2)
        // The error code from setFields is ignored here, and setFields writes the fields before it
        // checks them. A blank name or an under-18 birthday is therefore still stored.
        setFields(a, mapOf("username" to username, "gender" to "$gender", "birthday" to birthday,
            "latitude" to "$latitude", "longitude" to "$longitude", "match_gender" to "$matchGender"))
        return a.id
    }

    /** Test: whether [userId] follows (likes) [profId]. */
    @Synchronized
    fun follows(userId: String, profId: String) = liked(userId, profId)

    /** Test: the texts [from] sent [to] over the chat socket, oldest first. */
    @Synchronized
    fun chatTexts(from: String, to: String) = chat.filter { it.from == from && it.to == to }.map { it.text }

    /** Test: the account gets a photo and an about-me (nothing left to fill in) and signs in with Facebook [token]. */
    @Synchronized
    fun completeProfile(userId: String, token: String?) {
        // getValue throws NoSuchElementException for an unknown id; the other test helpers below
        // behave the same way.
        val a = accounts.getValue(userId)
        a.f["about_me"] = "Hi, I am ${a.str("username")}"
        // The photo is added only when the account has none. Its URL points at a media id for
        // which no bytes are stored.
        if (a.photos.isEmpty()) a.photos.add(nextId().let { Photo(it, "${base()}/media/$it.png") })
        a.fbToken = token
    }

    /** Test: the account signs in with Facebook [token] as it is (nothing filled in for it). */
    @Synchronized
    fun facebookToken(userId: String, token: String) {
        accounts.getValue(userId).fbToken = token
    }

    /** Test: the account gets a photo of [bytes] (stored media) as its first, the avatar. */
    @Synchronized
    fun addPhoto(userId: String, fileName: String, bytes: ByteArray) {
        // Inserted at index 0 because profile() and simpleUser take the first photo as the avatar.
        accounts.getValue(userId).photos.add(0, Photo(nextId(), storeMedia(fileName, bytes)))
    }

    /** Test: the account as user/refresh answers it (its stored fields, photos, settings). */
    @Synchronized
    fun accountState(userId: String): JSONObject = accountJson(accounts.getValue(userId))

    /**
     * Adds a session beside any existing ones, with the same expiry rule as a login but without
     * touching lastLogin or the refresh token.
     */
    @Synchronized
    fun openSession(userId: String): String = newSession(accounts.getValue(userId))

    /** An account with a whole profile (name, age, gender, about, match gender, one photo) and a phone. */
    @Synchronized
    fun createPhoneAccount(phone: String, username: String): String {
        // Gender 1, match_gender 2 and a fixed 1995 birthday, so age() is at least 18 and the
        // profile passes the same checks as one filled in by the app.
        val a = newAccount(2)
        setFields(a, mapOf("username" to username, "gender" to "1", "birthday" to "1995-06-15", "match_gender" to "2",
            "about_me" to "Hello from $username"))
        a.f["phone"] = phone
        // Its URL names the username and not a stored media id, so media() returns nothing for it.
        a.photos.add(Photo(nextId(), "${base()}/media/$username"))
        return a.id
    }

    /** Ends the account's sessions, as their expiry would. */
    @Synchronized
    fun endSessions(userId: String) = sessions.values.filter { it.user == userId }.forEach { it.expiresAt = 0 }

    /** The push token the account's device last uploaded (user/device_token). */
    @Synchronized
    fun deviceToken(userId: String): String? = channels["token:$userId"]

    /**
     * Existing sessions stay. handle and login then answer 122 for this account.
     */
    @Synchronized
    fun ban(userId: String) { accounts.getValue(userId).banned = true }

    /** The account that signed in with [phone] or Facebook [token], if any. */
    @Synchronized
    fun accountId(phone: String? = null, token: String? = null): String? = accounts.values.firstOrNull {
        // Deleted accounts are skipped and the first match in creation order wins. Passing neither
        // argument gives null.
        !it.deleted && ((phone != null && it.str("phone") == phone) || (token != null && it.fbToken == token))
    }?.id

    /** Test: [userId] posts [content]; a [location] is the post's place and its city. */
    @Synchronized
    fun postFeed(userId: String, content: String, location: String? = null): String =
        addFeed(accounts.getValue(userId), mapOf("content" to content) + (location?.let { mapOf("location" to it, "city" to it) } ?: mapOf()),
            emptyMap(), 0).id

    /**
     * True only when the result is 1, meaning the two accounts like each other afterwards. The
     * error results -106 and -310, and a one-sided follow, all give false.
     */
    @Synchronized
    fun follow(userId: String, profId: String): Boolean = follow(accounts.getValue(userId), profId) == 1

    /** Test: [userId] likes the post [feedId], as feed/feed_like does (its author is notified). */
    @Synchronized
    fun likeFeed(userId: String, feedId: String) {
        // first throws for an unknown id. Unlike feed/feed_like this never removes a like, and it
        // notifies only when the like is new.
        val f = feeds.first { it.id == feedId }
        if (f.likes.add(userId)) notify(f.user, userId, 0, f, f.content)
    }

    /** What a test reads back: the state the calls left (the same lists the endpoints answer from). */
    @Synchronized
    fun likes(userId: String, profId: String) = liked(userId, profId)

    /**
     * One direction only: isBlocked(a, b) is false when b blocked a.
     */
    @Synchronized
    fun isBlocked(userId: String, profId: String) = "$userId>$profId" in blocks

    @Synchronized
    fun feedsOf(userId: String): List<String> = feeds.filter { it.user == userId && !it.deleted }.map { it.content }

    @Synchronized
    fun feedLikedBy(feedId: String, userId: String) = feeds.any { it.id == feedId && userId in it.likes }

    /**
     * Comments of a deleted post are still listed, and an unknown id gives an empty list.
     */
    @Synchronized
    fun comments(feedId: String): List<String> = feeds.firstOrNull { it.id == feedId }?.comments?.map { it.content } ?: listOf()

    /**
     * Matches the "feed:<id>" target written by feed/feed_report.
     */
    @Synchronized
    fun feedReported(userId: String, feedId: String) = reports.any { it[0] == userId && it[1] == "feed:$feedId" }

    /** The reason [userId] gave in a report of the account [profId], or null. */
    @Synchronized
    fun reportReason(userId: String, profId: String) = reports.lastOrNull { it[0] == userId && it[1] == profId }?.get(2)

    /**
     * A copy, so the test cannot change the account's set.
     */
    @Synchronized
    fun topicsOf(userId: String): Set<String> = accounts.getValue(userId).topics.toSet()

    /**
     * Each pair is the message type and its text, oldest first.
     */
    @Synchronized
    fun chatSent(from: String, to: String): List<Pair<Int, String>> =
        chat.filter { it.from == from && it.to == to }.map { it.type to it.text }

    /**
     * Counts every Photo entry, so a video post adds one even when nothing was uploaded for it.
     */
    @Synchronized
    fun photosOfFeeds(userId: String): Int = feeds.filter { it.user == userId && !it.deleted }.sumOf { it.photos.size }

    // ---- login and sessions ----

    private fun sendSms(): ApiReply {
        // Taken once so that the purge and the resend check use the same instant.
        val now = System.currentTimeMillis()
        // Codes older than ten minutes are dropped here and nowhere else, so expiry happens only
        // when the next code is requested.
        smsCodes.entries.removeIf { now - it.value > 10 * 60_000 }
        // The wait is global: any code issued within smsResendMillis, for any phone, refuses the
        // next request with 124.
        if (smsCodes.values.any { now - it < smsResendMillis }) return err(124)
        // Always six digits, from 100000 to 999999.
        val code = (100000 + random.nextInt(900000)).toString()
        // Keyed by the code itself. Reissuing a code that is still stored only resets its time.
        smsCodes[code] = now
        lastSmsCode = code
        println("[stand-in backend] SMS code: $code")
        return ok(JSONObject())
    }

    /**
     * Removing the code makes it single-use; a null or unknown code gives false.
     */
    private fun takeCode(code: String?): Boolean = code != null && smsCodes.remove(code) != null

    /**
     * Uses phone when it is not blank, else country_code joined to raw_input, then strips every
     * '+'. The result must be 6 to 15 digits only: "+1" and "5551234567" give "15551234567", while
     * "555-1234" gives null.
     */
    private fun phoneOf(p: Map<String, String>): String? =
        (p["phone"]?.takeIf { it.isNotBlank() } ?: ((p["country_code"] ?: "") + (p["raw_input"] ?: "")))
            .replace("+", "").takeIf { it.length in 6..15 && it.all(Char::isDigit) }

    /**
     * The phone is checked first, so a malformed number answers 119 without using up the code.
     */
    private fun smsLogin(call: ApiCall): ApiReply {
        val phone = phoneOf(call.params) ?: return err(119)
        if (!takeCode(call.params["code"])) return err(121)
        // An unknown phone creates the account on the spot, so the first login and sign-up are the
        // same call.
        val a = accounts.values.firstOrNull { !it.deleted && it.str("phone") == phone }
            ?: newAccount(2).also { it.f["phone"] = phone }
        return login(a, call)
    }

    private fun fbLogin(call: ApiCall): ApiReply {
        // A missing or blank token answers 106. No check is made against any outside service; the
        // token string itself identifies the account.
        val token = call.params["access_token"]?.takeIf { it.isNotBlank() } ?: return err(106)
        // A new account here gets regSource 1 and counts as connected (connectedFb 1).
        val a = accounts.values.firstOrNull { !it.deleted && it.fbToken == token }
            ?: newAccount(1).also { it.fbToken = token; it.connectedFb = 1 }
        // match_gender is added at the top level of whatever login answered, including the 122
        // body of a banned account.
        return login(a, call).let { r ->
            ApiReply(JSONObject(r.body).put("match_gender", a.int("match_gender")).toString(), r.cookies)
        }
    }

    private fun login(a: Account, call: ApiCall): ApiReply {
        // Checked before anything changes, so a banned account gets no session and no new token.
        if (a.banned) return blocked(a)
        a.lastLogin = System.currentTimeMillis()
        // A new refresh token each login, so a refresh_token cookie from an earlier login no
        // longer matches.
        a.refreshToken = hex(16)
        a.did = call.headers["did"]
        // Earlier sessions are kept, so each login adds one more session for the account.
        val sid = newSession(a)
        val data = accountJson(a).put("session_id", sid).put("refresh_token", a.refreshToken)
        return ApiReply(obj("error_code" to 0, "data" to data).toString(), sessionCookies(sid, a))
    }

    /** 122 with the account's id, which the client shows in its "blocked" dialog. */
    private fun blocked(a: Account) = ApiReply(obj("error_code" to 122, "user_id" to a.id).toString())

    /**
     * 16 random bytes give a 32-character hex id.
     */
    private fun newSession(a: Account): String {
        val sid = hex(16)
        sessions[sid] = Session(a.id, System.currentTimeMillis() + sessionTtlMillis)
        return sid
    }

    /**
     * Max-Age is in seconds, so the default 30 days gives 2592000. The Expires date carries the
     * same instant in GMT.
     */
    private fun sessionCookies(sid: String, a: Account): List<String> {
        val ttl = sessionTtlMillis / 1000
        val expires = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(System.currentTimeMillis() + sessionTtlMillis)
        // The refresh cookie's path limits it to the refresh call, the only place that reads it.
        return listOf("session_id=$sid; Expires=$expires; Max-Age=$ttl; Path=/",
            "refresh_token=${a.refreshToken}; Path=/api/user/refresh_token; HttpOnly")
    }

    /**
     * The body is sealed, so the account is found from what can be read: the refresh_token cookie,
     * else the user id inside the User-Agent's SID/<3 digits><id><3 digits> on the device that
     * logged in. It renews that account's session (same id, new expiry) and sends the cookie again.
     */
    private fun refreshToken(call: ApiCall): ApiReply {
        // A cookie match is taken as is, with no device check.
        val byCookie = call.cookies["refresh_token"]?.let { t -> accounts.values.firstOrNull { it.refreshToken == t } }
        // Takes the run of at least seven digits after "SID/".
        val sid = Regex("SID/(\\d{7,})").find(call.headers["user-agent"] ?: "")?.groupValues?.get(1)
        // Drops three digits at each end: "SID/123100001456" gives the account id "100001".
        val byAgent = sid?.let { accounts[it.substring(3, it.length - 3)] }
        // A User-Agent match needs a refresh token still set, which logout and delete clear. If a
        // device id was recorded at login, it must also be the one in the did header.
        val a = (byCookie ?: byAgent?.takeIf { it.refreshToken != null && (it.did == null || it.did == call.headers["did"]) })
            ?.takeIf { !it.deleted }
            ?: return if (call.cookies["refresh_token"] != null || byAgent != null) err(313) else ok(JSONObject())
        // Reuses the session with the latest expiry, even an expired one, so the client keeps the
        // same session_id. A new session is made only when the account has none.
        val session = sessions.entries.filter { it.value.user == a.id }.maxByOrNull { it.value.expiresAt }
        val id = session?.key ?: newSession(a)
        sessions.getValue(id).expiresAt = System.currentTimeMillis() + sessionTtlMillis
        return ApiReply(obj("error_code" to 0, "data" to obj("session_id" to id, "user_id" to a.id)).toString(),
            sessionCookies(id, a))
    }

    /**
     * regSource records how the account was created: 1 for the token login, 2 for the phone and
     * test paths.
     */
    private fun newAccount(regSource: Int) = Account(nextId()).also {
        it.regSource = regSource
        // interests must hold a List because profile() casts it without a check.
        it.f["interests"] = listOf<Int>()
        it.lastLogin = System.currentTimeMillis()
        accounts[it.id] = it
    }

    /**
     * A null or unknown id gives null, as does a deleted account; most lookups of another user go
     * through here.
     */
    private fun live(id: String?) = accounts[id]?.takeIf { !it.deleted }

    // ---- profile fields ----

    /** Copies the known profile keys from [p]; answers an error code or 0. */
    private fun setFields(a: Account, p: Map<String, String>): Int {
        // Unknown keys are ignored, so whole request maps can be passed in.
        for ((k, v) in p) {
            when (k) {
                in INT_FIELDS -> v.trim().toDoubleOrNull()?.let { a.f[k] = it.toInt() }
                in DOUBLE_FIELDS -> v.trim().toDoubleOrNull()?.let { a.f[k] = it }
                in TEXT_FIELDS -> a.f[k] = v
                "interests" -> a.f[k] = Regex("-?\\d+").findAll(v).map { it.value.toInt() }.toList()
                "show_profile" -> if (v == "1") a.f["hide_from_all"] = 0
            }
        }
        // These checks run after the loop has written the fields, so a blank name or an under-18
        // birthday is already stored when 102 or 104 comes back. The name is checked before the
        // birthday.
        p["username"]?.let { if (it.isBlank()) return 102 }
        // An empty or unparsable birthday counts as age 0, so sending birthday with it answers
        // 104.
        p["birthday"]?.let { if (age(it) < 18) return 104 }
        return 0
    }

    private fun age(birthday: String): Int {
        // A missing or malformed date gives 0, which cards() lets through every age range.
        val d = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday) }.getOrNull() ?: return 0
        val b = Calendar.getInstance().apply { time = d }
        val now = Calendar.getInstance()
        var years = now.get(Calendar.YEAR) - b.get(Calendar.YEAR)
        // Subtracts a year while this year's day-of-year is still before the birth day-of-year:
        // born 2000-12-31, on 2024-06-01 this gives 24 - 1 = 23.
        if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) years--
        return years
    }

    private fun age(a: Account) = age(a.str("birthday"))

    /**
     * A fresh copy of the map, so changing the JSON doesn't touch the account's settings.
     */
    private fun settingsJson(a: Account) = JSONObject(a.settings as Map<*, *>)

    /**
     * The account's own posts not deleted, the live accounts that like it, and the live accounts
     * it likes. The second and third are what profiles show as followers and followings.
     */
    private fun counts(a: Account) = Triple(
        feeds.count { it.user == a.id && !it.deleted },
        accounts.values.count { !it.deleted && liked(it.id, a.id) },
        likes[a.id]?.keys?.count { live(it) != null } ?: 0)

    /**
     * Every stored field is emitted, including phone, email and new_email, so this is meant for
     * the account itself.
     */
    private fun accountJson(a: Account): JSONObject {
        val j = JSONObject()
        // The interests list must be wrapped, since JSONObject doesn't turn a Kotlin List into an
        // array by itself.
        for ((k, v) in a.f) j.put(k, if (v is List<*>) JSONArray(v) else v)
        val (feedCnt, followers, followings) = counts(a)
        // membership is fixed at 0. session_id is that of the session with the latest expiry, or
        // "" when there is none.
        return j.put("user_id", a.id).put("age", age(a)).put("feed_cnt", feedCnt).put("followers", followers)
            .put("followings", followings).put("membership", 0).put("active", 1)
            .put("public_photos", JSONArray(a.photos.map { it.json() })).put("private_photos", JSONArray())
            .put("settings", settingsJson(a)).put("badge_count", badge(a)).put("reg_source", a.regSource)
            .put("connected_fb", a.connectedFb).put("session_id", sessions.entries.filter { it.value.user == a.id }
                .maxByOrNull { it.value.expiresAt }?.key ?: "")
    }

    /** [u] as the account [v] sees it. */
    private fun profile(u: Account, v: Account): JSONObject {
        // Distance is measured from the viewer's stored coordinates to u's, in whole miles.
        val (feedCnt, followers, followings) = counts(u)
        // Keys named here, including "setttings", "matchMinAge" and "maxDistance", are what
        // clients read, so renaming any of them changes the wire format.
        return obj("last_login" to date(u.lastLogin), "user_id" to u.id, "username" to u.str("username"),
            "birthday" to u.str("birthday"), "age" to age(u), "gender" to u.int("gender"),
            "distance" to miles(v, u.dbl("latitude"), u.dbl("longitude")), "about_me" to u.str("about_me"),
            "transgender_time" to u.int("transgender_time"), "looking_for" to u.int("looking_for"),
            "work" to u.str("work"), "education" to u.int("education"), "sex_ori" to u.int("sex_ori"),
            "height_inches" to u.int("height_inches"), "photo" to u.photos.firstOrNull()?.json(),
            "public_photos" to JSONArray(u.photos.map { it.json() }), "setttings" to settingsJson(u),
            "instagram" to u.str("instagram"), "city" to u.str("city"), "state" to u.str("state"),
            "country" to u.str("country"), "feed_cnt" to feedCnt, "followers" to followers,
            "followings" to followings, "interests" to JSONArray(u.f["interests"] as List<*>),
            "has_viewed" to bit("${u.id}>${v.id}" in viewed),
            "i_liked" to bit(liked(v.id, u.id)), "liked_me" to bit(liked(u.id, v.id)),
            "i_blocked" to bit("${v.id}>${u.id}" in blocks), "is_matched" to bit(matched(u.id, v.id)),
            "prof_show_distance" to (u.settings["show_distance"] ?: 1), "match_gender" to u.int("match_gender"),
            "membership" to 0, "email_verified_status" to u.int("email_verified_status"),
            "photo_verified_status" to u.int("photo_verified_status"), "reg_source" to u.regSource,
            "connected_fb" to u.connectedFb, "active" to 1, "hide_from_all" to u.int("hide_from_all"),
            "matchMinAge" to u.int("match_min_age"), "matchMaxAge" to u.int("match_max_age"),
            "maxDistance" to u.int("max_distance"),
            "feed_list" to JSONArray(feeds.filter { it.user == u.id && canSee(it, v) }.reversed().take(9).map {
                // At most nine posts, newest first, and only those the viewer may see.
                obj("feed_id" to it.id, "content" to it.content, "location" to it.loc["location"], "type" to it.type,
                    "feed_photo" to JSONArray(it.photos.map { p -> p.json() }), "feed_dt" to date(it.dt))
            })).apply {
            // Only when a user views their own profile are the session, email, phone and badge
            // counts added.
            if (u === v) put("session_id", accountJson(u).getString("session_id")).put("email", u.str("email"))
                .put("phone", u.str("phone")).put("badge_count", badge(u))
        }
    }

    /**
     * The short form used by feed/suggest_list: id, name, age, gender and avatar.
     */
    private fun simpleUser(u: Account) = obj("user_id" to u.id, "username" to u.str("username"), "age" to age(u),
        "gender" to u.int("gender"), "photo" to u.photos.firstOrNull()?.json())

    // ---- follows, matches, blocks ----

    private fun liked(a: String, b: String) = likes[a]?.containsKey(b) == true
    /**
     * Both directions must be liked, so unlike() from either side ends the match.
     */
    private fun matched(a: String, b: String) = liked(a, b) && liked(b, a)
    /**
     * Either direction counts, so a block hides both parties from each other.
     */
    private fun blocked(a: String, b: String) = "$a>$b" in blocks || "$b>$a" in blocks
    /**
     * Ordered by string comparison, so both orders give one key: "100010" and "100002" give
     * "100002|100010".
     */
    private fun pair(a: String, b: String) = if (a < b) "$a|$b" else "$b|$a"

    /**
     * Returns 1 for a match, 0 for a one-sided like, and the negated error codes -106 (missing,
     * deleted or self) and -310 (blocked).
     */
    private fun follow(me: Account, prof: String?): Int {
        val other = live(prof)?.takeIf { it !== me } ?: return -106
        if (blocked(me.id, other.id)) return -310
        // Only a new like records a swipe, stamps a sequence number, clears a dislike and adds a
        // type-3 notice. A repeated follow changes none of these.
        if (!liked(me.id, other.id)) {
            me.swipes.add(System.currentTimeMillis())
            likes.getOrPut(me.id) { LinkedHashMap() }[other.id] = next()
            dislikes.remove("${me.id}>${other.id}")
            notices.add(Notice(nextId(), other.id, me.id, 3, null, "", null))
        }
        // getOrPut keeps the sequence number from when the match was first seen, so refollowing
        // doesn't make it new again.
        if (matched(me.id, other.id)) matchedAt.getOrPut(pair(me.id, other.id)) { next() }
        return bit(matched(me.id, other.id))
    }

    /**
     * Only a's like is removed; b's like of a stays. The match record goes either way.
     */
    private fun unlike(a: String, b: String) {
        likes[a]?.remove(b)
        matchedAt.remove(pair(a, b))
    }

    /**
     * Drops unknown and deleted ids, the viewer, and anyone blocked in either direction. The input
     * order is kept.
     */
    private fun visibleUsers(me: Account, ids: Collection<String>) =
        ids.mapNotNull { live(it) }.filter { it !== me && !blocked(me.id, it.id) }

    /**
     * Newest follower first, by the sequence number of the follower's like.
     */
    private fun followersOf(id: String) = accounts.values.filter { !it.deleted && liked(it.id, id) }
        .sortedByDescending { likes[it.id]?.get(id) }

    /**
     * Each count compares sequence numbers with the account's seen* marks. Followers already
     * followed back are not counted as new, and the following count includes only posts that are
     * not deleted.
     */
    private fun badge(a: Account) = obj(
        "new_matched_cnt" to matchedAt.count { (k, v) -> v > a.seenMatches && k.split("|").contains(a.id) },
        "new_following_cnt" to feeds.count { !it.deleted && it.seq > a.seenFollowingFeeds && liked(a.id, it.user) },
        "new_follower_cnt" to followersOf(a.id).count { (likes[it.id]?.get(a.id) ?: 0) > a.seenFollowers && !liked(a.id, it.id) },
        "new_feed_notify_cnt" to notices.count { it.to == a.id && !it.read })

    private fun cards(me: Account, p: Map<String, String>): JSONObject {
        // Coordinates in the request override the stored ones for this search only.
        val lat = p["latitude"]?.toDoubleOrNull() ?: me.dbl("latitude")
        val lon = p["longitude"]?.toDoubleOrNull() ?: me.dbl("longitude")
        // Stored only while the account still sits at (0, 0), so a first search fills in a
        // location that was never uploaded.
        if (me.dbl("latitude") == 0.0 && me.dbl("longitude") == 0.0) { me.f["latitude"] = lat; me.f["longitude"] = lon }
        val minAge = p["match_min_age"]?.toIntOrNull() ?: me.int("match_min_age")
        val maxAge = p["match_max_age"]?.toIntOrNull() ?: me.int("match_max_age")
        val gender = p["match_gender"]?.toIntOrNull() ?: me.int("match_gender")
        // In miles, since haversine uses an Earth radius in miles.
        val radius = p["search_distance"]?.toIntOrNull() ?: me.int("max_distance")
        val global = (p["global_search"]?.toIntOrNull() ?: me.int("global_search")) == 1
        val list = accounts.values.filter {
            // Gender is a bit mask: match_gender 3 takes genders 1 and 2, 0 takes everyone, and 1
            // never matches an account of gender 2. Accounts with age 0 pass any age range.
            it !== me && !it.deleted && it.int("hide_from_all") == 0 && !blocked(me.id, it.id) &&
                !liked(me.id, it.id) && "${me.id}>${it.id}" !in dislikes &&
                (age(it) == 0 || age(it) in minAge..maxAge) && (gender == 0 || gender and it.int("gender") != 0) &&
                (global || haversine(lat, lon, it.dbl("latitude"), it.dbl("longitude")) <= radius)
        }.sortedBy { haversine(lat, lon, it.dbl("latitude"), it.dbl("longitude")) }
            .take(p["offset"]?.toIntOrNull() ?: 20)
        // Everyone returned counts as viewed by me, which their profile of me reports as
        // has_viewed.
        list.forEach { viewed.add("${me.id}>${it.id}") }
        // Swipes from this point on count against today's allowance.
        val dayStart = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
        // Shown once per account, on the first card search after it has any match.
        val rateUs = !me.rateUsShown && matchedAt.keys.any { it.split("|").contains(me.id) }
        if (rateUs) me.rateUsShown = true
        // The remaining allowance never goes below 0: 30 swipes today leave 70, and 120 leave 0.
        return obj("user_lists" to JSONArray(list.map { profile(it, me) }),
            "can_slide_count" to (DAILY_SWIPES - me.swipes.count { it >= dayStart }).coerceAtLeast(0),
            "can_slide_next_time" to 0, "show_rate_us" to bit(rateUs))
    }

    // ---- photos and media ----

    private fun storeMedia(name: String, bytes: ByteArray): String {
        // The media id is a fresh counter value, separate from the Photo id that photoOf issues.
        val id = nextId()
        // The extension is taken after the last dot and lowercased, with "jpg" when there is no
        // dot: "clip.MP4" gives "mp4".
        val ext = name.substringAfterLast('.', "jpg").lowercase(Locale.ROOT)
        // Only mp4 and png get their own types; every other extension is served as JPEG.
        media[id] = Pair(if (ext == "mp4") "video/mp4" else if (ext == "png") "image/png" else "image/jpeg", bytes)
        return "${base()}/media/$id.$ext"
    }

    /** A photo from an uploaded part, else from a local path the stand-in can read (it runs beside the app). */
    private fun photoOf(part: Pair<String, ByteArray>?, path: String?): Photo? {
        val file = path?.takeIf { it.isNotBlank() }?.let { File(it) }
        // An uploaded part wins. A path is used only when it names an existing file; otherwise the
        // result is null.
        val src = part ?: file?.takeIf { it.isFile }?.let { Pair(it.name, it.readBytes()) } ?: return null
        return Photo(nextId(), storeMedia(src.first, src.second))
    }

    // ---- feeds ----

    private fun addFeed(me: Account, p: Map<String, String>, files: Map<String, Pair<String, ByteArray>>, type: Int): Feed {
        // A video post always gets exactly one entry. With no cover and no video uploaded it still
        // has a fresh id, with empty url and videoUrl.
        val photos = if (type == 1) {
            val cover = photoOf(files["file"] ?: files["image"], p["image"])
            // The video comes from the video_file or video part, else from a readable file at the
            // video path.
            val video = (files["video_file"] ?: files["video"])?.let { storeMedia(it.first, it.second) }
                ?: p["video"]?.let { File(it) }?.takeIf { it.isFile }?.let { storeMedia(it.name, it.readBytes()) }
            listOfNotNull(Photo(cover?.id ?: nextId(), cover?.url ?: "", video ?: ""))
        } else {
            // Parts named img_*, images or file come first, in the map's order, followed by each
            // comma-separated path in images. Anything unreadable is skipped.
            files.filterKeys { it.startsWith("img_") || it == "images" || it == "file" }.values.mapNotNull { photoOf(it, null) } +
                (p["images"] ?: "").split(",").mapNotNull { photoOf(null, it.trim()) }
        }
        // Only non-blank values are kept, so a post without latitude/longitude falls back to its
        // author's position.
        val loc = listOf("location", "city", "state", "country", "latitude", "longitude")
            .mapNotNull { k -> p[k]?.takeIf { it.isNotBlank() }?.let { k to it } }.toMap()
        val content = p["content"] ?: ""
        // Topics are #words in the content plus every word in topic, with duplicates removed:
        // content "run #fun_2" and topic "beach, sun" give fun_2, beach and sun.
        val topics = (Regex("#([\\p{L}\\p{N}_]+)").findAll(content).map { it.groupValues[1] } +
            Regex("[\\p{L}\\p{N}_]+").findAll(p["topic"] ?: "").map { it.value }).toSet()
        // visible defaults to 0 (everyone). seq is drawn after the photo ids, so it is the highest
        // number the post uses.
        return Feed(nextId(), me.id, next(), content, type, photos, p["visible"]?.toIntOrNull() ?: 0, loc, topics)
            .also { feeds.add(it) }
    }

    /**
     * getValue throws when the author is gone from accounts. Deleted accounts stay in the map, so
     * it does not throw for them.
     */
    private fun feedLat(f: Feed) = f.lat() ?: accounts.getValue(f.user).dbl("latitude")
    private fun feedLon(f: Feed) = f.lon() ?: accounts.getValue(f.user).dbl("longitude")

    /** visible 0 = everyone, otherwise the author's matches only. */
    private fun canSee(f: Feed, v: Account) = !f.deleted && live(f.user) != null && (f.user == v.id ||
        !blocked(f.user, v.id) && (f.visible == 0 || matched(f.user, v.id)))

    /** post_comment_permission 0 = everyone, 1 = matches, otherwise nobody but the author. */
    private fun mayComment(f: Feed, v: Account): Boolean {
        // An author without the key is treated as 0 (everyone).
        val perm = accounts.getValue(f.user).settings["post_comment_permission"] ?: 0
        // The author may always comment. Permission 1 needs a mutual like, and any other value
        // shuts everyone else out.
        return f.user == v.id || perm == 0 || perm == 1 && matched(f.user, v.id)
    }

    /**
     * Every count is computed from the live lists on each call, so the same post can differ
     * between two answers.
     */
    private fun feedJson(f: Feed, v: Account): JSONObject {
        val u = accounts.getValue(f.user)
        val avatar = u.photos.firstOrNull()?.url ?: ""
        // reply_cnt is the total of replies over all comments. commentList holds the three newest
        // comments, newest first.
        return obj("user_id" to u.id, "username" to u.str("username"), "age" to age(u), "feed_id" to f.id,
            "content" to f.content, "type" to f.type, "feed_dt" to date(f.dt),
            "distance" to miles(v, feedLat(f), feedLon(f)), "city" to (f.loc["city"] ?: ""),
            "state" to (f.loc["state"] ?: ""), "country" to (f.loc["country"] ?: ""), "location" to f.loc["location"],
            "reply_cnt" to f.comments.sumOf { it.replies.size }, "like_cnt" to f.likes.size,
            "comment_cnt" to f.comments.size, "is_followed" to bit(liked(v.id, u.id)),
            "i_liked" to bit(v.id in f.likes), "allow_comment" to bit(mayComment(f, v)), "avatar_photo" to avatar,
            "avatar_icon" to avatar, "feed_photo" to JSONArray(f.photos.map { it.json() }),
            "commentList" to JSONArray(f.comments.takeLast(3).reversed().map { commentJson(it, v) }),
            "hot_comment" to JSONArray(f.comments.filter { it.likes.isNotEmpty() }.sortedByDescending { it.likes.size }
                .take(1).map { commentJson(it, v) }),
            "shareUrl" to shareUrl(f), "latitude" to feedLat(f), "longitude" to feedLon(f))
    }

    /** A link that the app's deep-link filter takes (scheme belvatix), naming the post. */
    private fun shareUrl(f: Feed) = "belvatix://open/feed?feed_id=${f.id}"

    /**
     * Only the first three replies, oldest first, are inlined. feed_reply_list pages through the
     * rest.
     */
    private fun commentJson(c: Comment, v: Account): JSONObject {
        val u = accounts.getValue(c.user)
        return obj("comment_id" to c.id, "comment_dt" to date(c.dt), "user_id" to u.id, "username" to u.str("username"),
            "content" to c.content, "like_cnt" to c.likes.size, "is_liked" to bit(v.id in c.likes),
            "avatar_photo" to (u.photos.firstOrNull()?.url ?: ""), "reply_cnt" to c.replies.size,
            "reply" to JSONArray(c.replies.take(3).map { replyJson(it, v) }))
    }

    private fun replyJson(r: Reply, v: Account): JSONObject {
        val u = accounts.getValue(r.user)
        // reply_username is "" when the addressed account no longer exists.
        return obj("comment_id" to r.comment.id, "user_id" to u.id, "username" to u.str("username"), "reply_id" to r.id,
            "reply_to" to r.replyTo, "reply_username" to (accounts[r.replyTo]?.str("username") ?: ""),
            "reply_dt" to date(r.dt), "content" to r.content, "like_cnt" to r.likes.size,
            "is_liked" to bit(v.id in r.likes), "avatar_photo" to (u.photos.firstOrNull()?.url ?: ""))
    }

    /**
     * The same array goes under list and under feed_list, and extra is changed in place to hold
     * them.
     */
    private fun feedList(items: List<Feed>, me: Account, p: Map<String, String>, extra: JSONObject = JSONObject()): ApiReply {
        val list = JSONArray(page(items, p).map { feedJson(it, me) })
        return ok(extra.put("list", list).put("feed_list", list))
    }

    /** Finds a feed the viewer may read: 311 when gone, 310 when not allowed. */
    private fun feedFor(me: Account, id: String?): Any {
        val f = feeds.firstOrNull { it.id == id } ?: return 311
        if (f.deleted || live(f.user) == null) return 311
        return if (canSee(f, me)) f else 310
    }

    /**
     * Searches comments of posts that are not deleted, with no visibility check. Ids come from the
     * shared counter, so at most one comment matches.
     */
    private fun findComment(id: String?) = feeds.asSequence().filter { !it.deleted }.flatMap { it.comments }.firstOrNull { it.id == id }

    /**
     * Topic to the number of posts visible to the viewer that carry it, most used first.
     */
    private fun topicCounts(me: Account) = feeds.filter { canSee(it, me) }.flatMap { it.topics }
        .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }

    private fun noticeJson(n: Notice, me: Account): JSONObject {
        val u = accounts.getValue(n.from)
        val avatar = u.photos.firstOrNull()?.url ?: ""
        // feed_photo is empty for follow notices, which have no post.
        return obj("is_followed" to bit(liked(me.id, u.id)), "is_read" to bit(n.read), "user_id" to u.id,
            "feed_id" to (n.feed?.id ?: ""), "notify_id" to n.id, "notify_dt" to date(n.dt),
            "username" to u.str("username"), "type" to n.type, "content" to n.content, "avatar_icon" to avatar,
            "avatar_photo" to avatar, "feed_photo" to JSONArray(n.feed?.photos?.map { it.json() } ?: listOf<Any>()),
            "notify_content" to n.extra)
    }

    /**
     * No notice is made when someone acts on their own post or comment.
     */
    private fun notify(to: String, from: String, type: Int, feed: Feed, content: String, extra: JSONObject? = null) {
        if (to != from) notices.add(Notice(nextId(), to, from, type, feed, content, extra))
    }

    private fun users(me: Account, list: List<Account>, p: Map<String, String>): ApiReply {
        // The same array under list and feed_list.
        val a = JSONArray(page(list, p).map { profile(it, me) })
        return ok(obj("list" to a, "feed_list" to a))
    }

    companion object {
        /**
         * Likes allowed per day in cards(); can_slide_count is this minus today's swipes.
         */
        private const val DAILY_SWIPES = 100
        /**
         * Order only matters for the matching in chatFrame; every name here has a distinct snake
         * form.
         */
        private val COMMANDS = listOf("Message", "LastMessages", "Unread", "ReplyReceiptMessage", "ReplyReceiptMessages")
        /**
         * Parsed as numbers in setFields. A key missing from these three sets and from the special
         * cases is ignored by updates.
         */
        private val INT_FIELDS = setOf("gender", "education", "sex_ori", "height_inches", "looking_for",
            "transgender_time", "match_gender", "match_min_age", "match_max_age", "max_distance", "global_search",
            "hide_from_all")
        private val DOUBLE_FIELDS = setOf("latitude", "longitude")
        /**
         * email and phone are not listed, so profile updates cannot set them. Email changes go to
         * new_email and phone changes go through user/update_phone.
         */
        private val TEXT_FIELDS = setOf("username", "birthday", "about_me", "work", "new_email", "city", "state",
            "country", "instagram")
        /**
         * The starting profile: match ages 18 to 99, a 500-mile search radius, sex_ori -1, and
         * coordinates (0, 0), which cards() treats as "no location yet".
         */
        private val DEFAULTS = mapOf<String, Any>("username" to "", "birthday" to "", "gender" to 0, "about_me" to "",
            "work" to "", "education" to 0, "sex_ori" to -1, "height_inches" to 0, "looking_for" to 0,
            "transgender_time" to 0, "match_gender" to 0, "match_min_age" to 18, "match_max_age" to 99,
            "max_distance" to 500, "global_search" to 0, "hide_from_all" to 0, "email" to "", "new_email" to "",
            "phone" to "", "city" to "", "state" to "", "country" to "", "instagram" to "", "latitude" to 0.0,
            "longitude" to 0.0, "email_verified_status" to 0, "photo_verified_status" to 0)

        /**
         * A null value is put as JSONObject.NULL because org.json's put with null removes the key.
         * This way the key stays in the answer as JSON null.
         */
        fun obj(vararg pairs: Pair<String, Any?>) = JSONObject().apply { pairs.forEach { put(it.first, it.second ?: JSONObject.NULL) } }
        /**
         * Every answer wraps its payload as data with error_code 0; err sends the code alone.
         */
        fun ok(data: Any) = ApiReply(obj("error_code" to 0, "data" to data).toString())
        fun err(code: Int) = ApiReply(obj("error_code" to code).toString())
        private fun bit(b: Boolean) = if (b) 1 else 0
        /**
         * Times are given in UTC, to the second.
         */
        private fun date(ms: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(ms)

        private fun <T> page(list: List<T>, p: Map<String, String>): List<T> {
            // A negative from counts as 0.
            val from = (p["from"]?.toIntOrNull() ?: 0).coerceAtLeast(0)
            // A missing, non-numeric, zero or negative offset means 20. from 20 with offset 10
            // gives items 20 to 29.
            val size = p["offset"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            return list.drop(from).take(size)
        }

        private fun haversine(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
            // Great-circle distance with an Earth radius of 3958.8 miles. One degree of latitude
            // gives 2 × 3958.8 × asin(sin 0.5°) ≈ 69.1 miles.
            return 2 * 3958.8 * asin(sqrt(h))
        }

        /**
         * Measured from the viewer's stored coordinates, which are (0, 0) until a location is set.
         */
        private fun miles(v: Account, lat: Double, lon: Double) =
            haversine(v.dbl("latitude"), v.dbl("longitude"), lat, lon).roundToInt()

        /**
         * Two hex digits per byte, so 16 bytes give 32 characters.
         */
        private fun hex(bytes: Int) = ByteArray(bytes).also { SecureRandom().nextBytes(it) }
            .joinToString("") { "%02x".format(it) }

        /**
         * prof_id wins over usr_id; with neither the result is null, which most routes treat as
         * "me" or as not found.
         */
        private fun Map<String, String>.prof() = this["prof_id"] ?: this["usr_id"]

        /** The paths that need a session, each a small handler over (state, me, params, call). */
        private fun r(h: Handler) = h

        /**
         * Each route gets a live, non-banned account, the parsed params and the raw call. It
         * answers with ok or err and may change any of the maps above.
         */
        private val ROUTES: Map<String, Handler> = mapOf(
            "user/refresh" to r { me, _, _ -> me.lastLogin = System.currentTimeMillis(); ok(accountJson(me)) },
            "notify/stat" to r { me, _, _ -> ok(badge(me)) },
            "reset_push_badge" to r { _, _, _ -> ok(JSONObject()) },
            "user/device_token" to r { me, p, _ -> channels["token:${me.id}"] = p["device_token"] ?: ""; ok(JSONObject()) },
            "user/report_channel" to r { me, p, _ -> channels[me.id] = p["payload"] ?: ""; ok(JSONObject()) },
            "payment_notify_v2" to r { _, _, _ -> ok(obj("membership" to 0)) },
            "user/update_phone" to r { me, p, _ ->
                val phone = phoneOf(p)
                // Checked in order: a malformed phone gives 119 and keeps the code, a bad code
                // gives 121, and a phone held by another live account gives 203 after the code has
                // been used.
                when {
                    phone == null -> err(119)
                    !takeCode(p["code"]) -> err(121)
                    accounts.values.any { it !== me && !it.deleted && it.str("phone") == phone } -> err(203)
                    else -> { me.f["phone"] = phone; ok(JSONObject()) }
                }
            },
            "user/improveinfo" to r { me, p, call ->
                val code = setFields(me, p)
                // The avatar is added only when the fields passed, and at the front so that it
                // becomes the first photo.
                if (code == 0) photoOf(call.files["user_avatar"], null)?.let { me.photos.add(0, it) }
                if (code != 0) err(code) else ok(accountJson(me))
            },
            "user/update_user_info_v2" to r { me, p, _ -> setFields(me, p).let { if (it != 0) err(it) else ok(accountJson(me)) } },
            "user/update" to r { me, p, _ -> setFields(me, p).let { if (it != 0) err(it) else ok(accountJson(me)) } },
            "interest/update" to r { me, p, _ -> setFields(me, p.filterKeys { it == "interests" }); ok(accountJson(me)) },
            "upload/location" to r { me, p, _ -> setFields(me, p.filterKeys { it in setOf("latitude", "longitude", "country", "state", "city") }); ok(JSONObject()) },
            "upload/public_photo" to r { me, _, call ->
                val photo = photoOf(call.files["file"] ?: call.files.values.firstOrNull(), null)
                when {
                    photo == null -> err(117)
                    // The bytes are already stored as media when a fifth photo is refused with
                    // 116.
                    me.photos.size >= 4 -> err(116)
                    else -> {
                        me.photos.add(photo)
                        // picture holds the photo as a JSON string, and the same keys are also
                        // copied flat into data.
                        ok(JSONObject().put("picture", photo.json().toString()).also { d ->
                            photo.json().let { j -> j.keys().forEach { k -> d.put(k, j.get(k)) } }
                        }.put("photo_verified_status", me.int("photo_verified_status")))
                    }
                }
            },
            "remove/photo" to r { me, p, _ -> me.photos.removeAll { it.id == p["photo_id"] }; ok(JSONObject()) },
            "switch_photo_order" to r { me, p, _ ->
                val moving = me.photos.indexOfFirst { it.id == p["ori_photo_id"] }
                val target = me.photos.indexOfFirst { it.id == p["target_photo_id"] }
                if (moving >= 0 && target >= 0) Collections.swap(me.photos, moving, target)
                ok(JSONObject())
            },
            "update_instagram" to r { me, p, _ -> me.f["instagram"] = p["instagram"] ?: p["data"] ?: ""; ok(JSONObject()) },
            "remove_instagram" to r { me, _, _ -> me.f["instagram"] = ""; ok(JSONObject()) },
            "account/connect" to r { me, p, _ ->
                val token = p["token"] ?: p["access_token"]
                // A blank token and a token held by another live account both give 306. 307 means
                // this account is already linked to a different token, while re-sending the same
                // token succeeds.
                when {
                    token.isNullOrBlank() -> err(306)
                    accounts.values.any { it !== me && !it.deleted && it.fbToken == token } -> err(306)
                    me.connectedFb == 1 && me.fbToken != token -> err(307)
                    else -> { me.fbToken = token; me.connectedFb = 1; ok(JSONObject()) }
                }
            },
            "account/disconnect" to r { me, _, _ -> me.fbToken = null; me.connectedFb = 0; ok(JSONObject()) },
            "user/update_email_v2" to r { me, p, _ ->
                val email = p["email"]?.trim() ?: ""
                when {
                    !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> err(101)
                    // 105 when any live account, this one included, already has the address
                    // verified, or another account has it pending.
                    accounts.values.any { !it.deleted && (it.str("email") == email || it !== me && it.str("new_email") == email) } -> err(105)
                    else -> { me.f["new_email"] = email; me.emailSentAt = System.currentTimeMillis(); ok(JSONObject()) }
                }
            },
            "user/email_verify_status_v2" to r { me, _, _ ->
                val s = obj("email" to me.str("email"), "new_email" to me.str("new_email"), "is_send" to bit(me.emailSentAt > 0),
                    "today_can_send" to bit(System.currentTimeMillis() - me.emailSentAt > 60_000),
                    "email_verified" to me.int("email_verified_status"), "expired_ts" to (me.emailSentAt / 1000 + 86400))
                // The status is sent both as fields of data and as one JSON string under ret.
                ok(JSONObject(s.toString()).put("ret", s.toString()))
            },
            "user/settings" to r { me, p, _ ->
                p.forEach { (k, v) -> if (k in me.settings) v.toIntOrNull()?.let { me.settings[k] = it } }
                // Only keys already in settings with integer values change. Others are ignored,
                // and the whole map comes back.
                ok(settingsJson(me))
            },
            "user/delete" to r { me, p, _ ->
                me.deleted = true; me.refreshToken = null
                // The deletion reason is kept with the reports, using "delete" as its target.
                reports.add(listOf(me.id, "delete", p["reason_code"] ?: "", p["reason_text"] ?: ""))
                // Every session of the account ends, including those on other devices.
                sessions.values.removeIf { it.user == me.id }
                // The sockets from chatOpen are left open.
                ok(JSONObject())
            },
            "user/logout" to r { me, _, call ->
                me.refreshToken = null; sessions.remove(call.cookies["session_id"]); ok(JSONObject())
            },
            "user/profile" to r { me, p, _ ->
                val u = live(p.prof())
                // Looking at one's own profile is not recorded as a view.
                if (u == null) err(106) else { if (u !== me) viewed.add("${me.id}>${u.id}"); ok(profile(u, me)) }
            },
            "user/follow" to r { me, p, _ -> follow(me, p.prof()).let { if (it < 0) err(-it) else ok(obj("matched" to it)) } },
            "user/unfollow" to r { me, p, _ ->
                p.prof()?.let { unlike(me.id, it); dislikes.add("${me.id}>$it") }; ok(JSONObject())
            },
            "remove_like" to r { me, p, _ -> p.prof()?.let { unlike(me.id, it); dislikes.remove("${me.id}>$it") }; ok(JSONObject()) },
            "user/remove_follow" to r { me, p, _ -> p.prof()?.let { unlike(it, me.id) }; ok(JSONObject()) },
            "user/report" to r { me, p, _ ->
                reports.add(listOf(me.id, p.prof() ?: "", p["reason"] ?: "", p["reason_id"] ?: "")); ok(JSONObject())
            },
            "block_user" to r { me, p, _ ->
                val u = live(p.prof())
                // Unknown, deleted or self targets answer 106.
                if (u == null || u === me) err(106) else {
                    // The block clears likes in both directions, and with them any match.
                    // Unblocking later does not restore them.
                    blocks["${me.id}>${u.id}"] = next(); unlike(me.id, u.id); unlike(u.id, me.id); ok(JSONObject())
                }
            },
            "unblock_user" to r { me, p, _ -> blocks.remove("${me.id}>${p.prof()}"); ok(JSONObject()) },
            "blocked_list" to r { me, p, _ ->
                users(me, blocks.entries.filter { it.key.startsWith("${me.id}>") }.sortedByDescending { it.value }
                    .mapNotNull { live(it.key.substringAfter(">")) }, p)
            },
            "user/following_list" to r { me, p, _ ->
                val id = p.prof() ?: me.id
                // prof_id lets anyone list another account's followings, newest like first, minus
                // accounts hidden from the viewer.
                users(me, visibleUsers(me, likes[id]?.entries?.sortedByDescending { it.value }?.map { it.key } ?: listOf()), p)
            },
            "user/followers_list" to r { me, p, _ ->
                val id = p.prof() ?: me.id
                // The list is built before the mark moves, so this answer is unaffected.
                val r = users(me, visibleUsers(me, followersOf(id).map { it.id }), p)
                // Only the account's own list moves its mark, and it moves to the highest number
                // issued so far. Every current follower then stops counting as new.
                if (id == me.id) me.seenFollowers = counter
                r
            },
            "user/follow_back_list" to r { me, p, _ ->
                val r = users(me, visibleUsers(me, followersOf(me.id).filter { !liked(me.id, it.id) }.map { it.id }), p)
                // Moves the same mark as the followers list.
                me.seenFollowers = counter
                r
            },
            "user/friends_list" to r { me, p, _ ->
                val id = p.prof() ?: me.id
                // Followers whom the listed account also likes.
                val r = users(me, visibleUsers(me, followersOf(id).filter { matched(it.id, id) }.map { it.id }), p)
                // Seeing one's own match list clears the new-match badge.
                if (id == me.id) me.seenMatches = counter
                r
            },
            "match/location" to r { me, p, _ -> ok(cards(me, p)) },
            "feed/suggest_list" to r { me, p, _ ->
                val list = page(visibleUsers(me, accounts.keys).filter { !liked(me.id, it.id) && it.int("hide_from_all") == 0 }
                    .sortedByDescending { counts(it).second * 1000 + counts(it).first }, p).map { simpleUser(it) }
                // Only the short form of each user.
                ok(obj("list" to JSONArray(list)))
            },
            "feed/feed_list_v2" to r { me, p, _ ->
                val visible = feeds.filter { canSee(it, me) }.reversed()
                // An absent or other value of type and feed_type falls to the popular ordering
                // below.
                when (p["type"] ?: p["feed_type"]) {
                    "following" -> {
                        // Only the first page clears the new-posts badge, so paging further
                        // doesn't move the mark again.
                        if ((p["from"]?.toIntOrNull() ?: 0) == 0) me.seenFollowingFeeds = counter
                        feedList(visible.filter { it.user == me.id || liked(me.id, it.user) }, me, p)
                    }
                    "nearby" -> feedList(visible.filter { miles(me, feedLat(it), feedLon(it)) <= me.int("max_distance") }
                        .sortedBy { miles(me, feedLat(it), feedLon(it)) }, me, p)
                    else -> feedList(visible.sortedByDescending { it.likes.size + it.comments.size }, me, p)
                }
            },
            "feed/feed_topic_posts_v2" to r { me, p, _ ->
                val topic = (p["topic"] ?: "").removePrefix("#")
                // The topic is compared without a leading '#', exactly and case-sensitively.
                val list = feeds.filter { canSee(it, me) && topic in it.topics }.reversed()
                // posts_cnt counts every matching post, not only this page.
                feedList(list, me, p, obj("is_followed" to bit(topic in me.topics), "posts_cnt" to list.size))
            },
            "feed/feed_location_search_v2" to r { me, p, _ ->
                when (val f = feedFor(me, p["feed_id"])) {
                    is Feed -> {
                        // Centred on that post's place, or on its author's position when the post
                        // has none.
                        val lat = feedLat(f); val lon = feedLon(f)
                        // Visible posts within 25 miles of that point, nearest first.
                        feedList(feeds.filter { canSee(it, me) && haversine(lat, lon, feedLat(it), feedLon(it)) <= 25 }
                            .sortedBy { haversine(lat, lon, feedLat(it), feedLon(it)) }, me, p,
                            obj("distance" to miles(me, lat, lon), "latitude" to lat, "longitude" to lon))
                    }
                    else -> err(f as Int)
                }
            },
            "feed/feed_comment_list" to r { me, p, _ ->
                when (val f = feedFor(me, p["feed_id"])) {
                    is Feed -> ok(obj("list" to JSONArray(page(f.comments.reversed(), p).map { commentJson(it, me) })))
                    else -> err(f as Int)
                }
            },
            "feed/feed_reply_list" to r { me, p, _ ->
                val c = findComment(p["comment_id"])
                // Replies in the order they were made, paged.
                if (c == null) err(311) else ok(obj("list" to JSONArray(page(c.replies, p).map { replyJson(it, me) })))
            },
            "feed/feed_comment" to r { me, p, _ ->
                val f = feedFor(me, p["feed_id"])
                // When comment_id names an existing comment this call is a reply; otherwise it is
                // a new comment on the post.
                val c = findComment(p["comment_id"])
                // Post access is checked before the comment permission, so a post the viewer can't
                // see answers 311 or 310 from feedFor.
                when {
                    f !is Feed -> err(f as Int)
                    !mayComment(f, me) -> err(310)
                    c != null -> {
                        // A reply addresses reply_to when that is a live account, else the
                        // comment's author.
                        val to = live(p["reply_to"])?.id ?: c.user
                        val r = Reply(nextId(), c, me.id, to, p["content"] ?: "").also { c.replies.add(it) }
                        // A type-1 notice to the addressed user, unless that is the replier, with
                        // the comment's text in its extra data.
                        notify(to, me.id, 1, f, r.content, obj("reply_username" to accounts.getValue(to).str("username"), "content" to c.content))
                        ok(obj("reply_id" to r.id, "reply_dt" to date(r.dt), "comment_id" to c.id))
                    }
                    else -> {
                        val n = Comment(nextId(), f, me.id, p["content"] ?: "").also { f.comments.add(it) }
                        // A type-2 notice to the post's author, unless the author wrote the
                        // comment.
                        notify(f.user, me.id, 2, f, n.content)
                        ok(obj("comment_id" to n.id, "comment_dt" to date(n.dt)))
                    }
                }
            },
            "feed/feed_comment_like" to r { me, p, _ ->
                val c = findComment(p["comment_id"])
                // With a reply_id, the reply's likes are used. If no reply has that id, the
                // comment's own likes are used instead.
                val set = p["reply_id"]?.takeIf { it.isNotBlank() }?.let { id -> c?.replies?.firstOrNull { it.id == id }?.likes } ?: c?.likes
                // A toggle: remove returns true when a like existed, otherwise the like is added.
                // The answer is the new count.
                if (set == null) err(311) else { if (!set.remove(me.id)) set.add(me.id); ok(obj("like_cnt" to set.size)) }
            },
            "feed/feed_comment_remove" to r { me, p, _ ->
                val c = findComment(p["comment_id"])
                // A blank reply_id is treated as absent, so the whole comment is the target.
                val rid = p["reply_id"]?.takeIf { it.isNotBlank() }
                when {
                    // Comments under deleted posts are not found and answer 311.
                    c == null -> err(311)
                    // Removes the reply only if the caller wrote it or owns the post. It answers
                    // success even when nothing was removed.
                    rid != null -> { c.replies.removeAll { it.id == rid && (it.user == me.id || c.feed.user == me.id) }; ok(JSONObject()) }
                    // The comment's author or the post's author may remove it, and its replies go
                    // with it.
                    c.user == me.id || c.feed.user == me.id -> { c.feed.comments.remove(c); ok(JSONObject()) }
                    else -> err(310)
                }
            },
            "feed/feed_like" to r { me, p, _ ->
                when (val f = feedFor(me, p["feed_id"])) {
                    is Feed -> {
                        // A toggle. Only adding a like notifies the author; removing one is
                        // silent.
                        if (!f.likes.remove(me.id)) { f.likes.add(me.id); notify(f.user, me.id, 0, f, f.content) }
                        // Answers the new count and whether the caller now likes the post.
                        ok(obj("like_cnt" to f.likes.size, "i_liked" to bit(me.id in f.likes)))
                    }
                    else -> err(f as Int)
                }
            },
            "feed/feed_share" to r { me, p, _ -> when (val f = feedFor(me, p["feed_id"])) { is Feed -> ok(obj("url" to shareUrl(f))); else -> err(f as Int) } },
            "feed/feed_remove" to r { me, p, _ ->
                val f = feeds.firstOrNull { it.id == p["feed_id"] && !it.deleted }
                when { f == null -> err(311); f.user != me.id -> err(310); else -> { f.deleted = true; ok(JSONObject()) } }
            },
            "feed/feed_report" to r { me, p, _ ->
                when (val f = feedFor(me, p["feed_id"])) {
                    is Feed -> {
                        // Recorded with the "feed:<id>" target that feedReported looks for.
                        reports.add(listOf(me.id, "feed:${f.id}", p["reason"] ?: "", p["reason_id"] ?: ""))
                        // is_like reports whether the reporter likes the post's author.
                        ok(obj("is_like" to bit(liked(me.id, f.user))))
                    }
                    else -> err(f as Int)
                }
            },
            "feed/feed_topic_follow" to r { me, p, _ -> me.topics.add((p["topic"] ?: "").removePrefix("#")); ok(JSONObject()) },
            "feed/feed_topic_unfollow" to r { me, p, _ -> me.topics.remove((p["topic"] ?: "").removePrefix("#")); ok(JSONObject()) },
            "feed/feed_search_topic" to r { me, p, _ ->
                val key = (p["keywords"] ?: "").removePrefix("#").lowercase(Locale.ROOT)
                // A case-insensitive substring match over visible topics, most used first. An
                // empty keyword lists them all.
                ok(obj("list" to JSONArray(topicCounts(me).filter { it.key.lowercase(Locale.ROOT).contains(key) }
                    .map { obj("topic" to it.key, "cnt" to it.value) })))
            },
            "feed/feed_hot_topics" to r { me, _, _ -> ok(obj("list" to JSONArray(topicCounts(me).take(10).map { it.key }))) },
            "feed/feed_add" to r { me, p, call -> val f = addFeed(me, p, call.files, 0); ok(feedJson(f, me).put("feed", feedJson(f, me))) },
            "feed/feed_add_video" to r { me, p, call -> val f = addFeed(me, p, call.files, 1); ok(feedJson(f, me).put("feed", feedJson(f, me))) },
            "feed/feed_notify_list_v2" to r { me, p, _ ->
                val list = JSONArray(page(notices.filter { it.to == me.id && live(it.from) != null }.reversed(), p).map { noticeJson(it, me) })
                // The list is sent twice, as an array under list and as a JSON string under ret.
                ok(obj("list" to list, "ret" to list.toString()))
            },
            "feed/feed_read_notify" to r { me, p, _ ->
                notices.filter { it.to == me.id && (p["notify_id"].isNullOrBlank() || it.id == p["notify_id"]) }.forEach { it.read = true }
                // With no notify_id, every notice to this account is marked read, which clears
                // new_feed_notify_cnt.
                ok(JSONObject())
            },
        ).let { base ->
            val info = r { me, p, _ ->
                when (val f = feedFor(me, p["feed_id"])) {
                    is Feed -> ok(feedJson(f, me).put("feed_list", JSONArray().put(feedJson(f, me))))
                    else -> err(f as Int)
                }
            }
            // Lists the posts of the account named by prof_id/usr_id, or of the caller, as the
            // caller may see them.
            val userFeeds = r { me, p, _ ->
                val u = live(p.prof() ?: me.id)
                // offset in the answer is from plus the page size asked for: from 20 with offset
                // 10 gives 30, the next page's start.
                if (u == null) err(106) else feedList(feeds.filter { it.user == u.id && canSee(it, me) }.reversed(), me, p,
                    obj("offset" to (p["from"]?.toIntOrNull() ?: 0) + (p["offset"]?.toIntOrNull() ?: 20)))
            }
            // Aliases share one handler object with the path they copy, so a change to the
            // original changes them too.
            base + mapOf("feed/feed_info_v2" to info, "feed/feed_info" to info, "feed/feed_share_info" to info,
                "feed/user_list" to userFeeds, "feed/feed_user_list" to userFeeds, "feed/feed_user_v2" to userFeeds,
                "feed/feed_reply" to base.getValue("feed/feed_comment"),
                "feed/feed_like_comment" to base.getValue("feed/feed_comment_like"),
                "feed/feed_like_reply" to base.getValue("feed/feed_comment_like"),
                "feed/feed_remove_comment" to base.getValue("feed/feed_comment_remove"),
                "feed/feed_delete_comment" to base.getValue("feed/feed_comment_remove"),
                "feed/feed_remove_reply" to r { me, p, call ->
                    val c = feeds.flatMap { it.comments }.firstOrNull { c -> c.replies.any { it.id == p["reply_id"] } }
                    // Finds the comment holding the reply, then runs the comment-removal handler
                    // with that id. When no comment holds it, comment_id is "" and the answer is
                    // 311.
                    base.getValue("feed/feed_comment_remove")(this, me, p + mapOf("comment_id" to (c?.id ?: "")), call)
                })
        }
    }
}
