/*
 * Checks MainActivity's translate screen against the stub translation server. The tests cover
 * typed and spoken input, the language swap and its choice kept across a restart, speaking,
 * copying and clearing the result, and the empty-input and server-down paths. Each test builds a
 * fresh activity after pointing the client at the server, and tearDown stops Koin. The translate()
 * helper types, taps, then runs the main looper until either a result or a toast appears, which
 * covers both success and failure.
 */
package com.example.speaktranslate

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // This must come before the activity is built, so the client finds the server's address in
        // the system property.
        TestServer.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Koin keeps one global context, so it is stopped here before the next test's setup starts
        // a new one.
        stopKoin()
    }

    private val output get() = activity.findViewById<TextView>(R.id.translate_outputput_Text)
    private val input get() = activity.findViewById<EditText>(R.id.translate_input_text)

    private fun translate(text: String) {
        input.setText(text)
        activity.findViewById<View>(R.id.translation_btn).performClick()
        // Waiting for a toast as well lets the empty-input and server-down tests return once their
        // message shows, instead of running out the full wait.
        awaitMain { output.text.isNotEmpty() || ShadowToast.getLatestToast() != null }
    }

    @Test
    fun typedTextComesBackTranslatedByTheServer() {
        translate("good morning")

        assertEquals("bon matin", output.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.translation_layout).visibility)
    }

    @Test
    fun swapExchangesLanguagesAndTheChoiceIsKeptForTheNextStart() {
        val inSpinner = activity.findViewById<Spinner>(R.id.input_spinner)
        val outSpinner = activity.findViewById<Spinner>(R.id.output_spinner)
        val (inBefore, outBefore) = inSpinner.selectedItemPosition to outSpinner.selectedItemPosition

        activity.findViewById<View>(R.id.toggleBtn).performClick()
        // Lets the work the swap posted run before translating.
        awaitMain { true }
        // The output is still empty in this test, so the wait ends on this translation's result.
        translate("good morning")

        assertEquals(outBefore, inSpinner.selectedItemPosition)
        assertEquals(inBefore, outSpinner.selectedItemPosition)
        assertEquals("good morning", output.text.toString())
        // A second activity in the same test reads the choice the swap stored; its output spinner
        // is expected to hold the input spinner's old position.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(inBefore, next.findViewById<Spinner>(R.id.output_spinner).selectedItemPosition)
    }

    @Test
    fun speakCopyAndClearWorkOnTheTranslation() {
        translate("water")
        activity.findViewById<View>(R.id.speak_output).performClick()
        // The shadow of the activity's engine records the text and language it was last given
        // instead of speaking.
        assertEquals("eau", shadowOf(activity.mTTS).lastSpokenText)
        assertEquals(Locale.FRENCH, shadowOf(activity.mTTS).currentLanguage)
        activity.findViewById<View>(R.id.copyText).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("eau", clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.findViewById<View>(R.id.clearText).performClick()
        activity.findViewById<View>(R.id.clear_btn).performClick()
        assertEquals("", output.text.toString())
        assertEquals("", input.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.translation_layout).visibility)
    }

    @Test
    fun recognisedSpeechFillsTheBoxAndIsTranslated() {
        activity.findViewById<View>(R.id.input_mic).performClick()
        // The mic tap starts speech recognition for a result, and Robolectric keeps that request
        // so the test can answer it.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)

        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("hello friend"))
        // Answers the request as a recogniser would, with one result string in EXTRA_RESULTS.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        awaitMain { output.text.isNotEmpty() }

        assertEquals("hello friend", input.text.toString())
        assertEquals("bonjour ami", output.text.toString())
    }

    @Test
    fun emptyInputShowsTheEmptyToastAndTranslatesNothing() {
        // translate() still waits here and ends on the toast, since no result arrives.
        translate("")

        assertEquals(activity.getString(R.string.emptyString), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.translation_layout).visibility)
    }

    @Test
    fun serverDownIsReportedWithoutCrashing() {
        // The activity was built before this call, so the test relies on the address being read
        // again for this request.
        TestServer.down()
        translate("good morning")

        assertEquals(View.GONE, activity.findViewById<View>(R.id.translation_layout).visibility)
        // Only checks that the message mentions the connection, not its exact wording.
        assert(ShadowToast.getTextOfLatestToast().contains("internet"))
    }
}
