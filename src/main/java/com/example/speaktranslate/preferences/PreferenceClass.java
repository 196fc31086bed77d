/*
 * Stores four integer list positions in the app's default SharedPreferences, each under its own
 * key from ConstantsVoice, so a chosen language position survives restarts. Each setter opens a
 * fresh editor and calls commit, which writes synchronously on the calling thread. Each getter
 * reads the same key back, with a fixed fallback when nothing has been saved yet.
 */
package com.example.speaktranslate.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.speaktranslate.classes.ConstantsVoice;

public class PreferenceClass {



    public static void setDefaultInputLangPosition(Context mContext, int defaultPosition) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putInt(ConstantsVoice.PREF_DEFAULT_INPUT_POSITION, defaultPosition);
        // commit blocks until the write finishes; its boolean success result is not checked.
        editor.commit();

    }
    //Getters
    public static int getDefaultInputLangPosition(Context mContext) {
        // Returns 0 until setDefaultInputLangPosition has stored a value.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(ConstantsVoice.PREF_DEFAULT_INPUT_POSITION, 0);

    }


    public static void setDefaultOutputLangPosition(Context mContext, int defaultPosition) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putInt(ConstantsVoice.PREF_DEFAULT_OUTPUT_POSITION, defaultPosition);
        editor.commit();

    }
    //Getters
    public static int getDefaultOutputLangPosition(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(ConstantsVoice.PREF_DEFAULT_OUTPUT_POSITION, 0);

    }

    public static void setInputLangPosition(Context mContext, int position) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        // Setter and getter must use the same key constant; both use PREF_INPUT_LANG_POSITON
        // exactly as spelled.
        editor.putInt(ConstantsVoice.PREF_INPUT_LANG_POSITON, position);
        editor.commit();

    }
    //Getters
    public static int getInputLangPosition(Context mContext) {
        // Unlike the default-position getters, this falls back to 8 rather than 0, so a fresh
        // install reports position 8.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(ConstantsVoice.PREF_INPUT_LANG_POSITON, 8);


    }

    public static void setOutputLangPosition(Context mContext, int position) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putInt(ConstantsVoice.PREF_OUTPUT_LANG_POSITON, position);
        editor.commit();

    }
    //Getters
    public static int getOutputLangPosition(Context mContext) {
        // Also falls back to 8, matching getInputLangPosition rather than the default-position
        // getters.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(ConstantsVoice.PREF_OUTPUT_LANG_POSITON, 8);


    }
}
