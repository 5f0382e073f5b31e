// Stand-in for the ad service: keeps its settings; a splash ad skips on, a full-screen video closes, a rewarded video shows and is watched through.
package com.bfy.adlibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    private static String oaid = "";
    private static boolean isRequestAndroidId;
    private static Application app;
    private static String appName = "";
    private static String localAdJson = "";

    public static void setOAID(String oaid) {
        BFYAdMethod.oaid = oaid;
    }

    public static void setIsRequestAndroidId(boolean isRequestAndroidId) {
        BFYAdMethod.isRequestAndroidId = isRequestAndroidId;
    }

    public static void initAd(Application application, String name, boolean isShowLog, String adJson, boolean isMultiProcess) {
        app = application;
        appName = name;
        localAdJson = adJson;
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean showSplashAd, String splashAdType, SplashAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(callBack::skipNextPager);
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::OnClose);
    }

    public static void showRewardVideoAd(Activity activity, boolean isShowLoading, String adServer, String adJson,
                                         RewardVideoAdCallBack callBack) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> callBack.onShowRewardVideo(true));
        handler.post(() -> callBack.onCloseRewardVideo(true));
    }
}
