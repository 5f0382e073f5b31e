/*
 * Callback that SplashAdHelper invokes when the ad library calls skipNextPager.
 */
package app.ads.splash;

public interface SkipPagerCallback {
    void skipNextPager();
}
