package com.franmontiel.persistentcookiejar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Persistent cookies outlive the jar; session cookies do not. */
@RunWith(RobolectricTestRunner.class)
public class PersistentCookieJarTest {

    @Test
    public void persistentCookiesAreKeptInPreferences() {
        Context context = ApplicationProvider.getApplicationContext();
        HttpUrl url = HttpUrl.get("http://127.0.0.1:8080/cart/list");
        Cookie persistent = Cookie.parse(url, "sid=abc; Max-Age=3600; Path=/");
        Cookie session = Cookie.parse(url, "tmp=1; Path=/");
        new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context))
                .saveFromResponse(url, Arrays.asList(persistent, session));

        List<Cookie> loaded = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context))
                .loadForRequest(HttpUrl.get("http://127.0.0.1:8080/user/info"));
        assertEquals(1, loaded.size());
        assertEquals("sid", loaded.get(0).name());
        assertEquals("abc", loaded.get(0).value());
        assertTrue(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context))
                .loadForRequest(HttpUrl.get("http://example.invalid/")).isEmpty());
    }
}
