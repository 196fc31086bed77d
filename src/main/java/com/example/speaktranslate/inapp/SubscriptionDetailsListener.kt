/*
 * Callback through which an implementer is handed a PurchaseDetailModel with subscription pricing.
 */
package com.example.speaktranslate.inapp

interface SubscriptionDetailsListener{
    fun subDetails(purchaseDetails:PurchaseDetailModel)
}
