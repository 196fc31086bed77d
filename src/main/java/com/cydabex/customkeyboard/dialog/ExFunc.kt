/*
 * Small Context and Activity extensions: a private preference file, an editor wrapper, and two
 * launchers that open this app's store listing or a mail composer, each showing a toast instead of
 * crashing when nothing handles the intent.
 */
package com.cydabex.customkeyboard.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast

fun Context.getMyPreferences(): SharedPreferences {
    return this.getSharedPreferences("mySharedPrefs", Context.MODE_PRIVATE)
}

/**
 * Runs the whole block on one editor and applies it once, so several puts end up in a single
 * asynchronous write.
 */
inline fun SharedPreferences.editPrefs(block: SharedPreferences.Editor.() -> Unit) {
    val prefsEditor = edit()
    prefsEditor.block()
    prefsEditor.apply()
}


fun Activity.rateUs() {
    // Built from the caller's own package name, so the listing opened is always this app's.
    val uri = Uri.parse("market://details?id=" + packageName)

    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
    }

}

fun Activity.sendEmail() {
    val intent = Intent(Intent.ACTION_SENDTO) // it's not ACTION_SEND
    intent.data = Uri.parse("mailto:") // only email apps should handle this
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mailbox.example"))
    intent.putExtra(Intent.EXTRA_SUBJECT, "Feed back Hindi English Translator Keyboard")
    intent.putExtra(Intent.EXTRA_TEXT, "Tell us which issues you are facing using Hindi English Translator Keyboard App?")

    // Any exception, not only a missing handler, is shown as a toast with its message.
    try {
        startActivity(Intent.createChooser(intent, "Send Email"))
    } catch (e: Exception) {
        Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
    }

}
