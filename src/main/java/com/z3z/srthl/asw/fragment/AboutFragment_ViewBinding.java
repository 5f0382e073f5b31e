/*
 * Binds tvVersion and wires the four rows to target.onClick, each through its own
 * DebouncingOnClickListener. The row views are kept in fields so unbind can detach their
 * listeners. unbind nulls tvVersion, those fields and target, after which a second call throws.
 */
package com.z3z.srthl.asw.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.z3z.srthl.asw.R;

/**
 * Binds the version label and sends the four setting rows to its onClick.
 */
public class AboutFragment_ViewBinding implements Unbinder {
    public AboutFragment target;

    /**
     * Kept only so unbind can reach the views and remove their listeners.
     */
    public View tvTermsOfUseView;
    public View tvPrivacyPolicyView;
    public View tvPrecautionsView;
    public View tvMoreView;

    @UiThread
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        // One local is reused for each row before it is stored in that row's own field.
        View view;
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        // A row found here needs no type check, since only setOnClickListener is called on it.
        view = Utils.findRequiredView(source, R.id.tvTermsOfUse, "method 'onClick'");
        tvTermsOfUseView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
        // handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'onClick'");
        tvPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrecautions, "method 'onClick'");
        tvPrecautionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMore, "method 'onClick'");
        tvMoreView = view;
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
        AboutFragment target = this.target;
        // Unbinding twice throws, since target is cleared here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;

        // The listeners capture target, so they are removed to keep the views from holding the
        // fragment reachable.
        tvTermsOfUseView.setOnClickListener(null);
        tvTermsOfUseView = null;
        tvPrivacyPolicyView.setOnClickListener(null);
        tvPrivacyPolicyView = null;
        tvPrecautionsView.setOnClickListener(null);
        tvPrecautionsView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
