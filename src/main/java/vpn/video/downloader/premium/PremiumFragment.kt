/*
 * Shows a premium subscription screen that sells subscriptions through Google Play Billing, using
 * one of six layouts chosen by a variant number. createFragment stores the variant and callback
 * through init before any view exists. onViewCreated injects the model, builds and connects a
 * BillingClient, checks existing subscriptions and, when none carries the trial SKU, loads SKU
 * details. Click handlers launch the billing flow with those stored details. Purchase results pass
 * through handlePurchase, which acknowledges them and then records the subscribed state in the
 * model, in shared preferences and through the callback.
 */
package vpn.video.downloader.premium

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import vpn.video.downloader.R
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.utils.AnalyticUtils

class PremiumFragment : Fragment(), PremiumView {

    @Inject
    internal lateinit var premiumModel: PremiumModel

    private lateinit var ivCancel: AppCompatImageView

    private val mDisposables = mutableListOf<Disposable>()
    /**
     * Picks both the layout and the view wiring. It stays at 2 unless init sets it; values outside
     * 1 to 6 are handled like 2.
     */
    private var premiumVariant = 2L
    /**
     * Loaded from preferences in onViewCreated and set true after an acknowledgement; the shown
     * code only writes it.
     */
    private var adRemoved: Boolean = false
    /**
     * Preferences file named "adRemoved" holding a boolean under the same key. It is assigned in
     * onViewCreated after the billing connection has been started.
     */
    private var pref: SharedPreferences? = null
    /**
     * Only initViews1 and initViews5 set it, so for variant 6 it stays null and the price text is
     * never shown.
     */
    private var tvTerms: TextView? = null

    private var callback: PremiumView.ICallback? = null

    companion object {
        private const val TAG = "PremiumFragment"
        const val SKU_TRIAL = "premium"
        const val SKU_MONTH = "premium_month_1"
        const val SKU_YEAR = "premium_year_1"

        /**
         * The variant and callback are kept in fields rather than in fragment arguments, so they
         * only exist on the instance built here.
         */
        @JvmStatic
        fun createFragment(premiumVariant: Long, callback: PremiumView.ICallback): PremiumFragment {
            val fragment = PremiumFragment()
            fragment.init(premiumVariant, callback)
            return fragment
        }
    }

    /**
     * Acts only on purchases that are PURCHASED and not yet acknowledged. Already acknowledged
     * ones pass through without changing any state here. The three SKU branches run the same
     * steps; a purchase whose SKUs match none of them is ignored.
     */
    private fun handlePurchase(purchase: Purchase?) {
        Log.d(TAG, "p: ${purchase?.skus?.joinToString(",")}")
        purchase?.skus?.forEach {
            when (it) {
                SKU_TRIAL -> {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                            // The state updates run inside the acknowledgement callback, whatever
                            // billingResult reports, so they happen only after Play answers.
                            billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                                adRemoved = true
                                premiumModel.setSubscribedState(true)
                                pref?.edit()?.putBoolean("adRemoved", true)?.apply()
                                AnalyticUtils.sendEvent("Premium screen: success acknowledge", true, mapOf("premium_variant" to premiumVariant))
                                callback?.updatePremium()
                                callback?.closePremiumBanner()
                            }
                        }
                    }
                }
                SKU_MONTH -> {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                            billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                                adRemoved = true
                                premiumModel.setSubscribedState(true)
                                pref?.edit()?.putBoolean("adRemoved", true)?.apply()
                                AnalyticUtils.sendEvent("Premium screen: success acknowledge", true, mapOf("premium_variant" to premiumVariant))
                                callback?.updatePremium()
                                callback?.closePremiumBanner()
                            }
                        }
                    }
                }
                SKU_YEAR -> {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                            billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                                adRemoved = true
                                premiumModel.setSubscribedState(true)
                                pref?.edit()?.putBoolean("adRemoved", true)?.apply()
                                AnalyticUtils.sendEvent("Premium screen: success acknowledge", true, mapOf("premium_variant" to premiumVariant))
                                callback?.updatePremium()
                                callback?.closePremiumBanner()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives results of launchBillingFlow. Only an OK response with a non-null list is
     * processed; a cancelled flow and every other code are dropped silently.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        Log.d(TAG, "billingResult: $billingResult")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { p ->
                Log.d(TAG, "p: ${p.skus.joinToString(",")}")
                handlePurchase(p)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else {
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // For example, premiumVariant 7 falls to else and inflates fragment_premium_variant_2.
        val layout = when(premiumVariant) {
            1L -> R.layout.fragment_premium_variant_1
            2L -> R.layout.fragment_premium_variant_2
            3L -> R.layout.fragment_premium_variant_3
            4L -> R.layout.fragment_premium_variant_4
            5L -> R.layout.fragment_premium_variant_5
            6L -> R.layout.fragment_premium_variant_6
            else -> R.layout.fragment_premium_variant_2
        }
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(TAG, "onViewCreated")

        // premiumModel is injected here, so it must not be touched before onViewCreated runs.
        getInjector().inject(this)

        // This is null when the fragment has no context, and every later billing call is skipped
        // through the safe calls.
        billingClient = context?.let {
            BillingClient
            .newBuilder(it)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        }

        // The connection is asynchronous. The setup callback queries subscriptions even when
        // responseCode is not OK.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                Log.d(TAG, "onBillingSetupFinished, responseCode=${billingResult.responseCode}")
                // queryPurchases returns the cached subscriptions synchronously, so the result can
                // be inspected right away.
                val result = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)
                Log.d(TAG, "purchases: billingResult=${result?.billingResult?.responseCode}, responseCode=${result?.responseCode}")
                Log.d(TAG, "purchases: size=${result?.purchasesList?.size}")

                // Stays true unless an active trial subscription is found
                var needPurchase = true
                result?.purchasesList?.forEach { purchase ->
                    Log.d(TAG, "queryPurchases: ${purchase.skus.joinToString(",")}")

                    purchase.skus.forEach { sku ->
                        if (sku == SKU_TRIAL) {
                            needPurchase = false
                        }
                    }

                    // Every subscription found, whatever its SKU, also goes through
                    // handlePurchase, so an unacknowledged one gets acknowledged here.
                    handlePurchase(purchase)
                }

                // SKU details are fetched only in this branch. When a trial subscription is
                // active, the SKU detail fields stay null and the try methods do nothing.
                if (needPurchase) {
                    premiumModel.setSubscribedState(false)
                    pref?.edit()?.putBoolean("adRemoved", false)?.apply()
                    callback?.updatePremium()

                    querySkuDetails()
                } else {
                    premiumModel.setSubscribedState(true)
                    pref?.edit()?.putBoolean("adRemoved", true)?.apply()
                    callback?.updatePremium()
                }
            }
            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected")
            }
        })

        pref = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        adRemoved = pref!!.getBoolean("adRemoved", false)

        // Variants 2, 3 and 4 reuse the wiring of variant 1. Variant 5 adds the month and year
        // plan rows behind a reveal button, and variant 6 shows only the plan rows.
        if (premiumVariant == 1L) {
            initViews1(view)
        } else if (premiumVariant == 2L) {
            initViews2(view)
        } else if (premiumVariant == 3L) {
            initViews3(view)
        } else if (premiumVariant == 4L) {
            initViews4(view)
        } else if (premiumVariant == 5L) {
            initViews5(view)
        } else if (premiumVariant == 6L) {
            initViews6(view)
        } else {
            initViews2(view)
        }
    }

    private fun initViews1(view: View) {
        val tvTry = view.findViewById<TextView>(R.id.tv_try)

        ivCancel = view.findViewById(R.id.iv_close)

        tvTerms = view.findViewById(R.id.tv_terms)

        val tvTermsConditions = view.findViewById<TextView>(R.id.tv_terms_conditions)
        // LinkMovementMethod makes links in the terms text respond to taps.
        tvTermsConditions.movementMethod = LinkMovementMethod.getInstance()

        tvTry.setOnClickListener {
            tryTrialPlan()
        }

        ivCancel.setOnClickListener {
            // Turning off clicks after the first tap keeps a double tap from calling
            // closePremiumBanner twice.
            ivCancel.isClickable = false
            callback?.closePremiumBanner()
        }
    }

    private fun initViews2(view: View) {
        initViews1(view)
    }

    private fun initViews3(view: View) {
        initViews1(view)
    }

    private fun initViews4(view: View) {
        initViews1(view)
    }

    private fun initViews5(view: View) {
        val tvTry = view.findViewById<TextView>(R.id.tv_try)
        val tvSeeAllPlans = view.findViewById<TextView>(R.id.tv_see_all_plans)

        val llPlan1 = view.findViewById<View>(R.id.ll_plan_1)
        val llPlan2 = view.findViewById<View>(R.id.ll_plan_2)

        ivCancel = view.findViewById(R.id.iv_close)

        tvTerms = view.findViewById(R.id.tv_terms)

        val tvTermsConditions = view.findViewById<TextView>(R.id.tv_terms_conditions)
        tvTermsConditions.movementMethod = LinkMovementMethod.getInstance()

        tvTry.setOnClickListener {
            tryTrialPlan()
        }

        llPlan1.setOnClickListener {
            tryMonthPlan()
        }

        llPlan2.setOnClickListener {
            tryYearPlan()
        }

        // Swaps the trial offer for the two plan rows; nothing here switches them back.
        tvSeeAllPlans.setOnClickListener {
            tvTerms?.visibility = View.GONE
            tvTry.visibility = View.GONE
            tvSeeAllPlans.visibility = View.GONE

            llPlan1.visibility = View.VISIBLE
            llPlan2.visibility = View.VISIBLE
        }

        ivCancel.setOnClickListener {
            ivCancel.isClickable = false
            callback?.closePremiumBanner()
        }
    }

    private fun initViews6(view: View) {
        val llPlan1 = view.findViewById<View>(R.id.ll_plan_1)
        val llPlan2 = view.findViewById<View>(R.id.ll_plan_2)

        ivCancel = view.findViewById(R.id.iv_close)

        val tvTermsConditions = view.findViewById<TextView>(R.id.tv_terms_conditions)
        tvTermsConditions.movementMethod = LinkMovementMethod.getInstance()

        llPlan1.setOnClickListener {
            tryMonthPlan()
        }

        llPlan2.setOnClickListener {
            tryYearPlan()
        }

        ivCancel.setOnClickListener {
            ivCancel.isClickable = false
            callback?.closePremiumBanner()
        }
    }

    /**
     * Does nothing until querySkuDetails has stored the trial details, so an early tap is ignored.
     */
    private fun tryTrialPlan() {
        skuTrialDetails?.let { skuDetails ->
            AnalyticUtils.sendEvent("Premium screen: try trial plan", true)

            val billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .build()

            val activity = activity ?: return

            // Gives the activity an empty Intent when it has none before it is handed to
            // launchBillingFlow.
            if (activity.intent == null) {
                activity.intent = Intent()
            }

            // The returned code is read and dropped; the result of the flow arrives later through
            // purchasesUpdatedListener.
            billingClient?.launchBillingFlow(activity, billingFlowParams)?.responseCode
        }
    }

    /**
     * Same flow as tryTrialPlan, using the month details, which are only requested when
     * premiumVariant is above 3.
     */
    private fun tryMonthPlan() {
        skuMonthDetails?.let { skuDetails ->
            AnalyticUtils.sendEvent("Premium screen: try month plan", true)

            val billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .build()

            val activity = activity ?: return

            if (activity.intent == null) {
                activity.intent = Intent()
            }

            billingClient?.launchBillingFlow(activity, billingFlowParams)?.responseCode
        }
    }

    /**
     * Same flow as tryTrialPlan, using the year details, which are only requested when
     * premiumVariant is above 3.
     */
    private fun tryYearPlan() {
        skuYearDetails?.let { skuDetails ->
            AnalyticUtils.sendEvent("Premium screen: try year plan", true)

            val billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .build()

            val activity = activity ?: return

            if (activity.intent == null) {
                activity.intent = Intent()
            }

            billingClient?.launchBillingFlow(activity, billingFlowParams)?.responseCode
        }
    }

    // code_billing
    private var billingClient: BillingClient? = null

    /**
     * These three are filled only by the querySkuDetails callback, matched by SKU string.
     */
    private var skuTrialDetails: SkuDetails? = null
    private var skuMonthDetails: SkuDetails? = null
    private var skuYearDetails: SkuDetails? = null

    /**
     * Disposes every tracked disposable; the same loop also runs in onDestroyView.
     */
    override fun onDetach() {
        super.onDetach()
        mDisposables.forEach { it.dispose() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDisposables.forEach { it.dispose() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds the SKU list by variant. Variant 2 requests only "premium", while variants 4, 5 and 6
     * also request the month and year SKUs. The details arrive asynchronously in the lambda below.
     */
    fun querySkuDetails() {
        val skuList = arrayListOf<String>()
        skuList.add(SKU_TRIAL)

        if (premiumVariant > 3) {
            skuList.add(SKU_MONTH)
            skuList.add(SKU_YEAR)
        }

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient?.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            Log.d(TAG, "responseCode=${billingResult.responseCode}")

            // On failure a toast is shown and the detail fields keep their earlier values, which
            // are null on the first load.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Toast.makeText(context, "Error Something went wrong", Toast.LENGTH_SHORT).show()
                return@querySkuDetailsAsync
            }

            skuDetailsList?.forEach { skuDetails ->
                Log.d(TAG, "sku=${skuDetails.sku}, price=${skuDetails.price}")
                when (skuDetails.sku) {
                    SKU_TRIAL -> {
                        skuTrialDetails = skuDetails
                    }
                    SKU_MONTH -> {
                        skuMonthDetails = skuDetails
                    }
                    SKU_YEAR -> {
                        skuYearDetails = skuDetails
                    }
                }
            }

            // For variants 1 to 5, the terms text is the trial string, then the trial price
            // underlined with an HTML u tag, then the per-month string.
            if (premiumVariant <= 5) {
                tvTerms?.text = Html.fromHtml(getString(R.string.premium_will_be_active_for_3_days_then_you_ll_be_charged) + " <u>" + skuTrialDetails?.price + "</u>" + getString(R.string.mon))
            }
        }
    }

    /**
     * Must run before onCreateView, because the variant is read there to choose the layout and the
     * callback is used once billing results arrive.
     */
    override fun init(
        premiumVariant: Long,
        callback: PremiumView.ICallback
    ) {
        this.callback = callback
        this.premiumVariant = premiumVariant
    }
}
