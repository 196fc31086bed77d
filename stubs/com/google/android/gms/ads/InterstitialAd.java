// Stand-in for the Google Mobile Ads SDK: the OLD interstitial API
// (com.google.android.gms.ads.InterstitialAd with isLoaded()/show() and an AdListener). The ad service
// can't be had: a load always succeeds with a plain ad, reported on the main thread; show() counts the
// ad in AdStats.interstitialsShown and then reports it closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private String adUnitId;
    private AdListener adListener;
    private volatile boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            Log.d(TAG, "loaded stand-in interstitial for " + adUnitId);
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.d(TAG, "show() called before an ad was loaded; nothing shown");
            return;
        }
        loaded = false;
        AdStats.interstitialShown();
        Log.d(TAG, "showing stand-in interstitial for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
