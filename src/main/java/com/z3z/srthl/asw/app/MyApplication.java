/*
 * Application subclass that sets up shared libraries at process start and keeps one static
 * instance for the rest of the app. onCreate stores the instance, initializes the utility and
 * Realm layers, then calls initBfyConfig. initBfyConfig configures BFYConfig with a device id
 * cached in preferences under "oaid_". When no id is cached, it configures BFYConfig once without
 * an id and again when an asynchronous DemoHelper2 lookup reports back. isConfigured turns true
 * only after a configuration that carries an id value. initAds is a separate step, not called from
 * onCreate, that passes the cached id to the ad library.
 */
package com.z3z.srthl.asw.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.z3z.srthl.asw.util.CommonUtil;
import com.z3z.srthl.asw.util.DataRealmMigration;
import com.z3z.srthl.asw.util.DemoHelper2;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import f.g.a.f_2;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {

    public static boolean isReady;
    public static MyApplication instance;
    public boolean adReady = false;
    /**
     * Device id from the lookup, or "error" after a failed lookup. It stays empty on launches that
     * read the id from preferences instead.
     */
    public String oaid = "";
    public boolean isConfigured = false;

    public static MyApplication getInstance() {
        return instance;
    }


    /**
     * Returns the same value as getInstance but reads the field while holding the class lock.
     */
    public static synchronized MyApplication getInstanceSynchronized() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex before onCreate lets classes in secondary dex files load on
        // platforms without built-in multidex support.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because Utils.init and the getInstance calls inside initBfyConfig read it.
        instance = this;
        BFYConfig.setApp(this);
        Utils.init(instance);

        Realm.init(this);
        // Schema version 2 with DataRealmMigration lets databases stored under an older schema
        // version be upgraded when Realm opens them.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .schemaVersion(2)
                .migration(new DataRealmMigration())
                .build();
        Realm.setDefaultConfiguration(realmConfig);

        initBfyConfig();
    }

    public final void initBfyConfig() {
        // An empty cached id means no lookup has finished yet. The library is configured without
        // an id now and configured again when the lookup answers.
        if (SPStaticUtils.getString("oaid_","").equals("")){
            BFYConfig.init(
                    AppUtils.getAppPackageName(),
                    AppUtils.getAppName(),
                    "YOUR_APP_ID",
                    "YOUR_APP_SECRET",
                    AppUtils.getAppVersionName(),
                    String.valueOf(AppUtils.getAppVersionCode()),
                    "yingyongbao",//渠道
                    MyApplication.getInstance());

            DemoHelper2 demoHelper = new DemoHelper2(new DemoHelper2.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(@NonNull String ids) {
                    // The id is cached before the second init, so later launches take the else
                    // branch and skip the lookup.
                    SPStaticUtils.put("oaid_",ids);
                    oaid = ids;
                    // The second init and the isConfigured flag are posted to the main looper, so
                    // they run on the main thread whichever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(()->{
                        BFYConfig.init(
                                AppUtils.getAppPackageName(),
                                AppUtils.getAppName(),
                                "YOUR_APP_ID",
                                "YOUR_APP_SECRET",
                                AppUtils.getAppVersionName(),
                                String.valueOf(AppUtils.getAppVersionCode()),
                                "yingyongbao",//渠道
                                oaid,MyApplication.getInstance());
                        isConfigured = true;
                    });
                }

                @Override
                public void OnFaild(@NonNull String reason) {
                    // A failed lookup is cached as "error", which is not empty. Later launches
                    // therefore also skip the lookup and pass "error" to BFYConfig.init; initAds
                    // filters that value out.
                    oaid = "error";
                    SPStaticUtils.put("oaid_",oaid);
                    new Handler(Looper.getMainLooper()).post(()->{
                        BFYConfig.init(
                                AppUtils.getAppPackageName(),
                                AppUtils.getAppName(),
                                "YOUR_APP_ID",
                                "YOUR_APP_SECRET",
                                AppUtils.getAppVersionName(),
                                String.valueOf(AppUtils.getAppVersionCode()),
                                "yingyongbao",//渠道
                                oaid,MyApplication.getInstance());
                        isConfigured = true;
                    });
                }
            });
            demoHelper.getDeviceIds(this);
        }else{
            BFYConfig.init(
                    AppUtils.getAppPackageName(),
                    AppUtils.getAppName(),
                    "YOUR_APP_ID",
                    "YOUR_APP_SECRET",
                    AppUtils.getAppVersionName(),
                    String.valueOf(AppUtils.getAppVersionCode()),
                    "yingyongbao",//渠道
                    SPStaticUtils.getString("oaid_",""),
                    MyApplication.getInstance());
            // With a cached id there is no asynchronous step, so configuration is finished here.
            isConfigured = true;
        }
    }


    public void initAds() {
        f_2.a(this, false);
        String oaidSp = SPStaticUtils.getString("oaid_","");
        // Only a real cached id reaches the ad library. An empty value, from a lookup that never
        // finished, or "error" leaves OAID unset.
        if (!TextUtils.isEmpty(oaidSp) && !oaidSp.equals("error")) {
            BFYAdMethod.setOAID(oaidSp);
        }
        // Android id requests are enabled only when the BFYConfig parameter reportUserData is
        // exactly "true". A missing key yields "", which gives false.
        BFYAdMethod.setIsRequestAndroidId(BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true"));
        BFYAdMethod.initAd(MyApplication.getInstance(), AppUtils.getAppPackageName()+"_"+"android",true,CommonUtil.getLocalJson(),true);
    }
}
