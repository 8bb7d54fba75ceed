/*
 * Runs as a WorkManager job that looks for newly installed apps and keeps rescheduling itself.
 * Each run compares the current installed-package list with the list stored in
 * BrowserApp.previousInstalledAppList by the previous run. It broadcasts the first unseen package
 * to InstallAppReceiver, optionally starts InfoService, then enqueues itself again ten seconds
 * later. The package list is shared state across runs, and the first run only records it.
 */
package vpn.video.downloader.cleaner_utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.cleaner_utils.install_app.InstallAppReceiver
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.utils.InfoService

class AlarmWorker(appContext: Context, workerParams: WorkerParameters):
    Worker(appContext, workerParams) {

    /**
     * Filled by the injector in init before doWork runs, and read on every run to gate both the
     * install broadcast and the foreground service.
     */
    @Inject
    internal lateinit var userPreferences: UserPreferences

    init {
        appContext.getInjector().inject(this)
    }

    private companion object {
        private const val TAG = "AlarmWorker"
        private const val CHANNEL_ID = "PowerConnectedChannel"
    }

    private fun checkInstalledApps() {
        Log.d(TAG, "checkInstalledApps")

        if (!userPreferences.enableNotificationInstallApp) {
            return
        }
        // With no PackageManager there is nothing to compare, so the run skips the check.
        val pm = applicationContext.packageManager ?: return

        // Below API 26 no baseline is ever stored and nothing is broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "1")

            // First run only records the current package list as the baseline
            if (BrowserApp.previousInstalledAppList.isEmpty()) {
                Log.d(TAG, "2")

                BrowserApp.previousInstalledAppList = pm.getInstalledPackages(PackageManager.GET_META_DATA)
                Log.d(TAG, "3")
                return
            }
            Log.d(TAG, "4")

            val newList = pm.getInstalledPackages(PackageManager.GET_META_DATA)
            Log.d(
                TAG,
                "prevSize=" + BrowserApp.previousInstalledAppList.size + "; newSize=" + newList.size
            )

            // Only a net growth in package count triggers a broadcast, so if one app is removed
            // and another installed between runs, the sizes match and nothing is sent.
            if (newList.size > BrowserApp.previousInstalledAppList.size && BrowserApp.previousInstalledAppList.isNotEmpty()) {
                val newPackage = getNewInstalledPackageInfo(BrowserApp.previousInstalledAppList, newList)
                Log.d(TAG, "newPackage=$newPackage")
                val intent = Intent(applicationContext, InstallAppReceiver::class.java)
                intent.action = "android.intent.action.INSTALL_PACKAGE"
                // newPackage is null when every name was already known, and then the extra is
                // null.
                intent.putExtra("package_name_info", newPackage?.packageName)
                applicationContext.sendBroadcast(intent)
            }

            // The baseline is replaced on every run, so a given install is compared against only
            // once.
            BrowserApp.previousInstalledAppList = newList
        }
    }

    private fun restart() {
        val WORK_NAME = "AlarmWork"

        try {
            val alarmWorkRequest = OneTimeWorkRequest.Builder(AlarmWorker::class.java)
                .setInitialDelay(10, TimeUnit.SECONDS)
                .build()

            // Because every run calls this, the worker forms a chain that repeats roughly every
            // ten seconds under the single name.
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE, // If a work is already enqueued, replace it
                alarmWorkRequest
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first entry of newList whose packageName is absent from prevList, found by a
     * nested linear scan, or null if none is new; for example, prev {a,b} and new {a,b,c} gives c.
     */
    private fun getNewInstalledPackageInfo(
        prevList: List<PackageInfo>,
        newList : List<PackageInfo>
    ): PackageInfo? {

        for (check in newList) {
            Log.d(TAG, "checkPackage")

            var has = false
            Log.d(TAG, "checkPackage")
            Log.d(TAG, "checkPackage=$check")

            for (e in prevList) {
                if (e.packageName == check.packageName) {
                    has = true
                }
            }
            if (!has) {
                return check
            }
        }

        return null
    }

    /**
     * Always returns success, so WorkManager does not retry; the next run comes only from
     * restart().
     */
    override fun doWork(): Result {
        Log.d(TAG, "doWork()")

        checkInstalledApps()

        if (userPreferences.enableForegroundService) {
            InfoService.startFromWorker(applicationContext)
        }

        restart()

        return Result.success()
    }
}
