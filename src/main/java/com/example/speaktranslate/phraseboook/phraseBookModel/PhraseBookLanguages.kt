/*
 * Holds one language entry that Gson reads from the JSON keys Language and Code.
 */
package com.example.speaktranslate.phraseboook.phraseBookModel

import com.google.gson.annotations.SerializedName

data class PhraseBookLanguages(
    @SerializedName("Language")
    val language: String,
    @SerializedName("Code")
    val code: String) {
    /**
     * Prints both fields, with each value inside single quotes.
     */
    override fun toString(): String {
        return "PhraseBookLanguages(language='$language', code='$code')"
    }
}
