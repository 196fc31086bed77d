/*
 * Shows the one notification stored in preferences as a title and body, and lets the user copy,
 * share, delete or translate it. onCreate sets up a toolbar with an up arrow, then
 * checkNotificationDetails reads both strings. When both are blank, it shows a placeholder and
 * hides the output and the ad. Otherwise it fills the texts, loads a native ad if remote config
 * allows, and attaches button listeners that keep the strings read at that moment. Translate opens
 * MainActivity with the fromNotification extra, and back leads to MainActivity when this activity
 * is the task root.
 */
package com.norsavo.speakandtranslatematerial.ui.activites

import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.ads.loadAndShowNativeAd
import com.norsavo.speakandtranslatematerial.config.getRemoteConfig
import com.norsavo.speakandtranslatematerial.databinding.ActivityNotificationBinding
import com.norsavo.speakandtranslatematerial.utils.SharePreferenceData
import com.norsavo.speakandtranslatematerial.utils.beGone
import com.norsavo.speakandtranslatematerial.utils.beInvisible
import com.norsavo.speakandtranslatematerial.utils.beVisible
import com.norsavo.speakandtranslatematerial.utils.copyText
import com.norsavo.speakandtranslatematerial.utils.delayClick
import com.norsavo.speakandtranslatematerial.utils.getNotificationNativeId
import com.norsavo.speakandtranslatematerial.utils.shareText
import com.norsavo.speakandtranslatematerial.utils.showToast

class NotificationActivity : AppCompatActivity() {
    /**
     * Built lazily on first use in checkNotificationDetails, once the activity is a usable
     * context.
     */
    private val prefs: SharePreferenceData by lazy { SharePreferenceData(this) }

    /**
     * Set in onCreate; every use goes through a safe call or let.
     */
    private var binding: ActivityNotificationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(
            layoutInflater
        )
        setContentView(binding?.root)

        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        checkNotificationDetails()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is routed to onBackPressed so it gets the task-root handling below.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun checkNotificationDetails() {
        val title = prefs.getString(SharePreferenceData.notificationTitle, "")
        val body = prefs.getString(SharePreferenceData.notificationBody, "")

        // Trimming makes whitespace-only values count as empty; the notification is shown if
        // either the title or the body has text, for example title "Hi" with a blank body.
        if (title.trim().isEmpty() && body.trim().isEmpty()) {
            binding?.let {
                it.ivPlaceholder.beVisible()
                it.outputChip.beInvisible()
                it.adContainerLarge.beGone()
            }
        } else {
            binding?.let {
                it.ivPlaceholder.beGone()
                it.outputChip.beVisible()

                it.tvTitle.text = title
                it.tvBody.text = body
                // Lets a long body scroll inside its TextView.
                it.tvBody.movementMethod = ScrollingMovementMethod()

            }
            // The ad and the button listeners are set up only in this branch; in the empty case
            // the buttons get no listeners.
            showNativeAd()
            setClickers(title, body)
        }
    }

    private fun setClickers(title: String, body: String) {
        binding?.let {
            // Copies and shares use the title and body joined by a newline, as read when the
            // screen opened.
            it.btnCopy.setOnClickListener { copyText(this, "$title\n$body") }
            it.btnShare.setOnClickListener { view ->
                delayClick(view, 2000)
                shareText(
                    this,
                    "$title\n$body"
                )
            }
            it.btnDelete.setOnClickListener {
                showDeleteNotificationDialog()
            }
            it.btnTranslate.setOnClickListener {
                gotoTranslation()
            }
        }
    }

    private fun showDeleteNotificationDialog() {
        AlertDialog.Builder(this@NotificationActivity)
            .setTitle("Delete Notification!")
            .setMessage("Are you sure you want to delete this notification?")
            .setPositiveButton("YES") { _, _ ->
                prefs.putString(SharePreferenceData.notificationTitle, "")
                // Blanking both keys makes the empty check in checkNotificationDetails show the
                // placeholder next time.
                prefs.putString(SharePreferenceData.notificationBody, "")
                showToast(this, "Notification deleted!")
                // Goes through the overridden onBackPressed, so a root instance opens MainActivity
                // instead of just closing.
                onBackPressed()
            }
            .setNegativeButton("NO", null).create()
            .show()
    }

    private fun gotoTranslation() {
        val intent = Intent(this, MainActivity::class.java)
        // MainActivity reads this extra in onCreate, and its onResume then navigates to the text
        // translation fragment.
        intent.putExtra("fromNotification", true)
        startActivity(intent)
    }

    private fun showNativeAd() {
        binding?.let {
            // Only the value 1 shows the native ad; any other value hides the large container.
            if (getRemoteConfig().notificationNative.value == 1) {
                it.adContainerLarge.beVisible()

                loadAndShowNativeAd(
                    it.adContainerLarge,
                    R.layout.native_large_layout,
                    R.layout.native_placeholder_large_layout,
                    getNotificationNativeId(this)
                )
            } else it.adContainerLarge.beGone()
        }
    }

    override fun onBackPressed() {
        // When nothing sits below this activity in its task, MainActivity is started first so that
        // back does not leave the app.
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else super.onBackPressed()
    }
}
