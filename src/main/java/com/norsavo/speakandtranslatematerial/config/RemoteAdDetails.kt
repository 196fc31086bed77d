/*
 * Maps one ad slot's remote JSON "value" integer, defaulting to 0.
 */
package com.norsavo.speakandtranslatematerial.config

import com.google.gson.annotations.SerializedName

data class RemoteAdDetails(
    @SerializedName("value")
    val value: Int = 0
)
