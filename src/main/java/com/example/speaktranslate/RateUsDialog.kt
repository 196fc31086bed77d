/*
 * Shows rate_us_dialog centred at full width and turns the star rating into one of two actions.
 * Five stars open the store listing through the shared rateUs extension, and any rating from a
 * half star up to four and a half opens a feedback mail. The rating listener only rewrites the
 * message and the button label; the rate button reads the rating again when it is clicked. The
 * finish button closes the dialog, and when isExit is set it closes the whole task too.
 */
package com.example.speaktranslate

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import com.cydabex.customkeyboard.dialog.rateUs

class RateUsDialog(private val context:Activity, private val isExit:Boolean):Dialog(context) {
    private val sharedPrefFile = "kotlinsharedpreference"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rate_us_dialog)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
                // Example: 0 brings back the opening prompt, 5 shows the rate message with
                // "continue", and 3.5 falls through to the apology with a feedback label.
                if (rating == 0f) {
                    findViewById<TextView>(R.id.txtMsg).text =
                            context.getString(R.string.do_you_like_our_app)
                    findViewById<TextView>(R.id.rate).text = context.getString(R.string.continued)
                } else if (rating >= 5f) {
                    findViewById<TextView>(R.id.txtMsg).text = context.getString(R.string.rate_app)
                    findViewById<TextView>(R.id.rate).text = context.getString(R.string.continued)
                } else {
                    findViewById<TextView>(R.id.txtMsg).text = context.getString(R.string.we_r_sorry)
                    findViewById<TextView>(R.id.rate).text = context.getString(R.string.feedback)
                }
            }
        }
        findViewById<TextView>(R.id.finishBtn).setOnClickListener {
            dismiss()
            if (isExit) {
                // finishAffinity removes every activity in this task, not only the host.
                context.finishAffinity()
            }
        }
        findViewById<TextView>(R.id.rate).setOnClickListener {
            // The dialog closes before the rating is checked, so even a zero rating, which only
            // gets a toast, leaves the user outside the dialog.
            dismiss()
            if (findViewById<RatingBar>(R.id.ratingBar).rating == 0f) {
                Toast.makeText(context, "Kindly Rate Our Application", Toast.LENGTH_SHORT).show()
            } else {
                // Only a full 5 counts as a store rating; 4.5 goes to the feedback mail.
                if (findViewById<RatingBar>(R.id.ratingBar).rating>=5f) {
                    context.rateUs()
                } else {
                    sendEmail(context)
                }
            }

        }
    }


    fun sendEmail(mContext: Context) {
        val TO = arrayOf("contact@helpdesk.example")

        try {
            // The first attempt targets the Gmail package directly; if Gmail is not installed,
            // startActivity throws and the catch builds a generic mailto intent.
            val emailIntent = Intent(Intent.ACTION_SEND)
            // NEW_TASK lets the start succeed from a Context that is not an Activity.
            emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            emailIntent.type = "plain/text"
            emailIntent.setPackage("com.google.android.gm")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feed back Speak and Translate")
            emailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Tell us which issues you are facing using Speak and Translate?"
            )
            mContext.startActivity(emailIntent)


        } catch (e: Exception) {
            // Gmail not available: fall back to any mail client
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            // In this fallback the address goes into the mailto URI instead of EXTRA_EMAIL, so it
            // still reaches the same first recipient.
            emailIntent.data = Uri.parse("mailto:" + TO[0]) // only email apps should handle this
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feed back Speak and Translate")
            emailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Tell us which issues you are facing using Speak and Translate?"
            )

            try {
                mContext.startActivity(
                        Intent.createChooser(
                                emailIntent,
                                "Send email using..."
                        )
                )
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                        mContext,
                        "No email clients installed.",
                        Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

}
