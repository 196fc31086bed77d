// Stand-in for the Google Mobile Ads SDK: the NEW interstitial API (interstitial.InterstitialAd with a
// static load() and a FullScreenContentCallback). The ad service can't be had: load() always hands
// back a plain ad on the main thread; show() (FullScreenAd) counts it in AdStats.interstitialsShown.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStats;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        onMainThread(() -> {
            Log.d("InterstitialAd", "loaded stand-in interstitial for " + adUnitId);
            callback.onAdLoaded(new InterstitialAd(adUnitId));
        });
    }

    @Override
    protected void countShown() {
        AdStats.interstitialShown();
    }
}
