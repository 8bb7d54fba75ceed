/*
 * Runs an onboarding screen that asks the user to make the app the default browser, showing one of
 * three panels at a time: features, setup or tips. The features panel's confirm button opens the
 * setup panel and asks the host, through ISplashViewListener, to open the system default-browser
 * dialog. A failure reported back through onSetupBrowserError opens the tips panel, where the user
 * can retry or give up. Every view lookup uses view!!, so these steps must run while the
 * fragment's view exists.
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
import vpn.video.downloader.splash.ExpandedFeatureData
import vpn.video.downloader.splash.ExpandedFeaturesAdapter
import vpn.video.downloader.splash.ISplashViewListener
import vpn.video.downloader.utils.AnalyticUtils

class OnboardingVariant2Fragment : BaseOnboardingVariantFragment(R.layout.default_browser_variant_2),
    OnboardingVariantView {

    private lateinit var splashViewListener: ISplashViewListener

    private var featuresAdapter: ExpandedFeaturesAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting Context does not implement ISplashViewListener.
        splashViewListener = context as ISplashViewListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initAdapter runs first, but showFeatures then builds and attaches its own adapter, so
        // ExpandedFeaturesAdapter(false) is the one left on rv_features.
        initAdapter()
        showFeatures {
            showSetup()
        }
    }

    /**
     * On the tips panel, yes reopens the setup panel, which launches the system dialog again, and
     * no hands off to the base class's onSetupError.
     */
    private fun handleOnErrorOnboardingSetup() {
        showSetupTips(
            onTipsYesClick = {
                showSetup()
            },
            onTipsNoClick = {
                onSetupError()
            }
        )
    }

    /**
     * Shows only the features panel and rebinds the list. onBackPressed also calls it, and it
     * leaves the button listeners set by the first call in place.
     */
    private fun showFeatures() {
        view!!.findViewById<ConstraintLayout>(R.id.cl_features).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.cl_setup_default_browser).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.cl_setup_default_browser_tips).visibility = View.GONE
        featuresAdapter = ExpandedFeaturesAdapter(false).apply {
            setOnCheckedChangeListener(object : ExpandedFeaturesAdapter.OnCheckedChangeListener{
                override fun onChecked(featureData: ExpandedFeatureData) {
                }

                override fun onUnchecked(featureData: ExpandedFeatureData) {
                }
            })
        }
        view!!.findViewById<RecyclerView>(R.id.rv_features).adapter = featuresAdapter
        featuresAdapter?.setDataList(getFeatureList())
    }

    /**
     * No-thanks goes straight to onSetupError, and confirm runs onNextClick, which onViewCreated
     * sets to showSetup.
     */
    private fun showFeatures(onNextClick: () -> Unit) {
        AnalyticUtils.sendEvent("OnboardingFeaturesShow", true)
        showFeatures()
        view!!.findViewById<TextView>(R.id.tv_no_thanks_button).setOnClickListener {
            this.onSetupError()
        }
        view!!.findViewById<TextView>(R.id.tv_confirm_button).setOnClickListener {
            onNextClick()
        }
        // On Android 10 (API 29) and later the confirm button shows the default-browser text, and
        // on earlier versions the confirm_your_gift text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view!!.findViewById<TextView>(R.id.tv_confirm_button).text = getString(R.string.setting_as_default_browser)
        } else {
            view!!.findViewById<TextView>(R.id.tv_confirm_button).text = getString(R.string.confirm_your_gift)
        }
    }

    private fun isShowSetupTips(): Boolean {
        return view!!.findViewById<ConstraintLayout>(R.id.cl_setup_default_browser_tips).visibility == View.VISIBLE
    }

    /**
     * Back only returns from the tips panel to the features panel. On other panels it does
     * nothing, and no super call is made.
     */
    override fun onBackPressed() {
        if (isShowSetupTips()) {
            showFeatures()
        }
    }

    override fun onSetupBrowserSuccess() {
        this.onSetupSuccess()
    }

    override fun onSetupBrowserError() {
        handleOnErrorOnboardingSetup()
    }

    /**
     * setOnClickListener replaces any earlier listener, so repeated setup errors do not stack
     * click handlers on the two tips buttons.
     */
    private fun showSetupTips(onTipsYesClick: () -> Unit, onTipsNoClick: () -> Unit) {
        AnalyticUtils.sendEvent("OnboardingTipsShow", true)
        view!!.findViewById<ConstraintLayout>(R.id.cl_features).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.cl_setup_default_browser).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.cl_setup_default_browser_tips).visibility = View.VISIBLE
        view!!.findViewById<LottieAnimationView>(R.id.lav_guide_3).playAnimation()
        view!!.findViewById<TextView>(R.id.tv_no_button).setOnClickListener {
            AnalyticUtils.sendEvent("OnboardingTipsNo", true)
            onTipsNoClick()
        }

        view!!.findViewById<TextView>(R.id.tv_take_button).setOnClickListener {
            AnalyticUtils.sendEvent("OnboardingTipsOk", true)
            onTipsYesClick()
        }
    }

    /**
     * Switches panels and asks the host to open the dialog without waiting for a result. The
     * outcome comes back only through the onSetupBrowser callbacks.
     */
    private fun showSetup() {
        view!!.findViewById<ConstraintLayout>(R.id.cl_features).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.cl_setup_default_browser).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.cl_setup_default_browser_tips).visibility = View.GONE
        view!!.findViewById<LottieAnimationView>(R.id.lav_guide).playAnimation()
        splashViewListener.showDefaultBrowserSystemDialog()
    }

    /**
     * Uses the adapter's default constructor arguments. showFeatures replaces this adapter
     * straight after in onViewCreated.
     */
    private fun initAdapter() {
        featuresAdapter = ExpandedFeaturesAdapter().apply {
            setOnCheckedChangeListener(object : ExpandedFeaturesAdapter.OnCheckedChangeListener{
                override fun onChecked(featureData: ExpandedFeatureData) {
                }

                override fun onUnchecked(featureData: ExpandedFeatureData) {
                }
            })
        }
        view!!.findViewById<RecyclerView>(R.id.rv_features).adapter = featuresAdapter
        featuresAdapter?.setDataList(getFeatureList())
    }

    /**
     * Builds a new list from string resources on each call: four entries, where the last two have
     * an empty subtext and all pass true as the last argument.
     */
    private fun getFeatureList(): List<ExpandedFeatureData> {
        val sourceList: MutableList<ExpandedFeatureData> = mutableListOf()
        sourceList.add(
            ExpandedFeatureData(0, getString(R.string.expanded_title_1), getString(R.string.expanded_subtext_1), true)
        )
        sourceList.add(
            ExpandedFeatureData(0, getString(R.string.expanded_title_2), getString(R.string.expanded_subtext_2), true)
        )
        sourceList.add(
            ExpandedFeatureData(0, getString(R.string.expanded_title_3), "", true)
        )
        sourceList.add(
            ExpandedFeatureData(0, getString(R.string.expanded_title_4), "", true)
        )
        return sourceList
    }
}
