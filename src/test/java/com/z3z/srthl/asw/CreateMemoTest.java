/*
 * Creates and edits MonoResult memos through the UI under Robolectric and reads each memo back
 * from Realm by its event text. chooseBackground walks the BackgroundActivity round trip that
 * several tests share: the host's request is captured, the chooser is built from it, an item is
 * tapped and its result is fed back to the host. editStoredMemo writes a memo straight into Realm
 * and opens CreateActivity on an unmanaged copy, so the edit tests start from a known record.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.z3z.srthl.asw.bean.MonoResult;
import com.z3z.srthl.asw.fragment.CreateFragment;
import com.z3z.srthl.asw.util.CommonUtil;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.Consumer;

/** A memo is created from the mono tab and from DetailActivity's add button, each with a background, and edited. */
@RunWith(RobolectricTestRunner.class)
public class CreateMemoTest {

    /**
     * Idles the main looper after the tap so work the tap posted runs before the test goes on.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the background, picks the one at position in BackgroundActivity and hands it back. */
    private static void chooseBackground(Activity host, int position) {
        click(host, R.id.ivBackground);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BackgroundActivity.class.getName(), request.intent.getComponent().getClassName());
        // Building the chooser from the captured intent gives it the same extras the host sent.
        BackgroundActivity chooser = Robolectric.buildActivity(BackgroundActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chooser.findViewById(R.id.rvBackground);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // receiveResult delivers the chooser's result intent to the host's onActivityResult for
        // the matching request.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }

    private static MonoResult saved(String event) {
        // Returns the first memo with exactly that event text, or null when none is stored.
        return Realm.getDefaultInstance().where(MonoResult.class).equalTo("event", event).findFirst();
    }

    /** Stores a memo 旧事 on 2024.05.01 09:30 with the given extras, opens it for editing and renames it 新事. */
    private CreateActivity editStoredMemo(Consumer<MonoResult> extras) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MonoResult memo = realm.createObject(MonoResult.class);
        memo.realmSet$event("旧事");
        memo.realmSet$date("2024.05.01");
        memo.realmSet$time("09:30");
        // Runs inside the open transaction, so the caller's field changes are committed together
        // with the memo.
        extras.accept(memo);
        realm.commitTransaction();
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class,
                new Intent().putExtra("monoResult", realm.copyFromRealm(memo))).setup().get();
        ((EditText) create.findViewById(R.id.etEvent)).setText("新事");
        return create;
    }

    @Test
    public void memoFromMonoTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        chooseBackground(main, 3);
        ((EditText) main.findViewById(R.id.etEvent)).setText("买菜");
        click(main, R.id.tvCreateMono);
        // The background picked at position 3 must be stored as backgroundPosition 3.
        assertEquals(3, saved("买菜").realmGet$backgroundPosition());
    }

    @Test
    public void editedMemoKeepsItsBackgroundAndLeadTime() {
        PreferenceUtil.put("cancelTextAd", true);
        // The stored memo carries background 4 and a 30-minute reminder; after renaming and
        // saving, both must be unchanged on the record found by its new name.
        CreateActivity create = editStoredMemo(memo -> {
            memo.realmSet$backgroundPosition(4);
            memo.realmSet$isNotice(true);
            memo.realmSet$noticeTime(30);
            memo.realmSet$noticeTimeStr("提前30分钟");
        });
        click(create, R.id.ivSure);
        assertEquals(4, saved("新事").realmGet$backgroundPosition());
        assertEquals(30, saved("新事").realmGet$noticeTime());
    }

    @Test
    public void memoEditedAfterTheTasksIsUpdatedNotCopied() {
        CommonUtil.initDaHangHaiParams(obtained -> { }); // the ad switch answers, so the user is no VIP
        CreateActivity create = editStoredMemo(memo -> { });
        // After saving, the test taps each task button in turn; at the end exactly one memo may
        // exist, still dated 2024.05.01, so none of the taps added a copy.
        for (int id : new int[]{R.id.ivSure, R.id.tvStartTask, R.id.tvStartTwoTask, R.id.tvStartLastTask, R.id.tvStartDetect}) {
            // A second of idling before each tap lets the previous tap's dialogs and posted work
            // settle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            click(create, id);
        }
        assertEquals(1, Realm.getDefaultInstance().where(MonoResult.class).findAll().size());
        assertEquals("2024.05.01", saved("新事").realmGet$date());
        assertTrue(create.isFinishing());
    }

    @Test
    public void leadTimeRowFollowsTheReminderSwitch() {
        CreateFragment form = Robolectric.buildActivity(CreateActivity.class).setup().get().fragment;
        assertEquals(View.GONE, form.flNoticeTime.getVisibility());
        // Both are set before the switch is first tapped; after that, the row shows and hides with
        // each tap.
        PreferenceUtil.put("isFirstDate", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        form.barSwitch.performClick();
        assertEquals(View.VISIBLE, form.flNoticeTime.getVisibility());
        form.barSwitch.performClick();
        assertEquals(View.GONE, form.flNoticeTime.getVisibility());
    }

    @Test
    public void memoFromDetailAddButton() {
        // A plain MonoResult that the test never writes to Realm is enough to open DetailActivity.
        MonoResult shown = new MonoResult();
        shown.realmSet$event("旧事");
        shown.realmSet$date("2024.05.01");
        shown.realmSet$time("09:30");
        Intent detailIntent = new Intent().putExtra("monoResult", shown);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, detailIntent).setup().get();
        click(detail, R.id.ivAddEvent);
        // ivAddEvent starts CreateActivity for a result; its intent is replayed into a real
        // CreateActivity.
        Intent createIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class, createIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        chooseBackground(create, 5);
        ((EditText) create.findViewById(R.id.etEvent)).setText("开会");
        click(create, R.id.ivSure);
        assertEquals(5, saved("开会").realmGet$backgroundPosition());
        assertTrue(create.isFinishing());
    }
}
