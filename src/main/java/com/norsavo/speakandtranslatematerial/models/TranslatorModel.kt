package com.norsavo.speakandtranslatematerial.models

/**
 * One translation result. textOutput and viewType are restamped by the conversation screen, and
 * isFavourite follows the row's favourite toggle.
 */
data class TranslatorModel(
    val textInput: String,
    var textOutput: String,
    val lngNameInput: String,
    val lngCodeInput: String,
    val lngNameOutput: String,
    val lngCodeOutput: String,
    var isFavourite: Boolean = false,
    var viewType: Int = 0
)
