/*
 * Connects a CreateFragment to its layout. The constructor looks up each required view and writes
 * it into the fragment, throwing with the quoted field or method description when an id is absent
 * or of the wrong type. It wires eight views to the fragment's onClick through debounced listeners
 * and the reminder switch to onCheckChange. It also copies the previous_time string array out of
 * the view's resources. unbind clears the view fields and listeners and may be called once, after
 * which the binding is unusable.
 */
package com.z3z.srthl.asw.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.z3z.srthl.asw.R;

/**
 * Binds CreateFragment's views and the previous_time labels, sends its eight clickable views to
 * onClick and the reminder switch to onCheckChange.
 */
public class CreateFragment_ViewBinding implements Unbinder {
    public CreateFragment target;

    /**
     * Each View field keeps a clicked or checked view so unbind can detach its listener; soundView
     * is the only one with no matching field on the fragment.
     */
    public View backgroundView;
    public View backView;
    public View sureView;
    public View eventDateView;
    public View createMonoView;
    public View eventTimeView;
    public View noticeSwitchView;
    public View noticeTimeView;
    public View soundView;

    @UiThread
    public CreateFragment_ViewBinding(final CreateFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBackground, "field 'ivBackground' and method 'onClick'");
        // castView checks that the found view is an ImageView; the same View object becomes both
        // the fragment's field and the listener holder here.
        target.ivBackground = Utils.castView(view, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPageBack, "field 'ivPageBack' and method 'onClick'");
        target.ivPageBack = Utils.castView(view, R.id.ivPageBack, "field 'ivPageBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSure, "field 'ivSure' and method 'onClick'");
        // The layout must give this id a TextView or a subclass of it, or castView throws.
        target.ivSure = Utils.castView(view, R.id.ivSure, "field 'ivSure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEventDate, "field 'tvEventDate' and method 'onClick'");
        target.tvEventDate = Utils.castView(view, R.id.tvEventDate, "field 'tvEventDate'", TextView.class);
        eventDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCreateMono, "field 'tvCreateMono' and method 'onClick'");
        target.tvCreateMono = Utils.castView(view, R.id.tvCreateMono, "field 'tvCreateMono'", TextView.class);
        createMonoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // etEvent and tvNoticeTime are bound as fields only and get no listener, so unbind has
        // nothing to detach for them.
        target.etEvent = Utils.findRequiredViewAsType(source, R.id.etEvent, "field 'etEvent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvEventTime, "field 'tvEventTime' and method 'onClick'");
        target.tvEventTime = Utils.castView(view, R.id.tvEventTime, "field 'tvEventTime'", TextView.class);
        eventTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The switch is not debounced: every checked change, including one made by setChecked from
        // code, reaches onCheckChange with only the new checked state, and the CompoundButton
        // argument is dropped.
        view = Utils.findRequiredView(source, R.id.barSwitch, "field 'barSwitch' and method 'onCheckChange'");
        target.barSwitch = Utils.castView(view, R.id.barSwitch, "field 'barSwitch'", Switch.class);
        noticeSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChange(p1);
            }
        });
        target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tvNoticeTime, "field 'tvNoticeTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.flNoticeTime, "field 'flNoticeTime' and method 'onClick'");
        // Clicks go to the FrameLayout around the notice time, not to tvNoticeTime itself.
        target.flNoticeTime = Utils.castView(view, R.id.flNoticeTime, "field 'flNoticeTime'", FrameLayout.class);
        noticeTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for its click only, so the fragment gets no field for tv_sound.
        view = Utils.findRequiredView(source, R.id.tv_sound, "method 'onClick'");
        soundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // previous_time is read once, here, from the bound view's context; unbind leaves it on the
        // fragment.
        Resources res = source.getContext().getResources();
        target.previous_time = res.getStringArray(R.array.previous_time);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateFragment target = this.target;
        // Throws on a second call because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the fragment drops its view references after unbind.
        target.ivBackground = null;
        target.ivPageBack = null;
        target.ivSure = null;
        target.tvEventDate = null;
        target.tvCreateMono = null;
        target.etEvent = null;
        target.tvEventTime = null;
        target.barSwitch = null;
        target.tvNoticeTime = null;
        target.flNoticeTime = null;

        // Listeners are removed through the views stored here, since the fragment's fields are
        // already null; the switch needs the same CompoundButton cast it got when bound.
        backgroundView.setOnClickListener(null);
        backgroundView = null;
        backView.setOnClickListener(null);
        backView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        eventDateView.setOnClickListener(null);
        eventDateView = null;
        createMonoView.setOnClickListener(null);
        createMonoView = null;
        eventTimeView.setOnClickListener(null);
        eventTimeView = null;
        ((CompoundButton) noticeSwitchView).setOnCheckedChangeListener(null);
        noticeSwitchView = null;
        noticeTimeView.setOnClickListener(null);
        noticeTimeView = null;
        soundView.setOnClickListener(null);
        soundView = null;
    }
}
