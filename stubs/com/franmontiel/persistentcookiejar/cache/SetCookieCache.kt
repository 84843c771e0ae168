// Replacement for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry
// serves: a CookieCache with one cookie per name, domain, path, secure and host-only flag.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : CookieCache {

    private data class Key(val name: String, val domain: String, val path: String, val secure: Boolean, val hostOnly: Boolean)

    private val cookies = LinkedHashMap<Key, Cookie>()

    private fun Cookie.key() = Key(name, domain, path, secure, hostOnly)

    override fun addAll(cookies: Collection<Cookie>) {
        for (cookie in cookies) {
            val key = cookie.key()
            this.cookies.remove(key)
            this.cookies[key] = cookie
        }
    }

    override fun clear() {
        cookies.clear()
    }

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()
}
