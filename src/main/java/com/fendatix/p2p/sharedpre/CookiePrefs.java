/*
 * Keeps all cookies as one string set under "cookies" in the "sp_cookie" store; reading before
 * anything is saved returns a fresh empty HashSet.
 */
package com.fendatix.p2p.sharedpre;

import android.content.Context;

import com.fendatix.lib.prefs.BasePrefs;

import java.util.HashSet;
import java.util.Set;

public class CookiePrefs extends BasePrefs {

    public CookiePrefs(Context context) {
        super(context, "sp_cookie");
    }

    /**
     * 保存Cookie
     * @param cookies cookie集合
     */
    public void setCookies(Set<String> cookies) {
        putStringSet("cookies", cookies);
    }

    /**
     * 获取cookie集合
     * @return 集合
     */
    public Set<String> getCookies() {
        return getStringSet("cookies", new HashSet<>());
    }
}
