// Replacement for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry
// serves: cookies stored in the SharedPreferences file "CookiePersistence", one encoded cookie a
// key.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie

class SharedPrefsCookiePersistor(private val sharedPreferences: SharedPreferences) : CookiePersistor {

    constructor(context: Context) : this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))

    /** Every cookie of the file that decodes, whoever stored it. */
    override fun loadAll(): List<Cookie> =
        sharedPreferences.all.values.mapNotNull { (it as? String)?.let { value -> SerializableCookie().decode(value) } }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) editor.putString(key(cookie), SerializableCookie().encode(cookie))
        editor.commit()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) editor.remove(key(cookie))
        editor.commit()
    }

    override fun clear() {
        sharedPreferences.edit().clear().commit()
    }

    private fun key(cookie: Cookie): String =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name
}
