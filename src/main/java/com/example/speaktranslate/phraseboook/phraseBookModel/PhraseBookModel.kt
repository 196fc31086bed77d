/*
 * Top-level phrase-book data; Gson maps the JSON keys "categories" and "languages" onto these two
 * lists.
 */
package com.example.speaktranslate.phraseboook.phraseBookModel

import com.google.gson.annotations.SerializedName

data class PhraseBookModel(
    @SerializedName("categories")
    val categories: List<PhraseBookCategories>,
    @SerializedName("languages")
    val languages: List<PhraseBookLanguages>
)
