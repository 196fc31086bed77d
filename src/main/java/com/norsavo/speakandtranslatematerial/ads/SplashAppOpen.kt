/*
 * Loads one app-open ad for the start screen and shows it over that activity as soon as it
 * arrives, covering the wait with an AppOpenLoading dialog. fetchAd starts the flow, and its load
 * callback calls showAdIfAvailable. The dismiss, show-failure and load-failure callbacks each
 * close the dialog. Whether appOpenAd is null decides whether a load is needed.
 */
package com.norsavo.speakandtranslatematerial.ads

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.norsavo.speakandtranslatematerial.ui.activites.StartActivity
import com.norsavo.speakandtranslatematerial.utils.getSplashAppOpenId

class SplashAppOpen(
    private val context: Context,
    private val activity: StartActivity,
) {

    /**
     * Holds the loaded ad until it is dismissed; a non-null value is what isAdAvailable reports as
     * true.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Set by showLoading and left unchanged if the activity was finishing, so each dismiss uses a
     * null-checked call.
     */
    private var appOpenLoading: AppOpenLoading? = null
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback

    fun showAdIfAvailable() {
        if (isAdAvailable()) {
            val fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clearing the ad lets a later fetchAd load a fresh one instead of returning
                    // early.
                    appOpenAd = null
                    appOpenLoading?.dismiss()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenLoading?.dismiss()
                    super.onAdFailedToShowFullScreenContent(adError)
                }

                override fun onAdShowedFullScreenContent() {}
            }
            // The callback is attached before show so that dismissal or a show failure closes the
            // dialog.
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            appOpenAd?.show(activity)
        }
    }

    fun fetchAd() {
        showLoading()
        // With an ad already held, this closes the dialog it just opened and returns without
        // showing the ad.
        if (isAdAvailable()) {
            appOpenLoading?.dismiss()
            return
        }
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                // The ad is shown the moment it loads, with no separate trigger.
                showAdIfAvailable()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                appOpenLoading?.dismiss()
                super.onAdFailedToLoad(adError)
            }
        }
        AppOpenAd.load(context, getSplashAppOpenId(context), getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    private fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    private fun showLoading() {
        // No dialog is created for a finishing activity.
        if (!activity.isFinishing) {
            appOpenLoading = AppOpenLoading(activity)
            appOpenLoading?.show()
        }
    }
}
