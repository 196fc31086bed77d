/*
 * Pairs an input text with its output text, with no language names or codes attached.
 */
package com.example.speaktranslate.phraseboook.phraseBookModel

data class PhraseBookDetailsModel(
    val inputText: String,
    val outputText: String
)
