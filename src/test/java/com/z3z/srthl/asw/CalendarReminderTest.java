/*
 * Checks the calendar events left in the calendar provider by saving a memo, by saving countdown
 * days and by deleting one of them. setUp registers CalendarProviderStub under the calendar
 * authority and grants both calendar permissions, so the app's provider calls reach it. Each test
 * then drives activities and fragments under Robolectric. Every check goes through awaitEvents,
 * which polls events() until the provider holds exactly the expected list in start order.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.ui.fragment.BaseEventFragment;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.TextView;

import com.z3z.srthl.asw.fragment.CreateFragment;
import com.z3z.srthl.asw.util.DataDB;

import calendar.provider.CalendarProviderStub;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** AlarmUtil's calendar events, read back from the calendar provider's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CalendarReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(CalendarProviderStub.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** The click guard's time is static; the next test's clock starts again. */
    @After
    public void tearDown() {
        BaseEventFragment.lastClickTime = 0;
    }

    @Test
    public void memoWithReminderAddsOneEventAtItsTime() throws Exception {
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CreateFragment fragment = activity.fragment;
        fragment.etEvent.setText("牙医");
        fragment.tvEventDate.setText("2030.05.01");
        fragment.tvEventTime.setText("09:30");
        fragment.saveEvent();

        // One event is expected: the title 备忘录笔记本, a description made of that title followed by
        // the memo text, the chosen start, and one reminder of the fragment's own lead time.
        awaitEvents("备忘录笔记本|备忘录笔记本牙医|2030.05.01 09:30|" + fragment.getNoticeMinutes());
    }

    @Test
    public void countdownDaysAreRebuiltWithoutDuplicates() throws Exception {
        addCountdownDay("生日", "2030.5.10");
        // With the remind text 前一天, the 2030.5.10 day yields an event at 00:00 on 2030.05.09 with
        // one reminder of 0 minutes.
        String birthday = "备忘录笔记本|生日:|2030.05.09 00:00|0";
        awaitEvents(birthday);
        addCountdownDay("考试", "2030.6.20");
        String exam = "备忘录笔记本|考试:|2030.06.19 00:00|0";
        // After the second save the list must hold each day once, ordered by start, and must not
        // hold the birthday twice.
        awaitEvents(birthday, exam);

        long createDate = Realm.getDefaultInstance().where(DataDB.class).equalTo("name", "生日").findFirst().getCreate_date();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent().putExtra("create_date", createDate)).setup().get();
        click(detail, R.id.iv_delete);
        click(detail, R.id.tv_delete);
        // Deleting the birthday through the detail screen's two taps must leave only the exam
        // event.
        awaitEvents(exam);
    }

    private void addCountdownDay(String name, String date) {
        AddMessageActivity add = Robolectric.buildActivity(AddMessageActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.etName)).setText(name);
        ((TextView) add.findViewById(R.id.tvDate)).setText(date);
        ((TextView) add.findViewById(R.id.tvRemind)).setText("前一天");
        click(add, R.id.ivSave);
    }

    private static void click(BaseActivity activity, int id) {
        // Idles a second before the tap so dialogs and posted work from the previous tap have
        // settled; the guard reset lets a tap follow at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BaseEventFragment.lastClickTime = 0;
        activity.findViewById(id).performClick();
    }

    /** AlarmUtil writes on its own thread: waits until the calendar holds exactly these events. */
    private void awaitEvents(String... expected) throws InterruptedException {
        List<String> events = events();
        // At most 100 reads 50 ms apart, about five seconds; if the list never matches, the final
        // assert reports the last list read.
        for (int i = 0; i < 100 && !events.equals(List.of(expected)); i++) {
            Thread.sleep(50);
            events = events();
        }
        assertEquals(List.of(expected), events);
    }

    /** Each event as "title|description|start|reminder minutes", by start. */
    private List<String> events() {
        List<String> events = new ArrayList<>();
        // Formats in the JVM's default zone; a finished row reads, for example, 考试|考试:|2030.06.19
        // 00:00|0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        try (Cursor cursor = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION,
                        CalendarContract.Events.DTSTART}, null, null, CalendarContract.Events.DTSTART)) {
            while (cursor.moveToNext()) {
                StringBuilder event = new StringBuilder(cursor.getString(1) + "|" + cursor.getString(2) + "|"
                        + format.format(cursor.getLong(3)));
                // Each reminder row of the event adds one more |minutes part, so an event without
                // reminders ends right after its start.
                try (Cursor reminders = app.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                        new String[]{CalendarContract.Reminders.MINUTES}, CalendarContract.Reminders.EVENT_ID + " = ?",
                        new String[]{cursor.getString(0)}, null)) {
                    while (reminders.moveToNext()) {
                        event.append("|").append(reminders.getInt(0));
                    }
                }
                events.add(event.toString());
            }
        }
        return events;
    }
}
