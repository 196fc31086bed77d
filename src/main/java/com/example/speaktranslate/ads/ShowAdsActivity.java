package com.example.speaktranslate.ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ShowAdsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInterstitial();

    }
    /**
     * When no ad is loaded, this activity stays open. finish() runs only after show().
     */
    public void showInterstitial() {
        if (SingletonAds.Companion.getInstance().isLoaded()) {
            SingletonAds.Companion.getInstance().show();
            finish();
        }

    }
}
