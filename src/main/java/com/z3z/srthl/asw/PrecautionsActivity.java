/*
 * A static precautions screen whose content comes from its layout; it sets up the status bar on
 * load and closes when the back icon is tapped.
 */
package com.z3z.srthl.asw;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

public class PrecautionsActivity extends BaseActivity {
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initStatusBar();
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_precaution;
    }
}
