/*
 * Butter Knife binding for ChooseThemeActivity: the constructor looks up each annotated view in
 * the source view and stores it in the matching field, and unbind sets those fields back to null.
 */
package com.z3z.srthl.asw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;

public class ChooseThemeActivity_ViewBinding implements Unbinder {
  public ChooseThemeActivity target;

  @UiThread
  public ChooseThemeActivity_ViewBinding(ChooseThemeActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted field name appears in the
    // error Butter Knife raises when it is missing.
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rvTitle, "field 'rvTitle'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", Banner.class);
    target.lnPoint = Utils.findRequiredViewAsType(source, R.id.lnPoint, "field 'lnPoint'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseThemeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitle = null;
    target.bannerView = null;
    target.lnPoint = null;
    target.tvTitle = null;
    target.tvTips = null;
    target.rlMain = null;
  }
}
