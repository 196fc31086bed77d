/*
 * Holds an audio entry's title, language pair, file path and type, plus an isOpen flag, the only
 * mutable field.
 */
package com.example.speaktranslate.audiosharing.model

import com.example.speaktranslate.audiosharing.TYPE

data class AudioFileModel (
    val title: String,
    val translateFrom: String,
    val translateTo: String,
    val path: String,
    var isOpen: Boolean = false,
    val type: TYPE = TYPE.TypeFile,
) {
    /**
     * Output omits path and type.
     */
    override fun toString(): String {
        return "AudioFileModel(title='$title', translateFrom='$translateFrom', translateTo='$translateTo', isOpen=$isOpen)"
    }
}
