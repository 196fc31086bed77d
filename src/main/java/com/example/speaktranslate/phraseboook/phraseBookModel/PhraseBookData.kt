/*
 * Wraps the JSON array under the key Data as a list of Details entries.
 */
package com.example.speaktranslate.phraseboook.phraseBookModel

import com.google.gson.annotations.SerializedName

data class PhraseBookData(
    @SerializedName("Data")
    val data: List<Details>)
