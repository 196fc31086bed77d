package com.example.speaktranslate.ads

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

import com.example.speaktranslate.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Loads one old-API native ad per call. When it arrives, it is shown, populated, in the calling
 * screen's ad container (the ViewGroup with id nativeAdFrame, if the screen has one) using the given
 * layout, and then handed to the callback. A screen that is already finishing gets nothing.
 */
object NativeAdSingleton {

    private const val TAG = "NativeAdSingleton"
    private const val NATIVE_AD_UNIT_ID = "speaktranslate-native"

    /** Without a layout, the smaller splash layout is used (as MainActivity does while no result shows). */
    fun loadNativeAd(activity: Activity, callback: ((UnifiedNativeAd) -> Unit)? = null) {
        loadNativeAd(activity, R.layout.unified_native_ad_splash, callback)
    }

    fun loadNativeAd(activity: Activity, layout: Int, callback: ((UnifiedNativeAd) -> Unit)? = null) {
        AdLoader.Builder(activity, NATIVE_AD_UNIT_ID)
            .forUnifiedNativeAd { nativeAd ->
                if (activity.isFinishing || activity.isDestroyed) {
                    nativeAd.destroy()
                } else {
                    showInContainer(activity, layout, nativeAd)
                    callback?.invoke(nativeAd)
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d(TAG, "native ad failed to load: $error")
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun showInContainer(activity: Activity, layout: Int, nativeAd: UnifiedNativeAd) {
        val container = activity.findViewById<ViewGroup>(R.id.nativeAdFrame) ?: return
        val adView = activity.layoutInflater.inflate(layout, container, false) as? UnifiedNativeAdView ?: return
        populateUnifiedNativeAdView(nativeAd, adView)
        container.removeAllViews()
        container.addView(adView)
    }
}
