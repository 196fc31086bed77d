/*
 * Pairs a language name with its code, with no Gson annotations.
 */
package com.example.speaktranslate.phraseboook.phraseBookModel

data class PhraseBookLanguageModel(val name: String,val code: String)
