// Stand-in for the maker's app library configuration (BFYConfig): keeps what the app gives it; no remote parameters arrive here.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

public class BFYConfig {
    private static Application app;
    private static String appId = "";
    private static String appVersionCode = "";
    private static String oaid = "";

    public static void setApp(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static void init(String packageName, String appName, String appId, String appSecret, String versionName,
                            String versionCode, String channel, Application application) {
        init(packageName, appName, appId, appSecret, versionName, versionCode, channel, "", application);
    }

    public static void init(String packageName, String appName, String appId, String appSecret, String versionName,
                            String versionCode, String channel, String oaid, Application application) {
        BFYConfig.appId = appId;
        BFYConfig.appVersionCode = versionCode;
        BFYConfig.oaid = oaid;
        setApp(application);
    }

    public static String getAppVersionCode() {
        return appVersionCode;
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    /**
     * The remote parameters come from the maker's server, which can't be reached here, so there
     * are none and every key answers its default.
     */
    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    /**
     * The remote update_version, or with none this app's own version code.
     */
    public static String getUpdateVersion() {
        return getOtherParamsForKey("update_version", appVersionCode);
    }

    /**
     * No ad server was ever named by the (unreachable) remote configuration.
     */
    public static String getAdServer() {
        return "";
    }

    /**
     * The parameters were never fetched, so they were last updated at time 0.
     */
    public static String getLastUpdateTime() {
        return "0";
    }
}
