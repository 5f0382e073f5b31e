/*
 * Shows the app version and routes four rows. Terms, privacy policy and more open NetWebActivity
 * with pageValue 1, 2 and 3, and precautions opens PrecautionsActivity. Clicks reach onClick
 * through the butterknife binding.
 */
package com.z3z.srthl.asw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.fragment.BaseEventFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.z3z.srthl.asw.NetWebActivity;
import com.z3z.srthl.asw.PrecautionsActivity;
import com.z3z.srthl.asw.R;

/**
 * @description:设置碎片
 */
public class AboutFragment extends BaseEventFragment {
    @BindView(R.id.tvVersion)
    public TextView tvVersion;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The version name fills the placeholder of the about_version string.
        tvVersion.setText(getString(R.string.about_version, AppUtils.getAppVersionName()));
    }

    @OnClick({R.id.tvTermsOfUse, R.id.tvPrivacyPolicy, R.id.tvPrecautions, R.id.tvMore})
    public void onClick(View view) {
        // Ids other than the four bound rows fall through with no action.
        switch (view.getId()) {
            case R.id.tvTermsOfUse:
                openWebPage(1);
                break;
            case R.id.tvPrivacyPolicy:
                // The policy now read is stored, so MainActivity hides its red dot on resume.
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                openWebPage(2);
                break;
            case R.id.tvPrecautions:
                // requireContext throws if the fragment is no longer attached.
                startActivity(new Intent(requireContext(), PrecautionsActivity.class));
                break;
            case R.id.tvMore:
                openWebPage(3);
                break;
        }
    }

    /**
     * The web rows differ only in the pageValue extra they send.
     */
    public final void openWebPage(int pageValue) {
        Intent intent = new Intent(requireContext(), NetWebActivity.class);
        intent.putExtra("pageValue", pageValue);
        startActivity(intent);
    }
}
