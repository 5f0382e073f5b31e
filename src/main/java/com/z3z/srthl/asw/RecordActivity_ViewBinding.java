/*
 * Connects RecordActivity's bottom bar, reset button, timer, pause label and voice line view to
 * the layout, and nulls them on unbind. No click handlers are bound here; the activity registers
 * its own through setClickListener.
 */
package com.z3z.srthl.asw;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.z3z.srthl.asw.view.voiceLineView.VoiceLineView;

public class RecordActivity_ViewBinding implements Unbinder {
    public RecordActivity target;

    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
        target.rl_reset = Utils.findRequiredViewAsType(source, R.id.rl_reset, "field 'rl_reset'", RelativeLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_pause = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'tv_pause'", TextView.class);
        target.voiceView = Utils.findRequiredViewAsType(source, R.id.voiceView, "field 'voiceView'", VoiceLineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.cl_bottom = null;
        target.rl_reset = null;
        target.tv_time = null;
        target.tv_pause = null;
        target.voiceView = null;
    }
}
