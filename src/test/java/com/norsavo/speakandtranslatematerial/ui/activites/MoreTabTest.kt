/*
 * Tests the More tab of the newer MainActivity and the History and Favourites screens it opens.
 * Entries come from translate, which types into the text translation tab and waits for the output
 * chip, so the lists hold real results from TestServer. openFromMore taps an entry, checks the
 * started intent's class and builds that screen from it. rows lays a list out and collects each
 * row's output text, and confirm presses the latest AlertDialog's positive button, then waits for
 * a condition. Ad flags in RemoteConfigData are reset after each test.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.speaktranslate.TestServer
import com.example.speaktranslate.awaitMain
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.config.RemoteAdDetails
import com.norsavo.speakandtranslatematerial.config.RemoteAdSettings
import com.norsavo.speakandtranslatematerial.config.RemoteConfigData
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

/** The More tab of the newer MainActivity and the history and favourites lists it opens. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        TestServer.start()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        RemoteConfigData.remoteAdSettings = RemoteAdSettings()
        stopKoin()
    }

    private fun tab(id: Int) {
        main.findViewById<View>(id).performClick()
        // Tab taps navigate through posted work, so the looper runs before the tab's views are
        // looked up.
        awaitMain { true }
    }

    private fun translate(text: String) {
        tab(R.id.textTranslationFragment)
        main.findViewById<EditText>(R.id.inputEdt).setText(text)
        main.findViewById<View>(R.id.btnTranslate).performClick()
        // Waiting for the result means each call finishes one translation before the next begins.
        awaitMain { main.findViewById<View>(R.id.outputChip).visibility == View.VISIBLE }
    }

    /** Taps a More entry and starts the screen it asked for. */
    private fun <T : Activity> openFromMore(entry: Int, screen: Class<T>): T {
        tab(R.id.moreFragment)
        main.findViewById<View>(entry).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        // Built from the app's own intent, so any extras it set reach the screen.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun rows(activity: Activity, list: Int): List<String> {
        val rv = activity.findViewById<RecyclerView>(list)
        // measure(0, 0) is an unspecified spec in both directions; the fixed 1080 by 4000 layout
        // then creates the child rows.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        // mapNotNull drops any row without outputTextTv, so only translation rows are collected.
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.outputTextTv) }
            .map { it.text.toString() }
    }

    private fun confirm(wait: () -> Boolean) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain(wait)
    }

    @Test
    fun translationsAreListedNewestFirstWithLanguagesAndDeletedOneByOne() {
        translate("good morning")
        translate("water")
        val history = openFromMore(R.id.clHistory, HistoryActivity::class.java)
        awaitMain { rows(history, R.id.historyRv).size == 2 }
        // water was translated last and is shown first, so newest comes first.
        assertEquals(listOf("eau", "bon matin"), rows(history, R.id.historyRv))
        assertEquals("English - French", history.findViewById<TextView>(R.id.languagesNameTv).text.toString())

        // Row 0 is the newest entry, eau.
        history.findViewById<RecyclerView>(R.id.historyRv).getChildAt(0).findViewById<View>(R.id.btnDelete).performClick()
        confirm { rows(history, R.id.historyRv).size == 1 }
        assertEquals(listOf("bon matin"), rows(history, R.id.historyRv))
    }

    @Test
    fun clearAllEmptiesTheHistoryAndShowsTheEmptyLayout() {
        translate("water")
        val history = openFromMore(R.id.clHistory, HistoryActivity::class.java)
        awaitMain { rows(history, R.id.historyRv).isNotEmpty() }

        history.findViewById<View>(R.id.btnClearHistory).performClick()
        confirm { history.findViewById<View>(R.id.emptyLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, history.findViewById<View>(R.id.historyRv).visibility)
        assertEquals(View.GONE, history.findViewById<View>(R.id.btnClearHistory).visibility)
    }

    @Test
    fun historyAdRowsFollowTheFlag() {
        RemoteConfigData.remoteAdSettings = RemoteAdSettings(historyNative = RemoteAdDetails(1))
        translate("water")
        translate("good morning")
        val history = openFromMore(R.id.clHistory, HistoryActivity::class.java)
        // Two entries plus one ad row give three items.
        awaitMain { (history.findViewById<RecyclerView>(R.id.historyRv).adapter?.itemCount ?: 0) == 3 }
        // Position 1, between the two entries, is expected to be view type 2.
        assertEquals(2, history.findViewById<RecyclerView>(R.id.historyRv).adapter!!.getItemViewType(1))
    }

    @Test
    fun aFavouriteIsListedCopiedAndDeleted() {
        translate("water")
        // The favourite is the translation currently shown, eau.
        main.findViewById<View>(R.id.btnAddToFavourite).performClick()
        awaitMain { true }
        val favourites = openFromMore(R.id.clFavorite, FavouritesActivity::class.java)
        awaitMain { rows(favourites, R.id.favouritesRv).isNotEmpty() }
        assertEquals(listOf("eau"), rows(favourites, R.id.favouritesRv))

        val row = favourites.findViewById<RecyclerView>(R.id.favouritesRv).getChildAt(0)
        row.findViewById<View>(R.id.btnCopy).performClick()
        // Fetching the service by class gives the same clipboard as the string form used
        // elsewhere.
        val clipboard = favourites.getSystemService(ClipboardManager::class.java)
        assertEquals("eau", clipboard.primaryClip!!.getItemAt(0).text.toString())
        row.findViewById<View>(R.id.btnShare).performClick()
        assertEquals("eau", shadowOf(favourites).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            .getStringExtra(Intent.EXTRA_TEXT))
        row.findViewById<View>(R.id.btnDelete).performClick()
        // Deleting the only favourite leaves the list empty, so the empty layout replaces it.
        confirm { favourites.findViewById<View>(R.id.emptyLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, favourites.findViewById<View>(R.id.favouritesRv).visibility)
    }

    @Test
    fun moreEntriesOpenTheirScreensAndTheAdFollowsTheFlag() {
        tab(R.id.moreFragment)
        // moreNative is off by default, so nads starts hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.nads).visibility)
        openFromMore(R.id.clNotification, NotificationActivity::class.java)

        main.findViewById<View>(R.id.clShare).performClick()
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text ends with a store link built from the app's own package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + main.packageName))

        main.findViewById<View>(R.id.clRateUs).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ratingBar) != null)

        // The flag only matters when the More tab is shown again, so the test leaves the tab and
        // returns after setting it.
        RemoteConfigData.remoteAdSettings = RemoteAdSettings(moreNative = RemoteAdDetails(1))
        tab(R.id.textTranslationFragment)
        tab(R.id.moreFragment)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.nads).visibility)
    }
}
