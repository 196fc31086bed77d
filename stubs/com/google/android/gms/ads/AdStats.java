// Stand-in for the Google Mobile Ads SDK (not part of it): counts what the stand-in ads did, so tests
// and the start driver can see that an ad was loaded or shown. The ad service itself can't be had here.
package com.google.android.gms.ads;

public final class AdStats {
    /** Full-screen interstitials shown, old API (InterstitialAd.show()) and new API together. */
    public static volatile int interstitialsShown;
    /** App open ads shown. */
    public static volatile int appOpenAdsShown;
    /** Native ads handed out by AdLoader, old (UnifiedNativeAd) and new (NativeAd) API together. */
    public static volatile int nativeAdsLoaded;
    /** Banner ads (AdView) loaded. */
    public static volatile int bannerAdsLoaded;

    private AdStats() {
    }

    public static int fullScreenAdsShown() {
        return interstitialsShown + appOpenAdsShown;
    }

    public static synchronized void reset() {
        interstitialsShown = 0;
        appOpenAdsShown = 0;
        nativeAdsLoaded = 0;
        bannerAdsLoaded = 0;
    }

    public static synchronized void interstitialShown() {
        interstitialsShown++;
    }

    public static synchronized void appOpenAdShown() {
        appOpenAdsShown++;
    }

    public static synchronized void nativeAdLoaded() {
        nativeAdsLoaded++;
    }

    public static synchronized void bannerAdLoaded() {
        bannerAdsLoaded++;
    }
}
