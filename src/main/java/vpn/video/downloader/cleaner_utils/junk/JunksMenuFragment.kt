/*
 * Shows apps with their cache sizes, lets the user pick some, and deletes their files. Each time
 * the screen resumes, updateJunks streams apps from JunkUtils.getInstalledApps on an IO thread.
 * Each app is added to the adapter and to a running total that the UI shows. When the stream ends,
 * the clean button label and the result text are rebuilt from the current selection. Clicking
 * clean records JUNK_FILES as the last clean type and runs cleanJunk, which deletes the selected
 * apps' listed files off the main thread and then calls startClean. All subscriptions are kept so
 * they can be disposed with the view.
 */
package vpn.video.downloader.cleaner_utils.junk

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.base_cleaners.BaseClearMenuFragment
import vpn.video.downloader.cleaner_utils.base_cleaners.BaseClearMenuView
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.CleanerUtils

/**
 * The layout, two string resources and the JSON asset name go to BaseClearMenuFragment's
 * constructor.
 */
class JunksMenuFragment: BaseClearMenuFragment(
    R.layout.junks_menu_view,
    R.string.interstitial_remove_junks,
    R.string.ad_native_junks,
    "cleaner_clean.json"
) {

    companion object {
        private const val TAG = "JunksMenuFragment"
        @JvmStatic
        fun createFragment(callback: BaseClearMenuView.IMenuCallback): JunksMenuFragment {
            val fragment = JunksMenuFragment()
            fragment.setCallback(callback)
            return fragment
        }
    }

    /**
     * Every item click recomputes the clean label and result text, so both follow the current
     * selection.
     */
    private val junksAdapter = JunksAdapter(object : JunksAdapter.Listener {
        override fun onItemClicked(installedApp: InstalledApp) {
            updateTextCacheToRemove()
        }
    })

    /**
     * Running sum of cacheSize over the apps in the current scan; updateJunks resets it to 0.0 so
     * repeated scans do not add up.
     */
    private var allJunkSize = 0.0
    /**
     * Stays empty until updateTextCacheToRemove first runs; getResultSubtitle returns it as is.
     */
    private var result = ""

    override fun getResultTitle(): Int {
        return R.string.success
    }

    override fun getResultSubtitle(): String {
        return result
    }

    private fun updateTextCacheToRemove() {
        // Only selected apps count, for example 1000 and 500 bytes give 1500, and an empty
        // selection gives 0.
        val sizeToRemove = junksAdapter.selectedJunks.map { it.packageSize.cacheSize }.sum()
        requireView().findViewById<TextView>(R.id.tvClean).text =
            getString(R.string.clear) + " (" + JunkUtils.getFileSize(sizeToRemove.toDouble()) + ")"

        result = context?.getString(R.string.cleared) + " " + JunkUtils.getFileSize(sizeToRemove.toDouble())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticUtils.sendEvent("Clear page: clean_junk", true)

        requireView().findViewById<RecyclerView>(R.id.rvJunks).adapter = junksAdapter

        requireView().findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            AnalyticUtils.sendEvent("Clear page: backclickfrom_junk", true)
            callback?.onBackClick()
        }

        requireView().findViewById<TextView>(R.id.tvClean).setOnClickListener {
            AnalyticUtils.sendEvent("Clear page: clean_junk", true)
            context?.let { CleanerUtils.setLastCleanType(it, CleanerUtils.CleanerType.JUNK_FILES) }
            cleanJunk()
        }

        // Only one of the two toggles is visible at a time, and the screen starts with Deselect
        // All showing.
        requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tvSelectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.VISIBLE
            junksAdapter.selectAll()
            updateTextCacheToRemove()
        }
        requireView().findViewById<TextView>(R.id.tvDeselectAll).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvDeselectAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSelectAll).visibility = View.VISIBLE
            junksAdapter.deselectAll()
            updateTextCacheToRemove()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Rescans every time the fragment resumes, so the list is rebuilt after returning to it.
        updateJunks()
    }

    /**
     * Holds every subscription for bulk disposal, while junksDisposable holds only the latest
     * scan, so a new scan can cancel an older one.
     */
    private val mDisposables = ArrayList<Disposable>()
    private var junksDisposable: Disposable? = null
    override fun onDetach() {
        super.onDetach()
        mDisposables.forEach { disposable -> disposable.dispose() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDisposables.forEach { disposable -> disposable.dispose() }
        callback?.onBoosterEnd()
    }

    private fun showProcessCalculate() {
        requireView().findViewById<ProgressBar>(R.id.pbSize).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvSelectAll)?.visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvDeselectAll)?.visibility = View.INVISIBLE
    }

    /**
     * Brings back only the Deselect All toggle.
     */
    private fun hideProcessCalculate() {
        requireView().findViewById<ProgressBar>(R.id.pbSize)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvDeselectAll)?.visibility = View.VISIBLE
    }

    fun updateJunks() {
        // Without an attached context, nothing is reset or scanned.
        val context = context ?: return

        // The old scan is cancelled and the adapter and total are cleared first, so items from two
        // scans never mix.
        junksDisposable?.dispose()
        junksAdapter.clear()
        allJunkSize = 0.0
        requireView().findViewById<ProgressBar>(R.id.pbJunks).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvSizeFound).visibility = View.GONE
        showProcessCalculate()
        // The scan runs on the IO scheduler and its callbacks run on the main thread, because they
        // change views; for example, apps with 2 MB and 3 MB of cache leave the found text at 5
        // MB.
        val disposable = JunkUtils.getInstalledApps(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { app ->
                Log.d(TAG, "getInstalledApps onNext")
                Log.d(TAG, "app: $app")
                // The first emitted app hides the loading spinner, and later apps repeat this
                // harmlessly.
                requireView().findViewById<ProgressBar>(R.id.pbJunks).visibility = View.GONE
                allJunkSize += app.packageSize.cacheSize
                requireView().findViewById<TextView>(R.id.tvSizeFound).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvSizeFound).text =
                    this@JunksMenuFragment.context?.getString(R.string.found) + ": " + JunkUtils.getFileSize(allJunkSize) + " " + this@JunksMenuFragment.context?.getString(R.string.junks)
                junksAdapter.addItem(app)
            }
            .doOnError { e ->
                Log.d(TAG, "getInstalledApps onError")
                e.printStackTrace()
            }
            .doOnComplete {
                // After the last app, the progress is hidden and the clean label is built from the
                // final selection.
                hideProcessCalculate()
                updateTextCacheToRemove()
                Log.d(TAG, "getInstalledApps onComplete")
            }
            .subscribe({}, {
                requireView().findViewById<ProgressBar>(R.id.pbJunks).visibility = View.GONE
                hideProcessCalculate()
            })
        mDisposables.add(disposable)
        junksDisposable = disposable
    }

    private fun cleanJunk() {
        // The selection is copied on the main thread before the IO work starts.
        val selected = junksAdapter.selectedJunks.toList()
        val observer = Single.fromCallable {
            // The Boolean result of delete is ignored, so a file that cannot be deleted is skipped
            // silently.
            selected.forEach { it.listFiles.forEach { path -> File(path).delete() } }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The consumer gets either a result or an error, and startClean runs in both cases.
        val disposable = observer.subscribe { _, e ->
            e?.printStackTrace()
            startClean()
        }
        mDisposables.add(disposable)
    }

    override fun hideBoostContent() {
        context?.let { CleanerUtils.setLastCleanType(it, CleanerUtils.CleanerType.JUNK_FILES) }
    }

    override fun getMainTitle(): Int {
        return R.string.cleaner_junks_title
    }

    override fun onBackClick() {
    }

    override fun onActivityResult(result: ActivityResult) {
    }
}
