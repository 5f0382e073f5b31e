/*
 * Checks that a memo saved through CreateFragment.saveEvent can be listed by MainActivity and
 * removed through DetailActivity, all on the one default Realm held in a field. saveMemo wires a
 * fragment with plain widgets instead of a running activity, so both tests start from a single
 * stored memo dated 2024.05.01 at 09:30.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.z3z.srthl.asw.bean.MonoResult;
import com.z3z.srthl.asw.fragment.CreateFragment;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MemoTest {
    private final Realm realm = Realm.getDefaultInstance();

    @Test
    public void savedMemoIsLoadedByMainActivity() {
        saveMemo("dentist");

        // Built with new rather than through Robolectric, so no lifecycle runs; the Realm is
        // injected and the list is loaded by a direct call.
        MainActivity main = new MainActivity();
        main.database = realm;
        main.loadMonoResults();
        assertEquals(1, main.monoResults.size());
        // first(null) returns null rather than throwing when empty; the size check above already
        // requires one row.
        assertEquals("dentist", main.monoResults.first(null).realmGet$event());
        assertEquals("2024.05.01", main.monoResults.first(null).realmGet$date());
    }

    @Test
    public void detailDeleteRemovesTheMemo() {
        saveMemo("dentist");
        MonoResult memo = realm.copyFromRealm(realm.where(MonoResult.class).findFirst());
        Intent intent = new Intent().putExtra("monoResult", memo);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        activity.showMoreDialog();
        // Idles a second so the dialog opened by showMoreDialog is shown before its delete button
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tvDelete).performClick();

        assertTrue(activity.isFinishing());
        assertNull(realm.where(MonoResult.class).findFirst());
    }

    private void saveMemo(String event) {
        Context context = RuntimeEnvironment.getApplication();
        CreateFragment fragment = new CreateFragment();
        fragment.realm = realm;
        fragment.etEvent = new EditText(context);
        fragment.etEvent.setText(event);
        fragment.tvEventDate = new TextView(context);
        fragment.tvEventDate.setText("2024.05.01");
        fragment.tvEventTime = new TextView(context);
        fragment.tvEventTime.setText("09:30");
        // A new Switch starts unchecked, so the memo is saved with the reminder switch off.
        fragment.barSwitch = new Switch(context);
        fragment.saveEvent();
    }
}
