// Stand-in for the Google Mobile Ads SDK: the OLD native ad (formats.UnifiedNativeAd). The ad service
// can't be had: AdLoader hands out a plain ad whose texts name its ad unit ("Ad: <adUnitId>").
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {
    private final String adUnitId;
    private final Image icon;
    private boolean destroyed;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.icon = new Image(new ColorDrawable(0xFF9E9E9E));
    }

    public String getHeadline() {
        return "Ad: " + adUnitId;
    }

    public String getBody() {
        return "Stand-in ad for ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public void destroy() {
        destroyed = true;
    }

    /** An image of the ad (here: the icon, a plain grey square). */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    /** Told by AdLoader when an ad has loaded. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
