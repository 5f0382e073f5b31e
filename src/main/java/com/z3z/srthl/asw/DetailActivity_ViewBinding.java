/*
 * Wires a DetailActivity to its inflated layout. The constructor looks up five display views and
 * stores them in the activity's fields. It also hooks three tappable views so each tap reaches the
 * activity's single onClick, which tells them apart by view id. The three tappable views are kept
 * here so unbind can detach their listeners. unbind may run only once, and afterwards the
 * activity's bound fields are null.
 */
package com.z3z.srthl.asw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    public DetailActivity target;

    public View backView;
    public View moreView;
    public View addEventView;

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        View view;
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        target.tvTimeExpend = Utils.findRequiredViewAsType(source, R.id.tvTimeExpend, "field 'tvTimeExpend'", TextView.class);
        target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tvTimeUnit, "field 'tvTimeUnit'", TextView.class);
        target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'tvEventDate'", TextView.class);
        target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tvEvent, "field 'tvEvent'", TextView.class);
        // findRequiredView throws an exception that names the description if the id is absent, so
        // a layout without ivPageBack cannot bind at all.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        backView = view;
        // Quick repeat taps are dropped by the debouncing listener, and the rest reach
        // target.onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMore, "method 'onClick'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddEvent, "method 'onClick'");
        addEventView = view;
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
        DetailActivity target = this.target;
        // Clearing target before anything else makes a repeated call fail here instead of running
        // the clearing steps twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackground = null;
        target.tvTimeExpend = null;
        target.tvTimeUnit = null;
        target.tvEventDate = null;
        target.tvEvent = null;

        // Each anonymous listener captures target, so detaching them lets the views stop holding
        // the activity before the references are dropped.
        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        addEventView.setOnClickListener(null);
        addEventView = null;
    }
}
