/*
 * Fetches ad settings from Firebase Remote Config as one JSON string under the key from
 * getRemoteTopic, and keeps the parsed RemoteAdSettings in a process-wide object. loadRemoteConfig
 * sets defaults, then fetches and activates. It replaces remoteAdSettings only on success, then
 * logs the current settings and hands them to the listener. getRemoteConfig and remoteConfig read
 * the same field.
 */
package com.norsavo.speakandtranslatematerial.config

import android.app.Activity
import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.norsavo.speakandtranslatematerial.utils.getRemoteTopic
import com.norsavo.speakandtranslatematerial.utils.showLog
import java.util.concurrent.TimeUnit

object RemoteConfigData {

    /**
     * Readers see all-default settings until a successful fetch replaces this.
     */
    var remoteAdSettings: RemoteAdSettings = RemoteAdSettings()

    private fun getInstance(context: Context): FirebaseRemoteConfig {
        val defaultValue: MutableMap<String, String> = HashMap()
        // The default for the topic key is the JSON of a default RemoteAdSettings, so getString
        // has parseable JSON before any fetch.
        val defaultConfig = Gson().toJson(RemoteAdSettings())
        defaultValue[getRemoteTopic(context)] = defaultConfig
        // 1 hour is 3600 seconds; within that interval, fetchAndActivate may reuse cached values.
        val cacheExpiration = TimeUnit.HOURS.toSeconds(1)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build()
        )
        remoteConfig.setDefaultsAsync(defaultValue)
        return remoteConfig
    }

    fun loadRemoteConfig(context: Activity, listener: ((RemoteAdSettings) -> Unit)? = null) {
        val instance = getInstance(context)
        instance.fetchAndActivate()
            .addOnCompleteListener(context) {
                if (it.isSuccessful) {
                    val remoteJson = instance.getString(getRemoteTopic(context))
                    val remoteAdSettings = Gson().fromJson(remoteJson, RemoteAdSettings::class.java)
                    RemoteConfigData.remoteAdSettings = remoteAdSettings
                }
                // This runs on failure too, so the listener still receives settings, either the
                // earlier values or the defaults.
                val remoteString = Gson().toJson(getRemoteConfig())
                showLog(remoteString)
                listener?.invoke(getRemoteConfig())
            }
    }

}

fun getRemoteConfig(): RemoteAdSettings {
    return RemoteConfigData.remoteAdSettings
}

/**
 * Property form of getRemoteConfig(); its getter takes another JVM name so the two don't clash.
 */
@get:JvmName("remoteConfig")
val remoteConfig: RemoteAdSettings get() = RemoteConfigData.remoteAdSettings
