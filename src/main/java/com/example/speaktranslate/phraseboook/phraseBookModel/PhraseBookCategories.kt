/*
 * Holds one phrase-book category: its name in seven languages plus a Drawable string. Gson fills
 * each property from the capitalised JSON key named in its annotation.
 */
package com.example.speaktranslate.phraseboook.phraseBookModel

import com.google.gson.annotations.SerializedName

data class PhraseBookCategories(
    @SerializedName("English")
    val english: String,
    @SerializedName("Arabic")
    val arabic: String,
    @SerializedName("Dutch")
    val dutch: String,
    @SerializedName("Spanish")
    val spanish: String,
    @SerializedName("German")
    val german: String,
    @SerializedName("French")
    val french: String,
    @SerializedName("Hindi")
    val hindi: String,
    @SerializedName("Drawable")
    val drawable: String
) {
    /**
     * Lists all eight fields, with each value printed inside single quotes.
     */
    override fun toString(): String {
        return "PhraseBookCategories(english='$english', arabic='$arabic', dutch='$dutch', spanish='$spanish', german='$german', french='$french', hindi='$hindi', drawable='$drawable')"
    }
}
