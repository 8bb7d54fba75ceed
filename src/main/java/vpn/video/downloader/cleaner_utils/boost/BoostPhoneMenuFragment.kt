/*
 * Phone-boost screen built on BaseClearMenuFragment. Each time it resumes, it loads the installed
 * applications off the main thread, shows a random sample of five to nine of them and writes a
 * random temperature between 35 and 55. The optimize button saves PHONE_BOOSTER as the last clean
 * type and then calls the base class's startClean. Subscriptions started on resume are kept in
 * disposables and disposed in onPause.
 */
package vpn.video.downloader.cleaner_utils.boost

import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.random.Random

import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.base_cleaners.BaseClearMenuFragment
import vpn.video.downloader.cleaner_utils.base_cleaners.BaseClearMenuView
import vpn.video.downloader.cleaner_utils.battery.ApplicationAdapter
import vpn.video.downloader.cleaner_utils.junk.InstalledApp
import vpn.video.downloader.cleaner_utils.junk.JunkUtils
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.CleanerUtils

class BoostPhoneMenuFragment : BaseClearMenuFragment(
    R.layout.boost_menu_view,
    R.string.interstitial_boost_phone,
    R.string.ad_native_boost_phone,
    "cleaner_boost_phone.json"
) {

    companion object {
        private const val TAG = "BoostPhoneFragment"

        @JvmStatic
        fun createFragment(callback: BaseClearMenuView.IMenuCallback): BoostPhoneMenuFragment {
            // The callback is set on the new instance before it is returned, so the caller never
            // holds an unconfigured fragment.
            return BoostPhoneMenuFragment().apply {
                setCallback(callback)
            }
        }
    }

    /**
     * Item clicks are ignored, so the list is only for display.
     */
    private val adapter = ApplicationAdapter(object : ApplicationAdapter.Listener {
        override fun onItemClicked(installedApp: InstalledApp) {

        }
    })
    private var sensorManager: SensorManager? = null
    private var temperatureListener: SensorEventListener? = null
    /**
     * Holds subscriptions from updateApplications until onPause disposes of them and clears the
     * list.
     */
    private val disposables = mutableListOf<Disposable>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("Clear page: clean_phoneboost", true)
        val rvApplications = requireView().findViewById<RecyclerView>(R.id.rv_applications)
        rvApplications.adapter = adapter
        requireView().findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            AnalyticUtils.sendEvent("Clear page: backclickfrom_junk", true)
            // The callback is read from the base class's companion through a safe call, so the
            // click only logs an event when none is set.
            BaseClearMenuFragment.callback?.onBackClick()
        }
        requireView().findViewById<TextView>(R.id.tv_button_optimize).setOnClickListener {
            optimize()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both run on every resume, so the list and the temperature change each time the screen
        // comes back to the foreground.
        updateApplications()
        updateTemperature()
    }

    // Shows a randomized temperature reading
    private fun updateTemperature() {
        // The upper bound is exclusive, so the value is between 35 and 55.
        val value = Random.nextInt(35, 56)
        requireView().findViewById<TextView>(R.id.tv_temperature_value).text = getString(R.string.value_of_temperature, value)
    }

    override fun onPause() {
        super.onPause()
        // Already disposed entries are skipped, and clearing afterwards stops the list from
        // growing across resume cycles.
        disposables.forEach {
            if (!it.isDisposed)
                it.dispose()
        }
        disposables.clear()
    }

    private fun optimize() {
        AnalyticUtils.sendEvent("Clear page: clean_phoneboost", true)
        // If the fragment is detached, the clean type is not saved, but startClean still runs.
        context?.let {
            CleanerUtils.setLastCleanType(it, CleanerUtils.CleanerType.PHONE_BOOSTER)
        }
        startClean()
    }

    private fun updateApplications() {
        context?.let {
            // Old entries are cleared before loading so they do not show beside the spinner.
            adapter.clear()
            requireView().findViewById<ProgressBar>(R.id.pb_applications).visibility = View.VISIBLE
            // The load runs on the io scheduler and results arrive on the main thread, so the
            // callbacks can touch views.
            val single = JunkUtils.getApplications(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val disposable = single.subscribe({apps ->
                Log.d(TAG, "getApplications onSuccess")
                requireView().findViewById<ProgressBar>(R.id.pb_applications).visibility = View.GONE
                // The upper bound is exclusive, so the target is five to nine apps; take returns
                // fewer when fewer exist. For example, 3 apps with a size of 7 shows all 3 in
                // shuffled order.
                val size = Random.nextInt(5, 10)
                adapter.setData(apps.shuffled().take(size))
            }, { e ->
                Log.d(TAG, "getApplications onError")
                e.printStackTrace()
                // The spinner is also hidden on failure, and the list stays empty.
                requireView().findViewById<ProgressBar>(R.id.pb_applications).visibility = View.GONE
            })
            disposables.add(disposable)
        }
    }

    override fun getResultTitle(): Int? {
        return R.string.success
    }

    override fun getMainTitle(): Int {
        return R.string.monitor_temp
    }

    override fun getResultSubtitle(): String? {
        return ""
    }

    /**
     * These hooks are empty, so this screen ignores these base-class events.
     */
    override fun hideBoostContent() {
    }

    override fun onActivityResult(result: ActivityResult) {
    }

    override fun onBackClick() {
    }
}
