/*
 * Keeps one process-wide BillingProcessor. It is created with AppUtils.billingKey and initialized
 * once, when the first PaymentSingleton is built. Callers reach it through
 * getInstance().getPaymentInstance().
 */
package com.example.speaktranslate.inapp

import android.content.Context
import com.anjlab.android.iab.v3.BillingProcessor

class PaymentSingleton private constructor(
    var context: Context? = null
) {
    companion object {
        @Volatile
        private var instance : PaymentSingleton? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists. Only
         * the first call's context is used, and contexts passed later are ignored.
         */
        fun getInstance(context: Context? = null): PaymentSingleton {
            return instance ?: synchronized(this) {
                instance ?: PaymentSingleton(context).also { instance = it }
            }
        }
    }

    private var paymentInstance: BillingProcessor? = null
    fun getPaymentInstance():BillingProcessor?{
        return paymentInstance
    }
    init {
        if(paymentInstance == null){
            paymentInstance = BillingProcessor(context, AppUtils.billingKey, null)
            paymentInstance!!.initialize()
        }
    }
}
