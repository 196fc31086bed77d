/*
 * Builds a new banner view on each call and puts it into the caller's container in place of
 * whatever the container held, then loads it.
 */
package com.example.speaktranslate.ads

import android.app.Activity
import android.widget.FrameLayout

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

object AdsFunctions {

    private const val BANNER_AD_UNIT_ID = "speaktranslate-banner"

    /** Puts an anchored adaptive banner, as wide as the screen, into the container and loads it. */
    fun showAdaptiveAds(activity: Activity, container: FrameLayout?) {
        // With no container, nothing is built or loaded.
        if (container == null) return
        val metrics = activity.resources.displayMetrics
        // For example, 1080 px at a density of 2.625 gives 411 dp after truncation.
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        val adView = AdView(activity)
        adView.adUnitId = BANNER_AD_UNIT_ID
        adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp)
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
