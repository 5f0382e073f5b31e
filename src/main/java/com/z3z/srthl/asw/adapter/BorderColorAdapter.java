/*
 * Draws each BorderColorBean's image and marks the entry at selectedIndex. A tap on another entry
 * moves the selection, redraws all rows and posts UpdateColor through the activity, so a listener
 * can read the new choice with getSelectedIndex. setSelectedIndex changes only the field, and the
 * caller must refresh the list itself.
 */
package com.z3z.srthl.asw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.z3z.srthl.asw.BaseActivity;
import com.z3z.srthl.asw.R;
import com.z3z.srthl.asw.bean.BorderColorBean;
import com.z3z.srthl.asw.util.MessageEvent;

import java.util.List;

/**
 * Describe: 边框颜色; a tap selects a colour and posts MessageEvent.UpdateColor.
 */
public class BorderColorAdapter extends RecyclerView.Adapter<BorderColorAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first colour is marked until another is chosen.
     */
    public int selectedIndex = 0;
    public BaseActivity activity;
    public List<BorderColorBean> colors;

    public BorderColorAdapter(BaseActivity baseActivity, List<BorderColorBean> colors) {
        this.activity = baseActivity;
        this.colors = colors;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_border_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.ivColor.setImageResource(colors.get(position).res);
        // INVISIBLE rather than GONE keeps the check's space in the layout whether a row is marked
        // or not.
        holder.ivChoose.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // A tap on the selected colour neither redraws nor posts an event.
            if (selectedIndex == holder.getAdapterPosition()) {
                return;
            }
            selectedIndex = holder.getAdapterPosition();
            // A full refresh is used because both the old and the new row must redraw.
            notifyDataSetChanged();
            activity.postEvent(MessageEvent.UpdateColor);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return colors == null ? 0 : colors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivColor;
        public ImageView ivChoose;

        public ViewHolder(View view) {
            super(view);
            ivColor = view.findViewById(R.id.ivColor);
            ivChoose = view.findViewById(R.id.ivChoose);
        }
    }
}
