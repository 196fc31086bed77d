/*
 * Holds preference keys, request codes and mutable app-wide state in a companion object, and wraps
 * one SpeechText instance for speaking and saving text. The speed and pitch values here are read
 * by forSpeakAndSaveSpeak and by the MP3 conversion in the sharing extensions, so changing them
 * affects both. forSpeakSaveInitialization must run before the other two instance methods.
 */
package com.example.speaktranslate.audiosharing.constant

import android.app.Activity
import android.content.Context
import com.example.speaktranslate.audiosharing.model.AudioFileModel
import com.example.speaktranslate.audiosharing.tts.SpeechText
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookListModel
import java.io.File

class ConstantsA {
    companion object {
        internal val audioList: ArrayList<AudioFileModel> = ArrayList()
        internal val phraseCategoryList: ArrayList<PhraseBookListModel> = ArrayList()
        const val preferenceName = "VoiceShare"
        const val showAdd = "showAdd"
        const val Speech = "Speech"
        const val Pitch = "Pitch"
        const val showAdTTS = 15
        const val playAudioIndex = "playAudioIndex"
        const val inputLangPosition = "inputLangPosition"
        const val outputLangPosition = "outputLangPosition"
        const val preferenceMode = 0
        const val SpeechRequestCode = 17
        var ifLibraryFail = false
        /**
         * Read on each forSpeakAndSaveSpeak call, so a change applies to the next utterance; pitch
         * also scales the MP3 converter rates.
         */
        var speed: Float = 0.7f
        var pitch: Float = 1.0f;
        fun filePath(context: Context) = File("${context.getExternalFilesDir("")}/audioFiles/")

    }

    /**
     * Set only by forSpeakSaveInitialization; calling forSpeakAndSaveSpeak or forSpeakAndSave
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var speakForSave: SpeechText;
    fun forSpeakSaveInitialization(
        outputCode: String,
        context: Activity
    ) {
        speakForSave = SpeechText(context, outputCode)
    }

    fun forSpeakAndSaveSpeak(
        textForSpeak: String,
        outputCode: String,
        inputName: String,
        outputName: String,
        listener: SpeechText.OnCompleteVoice
    ) {
        speakForSave.onStart(
            textForSpeak, speed, pitch, outputCode, inputName, outputName, true, listener
        )
    }

    fun forSpeakAndSave(): SpeechText {
        return speakForSave
    }
}
