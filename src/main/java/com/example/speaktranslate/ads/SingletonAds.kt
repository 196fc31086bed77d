/*
 * Creates an interstitial ad, stores it in the companion's shared instance and keeps it loaded.
 * Constructing SingletonAds sets request configuration, takes the ad unit from a string resource,
 * starts a load and attaches a listener that reloads after failures and after each close.
 */
package com.example.speaktranslate.ads

import android.content.Context
import android.util.Log
import com.example.speaktranslate.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

class SingletonAds(context: Context) {
    init {
        setupAd(context)
    }
    private fun setupAd(context: Context){
        val testDeviceIds: MutableList<String> = ArrayList()
        testDeviceIds.add("YOUR_TEST_DEVICE_ID")

        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(configuration)
        val adRequest = AdRequest.Builder().build()

        instance = InterstitialAd(context.applicationContext)
        instance.adUnitId = context.getString(R.string.interstitial_id)
        instance.loadAd(adRequest)
        instance.adListener = object : AdListener() {
            override fun onAdFailedToLoad(p0: Int) {
                Log.d("adsCounter", "AdFailed")
                // Retry a failed load at most twice
                if(adCount < 2) {
                    ++adCount
                    instance.loadAd(adRequest)
                }
            }
            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d("adsCounter", "AdLoaded")
            }
            override fun onAdClosed() {
                Log.d("adsCounter", "AdClosed")
                // Starts loading the next ad once this one is dismissed; adCount does not limit
                // this reload.
                instance.loadAd(adRequest)
                super.onAdClosed()
            }
        }
    }
    companion object {
        lateinit var instance: InterstitialAd
        /**
         * Shared by all SingletonAds objects and never reset, so the failure retries are counted
         * for the whole process.
         */
        private var adCount: Int = 0
        /**
         * Every call builds a new SingletonAds, replacing instance with a fresh ad and a new load.
         */
        fun init(context: Context): SingletonAds {
            return lazy { InterstitialAds.instance(context) }.value
        }
    }


    private object InterstitialAds {
        fun instance(context: Context): SingletonAds {
                return SingletonAds(context)
        }
    }
}
