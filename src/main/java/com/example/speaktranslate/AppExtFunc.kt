/*
 * Wraps the payment singleton around one monthly subscription SKU, and shows interstitial ads only
 * while that subscription is not active.
 */
package com.example.speaktranslate

import android.app.Activity
import com.example.speaktranslate.ads.InterstitialAdsSingleton
import com.example.speaktranslate.inapp.PaymentSingleton
import com.example.speaktranslate.inapp.PurchaseDetailModel

fun Activity.purchaseItem(){
    PaymentSingleton.getInstance().getPaymentInstance()?.subscribe(this, "sku_monthlysub_removeads_speaktranslate")
}

fun isAlreadyPurchased(): Boolean{
    // Requires a payment instance: when getPaymentInstance returns null, the !! throws instead of
    // returning false.
    return PaymentSingleton.getInstance().getPaymentInstance()?.isSubscribed("sku_monthlysub_removeads_speaktranslate")!!
}

/**
 * Each field is null when there is no payment instance or no listing for the SKU.
 */
fun getCurrentPurchaseDetails() = PurchaseDetailModel(
    PaymentSingleton.getInstance().getPaymentInstance()?.getSubscriptionListingDetails("sku_monthlysub_removeads_speaktranslate")?.currency,
    PaymentSingleton.getInstance().getPaymentInstance()?.getSubscriptionListingDetails("sku_monthlysub_removeads_speaktranslate")?.priceText
)


fun showInterstitial() {
    if (!isAlreadyPurchased()) {
        val ad = InterstitialAdsSingleton.getInstance().ad

        if (ad.isLoaded) ad.show()
    }
}
