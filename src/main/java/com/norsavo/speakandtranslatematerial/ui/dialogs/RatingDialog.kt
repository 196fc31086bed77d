/*
 * Shows one rating dialog at a time over the given activity, built from dialog_rating's star bar
 * and two buttons. Rating needs at least one star. It records the preference flag and then opens
 * the app's store listing, trying the store app before the web page.
 */
package com.norsavo.speakandtranslatematerial.ui.dialogs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norsavo.speakandtranslatematerial.R
import com.norsavo.speakandtranslatematerial.utils.SharePreferenceData
import com.norsavo.speakandtranslatematerial.utils.isratting

/**
 * Asks for a rating. Rating stores the isratting flag (MainActivity then offers the exit sheet
 * on back instead of this dialog) and opens the store page. Shown on leaving (isExit), the
 * second button reads "Exit" and closes the activity.
 */
class RatingDialog(
    private val activity: Activity,
    private val sharePreferenceData: SharePreferenceData
) {
    /**
     * Held so that a second showDialog call dismisses the dialog still open from the first.
     */
    private var dialog: AlertDialog? = null

    fun showDialog(isExit: Boolean) {
        dialog?.dismiss()

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null)
        val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
        val btnRate = view.findViewById<Button>(R.id.btnRate)
        val btnLater = view.findViewById<Button>(R.id.btnLater)
        btnLater.text = if (isExit) "Exit" else "Later"

        // Back or an outside tap only closes the dialog. Even with isExit the activity stays open,
        // since only the second button finishes it.
        val ratingDialog = MaterialAlertDialogBuilder(activity)
            .setView(view)
            .setCancelable(true)
            .create()
        dialog = ratingDialog

        btnRate.setOnClickListener {
            // A rating of 0 means no star was picked. The number of stars is not stored, only that
            // a rating was given.
            if (ratingBar.rating == 0f) {
                Toast.makeText(activity, "Please choose the stars first", Toast.LENGTH_SHORT).show()
            } else {
                sharePreferenceData.putBoolean(isratting, true)
                ratingDialog.dismiss()
                openStorePage()
            }
        }
        btnLater.setOnClickListener {
            ratingDialog.dismiss()
            if (isExit) {
                // In the Exit variant, the activity ends once the dialog is dismissed.
                activity.finish()
            }
        }

        ratingDialog.show()
    }

    /** The store app when there is one, otherwise the store's web page. */
    private fun openStorePage() {
        val packageName = activity.packageName
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // Reached only when neither the market link nor the web link has a handler.
                Toast.makeText(activity, "No app can open the store page", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
