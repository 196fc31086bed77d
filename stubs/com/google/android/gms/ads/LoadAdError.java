// Stand-in for the Google Mobile Ads SDK: LoadAdError, the reason an ad failed to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + getCode() + ", message='" + getMessage() + "', domain='" + getDomain() + "'}";
    }
}
