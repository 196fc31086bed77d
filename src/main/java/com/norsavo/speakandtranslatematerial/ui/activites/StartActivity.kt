/*
 * Splash screen that shows a progress bar for a fixed delay and then a start button opening
 * NotificationActivity or MainActivity, depending on whether the launch intent carried a "title"
 * extra. Ad choices are made only when RemoteConfigData.loadRemoteConfig calls back, so the splash
 * native, interstitial and app-open decisions read the loaded flags. The timer runs on
 * lifecycleScope alongside that load, and the button appears after the delay whether or not any ad
 * has loaded.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.ads.SplashAppOpen
import com.norsavo.speakandtranslatematerial.ads.loadAdmobInterstitial
import com.norsavo.speakandtranslatematerial.ads.loadAndShowSplashNativeAd
import com.norsavo.speakandtranslatematerial.config.RemoteConfigData
import com.norsavo.speakandtranslatematerial.config.getRemoteConfig
import com.norsavo.speakandtranslatematerial.databinding.ActivitySplashBinding
import com.norsavo.speakandtranslatematerial.utils.beGone
import com.norsavo.speakandtranslatematerial.utils.beInvisible
import com.norsavo.speakandtranslatematerial.utils.beVisible
import com.norsavo.speakandtranslatematerial.utils.delayClick
import com.norsavo.speakandtranslatematerial.utils.getSplashNativeHighId
import com.norsavo.speakandtranslatematerial.utils.getSplashNativeId
import com.norsavo.speakandtranslatematerial.utils.getSplashInterstitialId
import com.norsavo.speakandtranslatematerial.utils.isInternetConnected
import com.norsavo.speakandtranslatematerial.utils.showLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class StartActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashBinding

    private var fromNotification = false


    /**
     * 9000 ms, so the progress bar stays for nine seconds before the start button replaces it.
     */
    private var delayTime: Long = 9000

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces light mode app-wide; it is set before super.onCreate so this activity is created
        // with it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        // Any non-null value under "title" counts; a missing intent or extras bundle gives false.
        fromNotification = intent?.extras?.get("title") != null


        // The state argument is ignored, so both ad handlers run every time this callback fires.
        RemoteConfigData.loadRemoteConfig(this@StartActivity) { state ->
            handleNativeAd()
            handleInterstitialAd()
        }



        setContentView(binding.root)
        val allListOfTestDevices: MutableList<String> = ArrayList()
        allListOfTestDevices.add("A942E07A24E2F90BE53ECBF0CFE15D94")
        // Registers the listed device as a test device for every later MobileAds request.
        val requestConfiguration =
            RequestConfiguration.Builder().setTestDeviceIds(allListOfTestDevices).build()
        MobileAds.setRequestConfiguration(requestConfiguration)


        // Show the start button only after the splash delay has passed
        lifecycleScope.launch {

            binding.progressBar.beVisible()
            binding.btnLetStart.beInvisible()
            delay(delayTime)
            binding.progressBar.beGone()
            binding.btnLetStart.beVisible()
            // The listener is attached only after the delay, so the button cannot navigate early.
            binding.btnLetStart.setOnClickListener {
                it.delayClick(2000L)
                nextActivity()
            }
        }
    }


    private fun handleInterstitialAd() {
        if (isInternetConnected(this)
        ) {
            // The interstitial takes priority: when both splashInterstitial and splashAppOpen are
            // 1, only the interstitial loads; offline, neither does.
            if (getRemoteConfig().splashInterstitial.value == 1) {
                loadAdmobInterstitial(getSplashInterstitialId(this), true)
                showLog("splash inter loading")
            } else if (getRemoteConfig().splashAppOpen.value == 1) {
                showLog("splash app open loading")
                SplashAppOpen(this@StartActivity,this@StartActivity).fetchAd()
            }

        }
    }

    private fun handleNativeAd() {
        if (isInternetConnected(this)
            && getRemoteConfig().splashNative.value == 1
        ) {
            binding.nads.beVisible()
            // Receives two ad unit ids, one from getSplashNativeId and one from
            // getSplashNativeHighId.
            loadAndShowSplashNativeAd(
                activity = this@StartActivity,
                frameLayout = binding.nads,
                adLayout = R.layout.native_large_layout,
                loaderLayout = R.layout.native_placeholder_large_layout,
                id = getSplashNativeId(this@StartActivity),
                id2 = getSplashNativeHighId(this@StartActivity)
            )
        } else {
            binding.nads.beGone()
        }
    }


    private fun nextActivity() {
        if (fromNotification) {
            startActivity(Intent(this@StartActivity, NotificationActivity::class.java))
        } else {
            startActivity(Intent(this@StartActivity, MainActivity::class.java))
        }
        // Removes the splash from the back stack, so Back from the next screen does not return
        // here.
        finish()
    }


}
