/*
 * Reads the bundled categories-and-languages JSON asset and deserializes it with Gson into a
 * PhraseBookModel.
 */
package com.example.speaktranslate.phraseboook.helper

import android.content.Context
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookModel
import com.google.gson.Gson

class PhraseBookCategoryMapper(private val context: Context?) {
    fun loadAndParseCategoryAndLanguage(): PhraseBookModel? {
        // A null context yields null; a missing asset or malformed JSON throws, since nothing here
        // catches it.
        if (context != null) {
            val jsonString = context.assets.open("phraseBook/categories and languages.json")
                .bufferedReader().use { it.readText() }
            return Gson().fromJson(jsonString, PhraseBookModel::class.java)
        }
        return null
    }
}
