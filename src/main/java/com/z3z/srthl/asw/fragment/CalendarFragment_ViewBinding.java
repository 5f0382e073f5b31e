/*
 * Connects a CalendarFragment to its inflated layout. The constructor looks up the month title and
 * day grid and stores them in the fragment's fields. It gives the previous and next month views
 * debounced click listeners that both call the fragment's onClick, which tells them apart by view.
 * unbind reverses all of this and may run only once per binding.
 */
package com.z3z.srthl.asw.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.z3z.srthl.asw.R;

/**
 * Binds the month title and day grid and sends the month buttons to its onClick.
 */
public class CalendarFragment_ViewBinding implements Unbinder {
    public CalendarFragment target;

    /**
     * Kept only so unbind can remove the click listeners; the fragment has no fields for these two
     * views.
     */
    public View tvPrevMonthView;
    public View tvNextMonthView;

    @UiThread
    public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
        this.target = target;

        View view;
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        target.rvDays = Utils.findRequiredViewAsType(source, R.id.rvDays, "field 'rvDays'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvPrevMonth, "method 'onClick'");
        tvPrevMonthView = view;
        // A debounced listener drops a tap that arrives before the main thread runs its posted
        // re-enable, so a quick double tap moves one month, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNextMonth, "method 'onClick'");
        tvNextMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMonth = null;
        target.rvDays = null;

        tvPrevMonthView.setOnClickListener(null);
        tvPrevMonthView = null;
        tvNextMonthView.setOnClickListener(null);
        tvNextMonthView = null;
    }
}
