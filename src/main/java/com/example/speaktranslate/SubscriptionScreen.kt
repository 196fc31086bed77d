package com.example.speaktranslate

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.example.speaktranslate.inapp.PaymentSingleton
import com.example.speaktranslate.inapp.PurchaseDetailModel
import com.example.speaktranslate.inapp.SubscriptionDetailsListener

/**
 * The remove-ads subscription screen: shows the subscription's price as the billing library tells
 * it and starts the library's purchase flow. Whether the app counts as paid is only ever decided
 * by the billing library (isAlreadyPurchased).
 */
class SubscriptionScreen : AppCompatActivity(), SubscriptionDetailsListener {
    private lateinit var subscriptionPrice: TextView
    private lateinit var subscriptionStatus: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_screen)
        subscriptionPrice = ActivityCompat.requireViewById(this, R.id.subscriptionPrice)
        subscriptionStatus = ActivityCompat.requireViewById(this, R.id.subscriptionStatus)

        ActivityCompat.requireViewById<Button>(this, R.id.subscribeButton)
            .setOnClickListener { purchaseItem() }
        ActivityCompat.requireViewById<Button>(this, R.id.closeButton)
            .setOnClickListener { finish() }

        showStatus()
        // The listing comes from the store's billing service, so it is asked off the main thread.
        Thread {
            val details = getCurrentPurchaseDetails()
            runOnUiThread {
                if (!isFinishing && !isDestroyed) subDetails(details)
            }
        }.start()
    }

    override fun subDetails(purchaseDetails: PurchaseDetailModel) {
        val price = purchaseDetails.priceText
        subscriptionPrice.text =
            if (price.isNullOrEmpty()) {
                "Subscription price not available"
            } else if (purchaseDetails.currency.isNullOrEmpty()) {
                "Monthly: $price"
            } else {
                "Monthly: $price (${purchaseDetails.currency})"
            }
    }

    private fun showStatus() {
        subscriptionStatus.text =
            if (isAlreadyPurchased()) "Subscribed: no ads" else "Not subscribed"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The purchase flow answers here; the billing library checks and records the result.
        val handled = PaymentSingleton.getInstance().getPaymentInstance()
            ?.handleActivityResult(requestCode, resultCode, data) == true
        if (handled) showStatus() else super.onActivityResult(requestCode, resultCode, data)
    }
}
