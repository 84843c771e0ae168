// Replacement for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry
// serves: a cookie jar whose cookies can be dropped.
package com.franmontiel.persistentcookiejar

import okhttp3.CookieJar

interface ClearableCookieJar : CookieJar {
    /** Drops the session cookies, keeping the persisted ones. */
    fun clearSession()

    /** Drops every cookie. */
    fun clear()
}
