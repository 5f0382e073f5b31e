/*
 * Looks up six views in the inflated source, checks each against its expected class and stores it
 * in the activity's public fields; unbind nulls the same six fields. The binding is single-use:
 * target is dropped on unbind, so the binding must be created after the layout is set and unbound
 * once.
 */
package com.z3z.srthl.asw;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds AddMessageActivity's views. Click handling is set up by the activity itself.
 */
public class AddMessageActivity_ViewBinding implements Unbinder {
    public AddMessageActivity target;

    @UiThread
    public AddMessageActivity_ViewBinding(AddMessageActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception raised when the id is missing or
        // the view has another class.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
        target.lnMainBackground = Utils.findRequiredViewAsType(source, R.id.lnMainBackground, "field 'lnMainBackground'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMessageActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.tvDate = null;
        target.tvRemind = null;
        target.tvNote = null;
        target.lnMainBackground = null;
        target.recyclerView = null;
    }
}
