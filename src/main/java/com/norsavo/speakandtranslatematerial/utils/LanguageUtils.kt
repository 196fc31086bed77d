package com.norsavo.speakandtranslatematerial.utils

import com.norsavo.speakandtranslatematerial.models.CountryLanguagesModel

/**
 * Explicit get/set functions over the language properties of Utils.kt. They sit in this file
 * because those properties' own accessors already have these JVM names there.
 */

fun getInputLanguage(): CountryLanguagesModel = inputLanguage

fun getOutputLanguage(): CountryLanguagesModel = outputLanguage

fun setInputLanguage(language: CountryLanguagesModel) {
    inputLanguage = language
}

fun setOutputLanguage(language: CountryLanguagesModel) {
    outputLanguage = language
}

fun setOutputSpinner(isOutput: Boolean) {
    isOutputSpinner = isOutput
}

/**
 * Keeps the list for the language picker. While no position is chosen yet, the positions of the
 * current input and output languages are looked up by code.
 */
fun setCountriesLanguagesList(list: ArrayList<CountryLanguagesModel>) {
    countriesLanguagesList = list
    if (inputLanguagePosition !in list.indices) {
        inputLanguagePosition = list.indexOfFirst { it.code == inputLanguage.code }
    }
    if (outputLanguagePosition !in list.indices) {
        outputLanguagePosition = list.indexOfFirst { it.code == outputLanguage.code }
    }
}
