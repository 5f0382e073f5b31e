/*
 * Borrows MediaUtil's static completion callback to put the play label back when playback ends,
 * and hands the previous callback back in onDestroy. Saving writes the path and the trimmed text
 * through DataDBSound with the activity's Realm, then closes the page.
 */
package com.z3z.srthl.asw;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.z3z.srthl.asw.util.DataDBSound;
import com.z3z.srthl.asw.util.MediaUtil;

import java.io.File;

/**
 * Shows a finished recording, plays and pauses it, and saves it with a text.
 */
public class RecordDoneActivity extends BaseActivity {
    @BindView(R.id.tvRecordName)
    public TextView tvRecordName;
    @BindView(R.id.tvPlay)
    public TextView tvPlay;
    @BindView(R.id.etRecordText)
    public EditText etRecordText;

    public String filePath;
    public MediaUtil.PlayCompletionCallBack previousCompletion;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_record_done;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        filePath = getIntent().getStringExtra("filePath");
        // The filePath extra must be present, since new File(null) throws.
        tvRecordName.setText(new File(filePath).getName());
        // The player's completion slot is shared, so the one it held is put back on leaving.
        previousCompletion = MediaUtil.playCompletionCallBack;
        MediaUtil.playCompletionCallBack = url -> tvPlay.setText(R.string.play_record);
        setClickListener(new int[]{R.id.ivPageBack, R.id.tvPlay, R.id.tvSaveRecord}, v -> {
            switch (v.getId()) {
                case R.id.ivPageBack:
                    finish();
                    break;
                case R.id.tvPlay:
                    // The same path again toggles between pause and play.
                    MediaUtil.play(filePath);
                    // The label follows MediaUtil.isPlaying as it stands after the toggle.
                    tvPlay.setText(MediaUtil.isPlaying ? R.string.pause_play : R.string.play_record);
                    break;
                case R.id.tvSaveRecord:
                    // Ignoring a second tap within 500 ms keeps the same recording from being
                    // inserted twice.
                    if (isFastClick()) return;
                    DataDBSound.insertForDB(realm, filePath, etRecordText.getText().toString().trim());
                    finish();
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        MediaUtil.playCompletionCallBack = previousCompletion;
        // Only playback of this page's file is released; if another file has taken over the
        // player, that file keeps playing.
        if (filePath != null && filePath.equals(MediaUtil.getCurrentUrl())) {
            MediaUtil.releaseMedia();
        }
        // The player is dealt with before super.onDestroy, which closes the Realm and unbinds the
        // views.
        super.onDestroy();
    }
}
