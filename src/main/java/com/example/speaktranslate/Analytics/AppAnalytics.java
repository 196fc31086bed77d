/*
 * Wraps Firebase Analytics to log named events that carry a single string parameter under the key
 * "value", and to report the current screen name for an activity.
 */
package com.example.speaktranslate.Analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AppAnalytics {
            FirebaseAnalytics firebaseAnalytics;

    public AppAnalytics(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }


    public void sendEventAnalytics(String event, String value) {

        Bundle bundle = new Bundle();

        bundle.putString("value",value);

        firebaseAnalytics.logEvent(event,bundle);
    }


    public void sendScreenAnalytics(Activity activity, String value) {

        firebaseAnalytics.setCurrentScreen(activity,value,null);
    }
}
