/*
 * Plays one local audio file at a time through a single MediaPlayer kept in static fields, so
 * every caller shares the same player, current path and flags. play either toggles pause and
 * resume when given the path already loaded, or loads and starts a new file and starts a Timer
 * that reports progress through GetMediaTimeCallBack. Natural completion, stop and releaseMedia
 * each cancel that timer, report the finished path and clear currentUrl. stop defers releasing the
 * player by 20 ms on the main thread, while releaseMedia releases it at once. Every listener is
 * optional and checked for null before use.
 */
package com.z3z.srthl.asw.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MediaUtil {
    /**
     * Created lazily by play and set back to null by both release paths, so getMediaPlayer can
     * return null and callers must check it.
     */
    public static MediaPlayer mediaPlayer;
    public static ReleaseCallBack releaseCallBack; //释放播放信息回调
    public static ChangeCallBack changeCallBack; //切换播放文件回调
    public static GetMediaTimeCallBack getMediaTimeCallBack;//获取播放进度时间回调
    public static PlayCompletionCallBack playCompletionCallBack; //播放完成回调
    public static Timer mTimer;                    // 定时回调播放进度
    /**
     * Set true only by a successful pause and cleared by start, by loading a new file and by both
     * release paths, so start resumes only a player that pause actually paused.
     */
    public static boolean isPause;//是否暂停播放
    /**
     * Read by the progress timer and by stop's delayed release; it is false while paused, so
     * progress reports stop during a pause although the timer keeps running.
     */
    public static boolean isPlaying;
    public static TimerTask mTimerTask;
    /**
     * An empty string means nothing is loaded, so the next play of any real path takes the loading
     * branch.
     */
    public static String currentUrl = "";//当前播放的文件路径

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    //播放传进来的路径
    public static void play(String url) {
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();

        // Example: play("a.mp3") three times loads and starts the file, then pauses it, then
        // resumes it.
        if (currentUrl.equals(url)) {
            //同一文件：切换暂停与继续
            if (MediaUtil.isPause) {
                MediaUtil.start();
            } else {
                MediaUtil.pause();
            }
        } else {
            // oldUrl is the empty string when nothing was loaded before.
            if (changeCallBack != null) changeCallBack.onResult(currentUrl, url);
            currentUrl = url;
            try {
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                MediaUtil.isPause = false;
                mediaPlayer.reset();//重置为初始状态
                File file = new File(currentUrl);
                FileInputStream fileInputStream = new FileInputStream(file);
                mediaPlayer.setDataSource(fileInputStream.getFD());
                fileInputStream.close();
                // prepare is synchronous, so this call blocks the calling thread until the file is
                // ready.
                mediaPlayer.prepare();// 进行缓冲
                mediaPlayer.start();// 开始播放
                isPlaying = true;
                // The previous file's progress timer, if still running, is cancelled before the
                // new one is made.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimerTask.cancel();
                }
                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread. Example: position 30500 ms of 122000 ms
                        // reports "00:00:30", "00:02:02" and 25.0.
                        if (getMediaTimeCallBack != null && mediaPlayer != null && isPlaying) {
                            getMediaTimeCallBack.onResult(currentUrl,
                                    formatSeconds(mediaPlayer.getCurrentPosition() / 1000),
                                    formatSeconds(mediaPlayer.getDuration() / 1000),
                                    (float) mediaPlayer.getCurrentPosition() / (float) mediaPlayer.getDuration() * 100);
                        }
                    }
                };
                // No initial delay and a 10 ms period, so the listener can be called up to 100
                // times a second.
                mTimer.schedule(mTimerTask, 0, 10);
                // Resets the reported progress to "00:00:00" and 0 and clears currentUrl, so
                // playing the same path again reloads it instead of toggling pause.
                mediaPlayer.setOnCompletionListener(mp -> {
                    isPlaying = false;
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimerTask.cancel();
                        mTimerTask = null;
                        mTimer = null;
                    }
                    if (getMediaTimeCallBack != null) {
                        getMediaTimeCallBack.onResult(currentUrl, "00:00:00", formatSeconds(mediaPlayer.getDuration() / 1000), 0);
                    }
                    if (playCompletionCallBack != null) playCompletionCallBack.onResult(currentUrl); //回调
                    currentUrl = "";
                });
            } catch (IllegalStateException | IOException e) {
                // A missing file or bad state clears currentUrl, so calling play with that path
                // again retries the load.
                e.printStackTrace();
                isPlaying = false;
                currentUrl = "";
            }
        }
    }


    /**
     * currentUrl is cleared after the completion callback, so that listener receives the stopped
     * path, as in releaseMedia. The delayed release skips a player that play has started again.
     */
    public static void stop() {
        if (mediaPlayer != null) {
            isPlaying = false;
            if (mTimer != null) {
                mTimer.cancel();
                mTimerTask.cancel();
                mTimerTask = null;
                mTimer = null;
            }
            if (playCompletionCallBack != null) playCompletionCallBack.onResult(currentUrl);
            currentUrl = "";
            //延迟释放资源
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The player is checked again because releaseMedia may already have released it
                // and set it to null during the 20 ms wait.
                if (mediaPlayer != null && !isPlaying) {
                    if (getMediaTimeCallBack != null) {//还原播放进度
                        // The progress reset is sent with an empty path, unlike the completion
                        // callback, which received the stopped path.
                        getMediaTimeCallBack.onResult("", "00:00:00", formatSeconds(mediaPlayer.getDuration() / 1000), 0);
                    }
                    if (MediaUtil.mediaPlayer.isPlaying()) {
                        MediaUtil.mediaPlayer.stop();
                    }
                    MediaUtil.isPause = false;
                    MediaUtil.mediaPlayer.release();
                    MediaUtil.mediaPlayer = null;
                    if (releaseCallBack != null) releaseCallBack.onResult();
                }
            }, 20);
        }
    }

    /**
     * Does nothing unless the player is actually playing, so the flags stay unchanged and a later
     * play of the same path calls pause again.
     */
    public static void pause() {
        if (MediaUtil.mediaPlayer != null && MediaUtil.mediaPlayer.isPlaying()) {
            MediaUtil.mediaPlayer.pause();
            isPlaying = false;
            MediaUtil.isPause = true;
        }
    }

    /**
     * Safe only because every path that nulls mediaPlayer clears isPause first, so isPause is
     * never true without a player.
     */
    public static void start() {
        if (MediaUtil.isPause) {
            MediaUtil.mediaPlayer.start();
            MediaUtil.isPause = false;
            isPlaying = true;
        }
    }

    /**
     * Releases immediately, in this order: the timer is cancelled, the completion listener gets
     * the current path, then playback stops, the player is released and the release listener is
     * told.
     */
    public static void releaseMedia() {
        if (mediaPlayer != null) {
            isPlaying = false;
            if (mTimer != null) {
                mTimer.cancel();
                mTimerTask.cancel();
                mTimerTask = null;
                mTimer = null;
            }

            if (playCompletionCallBack != null) playCompletionCallBack.onResult(currentUrl);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            MediaUtil.isPause = false;
            currentUrl = "";
            mediaPlayer.release();
            mediaPlayer = null;
            if (releaseCallBack != null) releaseCallBack.onResult();
        }
    }

    /**
     * Example: 3725 gives 3725/3600 = 1, (3725/60)%60 = 2 and 3725%60 = 5, so "01:02:05". Hours do
     * not wrap, so 100 hours prints "100".
     */
    public static String formatSeconds(long timeSeconds) {
        String timeStr = getTwoDecimalsValue(timeSeconds / 3600)
                + ":" + getTwoDecimalsValue((timeSeconds / 60) % 60)
                + ":" + getTwoDecimalsValue(timeSeconds % 60);
        return timeStr;
    }

    /**
     * Pads only 0 to 9 with a leading zero; larger or negative values are returned as they are,
     * such as 12 as "12".
     */
    public static String getTwoDecimalsValue(long value) {
        if (0 <= value && value <= 9) {
            return "0" + value;
        } else {
            return "" + value;
        }
    }

    public static String getCurrentUrl() {
        return currentUrl;
    }

    //切换播放文件回调
    public interface ChangeCallBack {
        void onResult(String oldUrl, String newUrl);
    }

    //播放完成回调
    public interface PlayCompletionCallBack {
        void onResult(String url);
    }

    //释放播放器回调
    public interface ReleaseCallBack {
        void onResult();
    }

    //获取时间进度回调
    public interface GetMediaTimeCallBack {
        /**
         * progress is a percentage from 0 to 100 from play's timer, and 0 when playback completes
         * or is stopped.
         */
        void onResult(String url, String currentTime, String totalTime, float progress);
    }

}
