/*
 * Wrapper over one private SharedPreferences file named by preferenceName. Each put opens the
 * file, sets one key and saves with apply, and each get reads one key with a fallback default. No
 * preferences object is cached, so every call looks it up again from the stored context. The
 * companion keys are the ones NotificationReceiver writes the notification title and body under.
 */
package com.norsavo.speakandtranslatematerial.utils

import android.content.Context
import android.content.SharedPreferences

class SharePreferenceData constructor(val context: Context) {
    /**
     * Every read and write goes through this one file name, so changing it makes values stored
     * under the old name unreachable.
     */
    val preferenceName = "Speak"

    fun putBoolean(key: String, value: Boolean) {
        val prefs: SharedPreferences =
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        val edit: SharedPreferences.Editor = prefs.edit()
        edit.putBoolean(key, value)
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // straight after sees the new value, but a disk failure is never reported to the caller.
        edit.apply()
    }

    fun putInt(key: String, value: Int) {
        val prefs: SharedPreferences =
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        val edit: SharedPreferences.Editor = prefs.edit()
        edit.putInt(key, value)
        edit.apply()
    }

    fun putString(key: String, value: String) {
        val prefs: SharedPreferences =
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        val edit: SharedPreferences.Editor = prefs.edit()
        edit.putString(key, value)
        edit.apply()
    }

    fun putFloat(key: String, value: Float) {
        val prefs: SharedPreferences =
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        val edit: SharedPreferences.Editor = prefs.edit()
        edit.putFloat(key, value).apply()
    }

    fun putSet(key: String, value: Set<String>) {
        val prefs: SharedPreferences =
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        val edit: SharedPreferences.Editor = prefs.edit()
        edit.putStringSet(key, value).apply()
    }

    /**
     * Like the other getters, reading a key that was stored as a different type throws
     * ClassCastException from SharedPreferences instead of returning the default.
     */
    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        val prefs: SharedPreferences =
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        return prefs.getFloat(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        return prefs.getBoolean(key, defaultValue)
    }

    /**
     * An unset key returns -1 unless another default is passed, so a stored -1 looks the same as a
     * missing key.
     */
    fun getInt(key: String, defaultValue: Int = -1): Int {
        val prefs: SharedPreferences =
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        return prefs.getInt(key, defaultValue)
    }

    /**
     * The platform call is typed nullable, so the elvis keeps the Kotlin return non-null.
     */
    fun getString(key: String, defaultValue: String): String {
        val prefs: SharedPreferences =
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * Each call without an argument builds a new empty HashSet as its default, and the elvis
     * guarantees the result is never null.
     */
    fun getSetString(key: String, defaultValue: Set<String> = HashSet()): Set<String> {
        val prefs: SharedPreferences =
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        return prefs.getStringSet(key, defaultValue) ?: defaultValue
    }

    companion object {
        /**
         * Readers must use these same constants to see what NotificationReceiver stored.
         */
        const val notificationTitle = "notification_title"
        const val notificationBody = "notification_body"
    }

}
