/*
 * Records audio into a fixed working file and hands the finished file to RecordDoneActivity.
 * initData starts recording at once. startRecording prepares the folder, deletes any old working
 * file and starts a new AudioRecorder, whose listener callbacks update the timer, volume line,
 * pause label and reset button. The recording flag is written only by those callbacks and decides
 * whether the pause button pauses or resumes. Saving, or the recorder completing, stops the
 * recorder, renames the working file with a timestamp and passes the new path on.
 */
package com.z3z.srthl.asw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.z3z.srthl.asw.util.MediaUtil;
import com.z3z.srthl.asw.view.voiceLineView.VoiceLineView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import media.audio.record.AudioRecorder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordActivity extends BaseActivity {
    @BindView(R.id.voiceView)
    public VoiceLineView voiceView;
    @BindView(R.id.rl_reset)
    public RelativeLayout rl_reset;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_pause)
    public TextView tv_pause;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout cl_bottom;

    /**
     * Set when the screen opens; the save button uses it to ignore taps in the first second.
     */
    public long lastClickTime;
    /**
     * Full path of the working file, ending in current.mp3 until a save renames it.
     */
    public String filePath;
    /**
     * True from onStart or onResume until the next onPause callback.
     */
    public boolean recording;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            // Stopping here covers back presses and every other exit, because onBackPressed only
            // finishes.
            recorder.stop(3);
        }
    }

    public final void bindClickListeners() {
        setClickListener(new int[]{R.id.tv_cancle, R.id.tv_pause, R.id.tv_save, R.id.rl_reset}, v -> {
            switch (v.getId()) {
                // Reset discards the current take: the old recorder is reset, then startRecording
                // deletes the working file and starts a fresh recorder.
                case R.id.rl_reset:
                    if (recorder == null) {
                        return;
                    }
                    recorder.reset();
                    startRecording();
                    break;
                case R.id.tv_cancle:
                    if (isFastClick()) {
                        return;
                    }
                    if (recorder != null)
                        recorder.stop(3);
                    finish();
                    break;
                case R.id.tv_pause:
                    // toggles between pausing and resuming the recording
                    if (recording) {
                        if (recorder == null) {
                            return;
                        }
                        // The flag and the button's look change only when the recorder reports
                        // onPause or onResume, not here.
                        recorder.pause();
                    } else {
                        if (recorder != null)
                            recorder.start();
                    }
                    break;
                case R.id.tv_save:
                    // lastClickTime is set only in initData. A save tapped 800 ms after opening is
                    // ignored, while one at 1200 ms goes ahead.
                    if ((new Date().getTime()) - lastClickTime < 1000) {
                        return;
                    }
                    reportEvent("002_1.0.0_function2");
                    if (recorder == null) {
                        return;
                    }
                    recorder.stop(3);
                    // The new name follows yyyyMMdd_HH_mm_ss plus ".mp3". rename keeps the file in
                    // the same folder, so replacing "current.mp3" in filePath gives the renamed
                    // file's path.
                    String fileName = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyyMMdd_HH_mm_ss")) + ".mp3";
                    FileUtils.rename(filePath, fileName);
                    Intent intent = new Intent(this, RecordDoneActivity.class);
                    filePath = filePath.replace("current.mp3", fileName);
                    intent.putExtra("filePath", filePath);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * The recorder in use; each startRecording call replaces it with a new instance.
     */
    public AudioRecorder recorder;

    public final void startRecording() {
        try {
            // If the folder cannot be created, or building the path throws, the method returns
            // without starting a recorder.
            File file = new File(Environment.getExternalStorageDirectory(), "备忘录笔记本/备忘录笔记本-录音");
            if (!file.exists() && !file.mkdirs()) {
                return;
            }
            filePath = file.getAbsolutePath() + "/current.mp3";
        } catch (Exception e) {
            return;
        }
        // A leftover working file is deleted first; a failed delete is ignored and recording goes
        // on.
        if (FileUtils.isFileExists(filePath)) {
            try {
                FileUtils.delete(filePath);
            } catch (Exception e) {
            }
        }
        // Skips starting a recorder when the activity is finishing or destroyed.
        if (isActivityInvalid(this)) {
            return;
        }

        recorder = new AudioRecorder();
        final AudioRecorder newRecorder = recorder;
        newRecorder.setOutputPath(filePath);
        newRecorder.setMaxDuration(3600);
        newRecorder.setListener(new AudioRecorder.RecordListener() {
            @Override
            public void onError(int code) {

            }

            @Override
            public void onComplete() {
                // Follows the same steps as the save button, except that the file name uses
                // TimeUtils' default date format.
                recorder.stop(3);
                String fileName = TimeUtils.date2String(new Date()) + ".mp3";
                FileUtils.rename(filePath, fileName);
                Intent intent = new Intent(RecordActivity.this, RecordDoneActivity.class);
                filePath = filePath.replace("current.mp3", fileName);
                intent.putExtra("filePath", filePath);
                startActivity(intent);
                finish();
            }

            @Override
            public void onProgress(double time, double volume) {
                // The cast applies before the division, so a time of 65432.7 becomes 65432 and
                // then 65, which is passed to formatSeconds.
                tv_time.setText(MediaUtil.formatSeconds((long) time / 1000));
                voiceView.setVolume((int) volume);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPause() {
                recording = false;
                tv_pause.setText(R.string.continue_record);
                rl_reset.setVisibility(View.VISIBLE);
                Drawable icon = ContextCompat.getDrawable(RecordActivity.this, R.mipmap.ic_record_continue);
                if (icon != null) {
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    tv_pause.setCompoundDrawables(null, null, null, icon);
                }
            }

            @Override
            public void onResume() {
                recording = true;
                tv_pause.setText(R.string.pause_record);
                rl_reset.setVisibility(View.INVISIBLE);
                Drawable icon = ContextCompat.getDrawable(RecordActivity.this, R.mipmap.ic_record_pause);
                if (icon != null) {
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    tv_pause.setCompoundDrawables(null, null, null, icon);
                }
            }

            @Override
            public void onStart() {
                recording = true;
                tv_pause.setText(R.string.pause_record);
                rl_reset.setVisibility(View.INVISIBLE);
                Drawable icon = ContextCompat.getDrawable(RecordActivity.this, R.mipmap.ic_record_pause);
                if (icon != null) {
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    tv_pause.setCompoundDrawables(null, null, null, icon);
                }
            }
        });
        newRecorder.start();
        voiceView.startAnim();
    }

    /**
     * isDestroyed is checked only on API 17 and later; older versions rely on isFinishing alone.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    public final void setupViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupViews();
        // Recording starts as soon as the screen loads, before the buttons are wired.
        startRecording();
        bindClickListeners();
        lastClickTime = new Date().getTime();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_record;
    }
}
