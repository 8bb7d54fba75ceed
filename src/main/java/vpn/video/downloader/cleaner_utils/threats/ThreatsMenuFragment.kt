/*
 * Shows the installed apps that ThreatsManager.getGrantedDangerousAppsAsync returns, and lets the
 * user trust each one, open its settings or uninstall it. onViewCreated creates the manager and
 * adapter and wires the clicks, and onResume starts a scan when mNeedSearch is set. updateAppList
 * streams AppData into the adapter on the main thread and then either calls startClean or shows
 * the list. Settings and uninstall screens are launched through callback.launchActivityForResult,
 * and their outcome comes back through onActivityResult. The scan subscriptions are held in
 * mDisposables until onDestroyView disposes them.
 */
package vpn.video.downloader.cleaner_utils.threats

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.base_cleaners.BaseClearMenuFragment
import vpn.video.downloader.cleaner_utils.base_cleaners.BaseClearMenuView
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.CleanerUtils
import vpn.video.downloader.utils.InfoService

class ThreatsMenuFragment : BaseClearMenuFragment(R.layout.threats_menu_view, R.string.interstitial_search_threats, R.string.ad_native_threats, "cleaner_clean.json") {

    /**
     * Assigned near the end of onViewCreated; the trust-all listener set up earlier reads it only
     * when clicked, so that order is fine.
     */
    private lateinit var mAdapter: AppsAdapter
    /**
     * Stays null if no context exists at view creation; every use goes through a safe call, so
     * trust and scan calls then do nothing.
     */
    private var mThreatsManager: ThreatsManager? = null
    /**
     * Keeps each scan subscription so onDestroyView can dispose it; otherwise a running scan could
     * call requireView after the view is gone.
     */
    private val mDisposables: MutableList<Disposable> = ArrayList()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        if (context != null) {
            mThreatsManager = ThreatsManager(context)
        }
        requireView().findViewById<AppCompatImageView?>(R.id.iv_back)?.setOnClickListener {
            AnalyticUtils.sendEvent("Clear page: backclickfrom_threats", true)
            callback?.onBackClick()
        }
        requireView().findViewById<TextView?>(R.id.tvTrustAll)?.setOnClickListener {
            Log.d(TAG, "tvTrustAll: startClean")
            // Marks every listed package as trusted, then rescans so the list is rebuilt from the
            // manager rather than edited in place.
            for (data in mAdapter.list()) {
                mThreatsManager?.setTrustedApp(data.packageName)
            }
            updateAppList()
        }
        mAdapter = AppsAdapter(object : AppsAdapter.OnClickListener {
            override fun onSettingsClick(appData: AppData) {
                openSettings(appData.packageName)
            }

            // Switches to the clean animation before the system uninstall dialog opens; whether
            // the removal happened is decided later in onActivityResult.
            override fun onRemoveClick(appData: AppData, position: Int) {
                val context = context
                if (context != null) {
                    InfoService.setAppForRemoving(context)
                }
                callback?.onBoosterStart()
                showProgress(true)
                showRemoveDialog(appData.packageName)
            }

            override fun onTrustClick(appData: AppData, position: Int) {
                mThreatsManager?.setTrustedApp(appData.packageName)
                // forceHideProgress makes the rescan end with hideProgress, whether it completes
                // or fails.
                updateAppList(forceHideProgress = true)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rvApps).adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag after the scan means a later resume does not scan again until
        // mNeedSearch is set anew.
        if (mNeedSearch) {
            showSearchScreen()
        }
        mNeedSearch = false
    }

    override fun onDestroyView() {
        for (disposable in mDisposables) {
            disposable.dispose()
        }
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun hideBoostContent() {
        context?.let {
            CleanerUtils.setLastCleanType(it, CleanerUtils.CleanerType.CHECK_THREATS)
        }
    }

    override fun getMainTitle(): Int {
        return R.string.threats_menu_title
    }

    override fun getResultTitle(): Int? {
        return R.string.success
    }

    override fun getResultSubtitle(): String? {
        return getString(R.string.you_have_no_threats)
    }

    private fun showSearchScreen() {
        updateAppList()
        requireView().findViewById<ConstraintLayout>(R.id.clSearch).visibility = View.VISIBLE
    }

    /**
     * withoutProgress skips the spinner at the start; forceHideProgress adds a final hideProgress
     * call on both completion and error, even when the list is empty.
     */
    private fun updateAppList(
        forceHideProgress: Boolean = false,
        withoutProgress: Boolean = false,
    ) {
        Log.d(TAG, "updateAppList: $forceHideProgress; $withoutProgress")
        context?.let { context ->
            if (!withoutProgress) {
                showProgress()
            }
            // Clears the old rows first so that repeated calls do not show the same app twice.
            mAdapter.clear()
            // The query runs on the io scheduler, while adapter updates are moved to the main
            // thread, as the RecyclerView requires.
            mThreatsManager?.getGrantedDangerousAppsAsync(context)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnNext { data: AppData ->
                    mAdapter.addItem(data)
                }
                ?.doOnError { e ->
                    Log.d(TAG, "getInstalledApps onError")
                    e.printStackTrace()
                    if (mAdapter.isEmpty()) {
                        showEmptyList()
                    } else {
                        hideProgress()
                    }
                    if (forceHideProgress) {
                        hideProgress()
                    }
                }
                ?.doOnComplete(Action {
                    Log.d(TAG, "getInstalledApps onComplete")
                    // With no apps found the base class's startClean runs; otherwise the list is
                    // shown with its count.
                    if (mAdapter.isEmpty()) {
                        Log.d(TAG, "doOnComplete: startClean")
                        startClean()
                    } else {
                        hideProgress()
                    }
                    if (forceHideProgress) {
                        hideProgress()
                    }
                })
                ?.subscribe({}, {})?.apply {
                    mDisposables.add(this)
                }
        }
    }

    /**
     * isClean picks lottieClean (uninstall) or lottieProgress (scan); both paths hide the back
     * button, the list and the trust-all card.
     */
    private fun showProgress(isClean: Boolean = false) {
        requireView().findViewById<AppCompatImageView>(R.id.iv_back).visibility = View.INVISIBLE
        if (isClean) {
            requireView().findViewById<LottieAnimationView>(R.id.lottieClean).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.lottieClean).playAnimation()
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.lottieProgress).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.lottieProgress).playAnimation()
        }
        requireView().findViewById<RecyclerView>(R.id.rvApps).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.cvTrustAll).visibility = View.GONE
    }

    private fun hideProgress() {
        callback?.onBoosterEnd()
        requireView().findViewById<TextView>(R.id.tvTrustAll).isEnabled = true
        requireView().findViewById<AppCompatImageView>(R.id.iv_back).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.lottieClean).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.lottieClean).pauseAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.lottieProgress).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.lottieProgress).pauseAnimation()
        requireView().findViewById<RecyclerView>(R.id.rvApps).visibility = View.VISIBLE
        // With 0 apps the trust-all card stays hidden; with 3, tvAppsFound gets
        // threats_result_search formatted with 3 and the card is shown.
        if (mAdapter.isEmpty()) requireView().findViewById<CardView>(R.id.cvTrustAll).visibility =
            View.GONE else {
            requireView().findViewById<TextView>(R.id.tvAppsFound)
                .setText(getString(R.string.threats_result_search, mAdapter.size()))
            requireView().findViewById<CardView>(R.id.cvTrustAll).visibility = View.VISIBLE
        }
    }

    private fun showEmptyList() {}
    private fun openSettings(applicationId: String) {
        // A package: URI makes the app-details settings screen open for that one application.
        val uri = Uri.fromParts("package", applicationId, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = uri
        callback?.launchActivityForResult(intent)
    }

    private fun showRemoveDialog(applicationId: String) {
        if (context != null) {
            val uri = Uri.fromParts("package", applicationId, null)
            val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri)
            // Asks the uninstaller to return a result code, so onActivityResult can tell a
            // finished removal from a cancelled one.
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
            callback?.launchActivityForResult(intent)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // On RESULT_OK startClean runs; on any other code the progress is undone, and hideProgress
        // calls onBoosterEnd a second time.
        if (result.resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "onActivityResult: startClean")
            startClean()
        } else {
            callback?.onBoosterEnd()
            hideProgress()
        }
    }

    override fun onBackClick() {}

    companion object {
        @JvmStatic
        fun createFragment(callback: BaseClearMenuView.IMenuCallback): ThreatsMenuFragment {
            val fragment = ThreatsMenuFragment()
            fragment.setCallback(callback)
            return fragment
        }

        private const val TAG = "ThreatsMenuFragment"
    }
}
