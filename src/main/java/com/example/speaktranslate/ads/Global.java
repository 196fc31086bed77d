package com.example.speaktranslate.ads;

import android.app.Application;

import com.example.speaktranslate.AppExtFuncKt;
import com.example.speaktranslate.inapp.PaymentSingleton;

public class Global extends Application {
    private OpenApp appOpenManager = null;
    public void onCreate() {
        super.onCreate();
        PaymentSingleton.Companion.getInstance(this);

        // Ads are set up only when nothing was purchased, so
        // InterstitialAdsSingleton.getInstance() stays null for paying users.
        if (!AppExtFuncKt.isAlreadyPurchased()){
            InterstitialAdsSingleton.init(this);
            appOpenManager = new OpenApp(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        PaymentSingleton.Companion.getInstance(this).getPaymentInstance().release();
        appOpenManager = null;
    }
}
