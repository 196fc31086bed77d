package com.norsavo.speakandtranslatematerial.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Small "Loading Ad" dialog shown over the activity just before a full-screen ad.
 */
class AppOpenLoading(activity: Activity) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = "Loading Ad"
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
            })
        }
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Dismissal may come after the activity's window is gone; that is not an error here.
     */
    override fun dismiss() {
        try {
            if (isShowing) super.dismiss()
        } catch (e: Exception) {
        }
    }
}
