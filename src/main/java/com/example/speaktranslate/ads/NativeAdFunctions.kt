package com.example.speaktranslate.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.speaktranslate.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Fills the ad layout's views (ids ad_headline, ad_body, ad_call_to_action, ad_app_icon; any of them
 * may be absent) from the ad and registers them with the ad view. A view whose asset the ad lacks is
 * hidden.
 */
fun populateUnifiedNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
    val headline: TextView? = adView.findViewById<TextView>(R.id.ad_headline)
    val body: TextView? = adView.findViewById<TextView>(R.id.ad_body)
    val callToAction: TextView? = adView.findViewById<TextView>(R.id.ad_call_to_action)
    val icon: ImageView? = adView.findViewById<ImageView>(R.id.ad_app_icon)

    adView.headlineView = headline
    adView.bodyView = body
    adView.callToActionView = callToAction
    adView.iconView = icon

    showText(headline, nativeAd.headline)
    showText(body, nativeAd.body)
    showText(callToAction, nativeAd.callToAction)
    if (icon != null) {
        val drawable = nativeAd.icon?.drawable
        if (drawable == null) {
            icon.visibility = View.GONE
        } else {
            icon.setImageDrawable(drawable)
            icon.visibility = View.VISIBLE
        }
    }

    adView.setNativeAd(nativeAd)
}

private fun showText(view: TextView?, text: String?) {
    if (view == null) return
    if (text.isNullOrEmpty()) {
        view.visibility = View.GONE
    } else {
        view.text = text
        view.visibility = View.VISIBLE
    }
}
