package com.norsavo.speakandtranslatematerial.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.utils.beGone

/**
 * Plain forms of the native ad helpers; the extension form on Activity is in NativeAdExt.kt.
 *
 * A given nativeAd is shown at once. Otherwise the placeholder layout fills the frame while a new
 * ad loads; the loaded ad replaces it and goes to callback, and a failed load hides the frame.
 */
fun loadAndShowNativeAd(
    activity: Activity,
    frameLayout: FrameLayout,
    adLayout: Int,
    loaderLayout: Int,
    id: String,
    nativeAd: NativeAd? = null,
    callback: ((NativeAd) -> Unit)? = null
) {
    if (nativeAd != null) {
        showNativeAd(activity, frameLayout, adLayout, nativeAd)
        return
    }
    showPlaceholder(activity, frameLayout, loaderLayout)
    loadNativeAd(activity, frameLayout, adLayout, id, callback) {
        frameLayout.beGone()
    }
}

/**
 * Tries the high ad unit id2 first and falls back to id when it fails.
 */
fun loadAndShowSplashNativeAd(
    activity: Activity,
    frameLayout: FrameLayout,
    adLayout: Int,
    loaderLayout: Int,
    id: String,
    id2: String
) {
    showPlaceholder(activity, frameLayout, loaderLayout)
    loadNativeAd(activity, frameLayout, adLayout, id2, null) {
        loadNativeAd(activity, frameLayout, adLayout, id, null) {
            frameLayout.beGone()
        }
    }
}

private fun showPlaceholder(activity: Activity, frameLayout: FrameLayout, loaderLayout: Int) {
    frameLayout.removeAllViews()
    LayoutInflater.from(activity).inflate(loaderLayout, frameLayout, true)
}

private fun loadNativeAd(
    activity: Activity,
    frameLayout: FrameLayout,
    adLayout: Int,
    id: String,
    callback: ((NativeAd) -> Unit)?,
    onFailed: () -> Unit
) {
    AdLoader.Builder(activity, id)
        .forNativeAd { ad ->
            // An ad arriving after the screen closed is not shown.
            if (!activity.isFinishing && !activity.isDestroyed) {
                showNativeAd(activity, frameLayout, adLayout, ad)
                callback?.invoke(ad)
            }
        }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                onFailed()
            }
        })
        .build()
        .loadAd(AdRequest.Builder().build())
}

private fun showNativeAd(activity: Activity, frameLayout: FrameLayout, adLayout: Int, ad: NativeAd) {
    val adView = LayoutInflater.from(activity).inflate(adLayout, frameLayout, false) as? NativeAdView
        ?: return
    populateNativeAdView(ad, adView)
    frameLayout.removeAllViews()
    frameLayout.addView(adView)
}

/**
 * Fills whichever of the ad_* views the layout has and registers them with the ad view.
 */
private fun populateNativeAdView(ad: NativeAd, adView: NativeAdView) {
    adView.findViewById<View>(R.id.ad_headline)?.let {
        (it as? TextView)?.text = ad.headline
        adView.headlineView = it
    }
    adView.findViewById<View>(R.id.ad_body)?.let {
        (it as? TextView)?.text = ad.body
        adView.bodyView = it
    }
    adView.findViewById<View>(R.id.ad_call_to_action)?.let {
        (it as? TextView)?.text = ad.callToAction
        adView.callToActionView = it
    }
    adView.findViewById<View>(R.id.ad_app_icon)?.let {
        (it as? ImageView)?.setImageDrawable(ad.icon?.drawable)
        adView.iconView = it
    }
    (adView.findViewById<View>(R.id.ad_media) as? MediaView)?.let {
        it.mediaContent = ad.mediaContent
        adView.mediaView = it
    }
    adView.findViewById<View>(R.id.ad_price)?.let {
        (it as? TextView)?.text = ad.price
        adView.priceView = it
    }
    adView.findViewById<View>(R.id.ad_store)?.let {
        (it as? TextView)?.text = ad.store
        adView.storeView = it
    }
    adView.findViewById<View>(R.id.ad_stars)?.let {
        (it as? RatingBar)?.rating = ad.starRating?.toFloat() ?: 0f
        adView.starRatingView = it
    }
    adView.setNativeAd(ad)
}
