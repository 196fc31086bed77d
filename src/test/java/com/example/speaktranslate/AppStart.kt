/*
 * Drives one activity of the app end to end under Robolectric and reports what it shows, steered
 * by system properties instead of assertions. start() brings up the stub server, builds the
 * activity and lets time pass with settle(). It then applies the optional typing and click, prints
 * the visible text tree through printTexts() and renders the root view to a PNG through
 * saveScreen(). settle() has to run after each step that starts background work, because replies
 * only land once the main looper runs again.
 */
package com.example.speaktranslate

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start driver (README): launches an activity under Robolectric with the stub translation
 * server on loopback, optionally types `start.type` into the first text box and taps the view
 * whose id name is `start.click`, prints what the screen shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        TestServer.start()
        // Class.forName throws if the name is not on the test class path; because the cast is
        // unchecked, a class that is not an activity only fails inside buildActivity.
        val name = System.getProperty("start.activity") ?: "com.example.speaktranslate.MainActivity"
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
        settle()
        System.getProperty("start.type")?.let { text ->
            firstEditText(activity.window.decorView)?.setText(text)
        }
        // The id name is looked up in the activity's own package; when no view has that id, the ?.
        // skips the click.
        System.getProperty("start.click")?.let { id ->
            activity.findViewById<View>(activity.resources.getIdentifier(id, "id", activity.packageName))?.performClick()
            settle()
        }
        // Robolectric records an activity start instead of performing it, so this reads the first
        // recorded start, if any, to show where a tap led.
        val current = shadowOf(activity.application).nextStartedActivity
        println("=== " + activity.javaClass.name + (current?.let { " (started " + it.component?.className + ")" } ?: ""))
        printTexts(activity.window.decorView, "")
        saveScreen(activity.window.decorView)
    }

    private fun settle() {
        // About ten seconds of the app's clock (splash delays, ads), with real time for network replies.
        repeat(40) {
            // Forty rounds of 250 ms move the looper clock 10 s ahead.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            // The 50 ms sleeps add about 2 s of real time, so loopback replies on other threads
            // can arrive.
            Thread.sleep(50)
        }
        // Runs whatever those replies posted without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }

    private fun printTexts(view: View, indent: String) {
        // An invisible view hides its whole subtree, so none of its children are printed either.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) {
            // getResourceEntryName throws for ids that have no resource entry; runCatching turns
            // that into the class-name fallback.
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            // Empty text with a hint prints the hint in brackets, as in "name: [hint]".
            println(indent + (id ?: view.javaClass.simpleName) + ": " + (view.text.ifEmpty { "[" + view.hint + "]" }))
        }
        // Each level of nesting adds two spaces of indent.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), "$indent  ")
    }

    private fun saveScreen(root: View) {
        // createBitmap rejects a zero width or height, which a view that was never laid out
        // reports; 1 × 1 keeps the save going.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        val file = File("target/screen.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== screen saved to " + file.path)
    }
}
