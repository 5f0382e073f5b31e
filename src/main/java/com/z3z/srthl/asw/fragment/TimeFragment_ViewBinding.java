/*
 * Connects a TimeFragment to its layout. The constructor looks up the two tab labels and the two
 * lists and stores them in the fragment. It gives both tabs and the add view debounced click
 * listeners that call the fragment's onClick, which branches on the view id. Each clicked view is
 * also kept here so unbind can detach its listener after nulling the fragment's fields. unbind can
 * be called only once.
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
 * Binds the time tab's lists and tabs and sends the tab and add clicks to its onClick.
 */
public class TimeFragment_ViewBinding implements Unbinder {
    public TimeFragment target;

    public View tvTabAllView;
    public View tvTabTodayYearView;
    /**
     * tvAddDay exists only as this reference; the fragment has no field for it.
     */
    public View tvAddDayView;

    @UiThread
    public TimeFragment_ViewBinding(final TimeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvTabAll, "field 'tvTabAll' and method 'onClick'");
        target.tvTabAll = Utils.castView(view, R.id.tvTabAll, "field 'tvTabAll'", TextView.class);
        tvTabAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTabTodayYear, "field 'tvTabTodayYear' and method 'onClick'");
        target.tvTabTodayYear = Utils.castView(view, R.id.tvTabTodayYear, "field 'tvTabTodayYear'", TextView.class);
        tvTabTodayYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The lists are only stored here; TimeFragment sets their layout managers and adapters in
        // initView.
        target.rvAll = Utils.findRequiredViewAsType(source, R.id.rvAll, "field 'rvAll'", RecyclerView.class);
        target.rvTodayYear = Utils.findRequiredViewAsType(source, R.id.rvTodayYear, "field 'rvTodayYear'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvAddDay, "method 'onClick'");
        tvAddDayView = view;
        // A tap that arrives before the previous debounced click is re-enabled is dropped, so a
        // quick double tap on the add view opens AddMessageActivity once.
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
        TimeFragment target = this.target;
        // Throws if unbind already ran, since that call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTabAll = null;
        target.tvTabTodayYear = null;
        target.rvAll = null;
        target.rvTodayYear = null;

        tvTabAllView.setOnClickListener(null);
        tvTabAllView = null;
        tvTabTodayYearView.setOnClickListener(null);
        tvTabTodayYearView = null;
        tvAddDayView.setOnClickListener(null);
        tvAddDayView = null;
    }
}
