/*
 * Routes taps on PrecautionsActivity's back icon to its onClick method and removes that listener
 * on unbind. The activity has no bound fields, so the back view is the only state held besides the
 * target.
 */
package com.z3z.srthl.asw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrecautionsActivity_ViewBinding implements Unbinder {
    public PrecautionsActivity target;

    public View backView;

    @UiThread
    public PrecautionsActivity_ViewBinding(final PrecautionsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrecautionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind throws before it touches the listener.
        this.target = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
