/*
 * Checks that getVip is true before initDaHangHaiParams runs, that the callback then receives
 * false once the main looper idles, and that getVip turns false after that.
 */
package com.z3z.srthl.asw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilVipTest {

    @Test
    public void everyoneIsVipOnlyUntilTheParamsCallEnds() {
        assertTrue(CommonUtil.getVip());
        // A one-element array lets the lambda store the callback's value for the assertion below.
        Boolean[] obtained = new Boolean[1];
        CommonUtil.initDaHangHaiParams(isObtainParam -> obtained[0] = isObtainParam);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, obtained[0]);
        assertFalse(CommonUtil.getVip());
    }
}
