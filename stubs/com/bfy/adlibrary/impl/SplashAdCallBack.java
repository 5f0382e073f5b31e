// Stand-in for the ad service's splash ad callback.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void skipNextPager();

    void OnShow(boolean onShow);

    void OnClick();

    void OnError(boolean isLoadError, String errorMsg, int type);
}
