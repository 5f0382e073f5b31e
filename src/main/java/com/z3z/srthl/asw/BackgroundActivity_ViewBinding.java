/*
 * Binds rvBackground from the inflated source and checks that it is a RecyclerView; unbind clears
 * that field and the target.
 */
package com.z3z.srthl.asw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the list of backgrounds. The back button is set up by the activity itself.
 */
public class BackgroundActivity_ViewBinding implements Unbinder {
    public BackgroundActivity target;

    @UiThread
    public BackgroundActivity_ViewBinding(BackgroundActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class fails here with an error naming the field.
        target.rvBackground = Utils.findRequiredViewAsType(source, R.id.rvBackground, "field 'rvBackground'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackgroundActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBackground = null;
    }
}
