package com.norsavo.speakandtranslatematerial

import android.app.Activity
import android.app.Application
import com.example.speaktranslate.ads.Global

/**
 * Fetches an app-open ad through the application's OpenApp, which shows it when the app returns
 * to the foreground. The application makes no OpenApp for purchased users.
 */
fun loadAppOpenAd(application: Application, activity: Activity) {
    (application as? Global)?.appOpenManager?.fetchAd(activity)
}
