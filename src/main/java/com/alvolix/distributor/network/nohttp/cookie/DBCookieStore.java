package com.alvolix.distributor.network.nohttp.cookie;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * <p>Cookie store of the network layer. Enabled, it keeps the cookies of each host for the life of
 * the process and sends them back; disabled (as the app sets it), it keeps none.</p>
 */
public class DBCookieStore implements CookieJar {

    private final Map<String, List<Cookie>> mCookies = new HashMap<>();
    private boolean mEnable = true;

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        mEnable = enable;
        if (!enable) {
            synchronized (mCookies) {
                mCookies.clear();
            }
        }
        return this;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (!mEnable) return;
        synchronized (mCookies) {
            List<Cookie> stored = mCookies.get(url.host());
            if (stored == null) {
                stored = new ArrayList<>();
                mCookies.put(url.host(), stored);
            }
            for (Cookie cookie : cookies) {
                // A new cookie replaces the stored one of the same name.
                for (int i = stored.size() - 1; i >= 0; i--) {
                    if (stored.get(i).name().equals(cookie.name())) stored.remove(i);
                }
                stored.add(cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        if (!mEnable) return result;
        synchronized (mCookies) {
            List<Cookie> stored = mCookies.get(url.host());
            if (stored != null) {
                long now = System.currentTimeMillis();
                for (Cookie cookie : stored) {
                    if (cookie.expiresAt() > now && cookie.matches(url)) result.add(cookie);
                }
            }
        }
        return result;
    }
}
