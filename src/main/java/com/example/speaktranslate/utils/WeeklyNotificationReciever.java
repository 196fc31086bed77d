/*
 * Handles a broadcast by opening the NOTIFICATION preferences and reading the weekly notification
 * state.
 */
package com.example.speaktranslate.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WeeklyNotificationReciever extends BroadcastReceiver {

    String text;
    WeeklyNotificationPrefs weeklyNotificationPrefs;
    @Override
    public void onReceive(Context context, Intent intent) {
        weeklyNotificationPrefs=new WeeklyNotificationPrefs(context);
        // The returned boolean, true when nothing is stored, is discarded, so this call changes no
        // state.
        weeklyNotificationPrefs.hGetNotificationState();
    }
}
