/*
 * Shows the battery saver screen: the current charge percentage and a short random sample of
 * installed apps, with an optimize button that records the clean type and starts the clean flow
 * inherited from BaseClearMenuFragment. The percentage and the app list both refresh on each
 * resume. The app query runs on an IO thread, and its subscription is kept in disposables so that
 * onPause can cancel it.
 */
package vpn.video.downloader.cleaner_utils.battery

import android.content.Context
import android.os.BatteryManager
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
import vpn.video.downloader.cleaner_utils.junk.InstalledApp
import vpn.video.downloader.cleaner_utils.junk.JunkUtils
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.CleanerUtils

class BatteryMenuFragment : BaseClearMenuFragment(
    R.layout.battery_menu_view,
    R.string.interstitial_battery_saver,
    R.string.ad_native_battery,
    "cleaner_battery.json"
) {

  companion object {
    private const val TAG = "BatteryMenuFragment"
    const val ACTION_OPTIMIZE = "action_battery_optimize"

    /**
     * The callback is stored through setCallback, but the back handler later reads it from
     * BaseClearMenuFragment.callback, which belongs to the base class rather than to this
     * instance.
     */
    @JvmStatic
    fun createFragment(callback: BaseClearMenuView.IMenuCallback): BatteryMenuFragment {
      return BatteryMenuFragment().apply {
        this.setCallback(callback)
      }
    }
  }

  /**
   * Clicks need no handling here because the adapter already toggles the app's selection itself.
   */
  private val adapter = ApplicationAdapter(object : ApplicationAdapter.Listener {
    override fun onItemClicked(installedApp: InstalledApp) {
    }
  })

  /**
   * Holds in-flight subscriptions for onPause to dispose; the list is cleared on each pause so it
   * does not grow across resumes.
   */
  private val disposables = mutableListOf<Disposable>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    AnalyticUtils.sendEvent("Clear page: clean_battery", true)

    requireView().findViewById<RecyclerView>(R.id.rv_applications).adapter = adapter

    requireView().findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
      AnalyticUtils.sendEvent("Clear page: backclickfrom_junk", true)
      BaseClearMenuFragment.callback?.onBackClick()
    }

    requireView().findViewById<TextView>(R.id.tv_button_optimize).setOnClickListener {
      optimize()
    }
  }

  override fun onResume() {
    super.onResume()
    updateBattery()
    updateApplications()
  }

  override fun onPause() {
    super.onPause()
    disposables.forEach {
      if (!it.isDisposed) it.dispose()
    }
    disposables.clear()
  }

  private fun updateBattery() {
    // BATTERY_PROPERTY_CAPACITY gives the remaining charge as an integer percentage; batteryLevel
    // is null when the fragment has no context.
    val batteryManager = context?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
    val batteryLevel = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    requireView().findViewById<TextView>(R.id.tv_percentage_title).text =
        getString(R.string.percentage_of_battery, batteryLevel)
  }

  private fun optimize() {
    AnalyticUtils.sendEvent("Clear page: clean_junk", true)
    context?.let { context ->
      CleanerUtils.setLastCleanType(context, CleanerUtils.CleanerType.BATTERY_SAVER)
    }
    startClean()
  }

  private fun updateApplications() {
    // With no context, the list is left unchanged and no query starts.
    val context = context ?: return

    // The list is cleared first so that old rows do not show while the spinner is visible.
    adapter.clear()
    requireView().findViewById<ProgressBar>(R.id.pb_applications).visibility = View.VISIBLE

    val disposable = JunkUtils.getApplications(context)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          Log.d(TAG, "getApplications onSuccess")

          requireView().findViewById<ProgressBar>(R.id.pb_applications).visibility = View.GONE

          // The upper bound is exclusive, so 5 to 9 apps are shown; when fewer apps are installed,
          // take returns all of them.
          val toShow = Random.nextInt(5, 10)

          adapter.setData(
              it.shuffled().take(toShow)
          )
        }, {
          // On error the spinner stays visible and the list stays empty.
          Log.d(TAG, "getApplications onError")
          it.printStackTrace()
        })

    disposables.add(disposable)
  }

  override fun getResultTitle(): Int? = R.string.success

  override fun getResultSubtitle(): String = getString(R.string.success)
  override fun getMainTitle(): Int = R.string.cleaner_battery_saver_title

  /**
   * These base hooks do nothing on this screen; back navigation from the header goes through the
   * iv_back listener to the callback.
   */
  override fun hideBoostContent() {
      // skip
  }

  override fun onBackClick() {
      // skip
  }

  override fun onActivityResult(result: ActivityResult) {
      // skip
  }
}
