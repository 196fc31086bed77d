/*
 * Groups the remote settings for each named ad slot, one RemoteAdDetails per slot, under the JSON
 * keys given by SerializedName. RemoteConfigData serializes a default instance as the Remote
 * Config fallback. It parses fetched JSON back into this type and keeps the result as the shared
 * current settings.
 */
package com.norsavo.speakandtranslatematerial.config

import com.google.gson.annotations.SerializedName

/**
 * Every slot defaults to RemoteAdDetails(), so a freshly built instance, as used before any fetch
 * succeeds, reports 0 for every slot.
 */
data class RemoteAdSettings(
    @SerializedName("appOpen")
    val appOpen: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("splashAppOpen")
    val splashAppOpen: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("interstitial")
    val interstitial: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("splashInterstitial")
    val splashInterstitial: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("splashNative")
    val splashNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("textTranslationNative")
    val textTranslationNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("conversationNative")
    val conversationNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("historyNative")
    val historyNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("favoriteNative")
    val favoriteNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("cameraNative")
    val cameraNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("moreNative")
    val moreNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("ocrResultNative")
    val ocrResultNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("notificationNative")
    val notificationNative: RemoteAdDetails = RemoteAdDetails(),
)
