/*
 * Builds a rating dialog from custom_ratebar whose submit button opens either the store listing or
 * a feedback mail, chosen by the stars given. onRatingChanged sets isRateUs, the button label and
 * the message; the submit handler reads that flag and then records in mySharedPrefs that rating
 * was done. With closeApp set, both buttons also finish the whole task after dismissing.
 * createRateUsDialog fills the view fields, so it has to run before any rating change can reach
 * them.
 */
package com.example.speaktranslate

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.cydabex.customkeyboard.dialog.getMyPreferences
import com.cydabex.customkeyboard.dialog.rateUs
import com.cydabex.customkeyboard.dialog.sendEmail
import com.example.speaktranslate.utils.Constants

class RateDialogNew(var context: Activity) : RatingBar.OnRatingBarChangeListener {
    private var submitRatingBtn: TextView? = null
    private var notNowButton: TextView? = null
    private var ratingBar: RatingBar? = null
    private var dialog: Dialog? = null
    /**
     * Starts false, so submitting without touching the stars sends the feedback mail.
     */
    private var isRateUs: Boolean = false
    private var rateTxt: TextView? = null
    fun createRateUsDialog(closeApp: Boolean = false) {
        dialog = Dialog(context)
        dialog?.let {
            it.setContentView(R.layout.custom_ratebar)
            it.setCancelable(true)

            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            submitRatingBtn = it.findViewById(R.id.submitRating)
            notNowButton = it.findViewById(R.id.notNowButton)
            ratingBar = it.findViewById(R.id.pdfRatingBar)
            rateTxt = it.findViewById(R.id.rateMsgText)
            // Registered after the views are bound, so onRatingChanged can update the label and
            // the message.
            ratingBar?.onRatingBarChangeListener = this
            notNowButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (closeApp) {
                        dialog?.dismiss()
                        context.finishAffinity()
                    } else
                        dialog!!.dismiss()
                }
            })
            submitRatingBtn!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (closeApp) {
                        if (isRateUs)
                            context.rateUs()
                        else context.sendEmail()

                        dialog?.dismiss()
                        context.finishAffinity()
                    } else {
                        if (isRateUs)
                            context.rateUs()
                        else context.sendEmail()
                        dialog?.dismiss()
                    }
                    // Written on both the closeApp and the normal path, after the rate or mail
                    // intent has been started.
                    val editor = context.getMyPreferences().edit()
                    editor.putBoolean(Constants.isRatingDoneFirstTime,true)
                    editor.apply()
                }
            })



            dialog!!.show()
        }

    }

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Truncates the rating: 4.5 stars gives 4 and counts as feedback, so only a full 5 shows
        // "Continue" and leads to the store.
        if (rating.toInt() <= 4) {
            isRateUs = false
            submitRatingBtn?.let {
                it.text = "Feedback"
            }
            rateTxt?.visibility = View.GONE
        } else {
            isRateUs = true
            rateTxt?.visibility = View.VISIBLE
            submitRatingBtn?.let {
                it.text = "Continue"
            }
        }
    }
}
