/*
 * Starts MainActivity, switches tabs and clicks rows and buttons. Where a click starts another
 * screen, next takes that intent, checks its class, and the test builds the target activity from
 * it. click idles, resets BaseEventFragment.lastClickTime, clicks and idles again. row lays a
 * RecyclerView out at 1080×1920 and returns the item view at a position. saveMemo writes a
 * MonoResult straight into the default Realm. Within a test, the Realm, the preferences and the
 * default EventBus are shared by all the screens built.
 */
package com.z3z.srthl.asw.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.ui.fragment.BaseEventFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.z3z.srthl.asw.AddMessageActivity;
import com.z3z.srthl.asw.ChooseThemeActivity;
import com.z3z.srthl.asw.CreateActivity;
import com.z3z.srthl.asw.DetailActivity;
import com.z3z.srthl.asw.MainActivity;
import com.z3z.srthl.asw.MessageDetailActivity;
import com.z3z.srthl.asw.NetWebActivity;
import com.z3z.srthl.asw.PrecautionsActivity;
import com.z3z.srthl.asw.R;
import com.z3z.srthl.asw.bean.MonoResult;
import com.z3z.srthl.asw.util.DataDB;
import com.z3z.srthl.asw.util.DataDBSound;
import com.z3z.srthl.asw.util.MediaUtil;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** The four tabs of MainActivity: what each shows and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Formatted as yyyy.MM.dd, so substring(0, 4) is the year and substring(8) the day:
     * "2025.03.07" gives "2025" and "07".
     */
    private final String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());

    @Test
    public void dayAddedToThisYearShowsThereAndIsEditedAndDeletedFromItsDetail() {
        MainActivity main = start(R.id.lnTabTime);
        TimeFragment time = main.timeFragment;
        // The this-year tab is chosen before adding, so the new day appears in rvTodayYear while
        // allAdapter stays empty.
        click(time.tvTabTodayYear);
        click(time.getView().findViewById(R.id.tvAddDay));
        AddMessageActivity add = Robolectric.buildActivity(AddMessageActivity.class, next(main, AddMessageActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.etName)).setText("生日");
        ((TextView) add.findViewById(R.id.tvDate)).setText(today.substring(0, 4) + ".1.1");
        // Saving updates the lists of the MainActivity that is still open; no restart happens
        // before the rows are read.
        click(add.findViewById(R.id.ivSave));
        assertEquals(0, time.allAdapter.getItemCount());
        assertEquals("生日", text(row(time.rvTodayYear, 0), R.id.tv_name));
        assertEquals(today.substring(0, 4) + ".1.1", text(row(time.rvTodayYear, 0), R.id.tv_time));

        click(row(time.rvTodayYear, 0));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next(main, MessageDetailActivity.class)).setup().get();
        click(detail.findViewById(R.id.tv_edit));
        // Edit is started from the detail screen, so next is asked of detail, not main.
        add = Robolectric.buildActivity(AddMessageActivity.class, next(detail, AddMessageActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.etName)).setText("纪念日");
        click(add.findViewById(R.id.ivSave));
        assertEquals("纪念日", text(row(time.rvTodayYear, 0), R.id.tv_name));

        click(row(time.rvTodayYear, 0));
        // After the edit, clicking the row again opens a new detail screen started from main.
        detail = Robolectric.buildActivity(MessageDetailActivity.class, next(main, MessageDetailActivity.class)).setup().get();
        click(detail.findViewById(R.id.iv_delete));
        // Deleting takes two clicks, iv_delete then tv_delete, before the row leaves the this-year
        // list.
        click(detail.findViewById(R.id.tv_delete));
        assertEquals(0, time.todayYearAdapter.getItemCount());
    }

    @Test
    public void dayOpenedFromAllShowsItsColourAndIsEditedInItsOwnYearWithANewTheme() {
        PreferenceUtil.put("form_today_year", true); // left by an earlier add from this year's list
        // A day dated 2019.09.01 with theme icon_0_1 is stored before MainActivity starts, so it
        // is the first row of rvAll.
        DataDB.saveMessage(Realm.getDefaultInstance(), "纪念日", "2019.09.01", "无", "", R.mipmap.icon_0_1, 0, true, false, "2019");
        MainActivity main = start(R.id.lnTabTime);
        View day = row(main.timeFragment.rvAll, 0);
        // The first row's distance text is expected in color_f5a623_100, both in the list and on
        // the detail screen.
        int firstChip = ContextCompat.getColor(main, R.color.color_f5a623_100);
        assertEquals(firstChip, ((TextView) day.findViewById(R.id.tv_day_distance)).getCurrentTextColor());
        click(day);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next(main, MessageDetailActivity.class)).setup().get();
        assertEquals(firstChip, detail.tv_day_distance.getCurrentTextColor());
        click(detail.findViewById(R.id.tv_edit));
        AddMessageActivity add = Robolectric.buildActivity(AddMessageActivity.class, next(detail, AddMessageActivity.class)).setup().get();

        click(add.findViewById(R.id.tvAddTheme));
        ChooseThemeActivity themes = Robolectric.buildActivity(ChooseThemeActivity.class, next(add, ChooseThemeActivity.class)).setup().get();
        // Theme row 1 replaces the day's name and theme: the saved record is named by the theme
        // and uses icon_1_1.
        click(row(themes.rvTitle, 1));
        click(themes.findViewById(R.id.tvUseImmediately));
        click(add.findViewById(R.id.rlSelectTime));
        click(add.findViewById(R.id.tv_save));
        // Opening and saving the date wheels without turning keeps the day's own year; the label
        // drops padding as "2019.9.1", while the stored time stays "2019.09.01".
        assertEquals("2019.9.1", ((TextView) add.findViewById(R.id.tvDate)).getText().toString());
        click(add.findViewById(R.id.ivSave));
        DataDB saved = main.timeFragment.allAdapter.days.get(0);
        assertEquals("期末考核结束", saved.getName());
        assertEquals("2019.09.01", saved.getTime());
        assertEquals(R.mipmap.icon_1_1, saved.getTheme());
    }

    @Test
    public void closingTheMainScreenTakesTheCountdownListOffTheBus() {
        // The controller is kept so the activity can be taken through pause, stop and destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.lnTabTime));
        TimeFragment time = controller.get().timeFragment;
        assertTrue(EventBus.getDefault().isRegistered(time));
        controller.pause().stop().destroy();
        // Destroying MainActivity unregisters the TimeFragment from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(time));
    }

    @Test
    public void recordingFromTheEmptyMonoTabLeavesOneMemoListThroughReturns() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        CreateFragment create = main.createFragment;
        // An empty recording named in the yyyyMMdd_HH_mm_ss pattern is created after MainActivity
        // has started, so only the later resumes can find it.
        File sound = new File(Environment.getExternalStorageDirectory(), "备忘录笔记本/备忘录笔记本-录音/20240101_10_00_00.mp3");
        sound.getParentFile().mkdirs();
        new FileOutputStream(sound).close();
        // Three pause and resume rounds check that repeated returns do not add a second
        // HistoryFragment.
        for (int i = 0; i < 3; i++) {
            controller.pause().resume();
            idle();
        }
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        assertEquals(1, shown.stream().filter(f -> f instanceof HistoryFragment).count());
        assertFalse(shown.contains(create));
        // The replaced CreateFragment is out of the fragment manager and off the EventBus.
        assertFalse(EventBus.getDefault().isRegistered(create));
        click(main.findViewById(R.id.lnTabSetting));
        assertTrue(main.historyFragment.isHidden());
    }

    @Test
    public void memoOpensItsDetailAndRecordingFromTheMonoTabPlaysOnPageOne() throws Exception {
        saveMemo("买菜", today);
        MainActivity main = start(R.id.lnTabMono);
        HistoryFragment history = main.historyFragment;
        assertEquals("买菜", text(row(history.rvMono, 0), R.id.tvEvent));
        click(row(history.rvMono, 0));
        // The row click starts DetailActivity with the memo as the monoResult parcelable;
        // realmGet$event reads its event field.
        MonoResult opened = next(main, DetailActivity.class).getParcelableExtra("monoResult");
        assertEquals("买菜", opened.realmGet$event());

        click(history.getView().findViewById(R.id.tvAddMono));
        Intent create = next(main, CreateActivity.class);
        File sound = new File(Environment.getExternalStorageDirectory(), "备忘录笔记本/备忘录笔记本-录音/20240101_10_00_00.mp3");
        sound.getParentFile().mkdirs();
        new FileOutputStream(sound).close();
        // The sound row is stored before the result arrives, so the sound page lists it when
        // shown.
        DataDBSound.insertForDB(Realm.getDefaultInstance(), sound.getAbsolutePath(), "记得买菜");
        // Delivers a result for request code 1588 with an empty intent, as when CreateActivity
        // returns to main.
        shadowOf(main).receiveResult(create, 1588, new Intent());
        click(history.tvPageSound);
        assertEquals("记得买菜", text(row(history.rvSound, 0), R.id.tvSoundText));
        // Every media source gets a 60000 ms duration and no preparation delay, so the shadow
        // player can play the empty file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        try {
            click(row(history.rvSound, 0));
            assertTrue(MediaUtil.isPlaying);
            assertEquals(sound.getAbsolutePath(), MediaUtil.getCurrentUrl());
            assertEquals(main.getString(R.string.history_sound_pause), text(row(history.rvSound, 0), R.id.tvSoundPlay));
        } finally {
            // MediaUtil keeps static playback state, so the player is released even when an
            // assertion fails.
            MediaUtil.releaseMedia();
        }
    }

    @Test
    public void pickingAMemoDayInTheCalendarShowsItInTheHistory() {
        saveMemo("开会", today);
        MainActivity main = start(R.id.lnTabCalendar);
        CalendarFragment calendar = main.calendarFragment;
        int day = Integer.parseInt(today.substring(8));
        // The cell position is the adapter's offset plus the day minus one: with an offset of 3,
        // day 7 is at position 9.
        View cell = row(calendar.rvDays, calendar.dayAdapter.getOffset() + day - 1);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.viewMark).getVisibility());
        click(cell);
        assertTrue(main.historyFragment.isVisible());
        assertTrue(main.calendarFragment.isHidden());
        assertEquals("开会", text(row(main.historyFragment.rvMono, 0), R.id.tvEvent));
    }

    @Test
    public void settingRowsOpenTheirPages() {
        // The stored "old" value is expected to be cleared to "" once the privacy policy page is
        // opened.
        PreferenceUtil.put("PrivacyPolicy", "old");
        MainActivity main = start(R.id.lnTabSetting);
        View about = main.aboutFragment.getView();
        click(about.findViewById(R.id.tvTermsOfUse));
        // Terms, privacy and more open NetWebActivity with pageValue 1, 2 and 3, the pages
        // NetWebActivityTest checks.
        assertEquals(1, next(main, NetWebActivity.class).getIntExtra("pageValue", -1));
        click(about.findViewById(R.id.tvPrivacyPolicy));
        assertEquals(2, next(main, NetWebActivity.class).getIntExtra("pageValue", -1));
        assertEquals("", PreferenceUtil.getString("PrivacyPolicy", "old"));
        click(about.findViewById(R.id.tvMore));
        assertEquals(3, next(main, NetWebActivity.class).getIntExtra("pageValue", -1));
        click(about.findViewById(R.id.tvPrecautions));
        PrecautionsActivity precautions = Robolectric.buildActivity(PrecautionsActivity.class, next(main, PrecautionsActivity.class)).setup().get();
        // android.R.id.content is the activity's content root, searched here for tvPrecaution.
        assertTrue(text(precautions.findViewById(android.R.id.content), R.id.tvPrecaution).contains("日历权限"));
    }

    /**
     * Writes the memo inside one transaction with a fixed time of "09:00", bypassing the app's own
     * create screen.
     */
    private void saveMemo(String event, String date) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MonoResult memo = realm.createObject(MonoResult.class);
        memo.realmSet$event(event);
        memo.realmSet$date(date);
        memo.realmSet$time("09:00");
        realm.commitTransaction();
    }

    /**
     * The tab is clicked through click, so the looper has idled and the tab's fragment is shown
     * when this returns.
     */
    private MainActivity start(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(tab));
        return main;
    }

    /**
     * Takes the next started intent and checks its target class; if nothing was started, intent is
     * null and the test fails on it.
     */
    private Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void click(View view) {
        idle();
        // the screens drop a click within 500 ms of wall time of the last one
        BaseEventFragment.lastClickTime = 0;
        view.performClick();
        idle();
    }

    private void idle() {
        // Runs one second of main-looper time, including delayed tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The list needs a size and a layout before it binds rows; a position that is not laid out
     * gives a null holder and the test fails on it.
     */
    private View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        // Reads a row's TextView text by view id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
