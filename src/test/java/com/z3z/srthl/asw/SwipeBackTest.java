/*
 * swipe lays the decor view out at 1080×1920 and sends it a down, two moves and an up along y =
 * 900 over 150 ms. PrecautionsActivity is expected to stay open for a swipe starting at x = 200
 * and to finish for one starting at x = 5. MainActivity is expected to stay open even for the edge
 * swipe.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A swipe from the left edge closes a page, unless the page switched the gesture off. */
@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

    private static void swipe(Activity activity, float fromX, float toX) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Touch events need a laid-out view tree to reach the children under x and y.
        root.layout(0, 0, 1080, 1920);
        // All four events share t as their down time, and their event times step by 50 ms.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 900, 0));
        // The middle move lies halfway: a swipe from 5 to 700 passes x = 352.5.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 900, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 900, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 900, 0));
    }

    @Test
    public void edgeSwipeClosesThePage() {
        Activity page = Robolectric.buildActivity(PrecautionsActivity.class).setup().get();
        // Starting 200 px from the left edge does not count as an edge swipe, so the page stays
        // open.
        swipe(page, 200, 500);
        assertFalse(page.isFinishing());
        swipe(page, 5, 700);
        assertTrue(page.isFinishing());
    }

    @Test
    public void switchedOffGestureKeepsThePage() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        swipe(main, 5, 700);
        assertFalse(main.isFinishing());
    }
}
