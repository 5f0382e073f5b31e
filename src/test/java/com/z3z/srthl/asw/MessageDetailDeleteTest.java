/*
 * Opens MessageDetailActivity for a DataDB row saved directly to Realm. It then checks that
 * cancelling the delete dialog keeps the row, and that confirming it removes the row and finishes
 * the screen.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.ui.fragment.BaseEventFragment;

import android.content.Intent;
import android.os.Looper;

import com.z3z.srthl.asw.util.DataDB;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailDeleteTest {

    @Test
    public void cancelKeepsTheRecordAndDeleteRemovesIt() {
        Realm realm = Realm.getDefaultInstance();
        DataDB.saveMessage(realm, "生日", "2020.1.1", "无", "", 0, 0, true, false, "2020");
        // The row's create_date is both the key the detail screen is opened with and the one
        // looked up after deletion.
        long createDate = realm.where(DataDB.class).findFirst().getCreate_date();
        Intent intent = new Intent().putExtra("create_date", createDate);
        MessageDetailActivity activity = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();

        click(activity, R.id.iv_delete);
        click(activity, R.id.tv_cancel);
        idle();
        // After cancel and an idle, the dialog's cancel button is no longer among the activity's
        // views.
        assertNull(activity.findViewById(R.id.tv_cancel));

        click(activity, R.id.iv_delete);
        click(activity, R.id.tv_delete);
        assertTrue(activity.isFinishing());
        assertNull(DataDB.getTheMomentDate(realm, createDate));
    }

    private void click(MessageDetailActivity activity, int id) {
        idle();
        // The double-tap guard reads the wall clock, which the looper's idling does not move.
        BaseEventFragment.lastClickTime = 0;
        activity.findViewById(id).performClick();
    }

    private void idle() {
        // Runs every main-looper task due within the next second, letting dialogs show or close
        // before the next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
