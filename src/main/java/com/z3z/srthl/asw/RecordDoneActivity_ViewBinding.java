/*
 * Binds the name label, play button and text field from the inflated source, each checked against
 * its class, and unbind nulls all three. target is held only until unbind, so one binding serves
 * one inflation.
 */
package com.z3z.srthl.asw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds RecordDoneActivity's views. Click handling is set up by the activity itself.
 */
public class RecordDoneActivity_ViewBinding implements Unbinder {
    public RecordDoneActivity target;

    @UiThread
    public RecordDoneActivity_ViewBinding(RecordDoneActivity target, View source) {
        this.target = target;

        // The quoted field name appears only in the error raised for a missing or mistyped view.
        target.tvRecordName = Utils.findRequiredViewAsType(source, R.id.tvRecordName, "field 'tvRecordName'", TextView.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tvPlay, "field 'tvPlay'", TextView.class);
        target.etRecordText = Utils.findRequiredViewAsType(source, R.id.etRecordText, "field 'etRecordText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordDoneActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecordName = null;
        target.tvPlay = null;
        target.etRecordText = null;
    }
}
