/*
 * Runs the full task flow with the unshadowed ad stub, whose rewarded videos always show and close
 * as watched. It checks that three tasks followed by the detect step end in an UnlockEvent with
 * hasLock set. The event is caught by this test's own EventBus subscription.
 */
package com.z3z.srthl.asw.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.z3z.srthl.asw.CreateActivity;
import com.z3z.srthl.asw.R;
import com.z3z.srthl.asw.bean.UnlockEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TaskUtilRewardTest {
    /**
     * This stays null if no event arrives, so the final check would then fail with a
     * NullPointerException rather than an assertion error.
     */
    private UnlockEvent unlockEvent;

    @Subscribe
    public void onUnlock(UnlockEvent event) {
        unlockEvent = event;
    }

    @Test
    public void threeWatchedAdsLeadToTheUnlockEvent() {
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class).setup().get();
        // The test registers only after the activity is set up, so it catches only events posted
        // during the clicks.
        EventBus.getDefault().register(this);
        activity.showTaskDialog(false);
        click(activity, R.id.tvStartTask);
        click(activity, R.id.tvStartTwoTask);
        click(activity, R.id.tvStartLastTask);
        click(activity, R.id.tvStartDetect);
        // The test unregisters before asserting, so the default bus no longer holds this test
        // object once the check runs.
        EventBus.getDefault().unregister(this);
        assertTrue(unlockEvent.hasLock);
    }

    private void click(Activity activity, int id) {
        // Idling before each click lets the previous step's posted ad callbacks run, so the next
        // button exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }
}
