// Replacement for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry
// serves: the cookies a jar holds in memory; its iterator can remove.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

interface CookieCache : MutableIterable<Cookie> {
    /** Adds [cookies], each replacing a held cookie of the same name, domain and path. */
    fun addAll(cookies: Collection<Cookie>)

    fun clear()
}
