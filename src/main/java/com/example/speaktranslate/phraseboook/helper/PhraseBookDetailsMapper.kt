package com.example.speaktranslate.phraseboook.helper

import android.content.Context
import com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookData
import com.google.gson.Gson

/**
 * category becomes the asset filename, e.g. "greetings" reads "phraseBook/greetings.json", so it
 * must match the file name exactly.
 */
class PhraseBookDetailsMapper(private val context: Context?, private val category: String) {
    fun loadAndParseCategoryDetails(): com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookData? {
        val jsonString: String
        if (context != null) {
            jsonString = context.assets.open("phraseBook/${category}.json")
                .bufferedReader().use { it.readText() }
            return Gson().fromJson(jsonString, com.example.speaktranslate.phraseboook.phraseBookModel.PhraseBookData::class.java)
        }
        return null
    }
}
