/*
 * Holds two preloaded interstitial ads, a high slot and a regular slot, in one shared instance and
 * shows them on request. Loads run only when the remote config interstitial value is 1, and failed
 * loads retry with the same ID while failCounter is below 2. showInterstitialAdNew takes the high
 * ad if one is held, otherwise the regular one. It opens a loading dialog, shows the ad 800 ms
 * later and, once the user closes it, requests a replacement for the slot it came from and for the
 * other slot if that is empty. The top-level isInterstitialAdOnScreen flag is kept true while an
 * ad is visible.
 */
package com.norsavo.speakandtranslatematerial.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.norsavo.speakandtranslatematerial.config.remoteConfig
import com.norsavo.speakandtranslatematerial.utils.getInterstitialHighId
import com.norsavo.speakandtranslatematerial.utils.getInterstitialId

class InterstitialAdClass {

    /**
     * Filled by loadInterstitialHighAd and emptied by showInterstitialAdNew when it takes the ad.
     * It is always checked before the regular slot.
     */
    var mInterstitialAdHigh: InterstitialAd? = null

    @Volatile
    var mInterstitialAd: InterstitialAd? = null

    /**
     * The loading dialog last opened by showLoading. It is dismissed when the ad fails to show, or
     * 1000 ms after it reports showing.
     */
    var appOpenLoading: AppOpenLoading? = null
        private set

    private val logTag = "interstitialAdFlow"

    companion object {
        @Volatile
        private var instance: InterstitialAdClass? = null

        // Shared retry budget for failed loads of both ad units
        var failCounter = 0
        /**
         * Double-checked locking: the first read skips the lock once the instance exists, and the
         * second check inside synchronized stops two threads that both saw null from each creating
         * one.
         */
        fun getInstance(): InterstitialAdClass {
            return instance ?: synchronized(this) {
                instance ?: InterstitialAdClass().also {
                    instance = it
                }
            }
        }
    }


    /**
     * With isSplash true the ad is shown as soon as it loads, through showInterstitialAdNew with
     * no listener.
     */
    fun loadInterstitialAd(activity: Activity, interAdID: String, isSplash: Boolean = false) {
        if (remoteConfig.interstitial.value != 1) return
        showInterstitialAdLog("Loading Ad ...")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            interAdID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                    // Each retry increments the counter shared with the high loader, so starting
                    // from 0 any two failures in either unit use up the budget and later failures
                    // are only logged. Retries pass isSplash false, so a retried load never shows
                    // itself.
                    if (failCounter < 2) {
                        failCounter++
                        loadInterstitialAd(activity, interAdID, false)
                    }
                    showInterstitialAdLog("Ad failed to load because $adError")
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    if (isSplash) {
                        showInterstitialAdNew(activity)
                    }
                    showInterstitialAdLog("Ad successfully loaded")
                }
            })
    }

    /**
     * Uses the same flag check and retry rule as loadInterstitialAd, but fills the high slot and
     * never shows the ad on load.
     */
    fun loadInterstitialHighAd(activity: Activity, interAdID: String) {
        if (remoteConfig.interstitial.value != 1) return
        showInterstitialAdLog("Loading High Ad ...")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity, interAdID, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAdHigh = null
                    if (failCounter < 2) {
                        failCounter++
                        loadInterstitialHighAd(activity, interAdID)
                    }
                    showInterstitialAdLog("high Ad failed to load because $adError")
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAdHigh = interstitialAd
                    showInterstitialAdLog("High Ad successfully loaded")
                }
            }
        )
    }

    /**
     * Every message, successes included, is logged at error level.
     */
    internal fun showInterstitialAdLog(message: String) {
        Log.e(logTag, message)
    }

    // Prefers the high ad unit and falls back to the regular one; shows a loading dialog briefly before the ad
    fun showInterstitialAdNew(activity: Activity, closeOrFailedListener: (() -> Unit)? = null) {
        showInterstitialAdLog("Showing high Ad ...")
        // Taken out of its slot, so a second call during the delay cannot show it again; the
        // delayed block shows this ad even if the slot is reloaded meanwhile.
        val highAd = mInterstitialAdHigh
        if (highAd != null) {
            mInterstitialAdHigh = null
            showLoading(activity)
            // The ad is shown 800 ms after the loading dialog opens. Its callback is attached
            // inside the delayed block, right before show.
            Handler(Looper.getMainLooper()).postDelayed({
                highAd.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            showInterstitialAdLog("High Ad closed by user")
                            // After a close, a new high ad is requested, and a regular one only if
                            // that slot is empty.
                            mInterstitialAdHigh = null
                            loadInterstitialHighAd(
                                activity,
                                activity.getInterstitialHighId()
                            )
                            if (mInterstitialAd == null) {
                                loadInterstitialAd(
                                    activity,
                                    activity.getInterstitialId()
                                )
                            }
                            // The flag is cleared before the listener runs, so the caller's
                            // continuation sees no ad on screen.
                            isInterstitialAdOnScreen = false
                            closeOrFailedListener?.invoke()
                        }

                        // A failed show reloads neither slot. The dialog is dismissed at once and
                        // the listener still runs, so callers continue as they would after a
                        // close.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            mInterstitialAdHigh = null
                            isInterstitialAdOnScreen = false
                            appOpenLoading?.dismiss()
                            showInterstitialAdLog("High Ad failed to show : ${adError.message}")
                            closeOrFailedListener?.invoke()
                        }

                        override fun onAdShowedFullScreenContent() {
                            isInterstitialAdOnScreen = true
                            // The loading dialog is dismissed 1000 ms after the ad reports it is
                            // showing.
                            Handler(Looper.getMainLooper()).postDelayed({
                                appOpenLoading?.dismiss()
                            }, 1000)
                            super.onAdShowedFullScreenContent()
                            showInterstitialAdLog("High Ad successfully showed")
                        }
                    }
                highAd.show(activity)
            }, 800)
        } else {
            showInterstitialAdLog("High Ad is null , not showing ...simple Inter is showing")
            // Mirrors the high path with the slots swapped: a close reloads the regular slot, and
            // the high slot only if it is empty.
            val normalAd = mInterstitialAd
            if (normalAd != null) {
                mInterstitialAd = null
                showLoading(activity)
                Handler(Looper.getMainLooper()).postDelayed({
                    normalAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                showInterstitialAdLog("Ad closed by user")
                                mInterstitialAd = null
                                loadInterstitialAd(activity, activity.getInterstitialId())
                                if (mInterstitialAdHigh == null) {
                                    loadInterstitialHighAd(activity, activity.getInterstitialHighId())
                                }
                                isInterstitialAdOnScreen = false
                                closeOrFailedListener?.invoke()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                mInterstitialAd = null
                                isInterstitialAdOnScreen = false
                                appOpenLoading?.dismiss()
                                showInterstitialAdLog("Ad failed to show : ${adError.message}")
                                closeOrFailedListener?.invoke()
                            }

                            override fun onAdShowedFullScreenContent() {
                                isInterstitialAdOnScreen = true
                                Handler(Looper.getMainLooper()).postDelayed({
                                    appOpenLoading?.dismiss()
                                }, 1000)
                                super.onAdShowedFullScreenContent()
                                showInterstitialAdLog("Ad successfully showed")
                            }
                        }
                    normalAd.show(activity)
                }, 800)
            } else {
                // With neither ad loaded, the listener runs at once, with no dialog and no delay.
                showInterstitialAdLog("Ad is null , not showing ...")
                closeOrFailedListener?.invoke()
            }
        }
    }

    fun showLoading(activity: Activity) {
        // A finishing activity gets no dialog, and appOpenLoading then keeps whatever dialog it
        // held before. A dialog still showing from an earlier call is dismissed first.
        if (!activity.isFinishing) {
            appOpenLoading?.dismiss()
            appOpenLoading = AppOpenLoading(activity)
            appOpenLoading?.show()
        }
    }

}
