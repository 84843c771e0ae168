/*
 * Persists OkHttp cookies in one private SharedPreferences file, storing each cookie as an encoded
 * string under a key built from a fixed prefix and the cookie name. Saving and removing batch
 * their edits into one editor and commit them synchronously. Loading scans every stored entry and
 * decodes the ones whose key carries the prefix.
 */
package com.quavimex.arch.core.data.http.cookie

import android.content.Context
import android.content.SharedPreferences
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import com.franmontiel.persistentcookiejar.persistence.SerializableCookie
import okhttp3.Cookie

/**
 * SharedPreferences Cookies 存储
 */
class SingleSharedPrefsCookiePersistor(private val sharedPreferences: SharedPreferences) : CookiePersistor {
    companion object {
        private const val SingleCookieKey = "SingleSharedPrefsCookiePersistor"
        private const val SharedPreferencesName = "CookiePersistence"
    }

    constructor(context: Context) : this(context.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE))

    override fun loadAll(): List<Cookie> {
        val cookies: MutableList<Cookie> = ArrayList(sharedPreferences.all.size)
        val fileCookies: MutableList<Cookie?> = ArrayList(sharedPreferences.all.size)
        var hasPersistentCookies = false

        // Entries whose key lacks the prefix are skipped. A value under a prefixed key is cast to
        // String, and a value that fails to decode is dropped.
        for ((key, cookie) in sharedPreferences.all) {
            if (key.contains(SingleCookieKey)) {
                hasPersistentCookies = true
                val decodedCookie = SerializableCookie().decode(cookie as String)

                if (decodedCookie != null) {
                    cookies.add(decodedCookie)
                    fileCookies.add(decodedCookie)
                }
            }
        }

        // Both lists receive the same decoded cookies, so either branch returns them. With no
        // prefixed entries, the result is an empty list.
        return if (hasPersistentCookies) cookies else fileCookies as MutableList<Cookie>
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()

        for (cookie in cookies) {
            editor.putString(createCookieKey(cookie), SerializableCookie().encode(cookie))
        }

        // commit writes to disk before returning rather than in the background.
        editor.commit()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()

        for (cookie in cookies) {
            editor.remove(createCookieKey(cookie))
        }

        editor.commit()
    }

    override fun clear() {
        sharedPreferences.edit().clear().commit()
    }

    /**
     * Keys use only the cookie name, so a second cookie with the same name overwrites the first.
     * For example, a cookie named sid is stored under "SingleSharedPrefsCookiePersistor|sid".
     */
    private fun createCookieKey(cookie: Cookie) = "${SingleCookieKey}|${cookie.name}"
}
