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
     * Shows the ad when one is loaded; either way this activity then finishes.
     */
    public void showInterstitial() {
        if (SingletonAds.Companion.getInstance().isLoaded()) {
            SingletonAds.Companion.getInstance().show();
        }
        finish();

    }
}
