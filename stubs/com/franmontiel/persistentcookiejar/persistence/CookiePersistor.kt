// Replacement for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry
// serves: where a jar stores the cookies that outlive the process.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie

interface CookiePersistor {
    fun loadAll(): List<Cookie>

    fun saveAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}
