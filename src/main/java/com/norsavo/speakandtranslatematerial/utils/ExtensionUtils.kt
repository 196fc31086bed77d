package com.norsavo.speakandtranslatematerial.utils

import android.content.Context
import android.view.View
import java.util.Locale

/**
 * Extension forms of the helpers; those also called in plain form hand on to Utils.kt.
 */

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}

fun View.beInvisible() {
    visibility = View.INVISIBLE
}

fun View.delayClick(time: Long) {
    delayClick(this, time)
}

fun Context.showToast(message: String) {
    showToast(this, message)
}

fun Context.copyText(text: String) {
    copyText(this, text)
}

fun Context.isInternetConnected(): Boolean = isInternetConnected(this)

fun Context.getInterstitialId(): String = getInterstitialId(this)

fun Context.getInterstitialHighId(): String = getInterstitialHighId(this)

fun Context.getAppOpenId(): String = TEST_APP_OPEN_ID

fun Context.getFavoriteNativeId(): String = TEST_NATIVE_ID

fun Context.getMoreNativeId(): String = TEST_NATIVE_ID

fun Context.getTranslatorNativeId(): String = TEST_NATIVE_ID

val Context.conversationNativeId: String
    get() = TEST_NATIVE_ID

/**
 * The drawable named after the language (lower-cased), or null when there is none.
 */
fun Context.getFlagsByName(name: String): Int? {
    val id = resources.getIdentifier(name.lowercase(Locale.ENGLISH), "drawable", packageName)
    return if (id != 0) id else null
}
