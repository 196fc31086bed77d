/*
 * Reads the raw languages JSON resource and parses it with Gson into a list of either
 * LanguageEntity or ModelClassLang. Both methods do the same read and parse and differ only in the
 * element type.
 */
package com.example.speaktranslate.audiosharing.util

import android.content.Context
import com.example.speaktranslate.Pojo.ModelClassLang
import com.example.speaktranslate.R
import com.example.speaktranslate.audiosharing.model.LanguageEntity
import com.google.gson.Gson

class LanguagesMapper (
    private val context: Context?
    ) {

    fun loadAndParseLanguages(): List<LanguageEntity> {
        // A null context yields an empty list instead of reading anything.
        if (context != null) {
            val json = context.resources.openRawResource(R.raw.languages)
                .bufferedReader().use { it.readText() }
            val rootObject = Gson().fromJson(json, Array<LanguageEntity>::class.java)
            return rootObject.toList()
        }
        return listOf()
    }

    fun loadAndParseLanguage(): List<ModelClassLang> {
        if (context != null) {
            val json = context.resources.openRawResource(R.raw.languages)
                .bufferedReader().use { it.readText() }
            val rootObject = Gson().fromJson(json, Array<ModelClassLang>::class.java)
            return rootObject.toList()
        }
        return listOf()
    }

}
