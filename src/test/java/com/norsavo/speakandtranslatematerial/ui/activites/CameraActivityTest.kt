/*
 * Tests the camera screen of the newer app. A picture returned as the camera or gallery result is
 * read for text, the text appears in a dialog, and the dialog's translate button starts OcrResult
 * with the text in the resultText extra. The answer helper writes a bundled image to the result
 * URI and sends the result back through the activity's shadow. It then waits until either the
 * result dialog or a toast appears. The languages are fixed to English and French before each
 * test, so the expected translation is always in French.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.example.speaktranslate.TestServer
import com.example.speaktranslate.resetFileProviderCache
import com.example.speaktranslate.awaitMain
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.models.CountryLanguagesModel
import com.norsavo.speakandtranslatematerial.utils.setInputLanguage
import com.norsavo.speakandtranslatematerial.utils.setOutputLanguage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The camera tab: the camera app's picture (a PNG of the printed words "Good morning") is read by
 * the OCR stand-in (Tesseract) and its text translated on OcrResult.
 */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    @Before
    fun setUp() {
        TestServer.start()
        // Cleared in every test before any activity is built, so file-provider state from an
        // earlier test is not reused.
        resetFileProviderCache()
        setInputLanguage(CountryLanguagesModel("English", "en"))
        setOutputLanguage(CountryLanguagesModel("French", "fr"))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Answers [request] as the camera or gallery app would, with the test resource [picture] at [output]. */
    private fun CameraActivity.answer(request: Intent, output: Uri, picture: String) {
        // The image goes through the content resolver to the very URI the result names, so the
        // activity reads the bytes a camera or gallery app would have left there; use closes the
        // stream before the result is delivered.
        contentResolver.openOutputStream(output)!!.use { javaClass.getResourceAsStream(picture)!!.copyTo(it) }
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().setData(output))
        // Success shows a dialog containing textResult and failure shows a toast, so either one
        // ends the wait.
        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.textResult) != null || ShadowToast.getLatestToast() != null }
    }

    @Test
    fun aPhotographedTextIsRecognisedAndTranslated() {
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        // The camera entry sits on the text translation tab, so that tab is opened first.
        main.findViewById<View>(R.id.textTranslationFragment).performClick()
        main.findViewById<View>(R.id.cameraFragment).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, opened.component!!.className)

        val camera = Robolectric.buildActivity(CameraActivity::class.java, opened).setup().get()
        camera.findViewById<View>(R.id.btnCapture).performClick()
        val request = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        // For a capture the app itself supplies EXTRA_OUTPUT, and the picture is written there.
        camera.answer(request, request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!, "/good_morning.png")

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Good morning", dialog.findViewById<TextView>(R.id.textResult).text.toString())
        dialog.findViewById<View>(R.id.translate).performClick()
        val result = shadowOf(camera).nextStartedActivity
        assertEquals("Good morning", result.getStringExtra("resultText"))

        val ocr = Robolectric.buildActivity(OcrResult::class.java, result).setup().get()
        val output = ocr.findViewById<TextView>(R.id.scanOutput)
        // The translation arrives from TestServer after setup, so the test waits for non-empty
        // output before comparing.
        awaitMain { output.text.isNotEmpty() }
        // textView24 shows the input language name.
        assertEquals("English", ocr.findViewById<TextView>(R.id.textView24).text.toString())
        assertEquals("Bon matin", output.text.toString())
        ocr.findViewById<View>(R.id.scanCopy).performClick()
        val clipboard = ocr.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Bon matin", clipboard.primaryClip!!.getItemAt(0).text.toString())
        ocr.findViewById<View>(R.id.scanShare).performClick()
        val share = shadowOf(ocr).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Bon matin", share.getStringExtra(Intent.EXTRA_TEXT))
        ocr.findViewById<View>(R.id.delete).performClick()
        assertTrue(ocr.isFinishing)

        // Leaving the camera brings the main screen back to the conversation tab.
        camera.findViewById<View>(R.id.btnBack).performClick()
        // The camera was built separately, so MainActivity never left the resumed state; a pause
        // and resume cycle is driven by hand so it reacts as on returning to it.
        mainController.pause().resume()
        awaitMain { true }
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        assertEquals(R.id.conversationFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun aGalleryPictureWithoutTextSaysSo() {
        // Built straight from its class, with no launching intent.
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        camera.findViewById<View>(R.id.btnGallery).performClick()
        val request = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // ACTION_GET_CONTENT carries no output URI, so the test chooses a file in the app's files
        // directory and returns that.
        val picture = Uri.fromFile(File(camera.filesDir, "blank.png"))
        camera.answer(request, picture, "/blank.png")
        assertEquals("No text found", ShadowToast.getTextOfLatestToast())
    }
}
