/*
 * start builds SplashActivity and idles the main looper, so work the screen posts while starting
 * has run before a test clicks. The tests then click tvKnow or tvRefuse and check which activity
 * is started and whether the screen finishes.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher: agreeing leads to MainActivity, refusing twice closes the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void agreeingOpensMain() {
        SplashActivity splash = start();
        splash.findViewById(R.id.tvKnow).performClick();
        // Idling after the click lets posted work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingTwiceCloses() {
        SplashActivity splash = start();
        splash.findViewById(R.id.tvRefuse).performClick();
        // After the first refusal the looper is idled and tvRefuse is clicked again; finishing is
        // checked after the second click.
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.tvRefuse).performClick();
        assertTrue(splash.isFinishing());
    }
}
