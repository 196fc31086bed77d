/*
 * Broadcast receiver that copies an intent's "title" and "body" string extras into shared
 * preferences under the notification keys, writing them only when both extras are present.
 */
package com.norsavo.speakandtranslatematerial.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationReceiver : BroadcastReceiver() {
    private val titleParam = "title"
    private val bodyParam = "body"
    override fun onReceive(context: Context?, intent: Intent?) {
        // Any exception here is caught and ignored, so onReceive never propagates a failure to the
        // system.
        try {
            // A null context gives null data, and then nothing is written.
            val data = context?.let { SharePreferenceData(context) }
            val title: String? = intent?.extras?.let {
                it.getString(titleParam)
            }
            val message: String? = intent?.extras?.let {
                it.getString(bodyParam)
            }
            // Both extras must be non-null: an intent carrying only "title" stores neither value.
            title?.let {
                message?.let {
                    if (data != null) {
                        data.putString(SharePreferenceData.notificationTitle, title)
                    }
                    if (data != null) {
                        data.putString(SharePreferenceData.notificationBody, message)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
