// Stand-in for the Google Mobile Ads SDK: MobileAds, the SDK-wide settings. Keeps the request
// configuration it is given; the stand-in ads do not depend on it.
package com.google.android.gms.ads;

public final class MobileAds {
    private static volatile RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
