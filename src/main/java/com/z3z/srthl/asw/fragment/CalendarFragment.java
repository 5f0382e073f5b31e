/*
 * Draws a month grid from the month calendar: seven title cells, blanks before the first day, then
 * the days, with a mark and a click on each date that has a memo. refresh reloads every MonoResult
 * date from the Realm into checkHistories and redraws, while the arrows only move month and
 * redraw. hasMemo matches cells by comparing "yyyy.MM.dd" strings, so stored dates must use
 * exactly that form. A tap on a marked day goes to MainActivity.showHistoryWithDate, so the
 * fragment must be hosted there.
 */
package com.z3z.srthl.asw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.BaseEventFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.z3z.srthl.asw.MainActivity;
import com.z3z.srthl.asw.R;
import com.z3z.srthl.asw.bean.CheckHistory;
import com.z3z.srthl.asw.bean.MonoResult;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description:日历碎片，有记录的日期带标记，点击跳到当天的记录
 */
public class CalendarFragment extends BaseEventFragment {
    @BindView(R.id.tvMonth)
    public TextView tvMonth;
    @BindView(R.id.rvDays)
    public RecyclerView rvDays;

    // first day of the month shown
    public Calendar month = Calendar.getInstance();
    // the days that have memos
    public List<CheckHistory> checkHistories = new ArrayList<>();
    /**
     * The adapter reads month and checkHistories each time it binds, so after they change it needs
     * only notifyDataSetChanged.
     */
    public DayAdapter dayAdapter = new DayAdapter();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Until this line month holds the current day; setting day 1 makes DAY_OF_WEEK the first
        // day's weekday, which getOffset relies on.
        month.set(Calendar.DAY_OF_MONTH, 1);
        rvDays.setLayoutManager(new GridLayoutManager(requireContext(), 7));
        rvDays.setAdapter(dayAdapter);
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Memos may have been added or deleted while another tab was shown.
        if (!hidden) {
            refresh();
        }
    }

    public void refresh() {
        // Cleared first so that a reload does not keep the dates of deleted memos.
        checkHistories.clear();
        for (MonoResult monoResult : realm.where(MonoResult.class).findAll()) {
            checkHistories.add(new CheckHistory(monoResult.realmGet$date()));
        }
        showMonth();
    }

    public final void showMonth() {
        tvMonth.setText(TimeUtils.date2String(month.getTime(), "yyyy.MM"));
        dayAdapter.notifyDataSetChanged();
    }

    public final boolean hasMemo(String date) {
        for (CheckHistory checkHistory : checkHistories) {
            // Linear search over all memo dates; duplicates are harmless, and an empty list gives
            // false.
            if (checkHistory.date.equals(date)) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.tvPrevMonth, R.id.tvNextMonth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPrevMonth:
                // Adding a month to day 1 stays on day 1, so the offset remains valid.
                month.add(Calendar.MONTH, -1);
                showMonth();
                break;
            case R.id.tvNextMonth:
                month.add(Calendar.MONTH, 1);
                showMonth();
                break;
        }
    }

    /**
     * Seven week day titles, blanks up to the month's first week day, then the days.
     */
    public class DayAdapter extends RecyclerView.Adapter<DayAdapter.ViewHolder> {

        public int getOffset() {
            // Calendar.SUNDAY is 1, so a month starting on Sunday gives 7 (no blanks) and one
            // starting on Wednesday (4) gives 10, which is three blanks.
            return 7 + month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_day, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Holders are recycled, so the listener and the mark are reset before each cell is
            // filled.
            holder.itemView.setOnClickListener(null);
            holder.viewMark.setVisibility(View.INVISIBLE);
            if (position < 7) {
                // The first seven cells are the week titles; the columns count from Sunday, as
                // getOffset does.
                holder.tvDay.setText(getResources().getStringArray(R.array.calendar_week)[position]);
                return;
            }
            if (position < getOffset()) {
                holder.tvDay.setText("");
                return;
            }
            // With an offset of 10, position 10 is day 1 and position 40 is day 31.
            int day = position - getOffset() + 1;
            Calendar calendar = (Calendar) month.clone();
            calendar.set(Calendar.DAY_OF_MONTH, day);
            String date = TimeUtils.date2String(calendar.getTime(), "yyyy.MM.dd");
            holder.tvDay.setText(String.valueOf(day));
            if (hasMemo(date)) {
                holder.viewMark.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(v -> ((MainActivity) requireActivity()).showHistoryWithDate(date));
            }
        }

        @Override
        public int getItemCount() {
            // For a 31-day month starting on Wednesday this gives 10 + 31 = 41 cells.
            return getOffset() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvDay;
            public View viewMark;

            public ViewHolder(View view) {
                super(view);
                tvDay = view.findViewById(R.id.tvDay);
                viewMark = view.findViewById(R.id.viewMark);
            }
        }
    }
}
