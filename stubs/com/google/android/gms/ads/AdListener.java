// Stand-in for the Google Mobile Ads SDK: AdListener, the old API's load/close events for
// interstitials, native ad loaders and banners. Every method does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public AdListener() {
    }

    public void onAdLoaded() {
    }

    /** Old form, error code only. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
    }
}
