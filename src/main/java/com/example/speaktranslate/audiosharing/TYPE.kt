/*
 * Marks whether a list row holds an ad or an audio file.
 */
package com.example.speaktranslate.audiosharing

enum class TYPE{
    TypeAd,
    TypeFile
}
