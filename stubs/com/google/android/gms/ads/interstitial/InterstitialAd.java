// Stand-in for the Google Mobile Ads SDK: the NEW interstitial API (interstitial.InterstitialAd with a
// static load() and a FullScreenContentCallback). The ad service can't be had: load() always hands
// back a plain ad on the main thread; show() counts it in AdStats.interstitialsShown and then reports
// it shown, then dismissed. An ad shows once; a second show() reports a failure to show.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStats;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        onMainThread(() -> {
            Log.d("InterstitialAd", "loaded stand-in interstitial for " + adUnitId);
            callback.onAdLoaded(new InterstitialAd(adUnitId));
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            onMainThread(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
            });
            return;
        }
        shown = true;
        AdStats.interstitialShown();
        Log.d("InterstitialAd", "showing stand-in interstitial for " + adUnitId);
        onMainThread(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
        onMainThread(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    private static void onMainThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
