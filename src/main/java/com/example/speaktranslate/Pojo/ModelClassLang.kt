package com.example.speaktranslate.Pojo

/**
 * One language of the raw languages JSON, as LanguagesMapper.loadAndParseLanguage reads it; Gson
 * fills the fields by their names.
 */
data class ModelClassLang(
    val name: String,
    val code: String
)
