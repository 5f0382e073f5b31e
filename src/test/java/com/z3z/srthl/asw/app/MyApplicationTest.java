/*
 * Calls MyApplication.initBfyConfig with an empty and with a stored oaid_ preference, then checks
 * the oaid field, the stored preference and isConfigured. Each test ends by calling initAds.
 */
package com.z3z.srthl.asw.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void withoutStoredOaidTheUnsupportedDeviceStoresError() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // An empty oaid_ counts as nothing stored, so a lookup runs; on this device it ends with
        // "error" in both the preference and the field.
        SPStaticUtils.put("oaid_", "");
        app.isConfigured = false;
        app.initBfyConfig();
        assertEquals("error", SPStaticUtils.getString("oaid_", ""));
        assertEquals("error", app.oaid);
        // isConfigured is still false right after the call and is true only after the main looper
        // idles.
        assertFalse(app.isConfigured);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isConfigured);
        app.initAds();
    }

    @Test
    public void aStoredOaidIsUsedWithoutALookup() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SPStaticUtils.put("oaid_", "cached-id");
        app.oaid = "";
        app.isConfigured = false;
        app.initBfyConfig();
        assertTrue(app.isConfigured);
        // With a stored value, isConfigured is true without idling, and the oaid field keeps its
        // empty string.
        assertEquals("", app.oaid);
        assertEquals("cached-id", SPStaticUtils.getString("oaid_", ""));
        app.initAds();
    }
}
