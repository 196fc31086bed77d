/*
 * Robolectric tests of the text translation tab. setUp resets the process-wide languages, builds
 * MainActivity, taps the tab's bottom-navigation item and takes the TextTranslationFragment that
 * the NavHostFragment is showing; b then reaches that fragment's binding. translate types text,
 * taps translate and waits until the output chip shows or a toast appears. pick opens the language
 * list from a button, records each row's text colour, scrolls to the wanted language, waits for
 * its flag to load and taps the row. The tests cover language picking and swapping, the character
 * counter, copy, speech, history deletion, favourites, speech input, empty input, network failure
 * and the 1100-character limit.
 */
package com.norsavo.speakandtranslatematerial.ui.fragments

import kotlin.math.abs
import android.graphics.Color
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.speech.RecognizerIntent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.speaktranslate.TestServer
import com.example.speaktranslate.awaitMain
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.database.HistoryDao
import com.norsavo.speakandtranslatematerial.models.CountryLanguagesModel
import com.norsavo.speakandtranslatematerial.ui.activites.MainActivity
import com.norsavo.speakandtranslatematerial.utils.TTSHelper
import com.norsavo.speakandtranslatematerial.utils.countriesLanguagesList
import com.norsavo.speakandtranslatematerial.utils.inputLanguage
import com.norsavo.speakandtranslatematerial.utils.inputLanguagePosition
import com.norsavo.speakandtranslatematerial.utils.outputLanguage
import com.norsavo.speakandtranslatematerial.utils.outputLanguagePosition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The text translation tab of the newer main screen, reached through its bottom navigation. */
@RunWith(RobolectricTestRunner::class)
class TextTranslationFragmentTest {
    private lateinit var main: MainActivity
    private lateinit var fragment: TextTranslationFragment
    /**
     * The !! fails at once if the fragment's view binding has been cleared.
     */
    private val b get() = fragment.binding!!

    @Before
    fun setUp() {
        TestServer.start()
        // The chosen languages are process-wide: start each test from the defaults.
        inputLanguage = CountryLanguagesModel("English", "en")
        outputLanguage = CountryLanguagesModel("French", "fr")
        inputLanguagePosition = -1
        outputLanguagePosition = -1
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.textTranslationFragment).performClick()
        awaitMain { true }
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        // primaryNavigationFragment is the destination the NavHostFragment currently shows; the
        // cast fails if the tap did not switch tabs.
        fragment = host.childFragmentManager.primaryNavigationFragment as TextTranslationFragment
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun translate(text: String) {
        b.inputEdt.setText(text)
        b.btnTranslate.performClick()
        awaitMain { b.outputChip.visibility == View.VISIBLE || ShadowToast.getLatestToast() != null }
    }

    /** Opens the language list from [button] and taps [language]; returns the row colours seen. */
    private fun pick(button: View, language: String): Map<String, Int> {
        button.performClick()
        awaitMain { true }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.languagesRv)
        // Colours are read before scrolling, because only the rows on screen are children of the
        // list and scrolling may recycle them.
        val colours = rows(list).associate { it.text.toString() to it.currentTextColor }
        list.scrollToPosition(countriesLanguagesList.indexOfFirst { it.name == language })
        awaitMain { true }
        // Adding the maps keeps rows seen only before the scroll, and for a name seen both times
        // the later colour wins.
        val seen = colours + rows(list).associate { it.text.toString() to it.currentTextColor }
        val row = rows(list).first { it.text == language }.parent as View
        // The flag drawable is named after the language in lower case, so "Spanish" looks up
        // "spanish".
        val flag = main.resources.getIdentifier(language.lowercase(), "drawable", main.packageName)
        // Flags load asynchronously, so the test waits until the shown image's centre pixel
        // matches the drawable's.
        awaitMain { shown(row.findViewById(R.id.countryFlag)) == centre(flag) }
        assertEquals(centre(flag), shown(row.findViewById(R.id.countryFlag)))
        row.performClick()
        awaitMain { true }
        return seen
    }

    private fun rows(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvCountry) }

    @Test
    fun pickSwapTypeTranslateCopySpeakAndDelete() {
        val primary = ContextCompat.getColor(main, R.color.color_primary)
        val colours = pick(b.btnOutputLanguaged, "Spanish")
        // In the output list the current output language, French, is coloured color_primary and
        // the other rows black.
        assertEquals(primary, colours["French"])
        assertEquals(ContextCompat.getColor(main, R.color.black), colours["Spanish"])
        pick(b.btnInputLanguage, "French")
        b.btnSwap.performClick()
        // The swap exchanges the two sides: Spanish becomes the input and French the output.
        assertEquals("Spanish" to "French", b.tv1.text.toString() to b.tv2.text.toString())
        // Reopening the input list now highlights Spanish, the current input.
        assertEquals(primary, pick(b.btnInputLanguage, "Spanish")["Spanish"])

        b.inputEdt.setText("hola amigo")
        // The counter shows the length against 1100; "hola amigo" is 10 characters.
        assertEquals("10/1100", b.tvCharCounter.text.toString())
        b.btnTranslate.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        awaitMain { b.outputChip.visibility == View.VISIBLE }
        assertEquals("bonjour ami", b.outputTv.text.toString())

        b.btnCopy.performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("bonjour ami", clipboard.primaryClip!!.getItemAt(0).text.toString())
        b.btnSpeak.performClick()
        assertEquals("bonjour ami", shadowOf(TTSHelper.tts).lastSpokenText)

        val history = get<HistoryDao>(HistoryDao::class.java)
        // The finished translation is saved to history, so the latest entry holds its output.
        assertEquals("bonjour ami", history.getLatestHistory()!!.textOutput)
        b.btnDelete.performClick()
        awaitMain { history.getLatestHistory() == null }
        assertEquals(null, history.getLatestHistory())
        assertEquals(View.GONE, b.outputChip.visibility)
        // Delete also clears the input, since the counter drops back to 0/1100.
        assertEquals("0/1100", b.tvCharCounter.text.toString())
    }

    /** The centre pixel of an image as shown, and of a drawable (flags and icons are solid shapes). */
    private fun shown(view: ImageView) = (view.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
    private fun icon() = shown(b.btnAddToFavourite)
    /** Whether the shown icon has [res]'s colour (Glide may rescale it, which shifts the shade a little). */
    private fun iconIs(res: Int) = icon()?.let { shown ->
        val want = centre(res)
        // The absolute differences of the three channels must add up to less than 24, ignoring
        // alpha; for example shades off by 10, 5 and 5 (sum 20) pass.
        listOf(Color::red, Color::green, Color::blue).sumOf { abs(it(shown) - it(want)) } < 24
    } ?: false
    private fun centre(res: Int) = BitmapFactory.decodeResource(main.resources, res).let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun favouriteTogglesWithIconAndToast() {
        translate("good night")
        b.btnAddToFavourite.performClick()
        awaitMain { ShadowToast.getLatestToast() != null }
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast())
        awaitMain { iconIs(R.drawable.ic_row_fav_selected) }
        assertTrue(iconIs(R.drawable.ic_row_fav_selected))

        // Clearing the toasts makes the next wait watch for the removal toast rather than the
        // earlier one.
        ShadowToast.reset()
        b.btnAddToFavourite.performClick()
        awaitMain { ShadowToast.getLatestToast() != null }
        assertEquals("Removed from Favourites", ShadowToast.getTextOfLatestToast())
        awaitMain { iconIs(R.drawable.ic_fav_row) }
        assertTrue(iconIs(R.drawable.ic_fav_row))
    }

    @Test
    fun recognisedSpeechIsInsertedAndTranslated() {
        b.btnMicrophone.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        // The recogniser is asked for the input language, English by default.
        assertEquals("en", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))

        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("thank you"))
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result)
        awaitMain { b.outputChip.visibility == View.VISIBLE }

        assertEquals("thank you", b.inputEdt.text.toString())
        // The recognised text fills the input box and is translated without a tap on the translate
        // button.
        assertEquals("merci vous", b.outputTv.text.toString())
    }

    @Test
    fun emptyInputIsRefused() {
        // Text made only of spaces counts as empty.
        translate("   ")
        assertEquals("please enter text", b.inputEdt.error)
        assertEquals(View.GONE, b.outputChip.visibility)
    }

    @Test
    fun networkFailureIsReported() {
        TestServer.down()
        translate("good morning")
        assertEquals("Please check your network", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, b.outputChip.visibility)
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun textLimitIsToasted() {
        // Reaching exactly 1100 characters sets the counter to its maximum and shows the limit
        // toast.
        b.inputEdt.setText("a".repeat(1100))
        assertEquals("1100/1100", b.tvCharCounter.text.toString())
        assertEquals("Text limit reached!", ShadowToast.getTextOfLatestToast())
    }
}
