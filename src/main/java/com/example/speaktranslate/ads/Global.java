/*
 * Sets up app-wide services at process start: first the payment singleton, then dependency
 * injection, then the interstitial and app-open ad helpers, but only when no purchase is recorded.
 * On termination it releases the payment instance and drops the app-open helper.
 */
package com.example.speaktranslate.ads;

import android.app.Application;

import com.example.speaktranslate.AppExtFuncKt;
import com.example.speaktranslate.inapp.PaymentSingleton;
import com.norsavo.speakandtranslatematerial.di.AppModuleKt;
import com.norsavo.speakandtranslatematerial.ads.OpenApp;

public class Global extends Application {
    private OpenApp appOpenManager = null;
    public void onCreate() {
        super.onCreate();
        PaymentSingleton.Companion.getInstance(this);
        AppModuleKt.startAppKoin(this);

        if (!AppExtFuncKt.isAlreadyPurchased()){
            InterstitialAdsSingleton.init(this);
            SingletonAds.Companion.init(this);
            appOpenManager = new OpenApp(this);
        }
    }

    /**
     * Returns null when a purchase was recorded at startup or after onTerminate, so callers must
     * check before use.
     */
    public OpenApp getAppOpenManager() {
        return appOpenManager;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        PaymentSingleton.Companion.getInstance(this).getPaymentInstance().release();
        appOpenManager = null;
    }
}
