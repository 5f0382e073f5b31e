/*
 * Records for 300 ms, saves, and passes the started intent on to RecordDoneActivity. There it
 * enters a text and saves again, then looks up the DataDBSound row in the default Realm by
 * filePath. It checks the stored text and that CommonUtil.getSoundNum counts one memo.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.ui.fragment.BaseEventFragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.z3z.srthl.asw.util.CommonUtil;
import com.z3z.srthl.asw.util.DataDBSound;

import io.realm.Realm;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A voice memo is recorded, saved with a text in RecordDoneActivity and found again. */
@RunWith(RobolectricTestRunner.class)
public class RecordDoneTest {

    @Test
    public void voiceMemoSavedWithText() throws Exception {
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Resets the recorder's own lastClickTime so the save click is not dropped as a repeat.
        record.lastClickTime = 0;
        record.findViewById(R.id.tv_save).performClick();
        Intent done = shadowOf(record).getNextStartedActivity();
        String path = done.getStringExtra("filePath");
        // The file must hold more than 44 bytes for the recording to count as written.
        assertTrue(new File(path).length() > 44);

        RecordDoneActivity recordDone = Robolectric.buildActivity(RecordDoneActivity.class, done).setup().get();
        ((EditText) recordDone.findViewById(R.id.etRecordText)).setText("买牛奶");
        BaseEventFragment.lastClickTime = 0;
        recordDone.findViewById(R.id.tvSaveRecord).performClick();
        // isFinishing shows that saving closed RecordDoneActivity.
        assertTrue(recordDone.isFinishing());

        DataDBSound memo = Realm.getDefaultInstance().where(DataDBSound.class).equalTo("filePath", path).findFirst();
        assertEquals("买牛奶", memo.getText());
        // One memo file is counted: the one just recorded and saved.
        assertEquals(1, CommonUtil.getSoundNum());
    }
}
