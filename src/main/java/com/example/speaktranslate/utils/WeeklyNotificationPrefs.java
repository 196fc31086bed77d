/*
 * Wraps a private SharedPreferences file named NOTIFICATION holding the weekly notification
 * switch, a language flag and an active-lock string. The constructor opens the file and one editor
 * that every setter reuses, so each setter's puts are saved by its own apply or commit call.
 */
package com.example.speaktranslate.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class WeeklyNotificationPrefs {

    Context hContext;

    /**
     * 0 equals Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;

    SharedPreferences hNotificationPrefs;
    SharedPreferences.Editor hEditor;


    public static final String PREF_NAME = "NOTIFICATION";

    public static final String NOTIFICATION_STATE = "weekly_notification_state";
    public static final String NOTIFICATION_STATE_CHECK = "weekly_Notification_state_check";

    public static final String LANGUAGE_SELECTION = "language";

    public static final String Check_Active_Lock = "CheckActiveLock";
    public WeeklyNotificationPrefs(Context context)
    {
        this.hContext = context;
        hNotificationPrefs = hContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        hEditor = hNotificationPrefs.edit();
        // Applying with nothing put changes no stored value.
        hEditor.apply();
    }



    public boolean hGetNotificationState() {
        // Defaults to true, so notifications count as on until turned off.
        return hNotificationPrefs.getBoolean(NOTIFICATION_STATE, true);
    }
    public void hSetNotificationState(boolean state) {
        // Both keys always receive the same value.
        hEditor.putBoolean(NOTIFICATION_STATE_CHECK, state);
        hEditor.putBoolean(NOTIFICATION_STATE, state);
        hEditor.apply();
    }


    public boolean getLanguage() {
        return hNotificationPrefs.getBoolean(LANGUAGE_SELECTION, false);
    }
    public void setLanguage(boolean state) {
        hEditor.putBoolean(LANGUAGE_SELECTION, state);
        hEditor.apply();
    }

    public String Check_ActiveLock() {
        // Falls back to "1" when no lock value has been stored.
        return hNotificationPrefs.getString(Check_Active_Lock, "1");
    }
    public void set_ActiveLock(String state) {
        hEditor.putString(Check_Active_Lock,state);
        // Unlike the other setters, commit writes synchronously.
        hEditor.commit();
    }


    /**
     * True once hSetNotificationState has run at least once, since it is this class's only writer
     * of NOTIFICATION_STATE.
     */
    public boolean chkFirstRun() {
        return hNotificationPrefs.contains(NOTIFICATION_STATE);
    }

}
