/*
 * Shows the saved countdown days in two lists behind two tabs, one with every day and one limited
 * to the current year. initView sets up both lists, shows the full list first, fills both from
 * DataDB, and reloads them whenever a MessageEvent with UpdateMessageItem arrives. Each row shows
 * the day's name and date and how many days are left or have passed, coloured by the day's colour
 * index. The add view opens AddMessageActivity and the rows open MessageDetailActivity, and both
 * pass on through shared preferences whether the this-year list was in view.
 */
package com.z3z.srthl.asw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.BaseEventFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.z3z.srthl.asw.AddMessageActivity;
import com.z3z.srthl.asw.MessageDetailActivity;
import com.z3z.srthl.asw.R;
import com.z3z.srthl.asw.util.CommonUtil;
import com.z3z.srthl.asw.util.DataDB;
import com.z3z.srthl.asw.util.MessageEvent;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description:倒数日碎片，全部的和仅今年的两个列表
 */
public class TimeFragment extends BaseEventFragment {
    @BindView(R.id.tvTabAll)
    public TextView tvTabAll;
    @BindView(R.id.tvTabTodayYear)
    public TextView tvTabTodayYear;
    @BindView(R.id.rvAll)
    public RecyclerView rvAll;
    @BindView(R.id.rvTodayYear)
    public RecyclerView rvTodayYear;

    public DayAdapter allAdapter = new DayAdapter();
    public DayAdapter todayYearAdapter = new DayAdapter();
    // true while the this-year list is shown
    public boolean todayYearShown;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_time;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rvAll.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvAll.setAdapter(allAdapter);
        rvTodayYear.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvTodayYear.setAdapter(todayYearAdapter);
        // The full list is shown before any data loads, and todayYearShown starts false to match.
        showList(false);
        loadDays();
        // AddMessageActivity and MessageDetailActivity send UpdateMessageItem after a save, an edit or a delete.
        setMessageListener(messageEvent -> {
            if (messageEvent.getMessage() == MessageEvent.UpdateMessageItem) {
                loadDays();
            }
        });
    }

    /**
     * Both lists are reloaded on every call, even when only one tab is visible, so switching tabs
     * needs no query.
     */
    public final void loadDays() {
        allAdapter.setDays(DataDB.getAllDateLifetime(realm));
        todayYearAdapter.setDays(DataDB.getAllDateTodayYear(realm));
    }

    /**
     * Only visibility and tab colours change; the adapters keep their data.
     */
    public final void showList(boolean todayYear) {
        todayYearShown = todayYear;
        rvAll.setVisibility(todayYear ? View.GONE : View.VISIBLE);
        rvTodayYear.setVisibility(todayYear ? View.VISIBLE : View.GONE);
        tvTabAll.setTextColor(ContextCompat.getColor(requireContext(), todayYear ? R.color.tv_A29C95 : R.color.tv_FFB057));
        tvTabTodayYear.setTextColor(ContextCompat.getColor(requireContext(), todayYear ? R.color.tv_FFB057 : R.color.tv_A29C95));
    }

    @OnClick({R.id.tvTabAll, R.id.tvTabTodayYear, R.id.tvAddDay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTabAll:
                showList(false);
                break;
            case R.id.tvTabTodayYear:
                showList(true);
                break;
            case R.id.tvAddDay:
                // AddMessageActivity reads both flags: a new day, limited to this year when added
                // from the this-year list.
                PreferenceUtil.put("edit", false);
                PreferenceUtil.put("form_today_year", todayYearShown);
                startActivity(new Intent(requireContext(), AddMessageActivity.class));
                break;
        }
    }

    public class DayAdapter extends RecyclerView.Adapter<DayAdapter.ViewHolder> {
        public List<DataDB> days = new ArrayList<>();
        /**
         * Formats today's date for the comparison in onBindViewHolder.
         */
        public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

        public void setDays(List<DataDB> days) {
            // The list is swapped in as given and every row is redrawn.
            this.days = days;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_day, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DataDB day = days.get(position);
            // The stripped date string is both shown and passed to the comparison and the gap
            // count.
            String time = CommonUtil.deleteMonthZero(day.getTime());
            holder.tvName.setText(day.getName());
            holder.tvDate.setText(time);
            // Counted as MessageDetailActivity counts: today and earlier days have passed, later
            // days are left.
            if (CommonUtil.isDateOneBiggerDate(time, dateFormat.format(new Date())).equals("大于")) {
                holder.tvAfterOrBefore.setText(R.string.time_day_left);
                holder.tvDayDistance.setText(Math.abs(CommonUtil.getGapCount(time)) + "");
            } else {
                holder.tvAfterOrBefore.setText(R.string.time_day_passed);
                holder.tvDayDistance.setText(CommonUtil.getGapCount(time) + "");
            }
            // day.getColor() indexes MessageDetailActivity.colorResIds for both the number and the
            // unit, so it must lie within that array.
            holder.tvDayDistance.setTextColor(ContextCompat.getColor(requireContext(), MessageDetailActivity.colorResIds[day.getColor()]));
            holder.tvUnit.setTextColor(ContextCompat.getColor(requireContext(), MessageDetailActivity.colorResIds[day.getColor()]));
            holder.itemView.setOnClickListener(v -> {
                // An edit from the detail screen is limited to this year only for a day of that list.
                PreferenceUtil.put("form_today_year", todayYearShown);
                Intent intent = new Intent(requireContext(), MessageDetailActivity.class);
                // The cast stores the extra as a long, so the detail screen must read create_date
                // as a long.
                intent.putExtra("create_date", (long) day.getCreate_date());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvName;
            public TextView tvDate;
            public TextView tvAfterOrBefore;
            public TextView tvDayDistance;
            public TextView tvUnit;

            public ViewHolder(View view) {
                super(view);
                tvName = view.findViewById(R.id.tv_name);
                tvDate = view.findViewById(R.id.tv_time);
                tvAfterOrBefore = view.findViewById(R.id.tv_after_or_before);
                tvDayDistance = view.findViewById(R.id.tv_day_distance);
                tvUnit = view.findViewById(R.id.tv_unit);
            }
        }
    }
}
