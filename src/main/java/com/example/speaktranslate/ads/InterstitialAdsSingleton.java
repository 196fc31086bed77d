/*
 * Holds one process-wide interstitial ad that keeps itself loaded. init builds the instance from
 * the application context and starts the first load, and the listener requests a new ad after
 * every close or failed load. getInstance returns null until init has run, and each init call
 * replaces the previous instance and its ad.
 */
package com.example.speaktranslate.ads;

import android.content.Context;

import com.example.speaktranslate.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAdsSingleton {

    private static InterstitialAdsSingleton INSTANCE;
    private InterstitialAd mInterstitialAd;
    private Context context;

    private InterstitialAdsSingleton(Context context){
        this.context = context;
        setupAd();
    }

    public static InterstitialAdsSingleton getInstance(){

        return INSTANCE;
    }

    public static void init(Context context){

        // Keeping only the application context lets the singleton outlive whichever screen called
        // init.
        INSTANCE = new InterstitialAdsSingleton(context.getApplicationContext());
    }

    private void setupAd(){
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

        mInterstitialAd = new InterstitialAd(context.getApplicationContext());
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Reloading right after a close keeps a fresh ad ready for the next show; the same
                // request object is reused for every load.
                mInterstitialAd.loadAd(adRequest);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                mInterstitialAd.loadAd(adRequest);
                super.onAdFailedToLoad(adError);
            }
        });
    }

    public InterstitialAd getAd(){

        return mInterstitialAd;
    }
}
