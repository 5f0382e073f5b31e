/*
 * Binds the three views of a theme title row into a ThemeTitleAdapter.ViewHolder and later clears
 * them. The constructor looks up each view by id in the row and stores it in the holder. unbind
 * may run only once; after it the holder's view fields are null.
 */
package com.z3z.srthl.asw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.z3z.srthl.asw.R;

public class ThemeTitleAdapter$ViewHolder_ViewBinding implements Unbinder {

    public ThemeTitleAdapter.ViewHolder holder;

    @UiThread
    public ThemeTitleAdapter$ViewHolder_ViewBinding(ThemeTitleAdapter.ViewHolder viewHolder, View source) {
        this.holder = viewHolder;

        // Each lookup throws an exception naming the field if the id is missing from the row or
        // the view found has another type.
        viewHolder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        viewHolder.ivChoose = Utils.findRequiredViewAsType(source, R.id.ivChoose, "field 'ivChoose'", ImageView.class);
        viewHolder.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeTitleAdapter.ViewHolder viewHolder = this.holder;
        // A second unbind finds holder already null and throws, so the holder's fields are cleared
        // exactly once.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        viewHolder.tvTitle = null;
        viewHolder.ivChoose = null;
        viewHolder.rlMain = null;
    }
}
