/*
 * Checks ChooseThemeActivity's theme pager and its category list under Robolectric. The first test
 * pages through four themes, checking each title and its enabled dot, then applies the third theme
 * and reads the choice back from PreferenceUtil. The second test checks how the laid-out title
 * rows place their text and marker.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.ui.fragment.BaseEventFragment;

import android.os.Looper;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseThemeActivityTest {
    @Test
    public void pagesThroughThemesAndUsesTheShownOne() {
        ChooseThemeActivity activity = Robolectric.buildActivity(ChooseThemeActivity.class).setup().get();
        String[] names = {"元旦", "端午节", "中秋节", "国庆节"};
        for (int page = 0; page < names.length; page++) {
            activity.bannerView.setCurrentItem(page);
            assertEquals(names[page], activity.tvTitle.getText().toString());
            // The dot at the current page's index must be enabled.
            assertTrue(activity.lnPoint.getChildAt(page).isEnabled());
        }
        activity.bannerView.setCurrentItem(2);
        // Resets the static double-tap guard so this tap is not dropped.
        BaseEventFragment.lastClickTime = 0;
        activity.findViewById(R.id.tvUseImmediately).performClick();
        assertEquals(R.mipmap.icon_0_3, PreferenceUtil.getInt("theme", 0));
        assertEquals("中秋节", PreferenceUtil.getString("message_name", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryTitlesShowWholeWithTheirMarkerUnderThem() {
        ChooseThemeActivity activity = Robolectric.buildActivity(ChooseThemeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each row's title must sit inside the row's padding, and its marker must span the same
        // left and right edges.
        for (int i = 0; i < activity.rvTitle.getChildCount(); i++) {
            View row = activity.rvTitle.getChildAt(i);
            View title = row.findViewById(R.id.tvTitle);
            View marker = row.findViewById(R.id.ivChoose);
            assertTrue(title.getLeft() >= row.getPaddingLeft());
            assertTrue(title.getRight() <= row.getWidth() - row.getPaddingRight());
            assertEquals(title.getLeft(), marker.getLeft());
            assertEquals(title.getRight(), marker.getRight());
        }
        // Checked after the loop so the test cannot pass when no row, or only one row, was laid
        // out.
        assertTrue(activity.rvTitle.getChildCount() > 1);
    }
}
