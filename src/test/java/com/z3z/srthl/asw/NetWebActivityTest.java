/*
 * Starts NetWebActivity with pageValue 1, 2 and 3 and checks the URL loaded into the first child
 * of lnWeb, then starts it with no extra and expects an empty last URL.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetWebActivityTest {
    @Test
    public void loadsEachPage() {
        String[] pages = {"service-protocol.html", "index-cn.html?appId=", "show.htm?app_key="};
        // page counts from 1 while the array counts from 0, so pages[page - 1] is the expected
        // part: page 2 expects a URL containing "index-cn.html?appId=".
        for (int page = 1; page <= 3; page++) {
            Intent intent = new Intent().putExtra("pageValue", page);
            NetWebActivity activity = Robolectric.buildActivity(NetWebActivity.class, intent).setup().get();
            WebView web = (WebView) activity.lnWeb.getChildAt(0);
            String url = shadowOf(web).getLastLoadedUrl();
            assertTrue(url, url.startsWith("https://") && url.contains(pages[page - 1]));
        }
        NetWebActivity activity = Robolectric.buildActivity(NetWebActivity.class).setup().get();
        // Without a pageValue extra the last loaded URL is expected to be the empty string.
        assertEquals("", shadowOf((WebView) activity.lnWeb.getChildAt(0)).getLastLoadedUrl());
    }
}
