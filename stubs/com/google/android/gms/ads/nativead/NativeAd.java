// Stand-in for the Google Mobile Ads SDK: the NEW native ad (nativead.NativeAd). The ad service can't
// be had: AdLoader hands out a plain ad whose texts name its ad unit ("Ad: <adUnitId>"); price, store
// and star rating are absent (null), as on many real ads.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String adUnitId;
    private final Image icon;
    private final MediaContent mediaContent;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.icon = new Image(new ColorDrawable(0xFF9E9E9E));
        this.mediaContent = new MediaContent(new ColorDrawable(0xFFBDBDBD));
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

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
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
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
