/*
 * Shows two pages of saved notes: page 0 lists the memos stored in the realm database sorted by
 * selectTime, and page 1 lists recording files from a folder on external storage. initView sets up
 * both lists, loads the recordings, chooses the starting page and, if a date argument was passed,
 * jumps to that day's first memo. onResume reloads the memos each time the fragment returns to
 * view, while the recordings list is refilled by refreshOnResult. Tapping a memo opens
 * DetailActivity, and tapping a recording plays or pauses it through MediaUtil, whose state the
 * rows read for their labels.
 */
package com.z3z.srthl.asw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.BaseEventFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.FileUtils;
import com.z3z.srthl.asw.CreateActivity;
import com.z3z.srthl.asw.DetailActivity;
import com.z3z.srthl.asw.R;
import com.z3z.srthl.asw.bean.MonoResult;
import com.z3z.srthl.asw.util.CommonUtil;
import com.z3z.srthl.asw.util.DataDBSound;
import com.z3z.srthl.asw.util.MediaUtil;

import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description:记录碎片，第0页为文字备忘，第1页为语音备忘
 */
public class HistoryFragment extends BaseEventFragment {
    @BindView(R.id.tvPageMono)
    public TextView tvPageMono;
    @BindView(R.id.tvPageSound)
    public TextView tvPageSound;
    @BindView(R.id.rvMono)
    public RecyclerView rvMono;
    @BindView(R.id.rvSound)
    public RecyclerView rvSound;

    public MonoAdapter monoAdapter = new MonoAdapter();
    public SoundAdapter soundAdapter = new SoundAdapter();
    /**
     * Current page, 0 for memos and 1 for recordings, as last set by showPage.
     */
    public int page;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rvMono.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvMono.setAdapter(monoAdapter);
        rvSound.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvSound.setAdapter(soundAdapter);
        // Recordings are loaded here and not in onResume, so files added later appear only after
        // another call to refreshOnResult.
        refreshOnResult();
        // Set by MainActivity.reopenHistory after a recording: open on the voice page once.
        if (PreferenceUtil.getBoolean("asf13as8", false)) {
            PreferenceUtil.put("asf13as8", false);
            showPage(1);
        } else {
            showPage(0);
        }
        // A date argument wins over the voice-page flag, because showDate switches back to page 0.
        if (getArguments() != null && getArguments().getString("date") != null) {
            showDate(getArguments().getString("date"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Any value other than 0 or 1 hides both lists and greys both tabs; the value is stored
     * without a check.
     */
    public void showPage(int page) {
        this.page = page;
        rvMono.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        rvSound.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        tvPageMono.setTextColor(ContextCompat.getColor(requireContext(), page == 0 ? R.color.tv_FFB057 : R.color.tv_A29C95));
        tvPageSound.setTextColor(ContextCompat.getColor(requireContext(), page == 1 ? R.color.tv_FFB057 : R.color.tv_A29C95));
    }

    /**
     * Shows the memo page scrolled to the first memo of the given "yyyy.MM.dd" day.
     */
    public void showDate(String date) {
        // Reloads first so the search does not run over an empty or stale list.
        refresh();
        showPage(0);
        // Linear search in selectTime order: the first memo whose date string equals the argument
        // exactly is scrolled to the top of rvMono, and with no match the list stays where it is.
        // For example, with dates A, A, B at positions 0 to 2, asking for B scrolls to position 2
        // and asking for A to position 0. The cast holds because initView gave rvMono a
        // LinearLayoutManager.
        for (int i = 0; i < monoAdapter.monoResults.size(); i++) {
            if (date.equals(monoAdapter.monoResults.get(i).realmGet$date())) {
                ((LinearLayoutManager) rvMono.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    public void refresh() {
        // All memos, sorted ascending by selectTime, replace the adapter list in one step.
        monoAdapter.setMonoResults(realm.where(MonoResult.class).findAll().sort("selectTime", Sort.ASCENDING));
    }

    public void update() {
        refresh();
    }

    /**
     * Lists the recordings that CommonUtil.getSoundNum counts, newest first.
     */
    public void refreshOnResult() {
        List<File> files = new ArrayList<>();
        // Recordings are read from a fixed folder under the external storage root, the same path
        // on every call.
        File recordDirectory = new File(Environment.getExternalStorageDirectory(), "备忘录笔记本/备忘录笔记本-录音");
        // The comparator puts newer files first: for files with lastModified 100 (o1) and 200
        // (o2), Long.compare(200, 100) is positive, so the 200 file sorts ahead.
        for (File f : FileUtils.listFilesInDir(recordDirectory, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()))) {
            // Any file whose absolute path contains "current" anywhere, folder names included, is
            // left out.
            if (!f.getAbsolutePath().contains("current")) {
                files.add(f);
            }
        }
        soundAdapter.setFiles(files);
    }

    @OnClick({R.id.tvPageMono, R.id.tvPageSound, R.id.tvAddMono})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPageMono:
                showPage(0);
                break;
            case R.id.tvPageSound:
                showPage(1);
                break;
            case R.id.tvAddMono:
                // Started from the activity, so a recording's result 1588 reaches
                // MainActivity.onActivityResult.
                requireActivity().startActivityForResult(new Intent(requireContext(), CreateActivity.class), 111);
                break;
        }
    }

    public class MonoAdapter extends RecyclerView.Adapter<MonoAdapter.ViewHolder> {
        public List<MonoResult> monoResults = new ArrayList<>();

        public void setMonoResults(List<MonoResult> monoResults) {
            // The list reference is replaced, not copied, and every row is redrawn.
            this.monoResults = monoResults;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_mono, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MonoResult monoResult = monoResults.get(position);
            holder.tvEvent.setText(monoResult.realmGet$event());
            holder.tvEventDate.setText(String.format("%s %s", monoResult.realmGet$date(), monoResult.realmGet$time()));
            // backgroundPosition is used directly as an index into backgroundResSmall, so it must
            // lie within that array.
            holder.ivBackground.setImageResource(CommonUtil.backgroundResSmall[monoResult.realmGet$backgroundPosition()]);
            // The listener is set on every bind, replacing the one a recycled row had for its
            // previous memo.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(requireContext(), DetailActivity.class);
                // This putExtra overload compiles only if MonoResult is Serializable or
                // Parcelable; the memo travels under the key monoResult.
                intent.putExtra("monoResult", monoResult);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return monoResults.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivBackground;
            public TextView tvEvent;
            public TextView tvEventDate;

            public ViewHolder(View view) {
                super(view);
                ivBackground = view.findViewById(R.id.ivBackground);
                tvEvent = view.findViewById(R.id.tvEvent);
                tvEventDate = view.findViewById(R.id.tvEventDate);
            }
        }
    }

    public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.ViewHolder> {
        public List<File> files = new ArrayList<>();

        public void setFiles(List<File> files) {
            this.files = files;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_sound, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String path = files.get(position).getAbsolutePath();
            // Each bind queries the database for the row whose filePath equals this absolute path;
            // with none, the text line is set empty.
            DataDBSound sound = realm.where(DataDBSound.class).equalTo("filePath", path).findFirst();
            holder.tvName.setText(FileUtils.getFileName(path));
            holder.tvText.setText(sound == null ? "" : sound.getText());
            // A row shows the pause label only while MediaUtil reports playing and its current URL
            // is this exact path; every other row shows play.
            boolean playing = path.equals(MediaUtil.getCurrentUrl()) && MediaUtil.isPlaying;
            holder.tvPlay.setText(playing ? R.string.history_sound_pause : R.string.history_sound_play);
            holder.itemView.setOnClickListener(v -> {
                // The same path again toggles pause and resume; another path starts afresh.
                MediaUtil.playCompletionCallBack = url -> notifyDataSetChanged();
                MediaUtil.play(path);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvName;
            public TextView tvText;
            public TextView tvPlay;

            public ViewHolder(View view) {
                super(view);
                tvName = view.findViewById(R.id.tvSoundName);
                tvText = view.findViewById(R.id.tvSoundText);
                tvPlay = view.findViewById(R.id.tvSoundPlay);
            }
        }
    }
}
