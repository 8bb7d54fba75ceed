/*
 * Scans installed apps for risky permissions and keeps a user-managed list of trusted apps in
 * private preferences. getGrantedDangerousAppsAsync walks every installed non-system app that is
 * not trusted and emits one AppData per app, holding a text list of its dangerous permissions.
 * getThreatsOfAppAsync maps one package's requested permissions onto the fixed ThreatData groups
 * for display. Trust flags set through setTrustedApp take effect on the next scan, because each
 * scan calls isTrustedApp, and resetTrustedApp wipes them all.
 */
package vpn.video.downloader.cleaner_utils.threats

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import io.reactivex.Observable
import io.reactivex.Single
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.junk.JunkUtils

/**
 * Holds no scan state between calls: each async method reads the package manager afresh when
 * subscribed, and only the trust flags persist.
 */
class ThreatsManager(context: Context) {

    companion object {
        /**
         * Name of the preferences file; it stores nothing but trust flags, one boolean per package
         * name, which is why resetTrustedApp can clear the whole file.
         */
        private const val SP_NAME = "ThreatsManager"
        private const val SP_TRUSTED_APP_VALUE = true
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * Matched by exact string against each granted requested permission in
     * getGrantedDangerousAppsAsync; a granted permission missing from this list is not reported.
     */
    private val dangerousPermissionList = listOf(
        Manifest.permission.ACCEPT_HANDOVER,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_MEDIA_LOCATION,
        Manifest.permission.ACTIVITY_RECOGNITION,
        Manifest.permission.ADD_VOICEMAIL,
        Manifest.permission.ANSWER_PHONE_CALLS,
        Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BODY_SENSORS,
        Manifest.permission.BODY_SENSORS_BACKGROUND,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.CAMERA,
        Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.NEARBY_WIFI_DEVICES,
        Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.PROCESS_OUTGOING_CALLS,
        Manifest.permission.READ_BASIC_PHONE_STATE,
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.RECEIVE_WAP_PUSH,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.SEND_SMS,
        Manifest.permission.USE_SIP,
        Manifest.permission.UWB_RANGING,
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    /**
     * Fixed groups shown per app by getThreatsOfAppAsync; each group supplies an icon, title and
     * description, and one requested permission may select several groups.
     */
    private val threatsDataList = listOf(
        ThreatData(
            permissionList = listOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR),
            threatsImageRes = R.drawable.ic_permission_calendar,
            threatsTitleRes = R.string.permission_calendar_title,
            threatsDescriptionRes = R.string.permission_calenadar_description
        ),

        ThreatData(
            permissionList = listOf(
                Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_MMS,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.RECEIVE_WAP_PUSH,
                Manifest.permission.SEND_SMS,
                Manifest.permission.ADD_VOICEMAIL,
                Manifest.permission.POST_NOTIFICATIONS,
            ),
            threatsImageRes = R.drawable.ic_permission_sms,
            threatsTitleRes = R.string.permission_sms_title,
            threatsDescriptionRes = R.string.permission_sms_description
        ),

        ThreatData(
            permissionList = listOf(
                Manifest.permission.NEARBY_WIFI_DEVICES,
                Manifest.permission.UWB_RANGING,
            ),
            threatsImageRes = R.drawable.ic_permission_wifi,
            threatsTitleRes = R.string.permission_wifi_title,
            threatsDescriptionRes = R.string.permission_wifi_description
        ),

        ThreatData(
            permissionList = listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ),
            threatsImageRes = R.drawable.ic_permission_storage,
            threatsTitleRes = R.string.permission_storage_title,
            threatsDescriptionRes = R.string.permission_storage_description
        ),

        ThreatData(
            permissionList = listOf(
                Manifest.permission.BODY_SENSORS,
                Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.BODY_SENSORS_BACKGROUND
            ),
            threatsImageRes = R.drawable.ic_permission_sensor,
            threatsTitleRes = R.string.permission_body_title,
            threatsDescriptionRes = R.string.permission_body_description
        ),

        ThreatData(
            permissionList = listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
            threatsImageRes = R.drawable.ic_permission_contact,
            threatsTitleRes = R.string.permission_contact_title,
            threatsDescriptionRes = R.string.permission_contact_description
        ),

        ThreatData(
            permissionList = listOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_BASIC_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS,

                Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.USE_SIP,
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.ACCEPT_HANDOVER,
            ),
            threatsImageRes = R.drawable.ic_permission_phone,
            threatsTitleRes = R.string.permission_phone_title,
            threatsDescriptionRes = R.string.permission_phone_description
        ),

        ThreatData(
            permissionList = listOf(
                Manifest.permission.CAMERA,
            ),
            threatsImageRes = R.drawable.ic_permission_camera,
            threatsTitleRes = R.string.permission_camera_title,
            threatsDescriptionRes = R.string.permission_camera_description
        ),

        ThreatData(
            permissionList = listOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
            ),
            threatsImageRes = R.drawable.ic_permission_bluetooth,
            threatsTitleRes = R.string.permission_bluetooth_title,
            threatsDescriptionRes = R.string.permission_bluetooth_description
        ),

        ThreatData(
            permissionList = listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_MEDIA_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ),
            threatsImageRes = R.drawable.ic_permission_location,
            threatsTitleRes = R.string.permission_location_title,
            threatsDescriptionRes = R.string.permission_location_description
        ),

        ThreatData(
            permissionList = listOf(
                Manifest.permission.RECORD_AUDIO,
            ),
            threatsImageRes = R.drawable.ic_permission_mic,
            threatsTitleRes = R.string.permission_mic_title,
            threatsDescriptionRes = R.string.permission_mic_description
        ),
    )

    /**
     * A package counts as trusted only if its key holds true; an unknown package falls back to
     * false, so every app is untrusted until marked.
     */
    fun isTrustedApp(applicationId: String) = preferences.getBoolean(applicationId, false)

    /**
     * apply() writes in the background, but the in-memory preferences update at once, so a scan
     * started right after sees the new flag.
     */
    fun setTrustedApp(applicationId: String) {
        preferences.edit()
            .putBoolean(applicationId, SP_TRUSTED_APP_VALUE)
            .apply()
    }

    /**
     * Clears every key in the file, so all apps become untrusted together.
     */
    fun resetTrustedApp() {
        preferences.edit()
            .clear()
            .apply()
    }

    /**
     * Tests the FLAG_SYSTEM bit, so preinstalled apps that have been updated also count as system
     * apps and are skipped.
     */
    private fun isAppSystem(applicationInfo: ApplicationInfo): Boolean {
        return (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    }

    /**
     * Runs synchronously on whatever scheduler subscribes, emitting each qualifying app as soon as
     * it is checked and completing after the last one.
     */
    fun getGrantedDangerousAppsAsync(
        context: Context,
    ): Observable<AppData> = Observable.create { emitter ->

        val packageManager = context.packageManager
        val packageList =
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

        // The filters run cheapest first: system flag, own package, then trust flag, before any
        // permission lookup.
        for (applicationInfo in packageList) {
            if (isAppSystem(applicationInfo)) continue
            // The scanning app itself is never reported.
            if (applicationInfo.packageName == "vpn.video.downloader") continue

            if (isTrustedApp(applicationInfo.packageName)) continue

            // Accumulates names with the "android.permission." prefix removed, each followed by
            // ",\n"; for example, granted CAMERA and READ_CONTACTS build
            // "CAMERA,\nREAD_CONTACTS,\n".
            var dangerousPermissions = ""

            try {
                val packageInfo = packageManager.getPackageInfo(
                    applicationInfo.packageName,
                    PackageManager.GET_PERMISSIONS
                )

                // These are permissions the app itself declares, not ones it requests, and they
                // are checked apart from the requested permissions below.
                val packagePermissions = packageInfo?.permissions

                if (packageInfo != null && packagePermissions != null) {
                    for (packagePermissionInfo in packagePermissions) {
                        // Equality with PROTECTION_DANGEROUS matches only a level of exactly that
                        // value; a level combined with extra flag bits does not match.
                        if (packagePermissionInfo.protectionLevel == PermissionInfo.PROTECTION_DANGEROUS) {
                            dangerousPermissions += "${
                                packagePermissionInfo.name.removePrefix("android.permission.")
                            },\n"
                        }
                    }
                }

                if (packageInfo != null) {
                    // This array runs in parallel with requestedPermissions, so index i in one
                    // refers to the same permission as index i in the other.
                    val requestedPermissionsFlag = packageInfo.requestedPermissionsFlags
                    if (requestedPermissionsFlag != null) {
                        for ((index, permissionFlag) in requestedPermissionsFlag.withIndex()) {
                            // Only permissions the user has actually granted are reported
                            val permission = requestedPermissionsFlag
                                .takeIf {
                                    // takeIf keeps the array only when the GRANTED bit is set;
                                    // otherwise the chain yields null and continue moves to the
                                    // next index, so requested but ungranted permissions are
                                    // ignored.
                                    permissionFlag and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0
                                }
                                ?.let { packageInfo.requestedPermissions[index] }
                                ?: continue

                            // Granted permissions from outside dangerousPermissionList, such as
                            // normal install-time ones, add nothing to the text.
                            if (dangerousPermissionList.contains(permission)) {
                                dangerousPermissions += "${
                                    permission.removePrefix("android.permission.")
                                },\n"
                            }
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A package uninstalled between listing and lookup throws here; it is logged and
                // skipped, and the scan goes on with the next app.
                e.printStackTrace()

                continue
            }

            // Apps with no matching permission from either source are not emitted, so every
            // emitted AppData has non-empty permissions text.
            if (dangerousPermissions.isEmpty()) continue

            val appData = AppData(
                label = applicationInfo.loadLabel(packageManager).toString(),
                packageName = applicationInfo.packageName,
                packageLogo = JunkUtils.getPackageLogo(packageManager, applicationInfo),
                permissions = dangerousPermissions.removeSuffix(",\n"),
            )

            // The permissions text drops the trailing ",\n", turning the earlier example into
            // "CAMERA,\nREAD_CONTACTS".
            emitter.onNext(appData)
        }

        // Reached only after the loop ends; an exception other than NameNotFoundException leaves
        // the loop and reaches Observable.create, which routes it to onError.
        emitter.onComplete()
    }


    /**
     * Uses every requested permission whether or not it is granted, unlike the scan above, which
     * reports only granted ones.
     */
    fun getThreatsOfAppAsync(
        context: Context,
        packageName: String,
    ): Single<List<ThreatData>> = Single.create { emitter ->

        val packageManager = context.packageManager

        try {
            val packageInfo = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_PERMISSIONS
            )

            // mutableSetOf keeps insertion order and holds the same ThreatData instances from
            // threatsDataList, so a group matched by several permissions appears once, in
            // first-match order.
            val appThreatsList: MutableSet<ThreatData> = mutableSetOf()

            // For each requested permission, every group whose checkPermission returns true is
            // added; a package with no requested permissions yields an empty list rather than an
            // error.
            packageInfo
                ?.requestedPermissions
                ?.forEach { permissionName ->
                    threatsDataList.forEach { threatsData ->
                        if (threatsData.checkPermission(permissionName)) {
                            appThreatsList.add(threatsData)
                        }
                    }
                }

            // The list is a snapshot copy, so callers get an ordered List independent of the set.
            emitter.onSuccess(appThreatsList.toList())
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()

            // A missing package is reported to the subscriber as an error, unlike the scan, which
            // skips such packages.
            emitter.onError(e)
        }
    }
}
