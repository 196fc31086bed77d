// Stand-in for the Google Mobile Ads SDK: AdView, a banner ad. The ad service can't be had: a load
// always succeeds (on the main thread) and the banner shows one line naming its ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView line = new TextView(getContext());
            line.setText("Ad: " + adUnitId);
            line.setGravity(Gravity.CENTER);
            line.setTextColor(Color.DKGRAY);
            line.setBackgroundColor(0xFFEEEEEE);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (adSize != null) {
                height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
            }
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            AdStats.bannerAdLoaded();
        });
    }
}
