/*
 * Lays out every small background from CommonUtil.backgroundResSmall in a three-column grid with 6
 * dp gaps. choose is the one place a result is set: it puts the tapped index with RESULT_OK, then
 * finishes. The back button finishes without a result, which leaves the caller with
 * RESULT_CANCELED.
 */
package com.z3z.srthl.asw;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.z3z.srthl.asw.util.CommonUtil;
import com.z3z.srthl.asw.util.SpaceItemDecoration;

/**
 * 背景选择: the small backgrounds, the one at extra currentPosition marked; a tap returns its
 * index as extra position.
 */
public class BackgroundActivity extends BaseActivity {
    @BindView(R.id.rvBackground)
    public RecyclerView rvBackground;

    public int currentPosition;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_background;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the extra, index 0 is marked.
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        rvBackground.setLayoutManager(new GridLayoutManager(this, 3));
        // dp2px scales the 6 dp gap to pixels for the screen's density.
        rvBackground.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(6)));
        rvBackground.setAdapter(new BackgroundAdapter());
        setClickListener(new int[]{R.id.ivPageBack}, v -> finish());
    }

    public final void choose(int position) {
        Intent data = new Intent();
        data.putExtra("position", position);
        setResult(RESULT_OK, data);
        finish();
    }

    public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundHolder> {
        @NonNull
        @Override
        public BackgroundHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BackgroundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BackgroundHolder holder, int position) {
            // The item count equals the array length, so position always indexes inside
            // backgroundResSmall.
            holder.ivBackground.setImageResource(CommonUtil.backgroundResSmall[position]);
            // Only the cell equal to currentPosition shows the check; if that value lies outside
            // the array, no cell does.
            holder.ivChoose.setVisibility(position == currentPosition ? View.VISIBLE : View.GONE);
            // The position is read at tap time, not captured at bind time, so a recycled holder
            // reports the item it now shows.
            holder.itemView.setOnClickListener(v -> choose(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return CommonUtil.backgroundResSmall.length;
        }
    }

    public static class BackgroundHolder extends RecyclerView.ViewHolder {
        public ImageView ivBackground;
        public ImageView ivChoose;

        public BackgroundHolder(View view) {
            super(view);
            ivBackground = view.findViewById(R.id.ivBackground);
            ivChoose = view.findViewById(R.id.ivChoose);
        }
    }
}
