/*
 * Hosts a web page inside the lnWeb container through AgentWeb, choosing the title and address
 * from the integer "pageValue" extra. initData builds the AgentWeb instance and starts loading.
 * The two client objects then report progress, page start and page finish to the layout's progress
 * bar. The activity's pause, resume and destroy callbacks are forwarded to AgentWeb's lifecycle,
 * so agentWeb must exist before any of them run.
 */
package com.z3z.srthl.asw;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import com.blankj.utilcode.util.AppUtils;

public class NetWebActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvPageTitle;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;

    public AgentWeb agentWeb;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // A missing extra gives -1, which falls to the default case.
        int pageValue = getIntent().getIntExtra("pageValue", -1);
        String url = "";
        // Values 1, 2 and 3 select the terms page, the privacy page and the app-name page. The
        // privacy address carries BFYConfig's statistical app id as a query parameter. Any other
        // value leaves the title unchanged and loads an empty address.
        switch (pageValue) {
            case 3:
                tvPageTitle.setText(AppUtils.getAppName());
                url="https://game.hdbaichuan.cn/show.htm?app_key=YOUR_APP_KEY";
                break;
            case 1:
                tvPageTitle.setText(R.string.terms_of_use);
                url = "https://docs.appvendor.example/privacy/service-protocol.html";
                break;
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                url = "https://docs.appvendor.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            default:
                url = "";
                break;

        }

        // The view is filled to match the parent. AgentWeb's own indicator is
        // removed because the layout's progressBar shows progress instead.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(lnWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * Passes page load progress, from 0 to 100, to the layout's progress bar.
     */
    public WebChromeClient chromeClient=new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("webViewActivity", "onProgressChanged: "+newProgress);
            // The null check skips the update once unbind has cleared the field.
            if (progressBar!=null)progressBar.setProgress(newProgress);
        }


    };
    public WebViewClient webViewClient=new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Leaves link handling to AgentWeb's default client.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            // The bar is shown when a page begins and hidden in onPageFinished, so it is visible
            // only while a page loads.
            if (progressBar!=null)progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if (progressBar!=null)progressBar.setVisibility(View.GONE);
        }
    };


    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view's teardown runs after the activity's own onDestroy.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public boolean isWebPage() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_net_web;
    }
}
