/*
 * Connects MessageDetailActivity's view fields to the inflated layout. The constructor looks up
 * each required view by id and assigns it to the target, and unbind releases them. No click
 * handlers are bound here, because the activity registers its own listeners.
 */
package com.z3z.srthl.asw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    public MessageDetailActivity target;

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type.
        target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_after_or_before = Utils.findRequiredViewAsType(source, R.id.tv_after_or_before, "field 'tv_after_or_before'", TextView.class);
        target.tv_day_distance = Utils.findRequiredViewAsType(source, R.id.tv_day_distance, "field 'tv_day_distance'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
        target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailActivity target = this.target;
        // The first unbind clears target, so a second call throws here. The fields are nulled
        // through the local copy taken just before.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.csl_main = null;
        target.tv_time = null;
        target.tv_name = null;
        target.tv_after_or_before = null;
        target.tv_day_distance = null;
        target.tv_unit = null;
        target.tv_note = null;
        target.tv_remind = null;
    }
}
