/*
 * Shows the same onboarding flow as variant 4, using the default_browser_variant_5 layout and a
 * three-item feature list. The host activity is cast to ISplashViewListener in onAttach.
 * initAdapter binds the list, then showFeatures binds it again, logs an event, wires the buttons
 * and plays the guide animation. Continue opens the system default-browser dialog through the
 * host, while no-thanks and close call onSetupError.
 */
package vpn.video.downloader.splash.onboarding

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import vpn.video.downloader.R
import vpn.video.downloader.splash.FeatureData
import vpn.video.downloader.splash.FeaturesAdapter
import vpn.video.downloader.splash.ISplashViewListener
import vpn.video.downloader.utils.AnalyticUtils

class OnboardingVariant5Fragment :
    BaseOnboardingVariantFragment(R.layout.default_browser_variant_5),
    OnboardingVariantView {

    /**
     * Reassigned in showFeatures after initAdapter sets it, so it holds whichever adapter was
     * attached last.
     */
    private var featuresAdapter: FeaturesAdapter? = null
    private lateinit var splashViewListener: ISplashViewListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement ISplashViewListener causes a ClassCastException
        // at attach time.
        splashViewListener = context as ISplashViewListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()

        // The lambda runs only when Continue is clicked, not during view creation.
        showFeatures {
            showSetup()
        }
    }

    private fun showFeatures(onNextClick: () -> Unit) {
        AnalyticUtils.sendEvent("OnboardingFeaturesShow", true)
        featuresAdapter = FeaturesAdapter()
        featuresAdapter?.setOnCheckedChangeListener(object :
            FeaturesAdapter.OnCheckedChangeListener {
            override fun onChecked(featureData: FeatureData) {
            }

            override fun onUnchecked(featureData: FeatureData) {
            }
        })
        // Overrides the adapter attached by initAdapter with a default-constructed one.
        view!!.findViewById<RecyclerView>(R.id.rv_features).adapter = featuresAdapter
        featuresAdapter?.setDataList(getFeatureList())
        view!!.findViewById<TextView>(R.id.tv_no_thanks_button).setOnClickListener {
            onSetupError()
        }
        view!!.findViewById<AppCompatImageView>(R.id.iv_close_button).setOnClickListener {
            onSetupError()
        }
        view!!.findViewById<TextView>(R.id.tv_continue_button).setOnClickListener {
            onNextClick()
        }
        // Starts the guide animation each time the view is created.
        view!!.findViewById<LottieAnimationView>(R.id.lav_guide).playAnimation()
    }

    private fun showSetup() {
        splashViewListener.showDefaultBrowserSystemDialog()
    }

    private fun initAdapter() {
        featuresAdapter = FeaturesAdapter(false)
        featuresAdapter?.setOnCheckedChangeListener(object :
            FeaturesAdapter.OnCheckedChangeListener {
            override fun onChecked(featureData: FeatureData) {
            }

            override fun onUnchecked(featureData: FeatureData) {
            }
        })
        view!!.findViewById<RecyclerView>(R.id.rv_features).adapter = featuresAdapter
        featuresAdapter?.setDataList(getFeatureList())
    }

    override fun onSetupBrowserSuccess() {
        // Delegates to the base class's onSetupSuccess; the error callback below has an empty
        // body.
        onSetupSuccess()
    }

    override fun onSetupBrowserError() {

    }

    /**
     * Returns three selected rows with ids 0, 1 and 2; unlike variant 4, there is no feature_6
     * row.
     */
    private fun getFeatureList(): List<FeatureData> {
        val features: MutableList<FeatureData> = ArrayList()

        features.add(
            FeatureData(
                id = 0,
                title = getString(R.string.feature_1),
                isSelected = true
            )
        )

        features.add(
            FeatureData(
                id = 1,
                title = getString(R.string.feature_2),
                isSelected = true
            )
        )

        features.add(
            FeatureData(
                id = 2,
                title = getString(R.string.feature_3),
                isSelected = true
            )
        )

        return features
    }

    /**
     * Swallows back presses, so only the screen's buttons move the flow on.
     */
    override fun onBackPressed() {
        // ignore
    }
}
