package com.norsavo.speakandtranslatematerial.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.example.speaktranslate.audiosharing.util.LanguagesMapper
import com.norsavo.speakandtranslatematerial.models.CountryLanguagesModel

/**
 * Plain forms of the helpers. The extension forms with the same JVM signatures live in
 * ExtensionUtils.kt, and the explicit language get/set functions in LanguageUtils.kt, since the
 * properties below already own those JVM names in this file.
 */

private const val LOG_TAG = "SpeakTranslate"

// Google's public test ad units.
internal const val TEST_APP_OPEN_ID = "ca-app-pub-3940256099942544/9257395921"
private const val TEST_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"
internal const val TEST_NATIVE_ID = "ca-app-pub-3940256099942544/2247696110"

/**
 * Preferences key set once the user has rated the app.
 */
const val isratting = "isratting"

/**
 * Set when the camera screen hands back to MainActivity, which then opens the conversation tab.
 */
var callFromCameraActivity = false

/**
 * Every language of res/raw/languages.json, as set by MainActivity; read by the language list.
 */
var countriesLanguagesList: ArrayList<CountryLanguagesModel> = ArrayList()

var inputLanguage: CountryLanguagesModel = CountryLanguagesModel("English", "en")
var outputLanguage: CountryLanguagesModel = CountryLanguagesModel("French", "fr")

/**
 * Positions in countriesLanguagesList; -1 until the list is set, which then finds the defaults.
 */
var inputLanguagePosition: Int = -1
var outputLanguagePosition: Int = -1

/**
 * True while the language list picks the output language, false for the input language.
 */
var isOutputSpinner: Boolean = false

// The one toast on screen, so that a new one replaces it and cancelToast can hide it.
private var currentToast: Toast? = null

// The one loading dialog of showLoadingDialog.
private var loadingDialog: AlertDialog? = null

fun showLog(message: String) {
    Log.d(LOG_TAG, message)
}

fun showToast(context: Context, message: String) {
    currentToast?.cancel()
    currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    currentToast?.show()
}

fun cancelToast() {
    currentToast?.cancel()
    currentToast = null
}

fun copyText(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    clipboard?.setPrimaryClip(ClipData.newPlainText("text", text))
    showToast(context, "Copied")
}

fun shareText(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    val chooser = Intent.createChooser(intent, "Share via")
    if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(chooser)
    } catch (e: Exception) {
        showLog("shareText: ${e.message}")
    }
}

/**
 * Disables the view for the given time, so repeated taps do not run its action twice.
 */
fun delayClick(view: View, time: Long) {
    view.isEnabled = false
    view.postDelayed({ view.isEnabled = true }, time)
}

@Suppress("DEPRECATION")
fun isInternetConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return manager?.activeNetworkInfo?.isConnected == true
}

fun showLoadingDialog(activity: Activity) {
    dismissLoadingDialog()
    if (activity.isFinishing) return
    val progressBar = ProgressBar(activity)
    progressBar.setPadding(48, 48, 48, 48)
    loadingDialog = AlertDialog.Builder(activity)
        .setView(progressBar)
        .setCancelable(false)
        .create()
    loadingDialog?.show()
}

fun dismissLoadingDialog() {
    try {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    } catch (e: Exception) {
        showLog("dismissLoadingDialog: ${e.message}")
    }
    loadingDialog = null
}

/**
 * The languages of res/raw/languages.json, read by the app's existing LanguagesMapper.
 */
fun getCountryLanguages(context: Context): ArrayList<CountryLanguagesModel> =
    LanguagesMapper(context).loadAndParseLanguages().mapTo(ArrayList()) { CountryLanguagesModel(it.name, it.code) }

/**
 * Remote Config key whose value is the RemoteAdSettings JSON.
 */
fun getRemoteTopic(context: Context): String = "ad_settings"

fun getInterstitialId(context: Context): String = TEST_INTERSTITIAL_ID

fun getInterstitialHighId(context: Context): String = TEST_INTERSTITIAL_ID

fun getSplashInterstitialId(context: Context): String = TEST_INTERSTITIAL_ID

fun getSplashAppOpenId(context: Context): String = TEST_APP_OPEN_ID

fun getSplashNativeId(context: Context): String = TEST_NATIVE_ID

fun getSplashNativeHighId(context: Context): String = TEST_NATIVE_ID

fun getHistoryNativeId(context: Context): String = TEST_NATIVE_ID

fun getNotificationNativeId(context: Context): String = TEST_NATIVE_ID

fun getResultNativeId(context: Context): String = TEST_NATIVE_ID
