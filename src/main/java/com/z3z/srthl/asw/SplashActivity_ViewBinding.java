/*
 * Finds flSplashContainer in the inflated source, checks that it is a FrameLayout and puts it into
 * the activity's field; unbind clears the field and drops target.
 */
package com.z3z.srthl.asw;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the container the splash ad is shown in.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.flSplashContainer = Utils.findRequiredViewAsType(source, R.id.flSplashContainer, "field 'flSplashContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // Calling unbind a second time throws, since target is then null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flSplashContainer = null;
    }
}
