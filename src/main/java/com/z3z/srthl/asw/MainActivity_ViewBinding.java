/*
 * Connects MainActivity to its layout. The constructor looks up the badge, the overlay and the tab
 * icons and labels into the activity's fields. It also attaches a debounced listener to each of
 * the four tab containers, and all of them forward to the activity's onClick, which passes the
 * view id to switchTab. unbind reverses this once, nulling the fields and detaching the listeners,
 * and a second call throws.
 */
package com.z3z.srthl.asw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is how a repeated unbind is detected.
     */
    public MainActivity target;

    /**
     * These views are kept only so unbind can detach their listeners. The time tab is also exposed
     * to the activity as lnTabTime.
     */
    public View timeTabView;
    public View monoTabView;
    public View calendarTabView;
    public View settingTabView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The layout therefore must contain every id used here, with matching
        // types.
        target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        target.ban_click = Utils.findRequiredViewAsType(source, R.id.ban_click, "field 'ban_click'", ConstraintLayout.class);
        target.ivTabTime = Utils.findRequiredViewAsType(source, R.id.ivTabTime, "field 'ivTabTime'", ImageView.class);
        target.tvTabTime = Utils.findRequiredViewAsType(source, R.id.tvTabTime, "field 'tvTabTime'", TextView.class);
        target.ivTabMono = Utils.findRequiredViewAsType(source, R.id.ivTabMono, "field 'ivTabMono'", ImageView.class);
        target.tvTabMono = Utils.findRequiredViewAsType(source, R.id.tvTabMono, "field 'tvTabMono'", TextView.class);
        target.ivTabCalendar = Utils.findRequiredViewAsType(source, R.id.ivTabCalendar, "field 'ivTabCalendar'", ImageView.class);
        target.tvTabCalendar = Utils.findRequiredViewAsType(source, R.id.tvTabCalendar, "field 'tvTabCalendar'", TextView.class);
        target.ivTabSetting = Utils.findRequiredViewAsType(source, R.id.ivTabSetting, "field 'ivTabSetting'", ImageView.class);
        target.tvTabSetting = Utils.findRequiredViewAsType(source, R.id.tvTabSetting, "field 'tvTabSetting'", TextView.class);
        // lnTabTime is both a field and a click target: the view is fetched once, cast to
        // LinearLayout for the field and reused for the listener. The other three tab containers
        // are click targets only.
        view = Utils.findRequiredView(source, R.id.lnTabTime, "field 'lnTabTime' and method 'onClick'");
        target.lnTabTime = Utils.castView(view, R.id.lnTabTime, "field 'lnTabTime'", LinearLayout.class);
        timeTabView = view;
        // Quick repeat taps are dropped before reaching onClick, so a fast double tap does not run
        // two tab switches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnTabMono, "method 'onClick'");
        monoTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnTabCalendar, "method 'onClick'");
        calendarTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnTabSetting, "method 'onClick'");
        settingTabView = view;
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
        MainActivity target = this.target;
        // Clearing target before the rest makes a second call fail here instead of touching views
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.red_point = null;
        target.iv_new_update = null;
        target.ban_click = null;
        target.ivTabTime = null;
        target.tvTabTime = null;
        target.ivTabMono = null;
        target.tvTabMono = null;
        target.ivTabCalendar = null;
        target.tvTabCalendar = null;
        target.ivTabSetting = null;
        target.tvTabSetting = null;
        target.lnTabTime = null;

        // Each anonymous listener captures target, so removing the listeners lets the tab views
        // stop holding the activity.
        timeTabView.setOnClickListener(null);
        timeTabView = null;
        monoTabView.setOnClickListener(null);
        monoTabView = null;
        calendarTabView.setOnClickListener(null);
        calendarTabView = null;
        settingTabView.setOnClickListener(null);
        settingTabView = null;
    }
}
