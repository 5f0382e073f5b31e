// Stand-in for the ad service's full-screen video callback.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void OnClose();

    void onRewardSuccessShow();

    void error(boolean isAdDatasEmpty, String msg, int code);
}
