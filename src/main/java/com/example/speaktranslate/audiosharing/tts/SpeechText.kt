package com.example.speaktranslate.audiosharing.tts

import android.app.Activity
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import com.example.speaktranslate.audiosharing.constant.ConstantsA
import java.io.File
import java.util.Locale

/**
 * Speaks a translation and, when asked, also saves it as a .wav file in ConstantsA.filePath,
 * named "<inputName>_<outputName>;<title>.wav" as the audio list (IndexScreen) reads it. As in
 * phraseboook.util.SpeechText, the engine starts in the constructor; a request the engine refuses
 * because it is not ready yet is replayed from onInit.
 */
class SpeechText(private val activity: Activity, private var outputCode: String) :
    TextToSpeech.OnInitListener {

    interface OnCompleteVoice {
        fun onComplete()
        fun onFail()
    }

    private class Request(
        val text: String,
        val speed: Float,
        val pitch: Float,
        val inputName: String,
        val outputName: String,
        val save: Boolean,
        val listener: OnCompleteVoice
    ) {
        /** The utterance whose end completes the request; when saving, the file's (its path). */
        var utteranceId = ""
        var file: File? = null
        var ended = false
    }

    // Declared before the engine: a failing engine may call onInit from its constructor.
    @Volatile
    private var ready = false
    @Volatile
    private var waiting: Request? = null
    @Volatile
    private var current: Request? = null
    private var utteranceCount = 0

    private val mTts: TextToSpeech = TextToSpeech(activity, this)

    init {
        mTts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                Log.v(TAG, "start $utteranceId")
            }

            override fun onDone(utteranceId: String?) {
                val request = ending(utteranceId) ?: return
                val file = request.file
                // A saved file counts only when the engine has really written it.
                val written = file == null || (file.isFile && file.length() > 0)
                if (!written) Log.v(TAG, "no audio written to $file")
                end(request, written)
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                ending(utteranceId)?.let { end(it, false) }
            }

            override fun onError(utteranceId: String?, errorCode: Int) {
                Log.v(TAG, "error $errorCode for $utteranceId")
                ending(utteranceId)?.let { end(it, false) }
            }
        })
    }

    fun tts(): TextToSpeech {
        return mTts
    }

    fun onStart(
        text: String,
        speed: Float,
        pitch: Float,
        outputCode: String,
        inputName: String,
        outputName: String,
        save: Boolean,
        listener: OnCompleteVoice
    ) {
        this.outputCode = outputCode
        val request = Request(text, speed, pitch, inputName, outputName, save, listener)
        if (perform(request)) return
        if (ready) {
            listener.onFail()
        } else {
            // Not connected to the engine yet: onInit replays the request.
            waiting = request
        }
    }

    override fun onInit(status: Int) {
        Log.v(TAG, "oninit $status")
        val request = waiting
        waiting = null
        if (status == TextToSpeech.SUCCESS) {
            ready = true
            if (request != null && !perform(request)) request.listener.onFail()
        } else {
            Log.v(TAG, "Could not initialize TextToSpeech.")
            request?.listener?.onFail()
        }
    }

    /**
     * Returns false only when the engine refuses to speak. A file that cannot be started is
     * reported through onFail.
     */
    private fun perform(request: Request): Boolean {
        val result = mTts.setLanguage(locale(outputCode))
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            // The engine then keeps speaking with its current voice.
            Log.v(TAG, "Language $outputCode is not available.")
        }
        mTts.setSpeechRate(request.speed)
        mTts.setPitch(request.pitch)

        utteranceCount++
        val speakId = "speak$utteranceCount"
        request.utteranceId = speakId
        if (!request.save) current = request
        val spoken = mTts.speak(request.text, TextToSpeech.QUEUE_FLUSH, null, speakId)
        if (spoken != TextToSpeech.SUCCESS) {
            if (current === request) current = null
            return false
        }
        if (request.save) saveFile(request)
        return true
    }

    private fun saveFile(request: Request) {
        try {
            val dir = ConstantsA.filePath(activity)
            if (!dir.isDirectory && !dir.mkdirs()) {
                Log.v(TAG, "cannot create $dir")
                end(request, false)
                return
            }
            val name = "${request.inputName}_${request.outputName};${title(request.text)}.wav"
            val file = File(dir, name)
            request.file = file
            request.utteranceId = file.absolutePath
            // Set before the call: an engine may report the end from inside synthesizeToFile.
            current = request
            val queued = mTts.synthesizeToFile(request.text, Bundle(), file, request.utteranceId)
            if (queued != TextToSpeech.SUCCESS) {
                end(request, false)
            }
        } catch (e: Exception) {
            Log.v(TAG, "failed while creating fileTTS", e)
            end(request, false)
        }
    }

    /** The current request if this utterance is the one that ends it. */
    private fun ending(utteranceId: String?): Request? =
        current?.takeIf { it.utteranceId == utteranceId }

    /** Tells the listener how the request ended, once. */
    private fun end(request: Request, success: Boolean) {
        synchronized(request) {
            if (request.ended) return
            request.ended = true
        }
        if (current === request) current = null
        if (success) request.listener.onComplete() else request.listener.onFail()
    }

    fun onStop() {
        mTts.stop()
    }

    /** After shutdown this engine cannot be reused; a new SpeechText is needed to speak again. */
    fun destroy() {
        waiting = null
        current = null
        mTts.stop()
        mTts.shutdown()
    }

    companion object {
        private const val TAG = "TTSService"

        /** The start of the text, usable in a file name (the list splits names at '_' and ';'). */
        private fun title(text: String): String {
            val title = text.trim().take(20)
                .replace(Regex("[^\\p{L}\\p{N} .-]"), "-")
                .trim()
            return title.ifEmpty { "audio" }
        }

        private fun locale(code: String): Locale {
            val locale = Locale.forLanguageTag(code.replace('_', '-'))
            return if (locale.language.isNotEmpty()) locale else Locale(code)
        }
    }
}
