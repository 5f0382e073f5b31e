// Stand-in for the maker's app library methods (BFYMethod): review state from the isAudit preference, ads on, agreement/privacy pages opened in a browser.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

public class BFYMethod {

    /**
     * In review until CommonUtil.initDaHangHaiParams writes isAudit.
     */
    public static boolean isReviewState() {
        return PreferenceUtil.getBoolean("isAudit", true);
    }

    /**
     * The app ships its own ad ids (CommonUtil.getLocalJson), so ads are on.
     */
    public static boolean isShowAdState() {
        return true;
    }

    public static void openUrl(Activity activity, UrlType urlType) {
        String url = urlType == UrlType.UrlTypeUserAgreement
                ? "https://docs.appvendor.example/privacy/service-protocol.html"
                : "https://docs.appvendor.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
