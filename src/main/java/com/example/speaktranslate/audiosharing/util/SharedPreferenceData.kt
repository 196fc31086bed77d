/*
 * Keeps the last input and output language positions, speech rate and pitch in one private
 * SharedPreferences file named by ConstantsA.preferenceName. Every helper reopens that file
 * through the passed Activity, so callers need an Activity but no shared instance, and setters and
 * getters can be called in any order.
 */
package com.example.speaktranslate.audiosharing.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.example.speaktranslate.audiosharing.constant.ConstantsA

class SharedPreferenceData {


    companion object {

        fun setLastInputLanguage(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences = activity.getSharedPreferences(ConstantsA.preferenceName, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt(ConstantsA.inputLangPosition, value)
            // apply updates the in-memory copy at once and writes to disk in the background, so a
            // following get already sees the new value.
            editor.apply()
        }

        fun getLastInputLanguage(activity: Activity): Int {
            val sharedPreferences: SharedPreferences = activity.getSharedPreferences(ConstantsA.preferenceName, Context.MODE_PRIVATE)
            // Until a value is stored, input defaults to 15 and output, below, to 17.
            return sharedPreferences.getInt(ConstantsA.inputLangPosition, 15)
        }
        fun getLastOutputLanguage(activity: Activity): Int {
            val sharedPreferences: SharedPreferences = activity.getSharedPreferences(ConstantsA.preferenceName, Context.MODE_PRIVATE)
            return sharedPreferences.getInt(ConstantsA.outputLangPosition, 17)
        }

        fun setLastOutputLanguage(activity: Activity, value: Int) {
            val sharedPreferences: SharedPreferences = activity.getSharedPreferences(ConstantsA.preferenceName, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt(ConstantsA.outputLangPosition, value)
            editor.apply()
        }

        fun getSpeed(activity: Activity): Float? {
            val sharedPreferences: SharedPreferences = activity.getSharedPreferences(ConstantsA.preferenceName, Context.MODE_PRIVATE)
            // getFloat returns a non-null Float, so the nullable return type never carries null
            // here; the default rate is 0.7.
            return sharedPreferences.getFloat(ConstantsA.Speech, 0.7f)
        }

        fun setSpeed(activity: Activity, value: Float) {
            val sharedPreferences: SharedPreferences = activity.getSharedPreferences(ConstantsA.preferenceName, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putFloat(ConstantsA.Speech, value)
            editor.apply()
        }

        fun getPitch(activity: Activity): Float? {
            val sharedPreferences: SharedPreferences = activity.getSharedPreferences(ConstantsA.preferenceName, Context.MODE_PRIVATE)
            // Pitch defaults to 1.0 until setPitch stores a value.
            return sharedPreferences.getFloat(ConstantsA.Pitch, 1.0f)
        }

        fun setPitch(activity: Activity, value: Float) {
            val sharedPreferences: SharedPreferences = activity.getSharedPreferences(ConstantsA.preferenceName, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // Each setter writes a single key and leaves the other stored values untouched.
            editor.putFloat(ConstantsA.Pitch, value)
            editor.apply()
        }

    }
}
