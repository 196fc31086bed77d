/*
 * Sealed states for loading translation history: Loading and Empty carry nothing, Success holds
 * the history list, and Failure holds the thrown error.
 */
package com.norsavo.speakandtranslatematerial.utils

import com.norsavo.speakandtranslatematerial.models.TextTranslationHistory

sealed class HistoryStates {
    object Loading : HistoryStates()
    object Empty : HistoryStates()
    class Success(val response: List<TextTranslationHistory>) : HistoryStates()
    class Failure(val error: Throwable) : HistoryStates()
}
