/*
 * When billing setup finishes, queries the subscription purchases. Ads count as removed only if
 * some purchase lists the sku "premium" in the purchased state; a null or empty list counts as not
 * subscribed. The result is written to the premium model, to the "adRemoved" preference and to the
 * activity's adRemoved field. The premium button is then shown or hidden to match. A disconnect is
 * only logged.
 */
package vpn.video.downloader.browser.activity

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class SubscriptionStateListener(private val billingClient: BillingClient, private val activity: BrowserActivity) :
    BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d("BrowserActivity", "onBillingSetupFinished, responseCode=${billingResult.responseCode}")
        val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        Log.d(
            "BrowserActivity",
            "purchases: billingResult=${purchasesResult.billingResult.responseCode}, responseCode=${purchasesResult.responseCode}"
        )
        Log.d("BrowserActivity", "purchases: size=${purchasesResult.purchasesList?.size}")
        // This flag starts true and turns false only when a purchased premium sku is found, and a
        // true value selects the not-subscribed branch below.
        var subscriptionActive = true
        purchasesResult.purchasesList?.forEach { purchase ->
            Log.d("BrowserActivity", "queryPurchases: ${purchase.skus.joinToString(",")}")
            purchase.skus.forEach { sku ->
                if (sku == "premium" && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    subscriptionActive = false
                }
            }
        }

        if (subscriptionActive) {
            activity.premiumModel.get()?.setSubscribedState(false)
            activity.pref.edit().putBoolean("adRemoved", false).apply()
            activity.adRemoved = false
            activity.showPremiumButton()
        } else {
            activity.premiumModel.get()?.setSubscribedState(true)
            activity.pref.edit().putBoolean("adRemoved", true).apply()
            activity.hidePremiumButton()
            activity.adRemoved = true
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d("BrowserActivity", "onBillingServiceDisconnected")
    }
}
