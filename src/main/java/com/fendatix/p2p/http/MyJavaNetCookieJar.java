/*
 * Stores OkHttp cookies in an in-memory list per host, backed by one string set that PrefsHub
 * persists and all hosts share. loadForRequest serves the host's cached list, or on a miss parses
 * the stored strings against the URL. saveFromResponse builds on that list, replaces same-named
 * cookies in both the list and the set, then writes both back. Four named cookies are also copied
 * into the WebView cookie store.
 */
package com.fendatix.p2p.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.fendatix.p2p.app.App;
import com.fendatix.p2p.sharedpre.PrefsHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class MyJavaNetCookieJar implements CookieJar {

    private final HashMap<String, List<Cookie>> mCookieCache = new HashMap<>();

    @Override
    public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        // A cookie the response sets replaces the one of the same name; the others, such as the
        // session, are kept in the cache and in storage.
        List<Cookie> cookieList = new ArrayList<>(loadForRequest(url));
        // Editing a copy leaves the set PrefsHub returned unchanged until setCookies writes the
        // result.
        Set<String> cookieSet = new HashSet<>(PrefsHub.getCookies());
        for (Cookie cookie : cookies) {
            for (Iterator<Cookie> it = cookieList.iterator(); it.hasNext(); ) {
                if (TextUtils.equals(it.next().name(), cookie.name())) {
                    it.remove();
                }
            }
            for (Iterator<String> it = cookieSet.iterator(); it.hasNext(); ) {
                // Stored strings begin with name=, so an arriving "token" removes "token=abc;
                // path=/" but keeps "tokenId=x"; this match ignores domain.
                if (it.next().startsWith(cookie.name() + "=")) {
                    it.remove();
                }
            }
            cookieList.add(cookie);
            cookieSet.add(cookie.toString());
            // Only these four names reach the WebView, and only as name=value on the fixed domain.
            if (TextUtils.equals(cookie.name(), "clientType")
                    || TextUtils.equals(cookie.name(), "appVersion")
                    || TextUtils.equals(cookie.name(), "deviceId")
                    || TextUtils.equals(cookie.name(), "mobilePhone")) {
                addDataToCookie(".rental.example", cookie.name(), cookie.value());
            }
        }
        mCookieCache.put(url.host(), cookieList);
        PrefsHub.setCookies(cookieSet);
    }

    @Override
    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        List<Cookie> cookieList = mCookieCache.get(url.host());
        // An empty list counts as a miss, so a host with no cookies rereads storage on every
        // request.
        if (cookieList != null && !cookieList.isEmpty()) {
            return cookieList;
        }
        cookieList = new ArrayList<>();
        Set<String> cookies = PrefsHub.getCookies();
        for (String cookie : cookies) {
            // A stored cookie whose domain doesn't match this host parses to null and is skipped.
            Cookie parsed = Cookie.parse(url, cookie);
            if (parsed != null) {
                cookieList.add(parsed);
            }
        }
        mCookieCache.put(url.host(), cookieList);
        return cookieList;
    }

    /**
     * 向WebView指定域中添加cookie
     *
     * @param domain 域
     * @param name   cookie名字
     * @param value  cookie值
     */
    private static void addDataToCookie(String domain, String name, String value) {
        // 只写入name=value，不带其他属性
        CookieSyncManager.createInstance(App.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        //允许接受cookie
        cookieManager.setAcceptCookie(true);
        String cookieStr = name + "=" + value;
        cookieManager.setCookie(domain, cookieStr);
        // sync pushes the change from memory to the WebView's persistent cookie store.
        CookieSyncManager.getInstance().sync();
    }
}
