/*
 * Drives NotifyUtil's notice dialog on a bare Robolectric activity and counts calls to each
 * DialogClickInterface callback. Agreeing must report onKnow once and remove the notice's views.
 * Refusing must lead to a notice whose text starts with 需同意, and refusing again must report
 * onRefused once and leave the refuse button shown.
 */
package com.z3z.srthl.asw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.z3z.srthl.asw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifyUtilTest {
    /**
     * Both counters start at zero in each test, since JUnit builds a new test instance for every
     * test method.
     */
    private int known, refused;

    private final DialogClickInterface callback = new DialogClickInterface() {
        @Override
        public void onKnow() {
            known++;
        }

        @Override
        public void onRefused() {
            refused++;
        }
    };

    @Test
    public void agreeClosesTheNoticeAndRefusingTwiceReportsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotifyUtil.showNoticeDialog(activity, callback);
        activity.findViewById(R.id.tvKnow).performClick();
        assertEquals(1, known);
        assertNull(activity.findViewById(R.id.tvKnow));

        NotifyUtil.showNoticeDialog(activity, callback);
        activity.findViewById(R.id.tvRefuse).performClick();
        // The first refusal swaps the notice for the second one, which stays open on a refusal.
        TextView content = activity.findViewById(R.id.tvContent);
        // The second notice is recognised only by how its text begins, so rewording that opening
        // breaks this check.
        assertTrue(content.getText().toString().startsWith("需同意"));
        activity.findViewById(R.id.tvRefuse).performClick();
        assertEquals(1, refused);
        // Two refusals have not raised known above 1, so a refusal is never counted as agreement.
        assertEquals(1, known);
        assertTrue(activity.findViewById(R.id.tvRefuse).isShown());
    }
}
