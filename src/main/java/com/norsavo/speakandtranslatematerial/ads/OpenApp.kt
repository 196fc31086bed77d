/*
 * Shows an app open ad when the process comes back to the foreground. The constructor registers
 * for activity callbacks, to track the last started activity, and observes ProcessLifecycleOwner
 * for start and pause events. fetchAd loads and keeps one ad when the remote config appOpen value
 * is 1, no ad is held and the device is online. showAdIfAvailable shows that ad over the tracked
 * activity unless an ad or an interstitial is already on screen, and fetches a new one once it is
 * dismissed.
 */
package com.norsavo.speakandtranslatematerial.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.example.speaktranslate.ads.Global
import com.norsavo.speakandtranslatematerial.config.remoteConfig
import com.norsavo.speakandtranslatematerial.ui.activites.StartActivity
import com.norsavo.speakandtranslatematerial.utils.cancelToast
import com.norsavo.speakandtranslatematerial.utils.getAppOpenId
import com.norsavo.speakandtranslatematerial.utils.isInternetConnected
import com.norsavo.speakandtranslatematerial.utils.showLog

class OpenApp(app: Global) : Application.ActivityLifecycleCallbacks,
    LifecycleEventObserver {

    /**
     * Holds at most one loaded ad. Being non-null is exactly what isAdAvailable tests, so fetchAd
     * skips loading while an ad is held.
     */
    private var appOpenAd: AppOpenAd? = null
    private var currentActivity: Activity? = null
    /**
     * True from the show call until dismissal or a failed show. While it is true,
     * onActivityStarted leaves currentActivity unchanged, so activities started during the ad
     * don't replace the tracked one.
     */
    private var isShowingAd = false
    private var fullScreenContentCallback: FullScreenContentCallback? = null

    init {
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Returns early in this order: flag not 1, ad already held, no connection. Load failures are
     * only logged and nothing here retries them.
     */
    fun fetchAd(context: Context) {
        if (remoteConfig.appOpen.value != 1) return
        showLog("fetchAd ${isAdAvailable()}")
        if (isAdAvailable() ) {
            return
        }

        if (!context.isInternetConnected())
            return

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                showLog("loaded")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                showLog("error")
            }
        }
        val request: AdRequest = getAdRequest()
        AppOpenAd.load(
            context, context.getAppOpenId(), request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )
    }

    private fun showAdIfAvailable(context: Context) {
        // isInterstitialAdOnScreen keeps the app open ad from opening over an interstitial that is
        // still showing.
        if (!isAdAvailable() || isShowingAd || isInterstitialAdOnScreen) {
            showLog("Can not show ad.")
            return
        }
        showLog("Will show ad.")
        fullScreenContentCallback =
            object : FullScreenContentCallback() {
                // The used ad is dropped and a replacement is requested with the same context.
                override fun onAdDismissedFullScreenContent() {
                    appOpenAd = null
                    isShowingAd = false
                    fetchAd(context)
                }

                // A failed show keeps appOpenAd, so the same ad is tried again at the next
                // foreground start.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    isShowingAd = false
                    showLog("failed to show: ${adError.message}")
                }

                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                }
            }

        if (currentActivity != null ) {
            appOpenAd?.fullScreenContentCallback =
                fullScreenContentCallback
            // Set before show, so activity starts caused by the ad itself don't overwrite
            // currentActivity.
            isShowingAd = true
            appOpenAd?.show(currentActivity!!)
        }


    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    private fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    // Shows the app open ad when the app returns to the foreground, except on the start screen
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // currentActivity is null before any activity has started, and then nothing is
                // shown.
                currentActivity?.apply {
                    if (this is StartActivity)
                        return@apply
                    showAdIfAvailable(this)
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                // The process pauses when the app leaves the foreground; here only cancelToast is
                // called.
                cancelToast()
            }

            else -> {}
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    /**
     * Tracks the most recently started activity, which becomes the host for the next app open ad.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
