/*
 * Connects a HistoryFragment to its layout. The constructor looks up the two tab labels and the
 * two lists and stores them in the fragment. It gives both tabs and the add view debounced click
 * listeners that call the fragment's onClick. The tabs are kept both in the fragment and here, so
 * unbind can still remove their listeners after nulling the fragment's fields. unbind can run only
 * once per binding.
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
 * Binds the memo and voice lists and tabs and sends the tab and add clicks to its onClick.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
    public HistoryFragment target;

    public View tvPageMonoView;
    public View tvPageSoundView;
    /**
     * tvAddMono has no fragment field; this is its only reference for unbind.
     */
    public View tvAddMonoView;

    @UiThread
    public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvPageMono, "field 'tvPageMono' and method 'onClick'");
        target.tvPageMono = Utils.castView(view, R.id.tvPageMono, "field 'tvPageMono'", TextView.class);
        tvPageMonoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPageSound, "field 'tvPageSound' and method 'onClick'");
        target.tvPageSound = Utils.castView(view, R.id.tvPageSound, "field 'tvPageSound'", TextView.class);
        tvPageSoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The lists get no listener; the fragment sets their layout managers and adapters itself.
        target.rvMono = Utils.findRequiredViewAsType(source, R.id.rvMono, "field 'rvMono'", RecyclerView.class);
        target.rvSound = Utils.findRequiredViewAsType(source, R.id.rvSound, "field 'rvSound'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvAddMono, "method 'onClick'");
        tvAddMonoView = view;
        // A second tap before the main thread runs the posted re-enable is dropped, so a quick
        // double tap starts CreateActivity once rather than twice.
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
        HistoryFragment target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageMono = null;
        target.tvPageSound = null;
        target.rvMono = null;
        target.rvSound = null;

        tvPageMonoView.setOnClickListener(null);
        tvPageMonoView = null;
        tvPageSoundView.setOnClickListener(null);
        tvPageSoundView = null;
        tvAddMonoView.setOnClickListener(null);
        tvAddMonoView = null;
    }
}
