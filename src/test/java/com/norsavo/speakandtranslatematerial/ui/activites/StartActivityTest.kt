/*
 * Robolectric tests of the splash screen. After setup the progress bar shows and the start button
 * is invisible; once the looper clock has been advanced 9 s the button appears. Tapping it starts
 * MainActivity, or NotificationActivity when the launch intent carries a title extra. Each test
 * then builds the started activity from the captured intent, so an error in its setup also fails
 * the test, and tearDown stops Koin.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.content.Intent
import android.os.Looper
import android.view.View
import com.example.speaktranslate.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun splashLoadsTheConfigShowsProgressThenStartOpensMain() {
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        awaitMain { true }
        // The remote config's callback ran: the splash native ad is off by default, so its frame went.
        assertEquals(View.GONE, splash.binding.nads.visibility)
        assertEquals(View.VISIBLE, splash.binding.progressBar.visibility)
        assertEquals(View.INVISIBLE, splash.binding.btnLetStart.visibility)

        // Nine seconds of looper time run the splash's delayed work; before that, the assertions
        // above still see the progress bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals(View.GONE, splash.binding.progressBar.visibility)
        assertEquals(View.VISIBLE, splash.binding.btnLetStart.visibility)
        splash.binding.btnLetStart.performClick()

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Leaving for MainActivity also finishes the splash, so back does not return to it.
        assertTrue(splash.isFinishing)
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    @Test
    fun aNotificationLaunchOpensTheNotificationScreen() {
        val splash = Robolectric.buildActivity(StartActivity::class.java, Intent().putExtra("title", "News")).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        splash.binding.btnLetStart.performClick()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(NotificationActivity::class.java, next).setup()
    }
}
