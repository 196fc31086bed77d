/*
 * Rating dialog over rating_dialog whose single action button switches between a store rating and
 * a Gmail feedback mail based on its own label text. The rating listener writes selectedStars and
 * the label, and the click handler reads both, so the two must stay in step. A store rating also
 * records "isOnPlayed" through the editor the caller passes in.
 */
package com.example.speaktranslate

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.speaktranslate.audiosharing.constant.rateUs
import android.app.Dialog

/**
 * Top-level, so it is shared by every RatingDialog: it starts at 5 and then keeps the last value
 * set by any dialog.
 */
var selectedStars: Int? = 5

class RatingDialog(context: Context, var editor: SharedPreferences.Editor, val exitApp: ExitApp? = null) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rating_dialog)
        // Exit runs the optional callback before closing, whether or not any stars were given.
        findViewById<TextView>(R.id.exit).setOnClickListener {
            exitApp?.exitAppRateUs()
            dismiss()
        }
        findViewById<TextView>(R.id.playStore).setOnClickListener {
            // With zero stars the click does nothing and the dialog stays open.
            if (selectedStars!! > 0) {
                // The branch is chosen by the label, which the listener sets to "Feedback" for
                // ratings of 4 or less.
                if (findViewById<TextView>(R.id.playStore).text.equals("Feedback")) {
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@helpdesk.example"))
                    emailIntent.type = "text/html"
                    emailIntent.setPackage("com.google.android.gm")
                    context.startActivity(Intent.createChooser(emailIntent, "Send mail"))
                } else {
                    context.rateUs()
                    // Saved only on the store path, through the caller's editor with apply.
                    editor.putString("isOnPlayed", "yes")
                    editor.apply()
                }
                dismiss()
            }
        }
        findViewById<RatingBar>(R.id.ratebar).onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
                // Truncated: 4.5 stars stores 4, yet the label checks rating, so 4.5 still shows
                // "Continue".
                selectedStars = rating.toInt()
                if (selectedStars!! >= 0) {
                    findViewById<TextView>(R.id.playStore).setTextColor(ContextCompat.getColor(context, R.color.md_white_1000))
                    if (rating > 4) {
                        findViewById<TextView>(R.id.playStore).text = "Continue"
                    } else {
                        findViewById<TextView>(R.id.playStore).text = "Feedback"
                    }
                } else {
                    findViewById<TextView>(R.id.playStore).setTextColor(ContextCompat.getColor(context, R.color.md_white_1000))
                }
            }
        }
    }

    interface ExitApp {
        fun exitAppRateUs()
    }
}
