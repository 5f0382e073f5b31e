/*
 * Shows a list of theme title strings as tappable rows and tracks which row is selected.
 * onBindViewHolder sets each row's text, padding and look from selectedPosition. A tap on a row
 * moves selectedPosition to that row, rebinds every row and posts MessageEvent.UpdateTheme through
 * the activity. A caller can then read the new choice with getSelectedPosition.
 */
package com.z3z.srthl.asw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.z3z.srthl.asw.BaseActivity;
import com.z3z.srthl.asw.R;
import com.z3z.srthl.asw.util.MessageEvent;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * Describe: 主题标题
 */

public class ThemeTitleAdapter extends RecyclerView.Adapter<ThemeTitleAdapter.ViewHolder> {

    /**
     * Index into titles of the highlighted row. It starts at 0, so the first row shows as selected
     * before any tap.
     */
    public int selectedPosition = 0;
    public BaseActivity activity;
    public List<String> titles;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ThemeTitleAdapter(BaseActivity baseActivity,List<String> titles) {
        this.activity = baseActivity;
        this.titles = titles;
    }

    @NonNull
    @Override
    public ThemeTitleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        String title = titles.get(position);
        holder.tvTitle.setText(title);
        // Only the first row gets a 4dp left inset, and every row gets 20dp on the right. For
        // example, row 0 is padded 4dp/20dp and row 3 is padded 0dp/20dp.
        if (position == 0){
            holder.rlMain.setPadding(SizeUtils.dp2px(4),0,SizeUtils.dp2px(20),0);
        }else{
            holder.rlMain.setPadding(0,0,SizeUtils.dp2px(20),0);
        }
        // The selected row shows its check image and the full white color; other rows use the 40
        // color. INVISIBLE keeps the image's layout space, so a row's size does not change with
        // selection.
        if (position == selectedPosition){
            holder.ivChoose.setVisibility(View.VISIBLE);
            holder.tvTitle.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
        }else{
            holder.ivChoose.setVisibility(View.INVISIBLE);
            holder.tvTitle.setTextColor(activity.getResources().getColor(R.color.color_ffffff_40));
        }

        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseActivity.isFastClick()) {
                    return;
                }
                // Tapping the already selected row does nothing, so no event is posted for an
                // unchanged choice. The position is read at click time rather than taken from
                // onBind, because rows can be rebound to other positions.
                if (selectedPosition == holder.getAdapterPosition()){
                    return;
                }
                selectedPosition = holder.getAdapterPosition();
                // Rebinding all rows is what removes the highlight from the old row and adds it to
                // the new one.
                notifyDataSetChanged();
                activity.postEvent(MessageEvent.UpdateTheme);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (titles == null) return 0;
        return titles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.ivChoose)
        public ImageView ivChoose;
        @BindView(R.id.rlMain)
        public RelativeLayout rlMain;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
