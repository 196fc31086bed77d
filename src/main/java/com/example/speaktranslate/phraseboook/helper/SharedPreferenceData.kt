/*
 * Reads and writes single Boolean, Int, Float and String settings in one private SharedPreferences
 * file, keyed mostly by names from Constants and in two cases by inline string literals. Every
 * function opens the same file through the passed Activity, so the class keeps no state of its
 * own; the stored file is the only state that a setter shares with its getter. Setters write one
 * key and schedule the save with apply(). Getters return a fixed default when the key was never
 * written. No call order is required, but a getter called before its setter always sees that
 * default.
 */
package com.example.speaktranslate.phraseboook.helper

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

/**
 * Holds no instance members; callers use the companion functions directly, for example
 * SharedPreferenceData.getPitch(activity).
 */
class SharedPreferenceData {

    companion object {
        /**
         * Every getter and setter below opens the file under this name. Renaming it would leave
         * earlier saved values in the old file, so all getters would fall back to their defaults.
         */
        private const val PREFERENCE_NAME = "SpeakAndTranslate"

        /**
         * Returns false until setFirstTime has stored a value, so a fresh install reads false
         * here.
         */
        fun isFirstTime(activity: Activity): Boolean {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getBoolean(Constants.isFirst, false)

        }

        fun setFirstTime(activity: Activity, value: Boolean) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()

            editor.putBoolean(Constants.isFirst, value)

            // apply() updates the in-memory copy at once, so a getter called right after sees the
            // new value. The disk write happens later and reports no result, so a failed save is
            // not signalled to the caller.
            editor.apply()
        }

        /**
         * Setter and getter in each pair must use the same Constants key; if they differ, the
         * getter keeps returning its default.
         */
        fun setLastInputLanguageTranslation(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt(Constants.lastInputLanguageTranslation, value)

            editor.apply()
        }

        fun getLastInputLanguageTranslation(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            // 15 is returned only when nothing has been stored under this key. Once a value is
            // saved, that stored value wins, even if it is 0.
            return sharedPreferences.getInt(Constants.lastInputLanguageTranslation, 15)
        }

        fun setLastInputLanguageSpeakTranslation(
            activity: Activity,
            value: Int
        ) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt(Constants.lastInputLanguageSpeakTranslation, value)

            editor.apply()
        }

        /**
         * Uses its own key with the same fallback of 15, so this setting and the translation input
         * setting change independently.
         */
        fun getLastInputLanguageSpeakTranslation(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt(Constants.lastInputLanguageSpeakTranslation, 15)
        }

        fun setLastOutputLanguageTranslation(
            activity: Activity,
            value: Int
        ) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt(Constants.lastOutputLanguageTranslation, value)

            editor.apply()
        }

        fun getLastOutputLanguageTranslation(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            // The fallback here is 17, while the input getters fall back to 15, so on first run
            // the input and output values differ.
            return sharedPreferences.getInt(Constants.lastOutputLanguageTranslation, 17)
        }

        fun setLastInputLanguageChat(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt(Constants.lastInputLanguageChat, value)

            editor.apply()
        }

        /**
         * Chat input and output use separate keys with fallbacks of 15 and 17, the same pair used
         * for translation.
         */
        fun getLastInputLanguageChat(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt(Constants.lastInputLanguageChat, 15)
        }

        fun setLastOutputLanguageChat(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt(Constants.lastOutputLanguageChat, value)

            editor.apply()
        }

        fun getLastOutputLanguageChat(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt(Constants.lastOutputLanguageChat, 17)
        }

        fun setLastChatId(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt(Constants.lastChatId, value)

            editor.apply()
        }

        /**
         * Returns 0 until setLastChatId stores a value. Nothing here increments it, so callers
         * must read, change and write it back themselves.
         */
        fun getLastChatId(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt(Constants.lastChatId, 0)
        }

        fun setRateUs(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt(Constants.rateUsCount, value)

            editor.apply()
        }

        /**
         * Returns 0 until setRateUs is called; the counting is left to the caller.
         */
        fun getRateUs(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt(Constants.rateUsCount, 0)
        }

        /**
         * Stores the string that getNotificationShow reads back; until this runs, that getter
         * returns "no".
         */
        fun setNotificationShow(activity: Activity, value: String) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putString(Constants.notificationShow, value)

            editor.apply()
        }


        /**
         * When the key is absent this returns the four-letter text "null", not a Kotlin null, so a
         * caller checking only for null will not catch the missing case. This class has no setter
         * for the title, details or image keys.
         */
        fun getNotificationTitle(activity: Activity): String? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getString(Constants.notificationTitle, "null")

        }

        fun getNotificationDetails(activity: Activity): String? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            // Returns the text "Coming Soon...." when no details were stored.
            return sharedPreferences.getString(Constants.notificationDetails, "Coming Soon....")

        }

        fun getNotificationImage(activity: Activity): String? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            // Falls back to the string "happy" when the key is absent.
            return sharedPreferences.getString(Constants.notificationImage, "happy")

        }

        fun getNotificationShow(activity: Activity): String? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getString(Constants.notificationShow, "no")

        }

        /**
         * The key "adRemove" is an inline literal rather than a Constants entry, so it must be
         * spelled the same way in setAdRemove. getInt always yields a number, so the value is the
         * stored Int or 0.
         */
        fun getAdRemove(activity: Activity): Int? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt("adRemove", 0)

        }


        /**
         * If another type were ever stored under "adRemove", SharedPreferences.getInt would throw
         * ClassCastException when read, so only Ints should be written here.
         */
        fun setAdRemove(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt("adRemove", value)

            editor.apply()
        }

        /**
         * Falls back to 0.7f when no speed is stored; getFloat never yields null, so callers
         * always get a number.
         */
        fun getSpeed(activity: Activity): Float? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getFloat(Constants.Speech, .7f)

        }

        fun setSpeed(activity: Activity, value: Float) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putFloat(Constants.Speech, value)

            editor.apply()
        }


        /**
         * Falls back to 1.0f when no pitch is stored.
         */
        fun getPitch(activity: Activity): Float? {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getFloat(Constants.Pitch, 1.0f)

        }

        /**
         * The value is stored as given, with no range check.
         */
        fun setPitch(activity: Activity, value: Float) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putFloat(Constants.Pitch, value)

            editor.apply()
        }

        /**
         * Unlike isFirstTime, this defaults to true, so it reports new until
         * setPhraseBookNew(activity, false) has been called.
         */
        fun isPhraseBookNew(activity: Activity): Boolean {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getBoolean(Constants.isPhraseBookOpened, true)

        }

        fun setPhraseBookNew(activity: Activity, value: Boolean) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()

            editor.putBoolean(Constants.isPhraseBookOpened, value)

            editor.apply()
        }

        /**
         * Reads the inline literal key "showAd" with a default of true. setSubShow must use the
         * same literal for its writes to take effect.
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

            editor.putInt(Constants.lastOutputLanguagePhraseBook, value)

            editor.apply()
        }

        /**
         * Falls back to 4 until a value is saved.
         */
        fun getLastOutputLanguagePhraseBook(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getInt(Constants.lastOutputLanguagePhraseBook, 4)
        }


        fun setLastInputLanguagePhraseBook(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt(Constants.lastInputLanguagePhraseBook, value)

            editor.apply()
        }

        fun getLastInputLanguagePhraseBook(activity: Activity): Int {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            // Falls back to 2, so the phrase book's first-run input and output defaults (2 and 4)
            // differ from the 15/17 pairs used by the other screens.
            return sharedPreferences.getInt(Constants.lastInputLanguagePhraseBook, 2)
        }

        /**
         * Defaults to false until setLanguageSelectedPhraseBook stores a value.
         */
        fun isLanguageSelectedPhraseBook(activity: Activity): Boolean {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            return sharedPreferences.getBoolean(Constants.isLanguageSelectedPhraseBook, false)

        }

        fun setLanguageSelectedPhraseBook(activity: Activity, value: Boolean) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()

            editor.putBoolean(Constants.isLanguageSelectedPhraseBook, value)

            editor.apply()
        }


    }


}
