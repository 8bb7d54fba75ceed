/*
 * Shows a single feature-list onboarding screen whose continue button asks the host, through
 * ISplashViewListener, to open the system default-browser dialog. Both no-thanks and close call
 * onSetupError, and a success report from the host calls onSetupSuccess. Back presses and setup
 * errors do nothing, so after a failed dialog the same screen stays up and continue can be pressed
 * again.
 */
package vpn.video.downloader.splash.onboarding

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import vpn.video.downloader.R
import vpn.video.downloader.splash.FeatureData
import vpn.video.downloader.splash.FeaturesAdapter
import vpn.video.downloader.splash.ISplashViewListener
import vpn.video.downloader.utils.AnalyticUtils

class OnboardingVariant3Fragment : BaseOnboardingVariantFragment(R.layout.default_browser_variant_3),
    OnboardingVariantView {
    private lateinit var splashViewListener: ISplashViewListener

    private var featuresAdapter: FeaturesAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting Context does not implement ISplashViewListener.
        splashViewListener = context as ISplashViewListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showFeatures replaces the adapter made by initAdapter with FeaturesAdapter(false), so
        // that instance is the one left on rv_features.
        initAdapter()
        showFeatures {
            showSetup()
        }
    }

    /**
     * Three exits are wired: no-thanks and the close icon both lead to onSetupError, and continue
     * runs onNextClick, which onViewCreated sets to showSetup.
     */
    private fun showFeatures(onNextClick: () -> Unit) {
        AnalyticUtils.sendEvent("OnboardingFeaturesShow", true)
        featuresAdapter = FeaturesAdapter(
            false
        ).apply {
            setOnCheckedChangeListener(object : FeaturesAdapter.OnCheckedChangeListener{
                override fun onChecked(featureData: FeatureData) {
                }

                override fun onUnchecked(featureData: FeatureData) {

                }
            })
        }
        view!!.findViewById<RecyclerView>(R.id.rv_features).adapter = featuresAdapter
        featuresAdapter?.setDataList(getFeatureList())
        view!!.findViewById<TextView>(R.id.tv_no_thanks_button).setOnClickListener {
            this.onSetupError()
        }
        view!!.findViewById<AppCompatImageView>(R.id.iv_close_button).setOnClickListener {
            this.onSetupError()
        }

        view!!.findViewById<TextView>(R.id.tv_continue_button).setOnClickListener {
            onNextClick()
        }
    }

    /**
     * Only delegates to the host, because this screen has no separate setup or tips panel to show.
     */
    private fun showSetup() {
        splashViewListener.showDefaultBrowserSystemDialog()
    }

    private fun initAdapter() {
        featuresAdapter = FeaturesAdapter().apply {
            setOnCheckedChangeListener(object : FeaturesAdapter.OnCheckedChangeListener{
                override fun onChecked(featureData: FeatureData) {
                }

                override fun onUnchecked(featureData: FeatureData) {

                }
            })
        }
        view!!.findViewById<RecyclerView>(R.id.rv_features).adapter = featuresAdapter
        featuresAdapter?.setDataList(getFeatureList())
    }

    /**
     * Empty override: back presses leave the screen unchanged, and no super call is made.
     */
    override fun onBackPressed() {

    }

    override fun onSetupBrowserSuccess() {
        this.onSetupSuccess()
    }

    /**
     * Nothing changes on failure, and the continue listener stays attached, so the user can retry
     * the dialog from the same screen.
     */
    override fun onSetupBrowserError() {

    }

    /**
     * Builds a new list on each call with ids 0 to 3, drawn in order from feature_1, feature_2,
     * feature_3 and feature_6, all passing true as the last argument.
     */
    private fun getFeatureList(): List<FeatureData> {
        val sourceList: MutableList<FeatureData> = mutableListOf()
        sourceList.add(
            FeatureData(
                0,
                getString(R.string.feature_1),
                true
            )
        )
        sourceList.add(
            FeatureData(
                1,
                getString(R.string.feature_2),
                true
            )
        )
        sourceList.add(
            FeatureData(
                2,
                getString(R.string.feature_3),
                true
            )
        )
        sourceList.add(
            FeatureData(
                3,
                getString(R.string.feature_6),
                true
            )
        )
        return sourceList
    }
}
