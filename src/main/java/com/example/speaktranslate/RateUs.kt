/*
 * A plain dialog over the rate_us layout: the yes button runs the optional ExitApp callback and
 * then closes, while the no and cross buttons only close it.
 */
package com.example.speaktranslate

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

class RateUs(context: Context, val exitApp: ExitApp? = null) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rate_us)
        findViewById<TextView>(R.id.rateUsYes).setOnClickListener {
            exitApp?.exitAppRateUs()
            dismiss()
        }
        findViewById<TextView>(R.id.rateUsNo).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.crossRateUs).setOnClickListener {
            dismiss()
        }

    }

    /**
     * Lets the host react to the yes choice; with a null exitApp, that button only dismisses the
     * dialog.
     */
    interface ExitApp {
        fun exitAppRateUs()
    }
}
