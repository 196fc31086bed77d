package com.norsavo.speakandtranslatematerial.models

/**
 * One entry of res/raw/languages.json: the language's display name (also its flag drawable's name
 * once lower-cased) and its language code.
 */
data class CountryLanguagesModel(
    val name: String,
    val code: String
)
