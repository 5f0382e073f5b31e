/*
 * Drives the date and time pickers of CreateFragment and AddMessageActivity through their
 * NumberPicker wheels and checks the labels they write back. turn scrolls a wheel in small steps
 * as a drag would, find locates the first NumberPicker in a dialog's view tree, and idle runs one
 * second of main-looper time so posted dialog and layout work is done. Before a click, the
 * AddMessageActivity tests reset BaseEventFragment.lastClickTime, so the screen does not drop the
 * click as a repeat.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.ui.fragment.BaseEventFragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.z3z.srthl.asw.fragment.CreateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    @Test
    public void createDatePickerSetsTheDateLabel() {
        CreateFragment fragment = Robolectric.buildActivity(CreateActivity.class).setup().get().fragment;
        fragment.tvEventDate.performClick();
        // The picker must be shown and laid out before turn, which asserts that the wheel has a
        // height.
        idle();
        ViewGroup wheels = fragment.requireActivity().findViewById(R.id.timepicker);
        // Children 0, 1 and 2 of the timepicker group are the year, month and day wheels; the
        // label pads month 3 and day 9 to "03" and "09".
        turn(wheels.getChildAt(0), 2027);
        turn(wheels.getChildAt(1), 3);
        turn(wheels.getChildAt(2), 9);
        fragment.requireActivity().findViewById(R.id.tvSure).performClick();
        assertEquals("2027.03.09", fragment.tvEventDate.getText().toString());
    }

    @Test
    public void createTimePickerSetsTheTimeLabel() {
        CreateFragment fragment = Robolectric.buildActivity(CreateActivity.class).setup().get().fragment;
        fragment.tvEventTime.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's wheels are found by searching its decor view for the first NumberPicker;
        // that wheel's parent holds the hour wheel at 0 and the minute wheel at 1.
        ViewGroup row = (ViewGroup) ((NumberPicker) find(dialog.getWindow().getDecorView())).getParent();
        turn(row.getChildAt(0), 15);
        turn(row.getChildAt(1), 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Minute 5 is shown zero-padded as "05".
        assertEquals("15:05", fragment.tvEventTime.getText().toString());
    }

    @Test
    public void addMessageWheelsSetTheDateAndReminder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        AddMessageActivity activity = Robolectric.buildActivity(AddMessageActivity.class).setup().get();
        // The year wheel is turned to 99 and is expected to read as next year, so its values are
        // offsets from a base year, not years.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        BaseEventFragment.lastClickTime = 0;
        activity.findViewById(R.id.rlSelectTime).performClick();
        idle();
        // Month value 2 and day value 14 give ".3.15": these wheels count from 0, and this label
        // does not pad month or day, unlike CreateFragment's.
        turn(activity.findViewById(R.id.whellpicker_time), 100 - 1);
        turn(activity.findViewById(R.id.whellpicker_two), 2);
        turn(activity.findViewById(R.id.whellpicker_threed), 14);
        activity.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals(year + ".3.15", ((TextView) activity.findViewById(R.id.tvDate)).getText().toString());

        BaseEventFragment.lastClickTime = 0;
        activity.findViewById(R.id.rlRemind).performClick();
        idle();
        // Remind wheel value 3 is expected to produce the tvRemind text asserted below.
        turn(activity.findViewById(R.id.wheelpicker_remind), 3);
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("距开始1小时", ((TextView) activity.findViewById(R.id.tvRemind)).getText().toString());
    }

    @Test
    public void addMessageDayWheelFollowsTheDateAlreadyEntered() {
        AddMessageActivity activity = Robolectric.buildActivity(AddMessageActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.tvDate)).setText("2025.2.10");
        BaseEventFragment.lastClickTime = 0;
        activity.findViewById(R.id.rlSelectTime).performClick();
        idle();
        // With "2025.2.10" already entered, the day wheel follows February 2025, which has 28
        // days, so its zero-based maximum is 27; saving without turning keeps that date.
        assertEquals(27, ((NumberPicker) activity.findViewById(R.id.whellpicker_threed)).getMaxValue());
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("2025.2.10", ((TextView) activity.findViewById(R.id.tvDate)).getText().toString());
    }

    /** Drags a wheel until it shows the value, as a finger would. */
    private static void turn(View wheel, int value) {
        NumberPicker picker = (NumberPicker) wheel;
        // A wheel with no height cannot be scrolled, so the loop below would never move it.
        assertTrue("the wheel is laid out", picker.getHeight() > 0);
        // The 100000-step bound ends the loop if the value is never reached; the assertion after
        // it then fails instead of hanging.
        for (int i = 0; i < 100000 && picker.getValue() != value; i++) {
            // A negative scroll is used to raise the value and a positive one to lower it, 5
            // pixels at a time.
            picker.scrollBy(0, picker.getValue() < value ? -5 : 5);
        }
        assertEquals(value, picker.getValue());
    }

    /**
     * Depth-first search in child order; returns the first NumberPicker met, or null if the tree
     * has none.
     */
    private static View find(View view) {
        if (view instanceof NumberPicker) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void idle() {
        // idleFor advances the main looper clock by one second, running tasks delayed within that
        // time as well as those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
