/*
 * One phrase-book list entry: a drawable name string, a category label and a TYPE that defaults to
 * TypeFile.
 */
package com.example.speaktranslate.phraseboook.phraseBookModel

import com.example.speaktranslate.audiosharing.TYPE

data class PhraseBookListModel(val drawable : String,val category : String,
                               val type: TYPE = TYPE.TypeFile)
