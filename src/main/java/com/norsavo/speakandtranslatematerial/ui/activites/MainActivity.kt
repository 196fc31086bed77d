/*
 * Hosts the bottom-navigation screens and routes the app's entry points into them. onCreate
 * requests an app-open ad. When the device is online, remote config enables interstitials and
 * neither interstitial is held yet, it also starts loading both interstitials. It then wires the
 * bottom bar to the NavController, where the camera item launches CameraActivity instead of
 * navigating. onResume consumes one-shot flags (the callFromCameraActivity value or the
 * notification extra captured in onCreate) to jump to a fragment. Back presses lead to the
 * conversation fragment, and from there to the rating dialog until the isratting preference is
 * set, then to an exit sheet.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.ads.InterstitialAdClass
import com.norsavo.speakandtranslatematerial.ads.counterForBottomNav
import com.norsavo.speakandtranslatematerial.ads.loadAdmobInterstitial
import com.norsavo.speakandtranslatematerial.ads.loadAdmobInterstitialHigh
import com.norsavo.speakandtranslatematerial.config.getRemoteConfig
import com.norsavo.speakandtranslatematerial.databinding.ActivityMainBinding
import com.norsavo.speakandtranslatematerial.databinding.DialogExitBinding
import com.norsavo.speakandtranslatematerial.loadAppOpenAd
import com.norsavo.speakandtranslatematerial.ui.dialogs.RatingDialog
import com.norsavo.speakandtranslatematerial.utils.SharePreferenceData
import com.norsavo.speakandtranslatematerial.utils.callFromCameraActivity
import com.norsavo.speakandtranslatematerial.utils.getCountryLanguages
import com.norsavo.speakandtranslatematerial.utils.getInterstitialHighId
import com.norsavo.speakandtranslatematerial.utils.getInterstitialId
import com.norsavo.speakandtranslatematerial.utils.isInternetConnected
import com.norsavo.speakandtranslatematerial.utils.isratting
import com.norsavo.speakandtranslatematerial.utils.setCountriesLanguagesList

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var bottomSheetBinding: DialogExitBinding
    private lateinit var exitDialog: BottomSheetDialog
    /**
     * Null until onCreate resolves it from the NavHostFragment; every later use goes through a
     * safe call, so a call before that does nothing.
     */
    private var navController: NavController? = null
    var ratingDialog: RatingDialog? = null

    override fun onStart() {
        super.onStart()
        // Hide the navigation bar in sticky immersive mode.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private lateinit var sharePreferenceData: SharePreferenceData
    /**
     * Captured from the launching intent in onCreate and cleared once onResume has navigated, so
     * later resumes do not navigate again.
     */
    private var translateNotification = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadAppOpenAd(application, this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (isInternetConnected(this@MainActivity)) {
            if (getRemoteConfig().interstitial.value == 1) {
                // Loading starts only when neither the regular nor the high interstitial is held
                // by InterstitialAdClass.getInstance(), so ads already loaded are not requested
                // again.
                if (InterstitialAdClass.getInstance().mInterstitialAd == null && InterstitialAdClass.getInstance().mInterstitialAdHigh == null) {
                    loadAdmobInterstitialHigh(
                        getInterstitialHighId(this)
                    )
                    loadAdmobInterstitial(getInterstitialId(this))
                }
            }
        }

        translateNotification = intent?.getBooleanExtra("fromNotification", false) ?: false
        sharePreferenceData = SharePreferenceData(this)
        ratingDialog = RatingDialog(this, sharePreferenceData)

        setCountriesLanguagesList(getCountryLanguages(this))

        // The exit sheet is inflated once here and reused by every showExitDialog call;
        // attachToRoot is false because the dialog, not the activity layout, owns the view.
        bottomSheetBinding = DialogExitBinding.inflate(layoutInflater, binding.root, false)
        exitDialog = BottomSheetDialog(this)
        exitDialog.setContentView(bottomSheetBinding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment_container
        ) as NavHostFragment
        navController = navHostFragment.navController
        // setupWithNavController installs its own item-selected listener, which the listener set
        // below replaces, so normal tabs navigate from that lambda.
        NavigationUI.setupWithNavController(binding.bottomNavigationView, navController!!)

        // With a reselect listener present, tapping the already selected tab goes here instead of
        // to the selected listener, so it neither navigates nor counts.
        binding.bottomNavigationView.setOnItemReselectedListener { }
        binding.bottomNavigationView.setOnItemSelectedListener { menuItem ->
            if (menuItem.itemId == R.id.cameraFragment) {
                // Camera taps are counted like the other tabs before CameraActivity is started.
                counterForBottomNav += 1
                val intent = Intent(this, CameraActivity::class.java)
                startActivity(intent)
            } else {
                counterForBottomNav += 1
                navController?.navigate(menuItem.itemId)
            }
            // Returning true marks the tapped item as selected, the camera item included, even
            // though it opens a separate activity.
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera flag is checked first; if both flags are set, the notification jump is left
        // for a later resume.
        if (callFromCameraActivity) {
            navController?.navigate(R.id.conversationFragment)
            callFromCameraActivity = false
        } else if (translateNotification) {
            val bundle = Bundle()
            // The fromNotification flag is passed on to the text translation fragment as a
            // navigation argument.
            bundle.putBoolean("fromNotification", true)
            navController?.navigate(R.id.textTranslationFragment, bundle)
            translateNotification = false
        }
    }

    override fun onBackPressed() {
        val conversation: Boolean =
            navController?.currentDestination?.id == R.id.conversationFragment
        // super.onBackPressed is never called, so this activity closes only through the exit
        // sheet's exit button; from any other destination back returns to the conversation
        // fragment.
        if (conversation) {
            if (sharePreferenceData.getBoolean(isratting, false)) {
                showExitDialog()
            } else {
                ratingDialog?.showDialog(true)
            }
        } else {
            navController?.navigate(R.id.conversationFragment)
        }
    }

    private fun showExitDialog() {
        exitDialog.show()

        // Listeners are set again on each show, replacing the previous ones rather than stacking.
        bottomSheetBinding.cancel.setOnClickListener { exitDialog.dismiss() }
        bottomSheetBinding.exit.setOnClickListener {
            exitDialog.dismiss()
            // finishAffinity closes this activity together with the activities below it in the
            // task.
            finishAffinity()
        }
    }
}
