// Stand-in for AgentWeb's DefaultWebClient: passes page events on to the given client and opens links of other apps as told.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends android.webkit.WebViewClient {
    /** What to do with a link that another app opens. */
    public enum OpenOtherPageWays {
        /** Ask the user before leaving for the other app. */
        ASK
    }

    private final Activity activity;
    private final android.webkit.WebViewClient client;
    private final OpenOtherPageWays ways;

    DefaultWebClient(Activity activity, android.webkit.WebViewClient client, OpenOtherPageWays ways) {
        this.activity = activity;
        this.client = client;
        this.ways = ways;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if (ways == null || "http".equals(scheme) || "https".equals(scheme)) {
            return client.shouldOverrideUrlLoading(view, request);
        }
        new AlertDialog.Builder(activity)
                .setMessage(uri.toString())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        // No app takes the link: the page stays as it is.
                    }
                })
                .show();
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        client.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        client.onPageFinished(view, url);
    }
}
