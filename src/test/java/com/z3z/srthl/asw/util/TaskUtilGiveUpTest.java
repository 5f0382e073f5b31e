package com.z3z.srthl.asw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.z3z.srthl.asw.CreateActivity;
import com.z3z.srthl.asw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TaskUtilGiveUpTest {

    @Test
    public void closingTheSecondTaskOffersItAgainAndGivingUpCloses() {
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class).setup().get();
        activity.showTaskDialog(false);
        activity.findViewById(R.id.tvStartTask).performClick();
        idle();
        activity.findViewById(R.id.ivDismiss).performClick();
        idle();
        assertNull(activity.findViewById(R.id.tvStartTwoTask));
        TextView tvLastTask = activity.findViewById(R.id.tvLastTask);
        assertEquals(activity.getString(R.string.start_two_task), tvLastTask.getText().toString());
        activity.findViewById(R.id.tvGiveUp).performClick();
        assertNull(activity.findViewById(R.id.tvLastTask));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
