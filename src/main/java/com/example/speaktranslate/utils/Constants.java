/*
 * Holds app-wide static state for translation language selection, ad counting and billing, plus a
 * short toast helper.
 */
package com.example.speaktranslate.utils;

import android.content.Context;
import android.widget.Toast;

public class Constants {


    /**
     * Non-final statics keep only in-memory state and return to these initial values whenever the
     * process restarts.
     */
    public static String langTranslateSeleted="left";

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    public static String langTranslateFromCode="en";
    public static String langTranslateToCode="en";

    public static int adsCounter = 1;
    //billing
    public static final String product_id ="android.test.purchased";

    public static final String billing_key = "YOUR_BILLING_PUBLIC_KEY";
    //ads
     public static boolean isAdsPurchased =true;
     public static String isRatingDoneFirstTime = "";



}
