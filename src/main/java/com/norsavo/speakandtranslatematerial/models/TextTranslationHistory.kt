package com.norsavo.speakandtranslatematerial.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One text translation kept in the history. An id of 0 lets Room assign the next one on insert.
 */
@Entity(tableName = "history")
data class TextTranslationHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val textInput: String,
    val lngNameInput: String,
    val lngCodeInput: String,
    val textOutput: String,
    val lngNameOutput: String,
    val lngCodeOutput: String
)
