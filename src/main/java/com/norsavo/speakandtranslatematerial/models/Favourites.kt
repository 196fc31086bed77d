package com.norsavo.speakandtranslatematerial.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved translation. An id of 0 lets Room assign the next one on insert.
 */
@Entity(tableName = "favourites")
data class Favourites(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val textInput: String,
    val inputLngName: String,
    val inputLngCode: String,
    val textOutput: String,
    val outputLngName: String,
    val outPutLngCode: String
)
