/*
 * Shows a splash ad through BFYAdMethod, taking the ad server, the ad JSON and the splash mode
 * from BFYConfig. Of the library's callbacks, only skipNextPager is passed on, to the caller's
 * SkipPagerCallback; show, click and error events are ignored. Nothing is requested once the
 * activity is finishing.
 */
package app.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class SplashAdHelper {
    public static void showSplash(Activity activity, ViewGroup viewContainer, boolean showSplashAd, SkipPagerCallback callback){
        if (activity.isFinishing()) {
            return;
        }
        BFYAdMethod.showSplashAd(activity,
                viewContainer,
                BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""),
                showSplashAd,
                BFYConfig.getOtherParamsForKey("splashAd", "one"),
                new SplashAdCallBack() {
                    @Override
                    public void skipNextPager() {
                        // The callback is not null-checked, so it must be non-null when the
                        // library reports a skip.
                        callback.skipNextPager();
                    }

                    @Override
                    public void OnShow(boolean onShow) {

                    }

                    @Override
                    public void OnClick() {

                    }

                    @Override
                    public void OnError(boolean isLoadError, String errorMsg, int type) {

                    }
                });
    }
}
