/*
 * Tests the static player state in MediaUtil under Robolectric, using empty files from the app
 * cache as recordings. One test checks that the progress timer moves to the new recording when
 * playback switches. The other checks that play, stop and play leave the second recording playing
 * once the main looper has run.
 */
package com.z3z.srthl.asw.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.TimerTask;

/** One recording plays at a time; switching or stopping hands the player on cleanly. */
@RunWith(RobolectricTestRunner.class)
public class MediaUtilTest {

    @Before
    public void setUp() {
        // Every source reports a 60000 ms duration and no preparation delay, so an empty file
        // plays like a one-minute recording.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        // The player and timer task live in static fields of MediaUtil, so releasing them here
        // keeps one test's player from reaching the next.
        MediaUtil.releaseMedia();
    }

    @Test
    public void switchingRecordingsEndsTheFirstOnesProgressTimer() throws IOException {
        MediaUtil.play(recording("a.mp3"));
        TimerTask first = MediaUtil.mTimerTask;
        MediaUtil.play(recording("b.mp3"));
        // TimerTask.cancel answers false for a task already cancelled. False here therefore shows
        // that the second play cancelled the first recording's timer.
        assertFalse(first.cancel());
    }

    @Test
    public void playingRightAfterStopKeepsTheNewRecordingPlaying() throws IOException {
        MediaUtil.play(recording("a.mp3"));
        MediaUtil.stop();
        MediaUtil.play(recording("b.mp3"));
        // One second of main-looper time lets anything queued by stop or play run before the
        // player is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MediaUtil.mediaPlayer != null && MediaUtil.mediaPlayer.isPlaying());
    }

    private String recording(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file's bytes are never read by the shadow player, which takes its media info from
        // the provider set in setUp.
        new FileOutputStream(file).close();
        return file.getAbsolutePath();
    }
}
