/*
 * Builds lists of installed apps as InstalledApp records for a junk-cleaning screen, and adds
 * helpers for icons, usage access, folder sizes and byte formatting. The three listing methods
 * each walk PackageManager.getInstalledApplications inside a reactive create block and skip this
 * app's own package. They differ in how much they measure: getInstalledAppsWithMeta asks the
 * system for package sizes and lists the external cache folder, getInstalledApps sums the files of
 * the whole external data folder into cacheSize, and getApplications only collects labels and
 * icons. Nothing runs until the returned Observable or Single is subscribed, and the work then
 * runs on the subscribing thread.
 */
package vpn.video.downloader.cleaner_utils.junk

import android.Manifest
import android.app.AlertDialog
import android.app.AppOpsManager
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.Settings
import android.util.Pair
import android.webkit.MimeTypeMap
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.Semaphore
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.toast

object JunkUtils {

    /**
     * Usage access is an app-op: in its default mode the answer falls back to the
     * PACKAGE_USAGE_STATS permission check, and otherwise only MODE_ALLOWED counts, so an explicit
     * deny returns false even when the permission is declared.
     */
    fun hasStatsPermissions(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.packageName)
        return if (mode == AppOpsManager.MODE_DEFAULT) {
            context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
        } else (mode == AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Returns null instead of failing when decoding the icon runs out of memory, so callers must
     * accept a missing logo.
     */
    fun getPackageLogo(packageManager: PackageManager?, packageInfo: ApplicationInfo): Drawable? {
        var icon: Drawable? = null
        try {
            icon = packageInfo.loadIcon(packageManager)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return icon
    }

    private fun isAppStopped(packageInfo: ApplicationInfo): Boolean {
        return packageInfo.flags and ApplicationInfo.FLAG_STOPPED != 0
    }

    fun isAppSystem(packageInfo: ApplicationInfo): Boolean {
        return false
    }

    /**
     * Only opens the system usage-access settings screen and never reads the user's choice back,
     * so whether access was granted has to be checked again with hasStatsPermissions afterwards.
     */
    fun showPermissionsDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.usageAccessPermissionsRequestTitle)
                .setMessage(R.string.usageAccessPermissionsRequestMessage)
                .setPositiveButton(R.string.usageAccessPermissionsRequestPositiveButton) { dialog, whichButton ->
                    context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                    context.toast("Permission granted")
                }
                .setNegativeButton(R.string.usageAccessPermissionsRequestNegativeButton, null)
        builder.create().show()
    }

    /**
     * Emits one InstalledApp per listed package, with system-reported sizes, the last update time
     * and the file paths under the package's external Android/data/<package>/cache folder, then
     * completes after the last package.
     */
    fun getInstalledAppsWithMeta(context: Context): Observable<InstalledApp> {
        return Observable.create { emitter: ObservableEmitter<InstalledApp> ->
            val packageManager = context.packageManager
            val appsList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            for (appInfo in appsList) {
                if (isAppSystem(appInfo)) continue
                // Skips this app's own package whenever BrowserApp.get() returns an instance.
                if (appInfo.packageName.equals(if (BrowserApp.get() != null) BrowserApp.get()!!.packageName else "")) continue
                var packageSize = PackageSize(0L, 0L, 0L)
                // Before Android O the size query is the hidden asynchronous getPackageSizeInfo,
                // so the loop blocks on a zero-permit semaphore until the observer callback fills
                // packageSize and releases it; the subscribing thread is held once per package.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    val semaphore = Semaphore(0)
                    try {
                        // getPackageSizeInfo is hidden, so it is reached through reflection
                        val getPackageSizeinfoMethod = packageManager.javaClass.getMethod("getPackageSizeInfo", String::class.java, IPackageStatsObserver::class.java)
                        getPackageSizeinfoMethod.invoke(packageManager, appInfo.packageName, object : IPackageStatsObserver.Stub() {
                            override fun onGetStatsCompleted(pStats: PackageStats, succeeded: Boolean) {
                                packageSize.set(pStats)
                                semaphore.release()
                            }
                        })
                        semaphore.acquire()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emitter.onError(e)
                    } finally {
                        semaphore.release()
                    }
                } else {
                    // From Android O the StorageStatsManager query needs usage access; without it,
                    // or if the query throws, the package keeps a PackageSize of zeros.
                    if (hasStatsPermissions(context)) {
                        val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                        try {
                            val stats = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, appInfo.packageName, android.os.Process.myUserHandle())
                            packageSize.set(stats)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Falls back to 0 when the package is gone between listing and lookup.
                val lastUpdateTime = try {
                    packageManager.getPackageInfo(appInfo.packageName, PackageManager.GET_META_DATA).lastUpdateTime
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    0L
                }

                // A missing or empty cache folder makes getFolderSize return null, which becomes
                // an empty path list here.
                val folderSize = getFolderSize(File(String.format(Locale.US, "%s%sAndroid%sdata%s%s%scache", Environment.getExternalStorageDirectory().absolutePath,
                        File.separator, File.separator, File.separator, appInfo.packageName, File.separator)))
                emitter.onNext(InstalledApp(appInfo.loadLabel(packageManager)?.toString() ?: "",
                        appInfo.packageName,
                        getPackageLogo(packageManager, appInfo),
                        packageSize,
                        lastUpdateTime,
                        folderSize?.first ?: emptyList()
                ))
            }
            emitter.onComplete()
        }
    }

    /**
     * Like getInstalledAppsWithMeta but with no system size query, so no usage access is needed:
     * cacheSize is the byte total of every file under the package's whole external
     * Android/data/<package> folder, and the other PackageSize fields stay 0.
     */
    fun getInstalledApps(context: Context): Observable<InstalledApp> {
        return Observable.create { emitter: ObservableEmitter<InstalledApp> ->
            val packageManager = context.packageManager
            val appsList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            for (appInfo in appsList) {
                if (isAppSystem(appInfo)) continue
                if (appInfo.packageName.equals(if (BrowserApp.get() != null) BrowserApp.get()!!.packageName else "")) continue
                val packageSize = PackageSize(0L, 0L, 0L)

                val lastUpdateTime = try {
                    packageManager.getPackageInfo(appInfo.packageName, PackageManager.GET_META_DATA).lastUpdateTime
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    0L
                }

                val folderSize = getFolderSize(File(String.format(Locale.US, "%s%sAndroid%sdata%s%s", Environment.getExternalStorageDirectory().absolutePath, File.separator, File.separator, File.separator, appInfo.packageName)))
                var todoSize: Long = 0L

                // Adds up the length of each collected path; for example, files of 4096 and 1024
                // bytes give a cacheSize of 5120, and zero-length or deleted files add nothing.
                folderSize?.first?.forEach { if (File(it).length() > 0) todoSize += File(it).length() }

                packageSize.cacheSize = todoSize

                emitter.onNext(InstalledApp(appInfo.loadLabel(packageManager)?.toString() ?: "",
                        appInfo.packageName,
                        getPackageLogo(packageManager, appInfo),
                        packageSize,
                        lastUpdateTime,
                        folderSize?.first ?: emptyList()
                ))
            }
            emitter.onComplete()
        }
    }


    /**
     * Cheapest listing: a single emitted list with labels, package names and icons only, while
     * every size, the update time and the path list stay zero or empty.
     */
    fun getApplications(context: Context): Single<List<InstalledApp>> {
        return Single.create { emitter: SingleEmitter<List<InstalledApp>> ->
            val packageManager = context.packageManager
            val appsList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            val listJunks = ArrayList<InstalledApp>()
            for (appInfo in appsList) {
                if (isAppSystem(appInfo)) continue
                if (appInfo.packageName.equals(if (BrowserApp.get() != null) BrowserApp.get()!!.packageName else "")) continue
                listJunks.add(InstalledApp(appInfo.loadLabel(packageManager)?.toString() ?: "",
                        appInfo.packageName,
                        getPackageLogo(packageManager, appInfo), PackageSize(0L, 0L, 0L), 0, emptyList()))
            }
            emitter.onSuccess(listJunks)
        }
    }

    /**
     * Converts the file to a file: URI string because MimeTypeMap parses URL strings, not File
     * objects.
     */
    fun getFileExtension(file: File): String {
        return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
    }

    /**
     * Recursively collects the absolute paths of regular files and their total length in bytes; a
     * plain file yields itself and its length. Returns null when the path does not exist or cannot
     * be listed. Hidden subdirectories are skipped, but hidden files are counted. Example: a
     * folder holding a.txt of 100 bytes and sub/b.txt of 50 bytes gives both paths and 150.
     */
    fun getFolderSize(file: File): Pair<List<String>, Long>? {
        if (!file.exists()) return null
        val stringList = ArrayList<String>()
        if (!file.isDirectory) {
            stringList.add(file.absolutePath)
            return Pair.create(stringList, file.length())
        }
        val filesList = file.listFiles() ?: return null
        var size: Long = 0
        var pair: Pair<List<String>, Long>? = null
        for (dir in filesList) {
            if (!dir.isDirectory) {
                stringList.add(dir.absolutePath)
                size += dir.length()
                // The pair is created only once a file or a non-null subfolder result is found, so
                // a folder holding only empty subdirectories returns null rather than a zero size.
                pair = Pair(stringList, size)
            } else if (!dir.isHidden) {
                // A subfolder that returns null is passed over, and the running total is left
                // unchanged.
                val resultData = getFolderSize(dir) ?: continue
                size += resultData.second
                stringList.addAll(resultData.first)
                pair = Pair(stringList, size)
            }
        }
        return pair
    }

    /**
     * Picks the unit by strict thresholds and shows up to two decimals: 500 gives "500 B", 1024
     * stays "1024 B", 2560 gives "2.5 KB" and 3145728 gives "3 MB"; larger values are still shown
     * in MB.
     */
    fun getFileSize(size: Double): String {
        val df = DecimalFormat("#.##")
        val fileSize: String
        val gb = (1024 * 1024).toDouble()
        fileSize = if (size > gb) {
            df.format(size / gb) + " MB"
        } else {
            val kb: Double = 1024.0
            if (size > kb) {
                df.format(size / kb) + " KB"
            } else {
                df.format(size) + " B"
            }
        }
        return fileSize
    }

}
