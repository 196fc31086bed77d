/*
 * Wraps Android TextToSpeech for speaking text. ttsInitialization builds an engine bound to the
 * application context, and onInit sets English once the engine is ready. speakText stops any
 * current speech, derives a locale from a language code, applies the shared pitch and speed, and
 * queues the text. It also registers a progress listener that forwards completion and errors to
 * the onDoneSpeaking and onErrorSpeaking callbacks. stopSpeaker halts speech and can also shut the
 * engine down.
 */
package com.norsavo.speakandtranslatematerial.utils

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.Locale

/**
 * tts lives in the companion, so every instance drives one engine. ttsInitialization must run
 * first, or lateinit access throws; it shuts down the engine it replaces.
 */
class TTSHelper : TextToSpeech.OnInitListener {
    private var textForSpeak = ""
    var onDoneSpeaking: (() -> Unit)? = null
    var onErrorSpeaking: (() -> Unit)? = null

    fun ttsInitialization(context: Context) {
        runCatching { tts.shutdown() } // the first call finds no engine yet
        // Binding to applicationContext means the engine does not hold on to the Activity or other
        // context passed in.
        tts = TextToSpeech(context.applicationContext, this)


    }

    fun speakText(textForSpeak: String, outputCode: String?) {
        stopSpeaker()
        showLog("outputCode= $outputCode")
        // Only the part before the first hyphen is used as the language: "pt-BR" becomes "pt", and
        // a null code falls back to "en".
        val code = outputCode?.let {
            if (it.contains("-"))
                it.split("-")[0]
            else
                it
        } ?: "en"
        this.textForSpeak = textForSpeak
        showLog("code= $code")
        tts.language = Locale(code)
        // pitch and speed live in the companion, so changing them affects every later call from
        // any instance; 1.0 is normal pitch and 0.75 is slower than the normal rate of 1.0.
        tts.setPitch(pitch)
        tts.setSpeechRate(speed)
        // QUEUE_ADD appends to the queue, but stopSpeaker above has already halted any active
        // speech; every utterance uses the same fixed id.
        tts.speak(textForSpeak, TextToSpeech.QUEUE_ADD, null, "MyUniqueUtteranceId")

        try {
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    showLog("Speak onStart: $utteranceId")

                }

                // UtteranceProgressListener callbacks run on a thread other than the main one, so
                // callbacks that touch views must switch threads themselves.
                override fun onDone(utteranceId: String?) {
                    onDoneSpeaking?.invoke()
                    showLog("Speak onDone: $utteranceId")
                }

                override fun onError(utteranceId: String?) {
                    onErrorSpeaking?.invoke()

                    showLog("Speak onError: $utteranceId")
                }
            })
        } catch (e: Exception) {
            showLog("e= ${e.printStackTrace()}")

        }

    }

    override fun onInit(status: Int) {
        // Any status other than ERROR sets English as the language; on ERROR the engine is left
        // unchanged.
        if (status != TextToSpeech.ERROR)
            tts.language = Locale("en")
    }

    /**
     * stop is called only while speaking; with shutDown true the engine is released, and
     * ttsInitialization must run again before any further use.
     */
    fun stopSpeaker(shutDown: Boolean = false) {
        if (tts.isSpeaking)
            tts.stop()
        if (shutDown)
            tts.shutdown()
    }

    fun isSpeaking() = tts.isSpeaking


    companion object {
        lateinit var tts: TextToSpeech
        var pitch = 1.0F
        var speed = 0.75F
    }
}
