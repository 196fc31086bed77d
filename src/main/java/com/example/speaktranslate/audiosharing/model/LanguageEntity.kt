/*
 * Pairs a language name with its code as two immutable strings.
 */
package com.example.speaktranslate.audiosharing.model

data class LanguageEntity(
    val name: String,
    val code: String
    )
