/*
 * Runs a three-panel onboarding screen: a checklist of features first, then a request to the host
 * to open the system default-browser dialog, and on failure a tips panel that offers a retry. The
 * host activity, cast to ISplashViewListener on attach, opens the dialog, and the outcome comes in
 * through onSetupBrowserSuccess or onSetupBrowserError. Each step makes one of the three
 * ConstraintLayout panels visible and hides the other two. setListeners must run before any button
 * tap or outcome, since both callbacks are lateinit.
 */
package vpn.video.downloader.splash.onboarding

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import vpn.video.downloader.R
import vpn.video.downloader.splash.FeatureData
import vpn.video.downloader.splash.FeaturesAdapter
import vpn.video.downloader.splash.ISplashViewListener
import vpn.video.downloader.utils.AnalyticUtils

class OnboardingVariant1Fragment : BaseOnboardingVariantFragment(R.layout.default_browser_variant_1),
    OnboardingVariantView {

    /**
     * Assigned in onAttach by casting the host context, so a host that does not implement
     * ISplashViewListener fails there with ClassCastException.
     */
    private lateinit var splashViewListener: ISplashViewListener
    /**
     * Nullable because it is built only once the view exists; initAdapter and the no-argument
     * showFeatures each replace it with a fresh adapter whose items are all unchecked.
     */
    private var featuresAdapter: FeaturesAdapter? = null

    //region ================ Lifecycle methods ================

    override fun onAttach(context: Context) {
        super.onAttach(context)
        splashViewListener = context as ISplashViewListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is bound before the buttons are wired, and showSetup is passed as the next
        // step, so confirming the list goes straight to the default-browser dialog.
        initAdapter()
        showFeatures {
            showSetup()
        }
    }

    //endregion

    //region ================ Base SplashView methods ================

    private fun handleOnErrorOnboardingSetup() {
        // After a failed setup, Yes shows the setup panel and asks the host for the system dialog
        // again, while No hands control to the error callback.
        showSetupTips(onTipsYesClick = {
            showSetup()
        }, onTipsNoClick = {
            onSetupError()
        })
    }

    /**
     * Rebinds the list with a new adapter, so earlier selections are cleared; button listeners set
     * by the overload below stay attached to their views.
     */
    private fun showFeatures() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_features).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.cl_setup_default_browser).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_setup_default_browser_tips).visibility = View.GONE

        featuresAdapter = FeaturesAdapter().apply {
            setOnCheckedChangeListener(object : FeaturesAdapter.OnCheckedChangeListener {
                override fun onChecked(featureData: FeatureData) {

                }

                override fun onUnchecked(featureData: FeatureData) {
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.rv_features).adapter = featuresAdapter
        featuresAdapter?.setDataList(getFeatureList())
    }

    private fun showFeatures(
        onNextClick: () -> Unit,
    ) {
        AnalyticUtils.sendEvent("OnboardingFeaturesShow", true)
        showFeatures()
        requireView().findViewById<TextView>(R.id.tv_no_thanks_button).setOnClickListener {
            // "No thanks" skips setup entirely through the error callback.
            onSetupError.invoke()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm_button).setOnClickListener {
            val featureData = featuresAdapter?.getSelectedFeatures() ?: emptyList()
            // With nothing checked, the confirm event is sent without parameters; otherwise each
            // selected id from 0 to 9 adds one key set to true, so checking ids 1 and 5 sends two
            // keys, and ids outside that range add nothing.
            if (featureData.isEmpty()) {
                AnalyticUtils.sendEvent("OnboardingFeaturesConfirm", true)
            } else {
                val params = HashMap<String, Any>()
                featureData.forEach {
                    // The key is chosen by id, not by the item's displayed text, so these ids must
                    // match those assigned in getFeatureList.
                    when (it.id) {
                        0 -> {
                            params["No one will know about your search history"] = true
                        }
                        1 -> {
                            params["Personal hot content feed"] = true
                        }
                        2 -> {
                            params["Unblock any sites with a proxy"] = true
                        }
                        3 -> {
                            params["Safe link opening"] = true
                        }
                        4 -> {
                            params["Cleaning search history and memory in one tap"] = true
                        }
                        5 -> {
                            params["Fast video download"] = true
                        }
                        6 -> {
                            params["Powerful file manager"] = true
                        }
                        7 -> {
                            params["Built-in video player"] = true
                        }
                        8 -> {
                            params["Embedded PDF, FB2 and DOC reader"] = true
                        }
                        9 -> {
                            params["Browser will be used by default"] = true
                        }
                    }
                }
                AnalyticUtils.sendEvent("OnboardingFeaturesConfirm", true, params)
            }
            onNextClick.invoke()
        }
        // On API 29 (Android Q) and above the button shows the default-browser text, below it the
        // gift text; the click action is the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireView().findViewById<TextView>(R.id.tv_confirm_button).text = getString(R.string.setting_as_default_browser)
        } else {
            requireView().findViewById<TextView>(R.id.tv_confirm_button).text = getString(R.string.confirm_your_gift)
        }
    }

    private fun isShowSetupTips(): Boolean {
        return requireView().findViewById<ConstraintLayout>(R.id.cl_setup_default_browser_tips).visibility == View.VISIBLE
    }

    override fun onBackPressed() {
        // Back returns to the features panel only from the tips panel; from the other panels it
        // does nothing here.
        if (isShowSetupTips()) {
            showFeatures()
        }
    }

    override fun onSetupBrowserSuccess() {
        // Reaching either outcome method before setListeners has run throws
        // UninitializedPropertyAccessException.
        onSetupSuccess.invoke()
    }

    override fun onSetupBrowserError() {
        handleOnErrorOnboardingSetup()
    }

    //endregion

    //region ================ Private methods ================
    private fun showSetupTips(onTipsYesClick: () -> Unit, onTipsNoClick: () -> Unit) {
        AnalyticUtils.sendEvent("OnboardingTipsShow", true)
        requireView().findViewById<ConstraintLayout>(R.id.cl_features).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_setup_default_browser).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_setup_default_browser_tips).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.lav_guide_3).playAnimation()

        // Each call reassigns the Yes and No listeners, replacing the earlier ones rather than
        // adding to them.
        requireView().findViewById<TextView>(R.id.tv_no_button).setOnClickListener {
            AnalyticUtils.sendEvent("OnboardingTipsNo", true)
            onTipsNoClick.invoke()
        }
        requireView().findViewById<TextView>(R.id.tv_take_button).setOnClickListener {
            AnalyticUtils.sendEvent("OnboardingTipsOk", true)
            onTipsYesClick.invoke()
        }
    }

    private fun showSetup() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_features).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_setup_default_browser).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.cl_setup_default_browser_tips).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.lav_guide).playAnimation()
        // The outcome of the dialog is not returned here; it arrives separately through
        // onSetupBrowserSuccess or onSetupBrowserError.
        splashViewListener.showDefaultBrowserSystemDialog()
    }

    private fun initAdapter() {
        // requireView works only because onViewCreated calls this; called before the view exists,
        // it throws IllegalStateException.
        featuresAdapter = FeaturesAdapter().apply {
            setOnCheckedChangeListener(object : FeaturesAdapter.OnCheckedChangeListener {
                override fun onChecked(featureData: FeatureData) {

                }

                override fun onUnchecked(featureData: FeatureData) {
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.rv_features).adapter = featuresAdapter
        featuresAdapter?.setDataList(getFeatureList())
    }


    //endregion

    //region ================ Private methods ================

    private fun getFeatureList(): List<FeatureData> {
        // Ten unchecked items with ids 0 to 9; the confirm handler picks its analytics key by id,
        // so any renumbering must be mirrored there.
        val list = mutableListOf<FeatureData>()
        list.add(FeatureData(0, getString(R.string.feature_1), false))
        list.add(FeatureData(1, getString(R.string.feature_2), false))
        list.add(FeatureData(2, getString(R.string.feature_3), false))
        list.add(FeatureData(3, getString(R.string.feature_4), false))
        list.add(FeatureData(4, getString(R.string.feature_5), false))
        list.add(FeatureData(5, getString(R.string.feature_6), false))
        list.add(FeatureData(6, getString(R.string.feature_7), false))
        list.add(FeatureData(7, getString(R.string.feature_8), false))
        list.add(FeatureData(8, getString(R.string.feature_9), false))
        list.add(FeatureData(9, getString(R.string.feature_10), false))
        return list
    }

    //endregion

}
