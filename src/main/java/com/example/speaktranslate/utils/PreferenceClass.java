/*
 * Persists a single ad counter as an int in the default SharedPreferences under the literal key
 * "key".
 */
package com.example.speaktranslate.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceClass {
    /**
     * Reassigned on every call, so it only holds whichever Context's preferences were fetched
     * last.
     */
    private static SharedPreferences sharedPreferences;


    String PREF_LANGUAGE="adcount_preference";

    public static void setAdCountPreference(Context context, int count) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This key shares the default preferences file with the other PreferenceClass, so it must
        // not reuse one of those keys.
        editor.putInt("key", count);
        editor.commit();
    }

    public static int getAdCountPreference(Context context) {
        sharedPreferences=PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 until a count has been saved.
        return sharedPreferences.getInt("key", 0);
    }
}
