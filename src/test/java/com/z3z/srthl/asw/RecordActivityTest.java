/*
 * Grants audio recording, lets RecordActivity record for a little over a second, then clicks save.
 * The test expects the recording to move to a new .mp3 path, the old file to be gone, the saved
 * file to start with "RIFF" and exceed 16000 bytes, and the next activity to receive the new path
 * in filePath.
 */
package com.z3z.srthl.asw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    @Test
    public void recordsToAFileThatSaveRenames() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        File current = new File(activity.filePath);
        // Real wall time passes before the looper is idled, giving the recording time to grow past
        // the size checked below.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.recording);

        activity.findViewById(R.id.tv_save).performClick();

        File saved = new File(activity.filePath);
        // The old path no longer exists, so save moved the file rather than copying it.
        assertFalse(current.exists());
        assertTrue(saved.getName().endsWith(".mp3") && !saved.equals(current));
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(saved)) {
            // read must return all four header bytes; a shorter file fails here.
            assertEquals(4, in.read(header));
        }
        // The header is read as US-ASCII and is a RIFF header, whatever the .mp3 name says.
        assertEquals("RIFF", new String(header, "US-ASCII"));
        assertTrue(saved.length() > 16000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(saved.getPath(), next.getStringExtra("filePath"));
    }
}
