/*
 * Caches OkHttp cookies in memory on top of a persistor that stores them durably. The constructor
 * seeds the cache with every stored cookie. saveFromResponse adds each response cookie to the
 * cache but writes only persistent ones to the persistor, so session cookies live in memory alone.
 * loadForRequest drops expired cookies from both stores and returns the remaining cookies that
 * match the URL. clearSession rebuilds the cache from the persistor, which discards session
 * cookies. Each jar method is synchronized on the instance, so the cache and the persistor change
 * together.
 */
package com.quavimex.arch.core.data.http.cookie;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class KeepCookieJar implements ClearableCookieJar {

    private CookieCache cache;
    private CookiePersistor persistor;

    public KeepCookieJar(CookieCache cache, CookiePersistor persistor)
    {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies)
    {
        cache.addAll(cookies);
        // Cookies without an explicit expiry are left out here, so they disappear at the next
        // clearSession.
        persistor.saveAll(filterPersistentCookies(cookies));
    }

    private static List<Cookie> filterPersistentCookies(List<Cookie> cookies)
    {
        List<Cookie> persistentCookies = new ArrayList<>();

        for (Cookie cookie : cookies)
        {
            if (cookie.persistent())
            {
                persistentCookies.add(cookie);
            }
        }
        return persistentCookies;
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url)
    {
        List<Cookie> expiredCookies = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); )
        {
            Cookie currentCookie = it.next();
            if (isCookieExpired(currentCookie))
            {
                expiredCookies.add(currentCookie);
                // Removing through the iterator drops the cookie from the cache while the cache is
                // still being walked.
                it.remove();
            } else if (currentCookie.matches(url))
            {
                validCookies.add(currentCookie);
            }
        }

        // Expired cookies are also removed from storage, so clearSession or a new jar does not
        // load them again.
        persistor.removeAll(expiredCookies);

        return validCookies;
    }

    @Override
    public synchronized void clearSession()
    {
        cache.clear();
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void clear()
    {
        cache.clear();
        persistor.clear();
    }

    // A cookie is expired once its expiry time has passed.
    private static boolean isCookieExpired(Cookie cookie)
    {

        return cookie.expiresAt() < System.currentTimeMillis();
    }
}
