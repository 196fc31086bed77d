/*
 * Tests on Robolectric that a pushed notification is stored and can then be read, copied, shared,
 * translated and deleted on the notification screen. push builds a RECEIVE broadcast with string
 * extras, sends it and idles the main looper, so the receiver has run before the test reads
 * anything. notificationScreen builds NotificationActivity through its whole lifecycle, either
 * from an explicit default intent or from the intent another activity started. setUp starts
 * TestServer before each test, and tearDown stops Koin so its global context is cleared between
 * tests.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.example.speaktranslate.TestServer
import com.example.speaktranslate.awaitMain
import com.norsavo.speakandtranslatematerial.R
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
import java.time.Duration

/** A pushed notification: stored by NotificationReceiver, read, copied, deleted and translated. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun push(vararg extras: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        extras.forEach { intent.putExtra(it.first, it.second) }
        app.sendBroadcast(intent)
        // Idling runs the work queued on the main thread, so the receiver's effects are visible to
        // the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun notificationScreen(intent: Intent = Intent(app, NotificationActivity::class.java)) =
        Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()

    @Test
    fun aBroadcastIsShownWhenTheTappedNotificationStartsTheApp() {
        push("title" to "Hello", "body" to "good morning")
        // This second push has no body, and the assertions below expect the screen to show the
        // first push's title and body, not this one.
        push("title" to "Only a title")

        // The title extra marks a launch from a tapped notification, which StartActivityTest shows
        // leads to NotificationActivity instead of MainActivity.
        val start = Robolectric.buildActivity(StartActivity::class.java, Intent().putExtra("title", "Hello")).setup().get()
        // Ten seconds of looper time let the splash's delayed steps finish, so btnLetStart is
        // visible and can be tapped; StartActivityTest sees it after 9 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        start.findViewById<View>(R.id.btnLetStart).performClick()
        // nextStartedActivity takes the intent the splash started without launching it, and the
        // screen below is built from that same intent.
        val next = shadowOf(start).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, next.component?.className)

        val screen = notificationScreen(next)
        assertEquals("Hello", screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("good morning", screen.findViewById<TextView>(R.id.tvBody).text.toString())
        screen.findViewById<View>(R.id.btnCopy).performClick()
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        // Copy joins the title and the body with a newline.
        assertEquals("Hello\ngood morning", clipboard.primaryClip!!.getItemAt(0).text.toString())
        screen.findViewById<View>(R.id.btnShare).performClick()
        // The started intent wraps the send intent in EXTRA_INTENT, as Intent.createChooser does,
        // so the text is read from that inner intent.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Hello\ngood morning", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun translateOpensTextTranslationWithTheNotificationInTheBox() {
        push("title" to "good morning", "body" to "water")
        val screen = notificationScreen()
        // Translate starts MainActivity, which the test builds itself from the captured intent.
        screen.findViewById<View>(R.id.btnTranslate).performClick()
        val next = shadowOf(screen).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        awaitMain { true }

        val input = main.findViewById<EditText>(R.id.inputEdt)
        // The title and body arrive in the input box joined by a newline.
        assertEquals("good morning\nwater", input.text.toString())
        main.findViewById<View>(R.id.btnTranslate).performClick()
        val output = main.findViewById<TextView>(R.id.outputTv)
        awaitMain { output.text.isNotEmpty() }
        assertEquals("bon matin eau", output.text.toString())
    }

    @Test
    fun deleteAsksClearsAndLeavesForMainThenThePlaceholderShows() {
        push("title" to "Hello", "body" to "good morning")
        val screen = notificationScreen()
        screen.findViewById<View>(R.id.btnDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { true }

        assertTrue(screen.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // A fresh screen built after the deletion shows the placeholder and hides the output chip,
        // which tells the test that the stored notification is gone.
        val again = notificationScreen()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.ivPlaceholder).visibility)
        assertEquals(View.INVISIBLE, again.findViewById<View>(R.id.outputChip).visibility)
    }
}
