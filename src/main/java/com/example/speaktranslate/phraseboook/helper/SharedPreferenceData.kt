package com.example.speaktranslate.phraseboook.helper

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

/**
 * Holds no state of its own. Each key is always read and written with one fixed type, and reading
 * a key with a different getter than the one that stored it throws ClassCastException, so a key's
 * type must never change once values exist on a device.
 */
class SharedPreferenceData {

    companion object {
        /**
         * Every method opens this same file in private mode, so all keys below share one
         * namespace. Renaming this string or any key string leaves values already stored on the
         * device unreachable.
         */
        private const val PREFERENCE_NAME = "SpeakAndTranslate"

        /**
         * Returns false on a fresh install and becomes true only after setFirstTime(activity,
         * true) has run.
         */
        fun isFirstTime(activity: Activity): Boolean {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getBoolean("isFirstTime", false)

        }

        fun setFirstTime(activity: Activity, value: Boolean) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()

            editor.putBoolean("isFirstTime", value)

            // apply() updates the in-memory copy at once and writes to disk in the background, so
            // a following get in this process already sees the new value.
            editor.apply()
        }

        fun setLastInputLanguageTranslation(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt("lastInputLanguageTranslation", value)

            editor.apply()
        }

        fun getLastInputLanguageTranslation(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            // With nothing stored, the input language defaults to 15 here and in the speak and
            // chat getters, and the output defaults to 17 for translation and chat. Changing one
            // default without the others makes those screens start on different pairs.
            return sharedPreferences.getInt("lastInputLanguageTranslation", 15)
        }

        fun setLastInputLanguageSpeakTranslation(
            activity: Activity,
            value: Int
        ) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt("lastInputLanguageSpeakTranslation", value)

            editor.apply()
        }

        fun getLastInputLanguageSpeakTranslation(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt("lastInputLanguageSpeakTranslation", 15)
        }

        fun setLastOutputLanguageTranslation(
            activity: Activity,
            value: Int
        ) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt("lastOutputLanguageTranslation", value)

            editor.apply()
        }

        fun getLastOutputLanguageTranslation(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt("lastOutputLanguageTranslation", 17)
        }

        fun setLastInputLanguageChat(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt("lastInputLanguageChat", value)

            editor.apply()
        }

        fun getLastInputLanguageChat(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt("lastInputLanguageChat", 15)
        }

        fun setLastOutputLanguageChat(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt("lastOutputLanguageChat", value)

            editor.apply()
        }

        fun getLastOutputLanguageChat(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt("lastOutputLanguageChat", 17)
        }

        fun setLastChatId(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt("lastChatId", value)

            editor.apply()
        }

        fun getLastChatId(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            // Returns 0 both when no chat id was saved and when 0 was saved, so the two cases
            // cannot be told apart.
            return sharedPreferences.getInt("lastChatId", 0)
        }

        fun setRateUs(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            // The key is spelled "RateUS" with a capital US. Keys are case-sensitive, so the
            // setter and getter must keep the same spelling.
            editor.putInt("RateUS", value)

            editor.apply()
        }

        fun getRateUs(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt("RateUS", 0)
        }

        fun setNotificationShow(activity: Activity, value: String) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putString("notificationShow", value)

            editor.apply()
        }


        fun getNotificationTitle(activity: Activity): String? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            // The default is the four-letter string "null", not a null reference, so a missing
            // title still comes back non-null.
            return sharedPreferences.getString("notificationTitle", "null")

        }

        fun getNotificationDetails(activity: Activity): String? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getString("notificationDetails", "Coming Soon....")

        }

        fun getNotificationImage(activity: Activity): String? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getString("notificationImage", "happy")

        }

        fun getNotificationShow(activity: Activity): String? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            // Returns "no" until setNotificationShow stores a value.
            return sharedPreferences.getString("notificationShow", "no")

        }

        /**
         * getInt returns either the stored value or the default 0, so this nullable return type
         * never carries null.
         */
        fun getAdRemove(activity: Activity): Int? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt("adRemove", 0)

        }


        fun setAdRemove(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt("adRemove", value)

            editor.apply()
        }

        fun getSpeed(activity: Activity): Float? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            // The key is "speech", not "speed". The default is 0.7 until a value is saved.
            return sharedPreferences.getFloat("speech", .7f)

        }

        fun setSpeed(activity: Activity, value: Float) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putFloat("speech", value)

            editor.apply()
        }


        fun getPitch(activity: Activity): Float? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getFloat("pitch", 1.0f)

        }

        fun setPitch(activity: Activity, value: Float) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putFloat("pitch", value)

            editor.apply()
        }

        /**
         * Backed by the key "isPhraseBookOpened". It defaults to true, so it stays true until
         * setPhraseBookNew(activity, false) stores false.
         */
        fun isPhraseBookNew(activity: Activity): Boolean {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getBoolean("isPhraseBookOpened", true)

        }

        fun setPhraseBookNew(activity: Activity, value: Boolean) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()

            editor.putBoolean("isPhraseBookOpened", value)

            editor.apply()
        }

        /**
         * Backed by the key "showAd" and defaults to true until setSubShow stores false.
         */
        fun isSubShow(activity: Activity): Boolean {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getBoolean("showAd", true)

        }

        fun setSubShow(activity: Activity, value: Boolean) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()

            editor.putBoolean("showAd", value)

            editor.apply()
        }


        fun setLastOutputLanguagePhraseBook(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()

            editor.putInt("lastOutputLanguagePhraseBook", value)

            editor.apply()
        }

        fun getLastOutputLanguagePhraseBook(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            // The phrase book defaults (output 4, input 2) are separate from the translation and
            // chat defaults.
            return sharedPreferences.getInt("lastOutputLanguagePhraseBook", 4)
        }


        fun setLastInputLanguagePhraseBook(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt("lastInputLanguagePhraseBook", value)

            editor.apply()
        }

        fun getLastInputLanguagePhraseBook(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt("lastInputLanguagePhraseBook", 2)
        }

        fun isLanguageSelectedPhraseBook(activity: Activity): Boolean {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getBoolean("isLanguageSelectedPhraseBook", false)

        }

        fun setLanguageSelectedPhraseBook(activity: Activity, value: Boolean) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()

            editor.putBoolean("isLanguageSelectedPhraseBook", value)

            editor.apply()
        }


    }


}
