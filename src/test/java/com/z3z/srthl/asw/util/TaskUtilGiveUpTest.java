/*
 * Walks CreateActivity's multi-step task dialog through its give-up, early-close and failed-play
 * paths. startTasks sets the static ShadowAd flags, builds the activity and opens the task dialog.
 * Each test then clicks through the steps, running the main looper between clicks so that posted
 * ad callbacks arrive before the next lookup. Only the last two tests install ShadowAd, through
 * @Config.
 */
package com.z3z.srthl.asw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.z3z.srthl.asw.CreateActivity;
import com.z3z.srthl.asw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TaskUtilGiveUpTest {

    /** The ad service as a user may meet it: a video watched through, closed early, or failing to play. */
    @Implements(BFYAdMethod.class)
    public static class ShadowAd {
        /**
         * These flags are static, so they outlive a test. startTasks sets both before each
         * activity is built.
         */
        static boolean watched = true;
        static boolean playFails;

        @Implementation
        protected static void showRewardVideoAd(Activity activity, boolean isShowLoading, String adServer, String adJson,
                                                RewardVideoAdCallBack callBack) {
            // The callbacks are posted rather than called, so they arrive only when the test runs
            // the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            if (playFails) {
                // A failed play reports only the error; no show or close callback follows it.
                handler.post(() -> callBack.onErrorRewardVideo(false, "play failed", 1, false));
                return;
            }
            handler.post(() -> callBack.onShowRewardVideo(true));
            // watched is read when this callback runs, not when it is posted. The flag is true for
            // a video seen through and false for one closed early.
            handler.post(() -> callBack.onCloseRewardVideo(watched));
        }
    }

    @Test
    public void closingTheSecondTaskOffersItAgainAndGivingUpCloses() {
        CreateActivity activity = startTasks(true, false);
        activity.findViewById(R.id.tvStartTask).performClick();
        idle();
        // Dismissing the second-step offer must replace tvStartTwoTask with a tvLastTask view that
        // repeats the start_two_task text and offers tvGiveUp.
        activity.findViewById(R.id.ivDismiss).performClick();
        idle();
        assertNull(activity.findViewById(R.id.tvStartTwoTask));
        TextView tvLastTask = activity.findViewById(R.id.tvLastTask);
        assertEquals(activity.getString(R.string.start_two_task), tvLastTask.getText().toString());
        activity.findViewById(R.id.tvGiveUp).performClick();
        assertNull(activity.findViewById(R.id.tvLastTask));
    }

    @Test
    @Config(shadows = TaskUtilGiveUpTest.ShadowAd.class, instrumentedPackages = "com.bfy.adlibrary")
    public void anAdClosedEarlyAfterContinuingShowsTheSecondTaskAlone() {
        CreateActivity activity = startTasks(true, false);
        activity.findViewById(R.id.tvStartTask).performClick();
        idle();
        activity.findViewById(R.id.ivDismiss).performClick();
        idle();
        // This is set only after the first ad has been watched through, so only the ad started
        // from tvLastTask closes early.
        ShadowAd.watched = false;
        activity.findViewById(R.id.tvLastTask).performClick();
        idle();
        assertNull(activity.findViewById(R.id.tvLastTask));
        // After the early close, the dialog must go back to the second task with its own button
        // and drop the tvLastTask view.
        assertNotNull(activity.findViewById(R.id.tvStartTwoTask));
    }

    @Test
    @Config(shadows = TaskUtilGiveUpTest.ShadowAd.class, instrumentedPackages = "com.bfy.adlibrary")
    public void aRetryAfterAFailedPlayCountsOneLoadFailure() {
        // Every ad fails in this test, so the watched flag is never read.
        CreateActivity activity = startTasks(false, true);
        activity.findViewById(R.id.tvStartTask).performClick();
        // Three seconds of looper time let the posted failure, and anything the activity schedules
        // within that time, run before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(R.id.tvStartTask).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Both clicks meet a failing ad, yet failTime must read 1. The ten seconds before this
        // check give delayed handling of the second failure time to run.
        assertEquals(1, activity.taskUtil.failTime);
    }

    private CreateActivity startTasks(boolean watched, boolean playFails) {
        ShadowAd.watched = watched;
        ShadowAd.playFails = playFails;
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class).setup().get();
        activity.showTaskDialog(false);
        return activity;
    }

    /**
     * The ad callbacks are posted with no delay, so one second of main-looper time is enough for
     * them to run.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
