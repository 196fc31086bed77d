// Stand-in for the Google Mobile Ads SDK (not part of it): what the stand-in full-screen ads of the new
// API (interstitial.InterstitialAd, appopen.AppOpenAd) share. show() counts the ad in AdStats and then
// reports it shown, then dismissed, on the main thread. An ad shows once; a second show() reports a
// failure to show.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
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
        countShown();
        Log.d(getClass().getSimpleName(), "showing stand-in ad for " + adUnitId);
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

    /** Counts a shown ad in AdStats. */
    protected abstract void countShown();

    protected static void onMainThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
