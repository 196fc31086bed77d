/*
 * Robolectric tests of the conversation screen in MainActivity. Each mic button starts a
 * speech-recognition request, the test answers it with a fixed phrase, and the reply is expected
 * as a new row, or only as a toast when TestServer is down. setUp resets the process-wide
 * languages, positions, ad counter, remote ad settings and the interstitial instance's loaded ads,
 * so each test begins as on a fresh launch; tearDown stops Koin. speak and settle drive every
 * exchange: speak records the row count, taps a mic, checks the requested language and delivers
 * the result, then waits first for a new row or toast and then for the dialog to close.
 */
package com.norsavo.speakandtranslatematerial.ui.fragments

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.speaktranslate.TestServer
import com.google.android.gms.ads.AdStats
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.adapters.ConversationAdapter
import com.norsavo.speakandtranslatematerial.ads.InterstitialAdClass
import com.norsavo.speakandtranslatematerial.ads.counterForBottomNav
import com.norsavo.speakandtranslatematerial.config.RemoteAdDetails
import com.norsavo.speakandtranslatematerial.config.RemoteAdSettings
import com.norsavo.speakandtranslatematerial.config.RemoteConfigData
import com.norsavo.speakandtranslatematerial.database.FavouritesDao
import com.norsavo.speakandtranslatematerial.models.CountryLanguagesModel
import com.norsavo.speakandtranslatematerial.ui.activites.MainActivity
import com.norsavo.speakandtranslatematerial.ui.activites.StartActivity
import com.norsavo.speakandtranslatematerial.utils.TTSHelper
import com.norsavo.speakandtranslatematerial.utils.inputLanguage
import com.norsavo.speakandtranslatematerial.utils.inputLanguagePosition
import com.norsavo.speakandtranslatematerial.utils.outputLanguage
import com.norsavo.speakandtranslatematerial.utils.outputLanguagePosition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConversationFragmentTest {
    private lateinit var activity: Activity
    /**
     * A getter rather than a stored field, so the list is looked up in whichever activity the test
     * built last.
     */
    private val rv get() = activity.findViewById<RecyclerView>(R.id.conversationRv)

    @Before
    fun setUp() {
        TestServer.start()
        AdStats.reset()
        // The process-wide state of the newer version starts as on a fresh launch.
        inputLanguage = CountryLanguagesModel("English", "en")
        outputLanguage = CountryLanguagesModel("French", "fr")
        inputLanguagePosition = -1
        outputLanguagePosition = -1
        counterForBottomNav = 0
        RemoteConfigData.remoteAdSettings = RemoteAdSettings()
        // Clearing both loaded ads on the shared instance keeps an interstitial loaded in one test
        // from being shown in the next.
        InterstitialAdClass.getInstance().apply { mInterstitialAd = null; mInterstitialAdHigh = null }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Runs the main looper, its clock included, until [done] holds, at most ~5 s. */
    private fun settle(done: () -> Boolean = { false }) {
        // Each of the 50 rounds advances the looper clock by 500 ms and then sleeps 50 ms of real
        // time, so background threads can post their results; with the default condition all 50
        // rounds run.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Taps a mic, checks the recogniser's language, answers with [said] and waits for the answer. */
    private fun speak(mic: Int, language: String, said: String) {
        // The row count taken before speaking lets the wait below notice that a row was added.
        val rows = rv.adapter!!.itemCount
        activity.findViewById<View>(mic).performClick()
        // receiveResult needs this same request intent to route the answer back to the fragment
        // that asked for it.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(language, request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(said)))
        // The test expects a dialog to be showing as soon as the result is delivered, before the
        // translation arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Either outcome ends the wait, because on a network failure no row is added and only a
        // toast appears.
        settle { rv.adapter!!.itemCount > rows || ShadowToast.getLatestToast() != null }
        // A second wait, because the dialog may still be open when the new row or toast first
        // shows.
        settle { !ShadowDialog.getLatestDialog().isShowing }
    }

    private fun row(position: Int) = rv.findViewHolderForAdapterPosition(position)!!.itemView
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun startMain() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    @Test
    fun fromTheStartBothMicsTranslateInTheirDirectionsWithInterstitialsBeforeTheFirstAndEverySecond() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        settle { start.findViewById<View>(R.id.btnLetStart).visibility == View.VISIBLE }
        start.findViewById<View>(R.id.btnLetStart).performClick()
        // Interstitials as the remote config serves them when switched on.
        RemoteConfigData.remoteAdSettings = RemoteAdSettings(interstitial = RemoteAdDetails(1))
        activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(start).nextStartedActivity)
            .setup().get()
        settle()

        activity.findViewById<View>(R.id.btnOutputLanguage).performClick()
        settle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.languagesRv)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { text(it, R.id.tvCountry) == "German" }.performClick()
        // With German picked as output, the swap makes German the input and English the output, so
        // the left mic asks for "de" and the right for "en".
        activity.findViewById<View>(R.id.btnSwap).performClick()
        assertEquals("German", text(activity.window.decorView, R.id.tv1))
        assertEquals("English", text(activity.window.decorView, R.id.tv2))

        speak(R.id.micButtonLeft, "de", "hallo freund")
        speak(R.id.micButtonRight, "en", "water")
        // Counting shown ads per speech: first speech 1, second still 1, third 2, which is one
        // before the first and then one before every second speech.
        assertEquals(1, AdStats.interstitialsShown)
        speak(R.id.micButtonLeft, "de", "gut morgen")
        assertEquals(2, AdStats.interstitialsShown)

        val rows = (rv.adapter as ConversationAdapter).differ.currentList
        // Newest row first: the left mic's rows have view type 0 and the right mic's type 1, so
        // the third speech ("good morning") sits at position 0 and the first at position 2.
        assertEquals(listOf(0, 1, 0), rows.map { it.viewType })
        assertEquals(listOf("good morning", "wasser", "hello friend"), rows.map { it.textOutput })
        assertEquals("good morning", text(row(0), R.id.tvOutput))
        assertEquals(View.VISIBLE, rv.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyLayout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nads).visibility)
    }

    @Test
    fun aRowCopiesSpeaksAndTogglesItsFavourite() {
        startMain()
        speak(R.id.micButtonLeft, "en", "water")
        // The favourites DAO is read from Koin's global context.
        val favourites = GlobalContext.get().get<FavouritesDao>()

        row(0).findViewById<View>(R.id.btnCopy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("eau", clipboard.primaryClip!!.getItemAt(0).text.toString())
        row(0).findViewById<View>(R.id.btnSpeak).performClick()
        // Speaking reads the row's output text aloud in the output language, French here.
        assertEquals("eau", shadowOf(TTSHelper.tts).lastSpokenText)
        assertEquals("fr", shadowOf(TTSHelper.tts).currentLanguage?.language)

        row(0).findViewById<View>(R.id.btnFavourite).performClick()
        // The favourite is looked up by its output text "eau", while the stored entry keeps the
        // spoken input "water".
        settle { favourites.isFavourite("eau") }
        assertEquals("water", favourites.allFavourites.single().textInput)
        // A second tap on the same button removes the favourite again.
        row(0).findViewById<View>(R.id.btnFavourite).performClick()
        settle { !favourites.isFavourite("eau") }
        assertTrue(favourites.allFavourites.isEmpty())
    }

    @Test
    fun aNetworkFailureShowsTheToastAndAddsNoRow() {
        startMain()
        TestServer.down()
        speak(R.id.micButtonLeft, "en", "water")

        assertEquals("Please check your network", ShadowToast.getTextOfLatestToast())
        assertEquals(0, rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyLayout).visibility)
        // The dialog is closed on failure as well as on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
