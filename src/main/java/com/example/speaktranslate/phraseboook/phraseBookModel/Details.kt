/*
 * Holds one phrase in seven languages. Gson fills each property from the capitalised JSON key in
 * its SerializedName annotation, not from the Kotlin property name.
 */
package com.example.speaktranslate.phraseboook.phraseBookModel

import com.google.gson.annotations.SerializedName

data class Details(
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
) {
    /**
     * Overrides the generated data-class toString so that each value is printed inside single
     * quotes.
     */
    override fun toString(): String {
        return "Details(english='$english', arabic='$arabic', dutch='$dutch', spanish='$spanish', german='$german', french='$french', hindi='$hindi')"
    }
}
