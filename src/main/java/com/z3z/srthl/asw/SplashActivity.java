package com.z3z.srthl.asw;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import app.ads.splash.SplashAdHelper;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.z3z.srthl.asw.app.MyApplication;
import com.z3z.srthl.asw.util.CommonUtil;
import com.z3z.srthl.asw.util.DialogClickInterface;
import com.z3z.srthl.asw.util.NotifyUtil;

/**
 * The launcher: asks for agreement to the terms until it is given once, then starts the ads and
 * the remote parameters and shows the splash ad, whose skip opens MainActivity.
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.flSplashContainer)
    public FrameLayout flSplashContainer;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (PreferenceUtil.getBoolean("isAgree", false)) {
            startApp();
            return;
        }
        // Refusing shows a second notice; refusing that one too closes the app.
        NotifyUtil.showNoticeDialog(this, new DialogClickInterface() {
            @Override
            public void onKnow() {
                PreferenceUtil.put("isAgree", true);
                startApp();
            }

            @Override
            public void onRefused() {
                finish();
            }
        });
    }

    public final void startApp() {
        MyApplication.getInstance().initAds();
        // The splash ad reads its settings from the remote parameters, so it waits for them.
        CommonUtil.initDaHangHaiParams(isObtainParam ->
                SplashAdHelper.showSplash(this, flSplashContainer, CommonUtil.isShowAd(), this::openMain));
    }

    public final void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
