/*
 * Loads the phrase book asset named after the given category and deserializes it with Gson into
 * PhraseBookData.
 */
package com.example.speaktranslate.phraseboook.helper

import android.content.Context
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookData
import com.google.gson.Gson

class PhraseBookDetailsMapper(private val context: Context?, private val category: String) {
    fun loadAndParseCategoryDetails(): PhraseBookData? {
        if (context != null) {
            // The category becomes the file name, e.g. "food" reads phraseBook/food.json; an
            // unmatched name throws FileNotFoundException, which is not caught.
            val jsonString = context.assets.open("phraseBook/${category}.json")
                .bufferedReader().use { it.readText() }
            return Gson().fromJson(jsonString, PhraseBookData::class.java)
        }
        return null
    }
}
