package com.norsavo.speakandtranslatematerial.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.speaktranslate.audiosharing.util.Translation
import com.norsavo.speakandtranslatematerial.database.HistoryDao
import com.norsavo.speakandtranslatematerial.models.Favourites
import com.norsavo.speakandtranslatematerial.models.TextTranslationHistory
import com.norsavo.speakandtranslatematerial.models.TranslatorModel
import com.norsavo.speakandtranslatematerial.utils.showLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Translates through the app's translation client (the older version's Translation) and records
 * every successful translation in the history table.
 */
class TranslationViewModel(private val historyDao: HistoryDao) : ViewModel() {

    private val _translationModel = MutableLiveData<Favourites>()

    /** The latest translation shown on the text translation screen, as a favourite to toggle. */
    val translationModel: LiveData<Favourites> = _translationModel

    /**
     * null clears the translation; it is not posted, because observers take a non-null
     * Favourites, so observers keep the last translation while the output is hidden.
     */
    fun setTranslationModel(model: Favourites?) {
        model?.let { _translationModel.value = it }
    }

    /**
     * Translates off the main thread and calls back on the main thread. On failure the model's
     * textOutput is NETWORK_ERROR, the text the screens check for; nothing is recorded then.
     */
    fun translateText(
        inputText: String,
        inCode: String,
        outCode: String,
        inName: String,
        outName: String,
        callback: (TranslatorModel) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val textOutput = try {
                Translation.translate(inputText, inCode, outCode)[0]
            } catch (e: Exception) {
                showLog("translateText failed: $e")
                null
            }
            if (textOutput != null) {
                try {
                    historyDao.insertHistory(
                        TextTranslationHistory(
                            id = 0,
                            textInput = inputText,
                            lngNameInput = inName,
                            lngCodeInput = inCode,
                            textOutput = textOutput,
                            lngNameOutput = outName,
                            lngCodeOutput = outCode
                        )
                    )
                } catch (e: Exception) {
                    // A history write that fails does not hide the translation.
                    showLog("insertHistory failed: $e")
                }
            }
            val model = TranslatorModel(
                textInput = inputText,
                textOutput = textOutput ?: NETWORK_ERROR,
                lngNameInput = inName,
                lngCodeInput = inCode,
                lngNameOutput = outName,
                lngCodeOutput = outCode
            )
            withContext(Dispatchers.Main) {
                callback(model)
            }
        }
    }

    companion object {
        /** ConversationFragment, TextTranslationFragment and OcrResult compare textOutput with it. */
        const val NETWORK_ERROR = "There seems to be a network issue!"
    }
}
