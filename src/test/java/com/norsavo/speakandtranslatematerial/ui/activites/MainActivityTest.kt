/*
 * Tests the newer MainActivity's bottom navigation, back paths and ad handling. The first test
 * follows a tab tap and repeated back presses: first to the conversation tab, then to a rating
 * dialog, then to an exit sheet. The ad tests set RemoteConfigData.remoteAdSettings, advance the
 * main looper by hand with idle, and read the AdStats counters for interstitial and app-open ads
 * shown. The remote settings and the interstitial singleton's two slots are global, so tearDown
 * resets them and stops Koin after every test.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.android.gms.ads.AdStats
import com.norsavo.speakandtranslatematerial.ads.AppOpenLoading
import com.norsavo.speakandtranslatematerial.ads.InterstitialAdClass
import com.norsavo.speakandtranslatematerial.ads.showAdmobInterstitial
import com.norsavo.speakandtranslatematerial.ads.counterForBottomNav
import com.norsavo.speakandtranslatematerial.config.RemoteAdDetails
import com.norsavo.speakandtranslatematerial.config.RemoteAdSettings
import com.norsavo.speakandtranslatematerial.config.RemoteConfigData
import com.norsavo.speakandtranslatematerial.models.CountryLanguagesModel
import com.norsavo.speakandtranslatematerial.ui.fragments.TextTranslationFragment
import com.norsavo.speakandtranslatematerial.utils.setInputLanguage
import com.norsavo.speakandtranslatematerial.utils.setOutputLanguage
import java.time.Duration
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.navigation.fragment.NavHostFragment
import com.example.speaktranslate.TestServer
import com.example.speaktranslate.awaitMain
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.utils.SharePreferenceData
import com.norsavo.speakandtranslatematerial.utils.isratting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The newer main screen: bottom navigation and the back paths. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun tearDown() {
        // These globals outlive a test; restoring default settings and dropping both cached
        // interstitials keeps one test's ads from reaching the next.
        RemoteConfigData.remoteAdSettings = RemoteAdSettings()
        InterstitialAdClass.getInstance().apply { mInterstitialAd = null; mInterstitialAdHigh = null }
        stopKoin()
    }

    /**
     * Reads the id of the NavController's current destination from the host fragment.
     */
    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
            .navController.currentDestination!!.id

    @Test
    fun tabsAndBackLeadToConversationThenRatingThenTheExitSheet() {
        TestServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(R.id.conversationFragment, main.destination())
        main.findViewById<View>(R.id.textTranslationFragment).performClick()
        awaitMain { true }
        assertEquals(R.id.textTranslationFragment, main.destination())
        // Back from a tab returns to the conversation tab before any dialog appears.
        main.onBackPressed()
        awaitMain { true }
        assertEquals(R.id.conversationFragment, main.destination())

        // Not rated yet: back asks for a rating; rating stores the flag and opens the store page.
        main.onBackPressed()
        val rating = ShadowDialog.getLatestDialog()
        assertTrue(rating.isShowing)
        rating.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        rating.findViewById<Button>(R.id.btnRate).performClick()
        // isratting is the preference key under which the rating stores true.
        assertTrue(SharePreferenceData(main).getBoolean(isratting, false))
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)

        main.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(exit.isShowing)
        // Cancel only dismisses the sheet and keeps the activity.
        exit.findViewById<View>(R.id.cancel)!!.performClick()
        assertFalse(exit.isShowing)
        assertFalse(main.isFinishing)
        // The test expects back to show the same sheet object again, whose exit button then
        // finishes the activity.
        main.onBackPressed()
        exit.findViewById<View>(R.id.exit)!!.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun adsFollowTheRemoteConfigFlags() {
        TestServer.start()
        // Both counters are global; zeroing them makes the counts asserted below belong to this
        // test alone.
        AdStats.reset()
        counterForBottomNav = 0
        setInputLanguage(CountryLanguagesModel("English", "en"))
        setOutputLanguage(CountryLanguagesModel("French", "fr"))
        // The device starts the manifest's process-lifecycle provider; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // RemoteAdDetails(1) serves as the on value for every flag set here.
        val on = RemoteAdDetails(1)
        RemoteConfigData.remoteAdSettings = RemoteAdSettings(appOpen = on, interstitial = on, textTranslationNative = on)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<View>(R.id.textTranslationFragment).performClick()
        awaitMain { true }
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val b = (host.childFragmentManager.primaryNavigationFragment as TextTranslationFragment).binding!!
        // With textTranslationNative on, the large native container holds one ad view.
        assertEquals(1, b.adContainerLarge.childCount)

        b.inputEdt.setText("good morning")
        b.btnTranslate.performClick()
        // The result waits for the interstitial, which opens after a short loading dialog.
        repeat(60) { if (b.outputChip.visibility != View.VISIBLE) { idle(100); Thread.sleep(50) } }
        assertEquals("bon matin", b.outputTv.text.toString())
        assertEquals(1, AdStats.interstitialsShown)
        assertEquals(1, b.adContainerSmall.childCount)

        // Stopping, advancing a second, then restarting puts the app in the background and back,
        // and that return is what shows one app-open ad.
        controller.pause().stop()
        idle(1000)
        controller.start().resume()
        idle(100)
        assertEquals(1, AdStats.appOpenAdsShown)
    }

    @Test
    fun aSecondShowDuringTheLoadingDelayTakesTheOtherAdAndLeavesNoLoadingDialog() {
        TestServer.start()
        AdStats.reset()
        RemoteConfigData.remoteAdSettings = RemoteAdSettings(interstitial = RemoteAdDetails(1))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both slots must hold a loaded ad before the double show, or the second call would find
        // nothing to take.
        awaitMain { InterstitialAdClass.getInstance().run { mInterstitialAd != null && mInterstitialAdHigh != null } }

        var closed = 0
        // Both calls come within the loading delay; the test expects each to show an ad and each
        // callback to run once.
        repeat(2) { main.showAdmobInterstitial { closed++ } } // a quick double tap
        idle(3000)
        assertEquals(2, AdStats.interstitialsShown)
        assertEquals(2, closed)
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<AppOpenLoading>().none { it.isShowing })
    }

    /**
     * Advances the paused main looper by ms of fake time, running every task that falls due in
     * that span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
