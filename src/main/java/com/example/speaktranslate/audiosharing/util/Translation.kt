package com.example.speaktranslate.audiosharing.util

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.google.gson.JsonParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The app's translation client. It asks the translation web service (the base URL comes from the
 * system property "translation.baseUrl"; the public endpoint is the default) on a background
 * thread and hands the result to the listener on the UI thread. The listener is read when the
 * result arrives, so it may be set after runTranslation.
 */
class Translation(private val activity: Activity) {

    interface TranslationComplete {
        fun translationCompleted(translation: String, language: String)
    }

    @Volatile
    private var translationComplete: TranslationComplete? = null

    /**
     * The source language is detected by the service. On failure a toast is shown and the
     * listener is not called.
     */
    fun runTranslation(text: String, targetLangCode: String) {
        Thread {
            val result = try {
                translate(text, "auto", targetLangCode)
            } catch (e: Exception) {
                Log.e(TAG, "translation failed", e)
                null
            }
            activity.runOnUiThread {
                // A screen that is closing no longer shows results or toasts.
                if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                if (result == null) {
                    Toast.makeText(
                        activity,
                        "Translation failed. Please check your internet connection.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    translationComplete?.translationCompleted(result[0], result[1])
                }
            }
        }.start()
    }

    fun setTranslationComplete(listener: TranslationComplete) {
        translationComplete = listener
    }

    companion object {
        private const val TAG = "Translation"
        private const val DEFAULT_BASE_URL = "https://translate.googleapis.com"
        private const val TIMEOUT_MS = 5000

        /**
         * Returns [translatedText, detectedSourceLanguageCode]. An empty source code means "auto".
         * Throws IOException when the service cannot be reached or its answer cannot be read.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun translate(text: String, sourceCode: String, targetCode: String): Array<String> {
            val base = System.getProperty("translation.baseUrl", DEFAULT_BASE_URL).trimEnd('/')
            val source = sourceCode.ifEmpty { "auto" }
            val url = URL(
                "$base/translate_a/single?client=gtx&sl=${encode(source)}" +
                        "&tl=${encode(targetCode)}&dt=t&q=${encode(text)}"
            )
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "GET"
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                val status = connection.responseCode
                if (status != HttpURLConnection.HTTP_OK) {
                    throw IOException("Translation service answered HTTP $status")
                }
                val body = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                return parse(body, source)
            } finally {
                connection.disconnect()
            }
        }

        private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

        /**
         * The answer looks like [[["<translated>","<original>",null,null,1], ...],null,"<sl>"]:
         * the first string of each segment is joined, element 2 is the detected source language.
         */
        private fun parse(body: String, source: String): Array<String> {
            try {
                val root = JsonParser.parseString(body).asJsonArray
                val translated = StringBuilder()
                for (segment in root.get(0).asJsonArray) {
                    val part = segment.asJsonArray.get(0)
                    if (!part.isJsonNull) translated.append(part.asString)
                }
                val detected =
                    if (root.size() > 2 && !root.get(2).isJsonNull) root.get(2).asString else source
                return arrayOf(translated.toString(), detected)
            } catch (e: RuntimeException) {
                throw IOException("Unreadable translation answer", e)
            }
        }
    }
}
