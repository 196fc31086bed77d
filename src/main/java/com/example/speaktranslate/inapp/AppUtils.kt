/*
 * Shared constant strings for in-app billing: purchase and subscription product IDs, an ad-count
 * key and the billing key.
 */
package com.example.speaktranslate.inapp

object AppUtils{

    const val purchaseItemId = "android.test.purchased"
    const val adCountKey = "adscount"
    val billingKey = "YOUR_BILLING_PUBLIC_KEY"
    const val subscriptionIdLive = "sku_monthlysub_removeads_speaktranslate"
}
