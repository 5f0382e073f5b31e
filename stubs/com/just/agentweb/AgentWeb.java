// Stand-in for the AgentWeb library: puts an Android WebView into the given parent and loads pages in it.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Builds a WebView with JavaScript and DOM storage on and adds it to the given parent as soon as
 * createAgentWeb runs, so ready() does nothing here; go loads a URL, and WebLifeCycle pauses,
 * resumes, or detaches and destroys that view.
 */
public class AgentWeb {
    private final WebView webView;
    private final WebLifeCycle lifeCycle;

    private AgentWeb(Builder builder) {
        webView = new WebView(builder.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(builder.chromeClient);
        webView.setWebViewClient(new DefaultWebClient(builder.activity, builder.webViewClient, builder.ways));
        builder.parent.addView(webView, builder.layoutParams);
        lifeCycle = new WebLifeCycle(webView);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebChromeClient chromeClient;
        private android.webkit.WebViewClient webViewClient;
        private DefaultWebClient.OpenOtherPageWays ways;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** This stand-in draws no progress indicator of its own, so there is none to close. */
        public Builder closeIndicator() {
            return this;
        }

        public Builder setWebChromeClient(android.webkit.WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public Builder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.ways = ways;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    /** Pauses, resumes and releases the WebView with its activity. */
    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }
}
