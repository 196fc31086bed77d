/*
 * Carries a source and a target language, each with a name, a code and a text, and implements
 * Parcelable so the pair can be written to an Android Parcel. writeToParcel writes the six strings
 * in declaration order, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.example.speaktranslate.phraseboook.phraseBookModel

import android.os.Parcel
import android.os.Parcelable

data class PhraseBookDetailedModel(
    val inputLanguage: String,
    val inputLanguageCode: String,
    val inputText: String,
    val outputLanguage: String,
    val outputLanguageCode: String,
    val outputText: String
) : Parcelable {

    override fun toString(): String {
        return "PhraseBookDetailedModel(inputLanguage='$inputLanguage', inputLanguageCode='$inputLanguageCode', inputText='$inputText', outputLanguage='$outputLanguage', outputLanguageCode='$outputLanguageCode', outputText='$outputText')"
    }

    /**
     * The flags argument is not used, and every field is written as a plain string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inputLanguage)
        parcel.writeString(inputLanguageCode)
        parcel.writeString(inputText)
        parcel.writeString(outputLanguage)
        parcel.writeString(outputLanguageCode)
        parcel.writeString(outputText)
    }

    companion object CREATOR : Parcelable.Creator<PhraseBookDetailedModel> {
        /**
         * Each readString result is asserted non-null with !!, so a null string read back throws
         * NullPointerException instead of building a model.
         */
        override fun createFromParcel(parcel: Parcel): PhraseBookDetailedModel {
            return PhraseBookDetailedModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PhraseBookDetailedModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
