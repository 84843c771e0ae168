// Replacement for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry
// serves: a cookie as a string (JSON) and back.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie
import org.json.JSONException
import org.json.JSONObject

class SerializableCookie {

    fun encode(cookie: Cookie): String = JSONObject()
        .put("name", cookie.name)
        .put("value", cookie.value)
        .put("expiresAt", cookie.expiresAt)
        .put("domain", cookie.domain)
        .put("path", cookie.path)
        .put("secure", cookie.secure)
        .put("httpOnly", cookie.httpOnly)
        .put("hostOnly", cookie.hostOnly)
        .put("persistent", cookie.persistent)
        .toString()

    /** null when [encoded] is not a cookie that encode wrote. */
    fun decode(encoded: String): Cookie? = try {
        val json = JSONObject(encoded)
        val builder = Cookie.Builder()
            .name(json.getString("name"))
            .value(json.getString("value"))
            .path(json.getString("path"))
        val domain = json.getString("domain")
        if (json.getBoolean("hostOnly")) builder.hostOnlyDomain(domain) else builder.domain(domain)
        // A cookie without expiry is a session cookie.
        if (json.getBoolean("persistent")) builder.expiresAt(json.getLong("expiresAt"))
        if (json.getBoolean("secure")) builder.secure()
        if (json.getBoolean("httpOnly")) builder.httpOnly()
        builder.build()
    } catch (e: JSONException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}
