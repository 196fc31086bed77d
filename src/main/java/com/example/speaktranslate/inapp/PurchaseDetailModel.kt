/*
 * Mutable holder for a product's currency and displayed price text, both nullable.
 */
package com.example.speaktranslate.inapp

data class PurchaseDetailModel(var currency: String?, var priceText:String?)
