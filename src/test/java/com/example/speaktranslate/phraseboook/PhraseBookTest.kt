/*
 * Drives the phrase-book flow under Robolectric, from the main screen through language settings,
 * categories and a category's phrases to the speaking screen. Each step clicks a view, takes the
 * intent the current activity asked to start, and builds the next activity from that same intent
 * with next. Screens are therefore chained by intents the app itself produced, with their extras
 * intact. The chosen spinner indices are stored in SharedPreferenceData. That stored state decides
 * whether a later tap on the main screen opens the settings or goes straight to the categories.
 */
package com.example.speaktranslate.phraseboook

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.speaktranslate.MainActivity
import com.example.speaktranslate.R
import com.example.speaktranslate.TestServer
import com.example.speaktranslate.audiosharing.TYPE
import com.example.speaktranslate.awaitMain
import com.example.speaktranslate.phraseboook.activities.PhraseBookActvity
import com.example.speaktranslate.phraseboook.activities.PhraseBookItemLists
import com.example.speaktranslate.phraseboook.activities.PhraseBookLanguageSetting
import com.example.speaktranslate.phraseboook.activities.PhraseBookSpeakingActivity
import com.example.speaktranslate.phraseboook.helper.SharedPreferenceData
import com.example.speaktranslate.phraseboook.util.SpeechText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PhraseBookTest {
    /**
     * Rebuilt in setUp for every test; the helpers read started intents from it, and the tests
     * pass it as the Context for preference reads.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Started first, so it is already running when setup() drives MainActivity through its
        // creation and resume.
        TestServer.start()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Koin keeps one global context, and starting it while one is running throws; stopping it
        // here lets the next test's application start Koin again.
        stopKoin()
    }

    /** Starts, as the app would, the activity [from] asked for last; checks its class. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each started screen
        // is taken exactly once.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // The new activity gets the exact intent the previous screen built, so whatever extras the
        // app put there reach it as they would on a device.
        return Robolectric.buildActivity(cls, intent).setup().get().also { awaitMain { true } }
    }

    private fun openPhraseBookFromMain(): Activity {
        main.findViewById<View>(R.id.phraseBook).performClick()
        // Peek without taking: the target differs between first use (settings) and later use
        // (categories), and next must still consume this same intent.
        val cls = shadowOf(main).peekNextStartedActivity().component!!.className
        // asSubclass fails at once if the recorded class is not an Activity, instead of failing
        // later inside buildActivity.
        return next(main, Class.forName(cls).asSubclass(Activity::class.java))
    }

    /** Picks [input]/[output] on the settings screen and taps Continue; returns the categories. */
    private fun chooseLanguages(settings: PhraseBookLanguageSetting, input: Int, output: Int): PhraseBookActvity {
        // Both spinners are set before the looper runs, because Spinner delivers selection
        // callbacks through posted messages.
        settings.findViewById<Spinner>(R.id.inputLanguageSpinner).setSelection(input)
        settings.findViewById<Spinner>(R.id.outputLanguageSpinner).setSelection(output)
        awaitMain { true }
        settings.findViewById<View>(R.id.continueButton).performClick()
        // Continue must finish the settings screen as well as start the categories.
        assertTrue(settings.isFinishing)
        return next(settings, PhraseBookActvity::class.java)
    }

    /**
     * RecyclerView binds no view holders until it is measured and laid out; an exact 480 by 4000
     * pass binds the top rows, so findViewHolderForAdapterPosition is non-null for them.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun phrasesOf(categories: PhraseBookActvity, position: Int): PhraseBookItemLists {
        categories.findViewById<RecyclerView>(R.id.phraseBookRecyclerView).row(position).performClick()
        return next(categories, PhraseBookItemLists::class.java)
    }

    private fun speakingOf(phrases: PhraseBookItemLists, position: Int): PhraseBookSpeakingActivity {
        phrases.findViewById<RecyclerView>(R.id.phraseBookDetailsRecyclerView).row(position).performClick()
        return next(phrases, PhraseBookSpeakingActivity::class.java)
    }

    @Test
    fun firstUseChoosesLanguagesThenLaterUseOpensTheCategories() {
        // With nothing saved yet, the main screen opens the settings screen.
        val settings = openPhraseBookFromMain() as PhraseBookLanguageSetting
        val spinner = settings.findViewById<Spinner>(R.id.inputLanguageSpinner)
        val names = (0 until spinner.count).map { spinner.getItemAtPosition(it) }
        assertEquals(listOf("Arabic", "Dutch", "English", "French", "German", "Hindi", "Spanish"), names)
        // In the list just checked, index 2 is English (the default input) and 4 is German (the
        // default output).
        assertEquals(2, spinner.selectedItemPosition)
        assertEquals(4, settings.findViewById<Spinner>(R.id.outputLanguageSpinner).selectedItemPosition)
        assertNotNull(settings.findViewById<ImageView>(R.id.inputLanguageFlag).drawable)

        // Index 3 is French and 6 is Spanish; the getters below return these indices, not names.
        chooseLanguages(settings, 3, 6)
        assertEquals(3, SharedPreferenceData.getLastInputLanguagePhraseBook(main))
        assertEquals(6, SharedPreferenceData.getLastOutputLanguagePhraseBook(main))

        // Once languages are saved, the same tap skips the settings.
        assertTrue(openPhraseBookFromMain() is PhraseBookActvity)
    }

    @Test
    fun backLeavesTheSettingsWithoutSaving() {
        val settings = openPhraseBookFromMain() as PhraseBookLanguageSetting
        // Index 0 is Arabic; it is chosen but never confirmed.
        settings.findViewById<Spinner>(R.id.inputLanguageSpinner).setSelection(0)
        awaitMain { true }
        settings.findViewById<View>(R.id.back).performClick()

        assertTrue(settings.isFinishing)
        assertEquals(null, shadowOf(settings).nextStartedActivity)
        // Nothing was saved, so the getter gives its fallback of 2, and the next open below still
        // lands on the settings.
        assertEquals(2, SharedPreferenceData.getLastInputLanguagePhraseBook(main))
        assertTrue(openPhraseBookFromMain() is PhraseBookLanguageSetting)
    }

    @Test
    fun categoriesShowInTheInputLanguageWithPicturesAndAdRows() {
        // German input (4) and French output (3), so category names appear in German.
        val categories = chooseLanguages(openPhraseBookFromMain() as PhraseBookLanguageSetting, 4, 3)
        val list = categories.findViewById<RecyclerView>(R.id.phraseBookRecyclerView)

        assertEquals(8, list.adapter!!.itemCount)
        // Of the eight items, positions 2 and 6 are both expected to have view type 0.
        assertEquals(listOf(0, 0), listOf(2, 6).map { list.adapter!!.getItemViewType(it) })
        val first = list.row(0)
        assertEquals("Allgemein", first.findViewById<TextView>(R.id.categoryText).text.toString())
        assertNotNull(first.findViewById<ImageView>(R.id.categoryImage).drawable)

        // The categories screen can reopen the settings through its language button.
        categories.findViewById<View>(R.id.selectLanguage).performClick()
        next(categories, PhraseBookLanguageSetting::class.java)
    }

    @Test
    fun aCategoryListsItsPhrasesInputBesideOutput() {
        val categories = chooseLanguages(openPhraseBookFromMain() as PhraseBookLanguageSetting, 2, 3)
        // English input (2) and French output (3); category position 1 is the one titled
        // Greetings.
        val phrases = phrasesOf(categories, 1)

        assertEquals("Greetings", phrases.findViewById<TextView>(R.id.titleText).text.toString())
        val row = phrases.findViewById<RecyclerView>(R.id.phraseBookDetailsRecyclerView).row(0)
        assertEquals("Hello", row.findViewById<TextView>(R.id.inputText).text.toString())
        assertEquals("Bonjour", row.findViewById<TextView>(R.id.outputText).text.toString())
    }

    @Test
    fun aPhraseIsSpokenCopiedAndShared() {
        val categories = chooseLanguages(openPhraseBookFromMain() as PhraseBookLanguageSetting, 2, 3)
        // Category 0, phrase 0 is the pair Yes/Oui in English and French.
        val speaking = speakingOf(phrasesOf(categories, 0), 0)
        assertEquals("Yes", speaking.findViewById<TextView>(R.id.inputText).text.toString())
        assertEquals("Oui", speaking.findViewById<TextView>(R.id.outputText).text.toString())
        assertNotNull(speaking.findViewById<ImageView>(R.id.outputFlag).drawable)

        speaking.findViewById<View>(R.id.speakOut).performClick()
        // SpeechText.mTts is shared across screens; its shadow records the last spoken text and
        // the language set before speaking.
        assertEquals("Oui", shadowOf(SpeechText.mTts).lastSpokenText)
        assertEquals(Locale.FRENCH, shadowOf(SpeechText.mTts).currentLanguage)

        speaking.findViewById<View>(R.id.copyIn).performClick()
        val clipboard = speaking.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Yes", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Copying shows a toast as well as filling the clipboard.
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast())

        speaking.findViewById<View>(R.id.whatsappOut).performClick()
        // The share button wraps a send intent in a chooser; the inner intent carries the output
        // text and is pinned to one app package.
        val chooser = shadowOf(speaking).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Oui", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("com.whatsapp", shared.`package`)
    }

    @Test
    fun arabicHidesItsSpeakButtonAndSpanishIsSpokenInSpanish() {
        // Arabic input (0) with Spanish output (6).
        val categories = chooseLanguages(openPhraseBookFromMain() as PhraseBookLanguageSetting, 0, 6)
        val speaking = speakingOf(phrasesOf(categories, 0), 0)

        assertEquals("نعم", speaking.findViewById<TextView>(R.id.inputText).text.toString())
        // Only the input speak button is hidden for Arabic; the output side stays speakable.
        assertEquals(View.GONE, speaking.findViewById<View>(R.id.speakIn).visibility)
        assertEquals(View.VISIBLE, speaking.findViewById<View>(R.id.speakOut).visibility)
        speaking.findViewById<View>(R.id.speakOut).performClick()
        // Locale has no Spanish constant, so the expected locale is built from the code es.
        assertEquals(Locale("es"), shadowOf(SpeechText.mTts).currentLanguage)
    }
}
