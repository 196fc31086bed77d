/*
 * Activity extensions that forward to the shared InterstitialAdClass instance, plus top-level ad
 * state.
 */
package com.norsavo.speakandtranslatematerial.ads

import android.app.Activity

var counterForBottomNav = 0
var moreAdsCounter = 1

/**
 * True while an interstitial is visible. OpenApp shows no app open ad while it is set.
 */
var isInterstitialAdOnScreen = false

fun Activity.showAdmobInterstitial(closeListener: (() -> Unit)? = null) {
    InterstitialAdClass.getInstance().showInterstitialAdNew(this, closeListener)
}

fun Activity.loadAdmobInterstitial(
    interAdID: String,
    isSplash: Boolean = false,
) {
    InterstitialAdClass.getInstance().loadInterstitialAd(this, interAdID, isSplash)
}

fun Activity.loadAdmobInterstitialHigh(
    interAdID: String,
    isSplash: Boolean = false,
) {
    // isSplash is not passed on, so the high ad is only loaded here.
    InterstitialAdClass.getInstance().loadInterstitialHighAd(this, interAdID)
}
