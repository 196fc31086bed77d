// Stand-in for the Google Mobile Ads SDK: AppOpenAd (new API, with the 5-argument load that takes an
// orientation). The ad service can't be had: load() always hands back a plain ad on the main thread;
// show() (FullScreenAd) counts it in AdStats.appOpenAdsShown.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStats;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends FullScreenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        onMainThread(() -> {
            Log.d("AppOpenAd", "loaded stand-in app open ad for " + adUnitId);
            callback.onAdLoaded(new AppOpenAd(adUnitId));
        });
    }

    @Override
    protected void countShown() {
        AdStats.appOpenAdShown();
    }

    /** Told when an app open ad has loaded or failed to load. */
    public abstract static class AppOpenAdLoadCallback {
        public AppOpenAdLoadCallback() {
        }

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
