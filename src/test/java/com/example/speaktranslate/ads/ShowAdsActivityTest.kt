/*
 * Checks that ShowAdsActivity shows the interstitial held in SingletonAds when that ad has loaded,
 * and that it finishes in either case. AdStats is reset once the ad is in place, so only the
 * activity's own show is counted.
 */
package com.example.speaktranslate.ads

import com.example.speaktranslate.awaitMain
import com.google.android.gms.ads.AdStats
import com.google.android.gms.ads.InterstitialAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShowAdsActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun showsTheInterstitialTheApplicationSetUpAndCloses() {
        // Waits until the application's load of the shared ad has come back before the activity
        // looks at it.
        awaitMain { SingletonAds.instance.isLoaded }
        AdStats.reset()

        val activity = Robolectric.buildActivity(ShowAdsActivity::class.java).setup().get()

        assertEquals(1, AdStats.interstitialsShown)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withNoAdLoadedYetItClosesAtOnce() {
        SingletonAds.instance = InterstitialAd(RuntimeEnvironment.getApplication()) // its load has not come back
        AdStats.reset()

        val activity = Robolectric.buildActivity(ShowAdsActivity::class.java).setup().get()

        assertEquals(0, AdStats.interstitialsShown)
        assertTrue(activity.isFinishing)
    }
}
