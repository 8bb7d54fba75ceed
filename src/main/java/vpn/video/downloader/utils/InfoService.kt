/*
 * Runs a long-lived service that shows a custom notification with shortcut buttons into the
 * browser activity, and listens for power-connected and package install and removal broadcasts.
 * Callers use the companion functions, which send an Intent whose action is a ServiceAction name.
 * onStartCommand forwards each Intent as a message to a handler on a private background thread, so
 * commands are handled one at a time and in order there. The preference enableForegroundService
 * decides whether the notification is shown, and most commands write flags in UserPreferences.
 * Each handled message also enqueues a one-shot AlarmWorker ten seconds out, and on S and later
 * the companion start functions fall back to that worker when the app is in the background.
 */
package vpn.video.downloader.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.cleaner_utils.AlarmWorker
import vpn.video.downloader.cleaner_utils.install_app.InstallAppReceiver
import vpn.video.downloader.cleaner_utils.power.PowerConnectedReceiver
import vpn.video.downloader.cleaner_utils.uninstall_app.UninstallAppReceiver
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.preference.UserPreferences

class InfoService : Service() {
    /**
     * Looper of the HandlerThread created in onCreate. onDestroy quits it, which ends that thread.
     */
    private var mServiceLooper: Looper? = null
    /**
     * Handler on that looper. Every start command and every regular refresh passes through it, so
     * they never run on the main thread or in parallel.
     */
    private var mServiceHandler: ServiceHandler? = null
    /**
     * These three receivers are set in the register functions and cleared in the unregister
     * functions. A null field means that receiver is not registered.
     */
    private var powerConnectedReceiver: PowerConnectedReceiver? = null
    private var uninstallAppReceiver: UninstallAppReceiver? = null
    private var installAppReceiver: InstallAppReceiver? = null

    /**
     * Filled by getInjector(this).inject(this) in onCreate. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var userPreferences: UserPreferences

    /**
     * Inner class so that it can read userPreferences and call the service's private start and
     * stop functions.
     */
    inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Every non-command message checks this preference first. While it is false, the
            // service stops and the regular refresh below is not applied.
            if (msg.what != COMMAND_MSG && !userPreferences.enableForegroundService) {
                stopService()
                return
            }
            // Runs before the command itself. For DISABLE_FOREGROUND_NOTIFICATION the preference
            // is still true at this point, so the work is queued before the flag is cleared.
            startWorker()

            when (msg.what) {
                COMMAND_MSG -> {
                    Log.d(TAG, "onStartCommand: onStartCommand executed with startId: " + msg.arg1)
                    // obj holds the Intent put there by sendStartCommand; a null skips the
                    // command. The action is compared against enum names, so an unknown action
                    // matches no branch and does nothing.
                    val intent = msg.obj as Intent?

                    if (intent != null) {
                        val signal = intent.action
                        Log.d(TAG_DEBUG, "onStartCommand: action=$signal")
                        if (signal != null) {
                            when (signal) {
                                ServiceAction.START.name -> {
                                    // With the preference off, START returns and leaves the
                                    // service as it is. START_FROM_WORKER, below, stops it
                                    // instead.
                                    if (!userPreferences.enableForegroundService) return
                                    startService()
                                }

                                ServiceAction.START_FROM_WORKER.name -> {
                                    if (!userPreferences.enableForegroundService) {
                                        stopService()
                                        return
                                    }
                                    startService()
                                }

                                ServiceAction.STOP.name -> stopService()
                                ServiceAction.ENABLE_FOREGROUND_NOTIFICATION.name -> {
                                    // The preference is written first so that the check inside
                                    // startService passes.
                                    userPreferences.enableForegroundService = true
                                    startService()
                                }

                                ServiceAction.DISABLE_FOREGROUND_NOTIFICATION.name -> {
                                    // After this, any later REGULAR_MSG hits the preference guard
                                    // at the top and stops the service again.
                                    userPreferences.enableForegroundService = false
                                    stopService()
                                }

                                ServiceAction.ENABLE_NOTIFICATION_BATTERY.name -> {
                                    // This branch and the five below only write preference flags.
                                    // No receiver is registered or removed here.
                                    userPreferences.enableNotificationBattery = true
                                }

                                ServiceAction.ENABLE_NOTIFICATION_INSTALL_APP.name -> {
                                    userPreferences.enableNotificationInstallApp = true
                                }

                                ServiceAction.ENABLE_NOTIFICATION_UNINSTALL_APP.name -> {
                                    userPreferences.enableNotificationUninstallApp = true
                                }

                                ServiceAction.DISABLE_NOTIFICATION_BATTERY.name -> {
                                    userPreferences.enableNotificationBattery = false
                                }

                                ServiceAction.DISABLE_NOTIFICATION_INSTALL_APP.name -> {
                                    userPreferences.enableNotificationInstallApp = false
                                }

                                ServiceAction.DISABLE_NOTIFICATION_UNINSTALL_APP.name -> {
                                    userPreferences.enableNotificationUninstallApp = false
                                }

                                ServiceAction.SET_APP_FOR_REMOVING.name -> {
                                    // Writes the preference appRemovingInProcess. The companion
                                    // field isAppRemoveInProcess is not touched.
                                    userPreferences.appRemovingInProcess = true
                                }

                                ServiceAction.RESET_APP_FOR_REMOVING.name -> {
                                    userPreferences.appRemovingInProcess = false
                                }
                            }
                        }
                    }
                }

                // Self-rescheduling loop: each run redraws the notification and queues the next
                // run 30 000 ms later. It ends when the preference check above returns first, or when
                // the service is destroyed.
                REGULAR_MSG -> {
                    Log.d(TAG, "handleMessage: REGULAR_MSG")
                    // The next message is taken from the message pool now but queued only after
                    // the notification has been redrawn.
                    val blank = obtainMessage(REGULAR_MSG)
                    updateNotification()
                    sendMessageDelayed(blank, 30_000L)
                }
            }
        }
    }

    /**
     * Either stops the service or puts it in the foreground with a newly built notification. The
     * notification is never posted here without foreground state.
     */
    private fun startService() {
        if (!userPreferences.enableForegroundService) {
            stopSelf()
        } else {
            // On O and later, a service launched with startForegroundService must call
            // startForeground soon after. That is why the notification is posted here; older
            // versions show it the same way.
            startForeground(INFO_NOTIFICATION_ID, getCustomServiceNotification())
        }
    }


    private fun stopService() {
        // true removes the notification together with the foreground state. stopSelf then ends the
        // service, and onDestroy unregisters the receivers and quits the looper.
        stopForeground(true)
        stopSelf()
    }

    /**
     * Reposts under the same id as startForeground, so the shown notification is replaced rather
     * than a second one added. It does nothing when the manager is null.
     */
    private fun updateNotification() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager != null) {
            notificationManager.notify(INFO_NOTIFICATION_ID, getCustomServiceNotification())
        }
    }

    /**
     * Binding is not supported: bindService clients receive no interface.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
        // Injection must come first, because the handler, startService and the code below all read
        // userPreferences.
        getInjector(this).inject(this)

        // A dedicated thread, so command handling and notification rebuilding stay off the main
        // thread.
        val thread = HandlerThread("[$TAG]")
        thread.start()

        mServiceLooper = thread.looper
        mServiceLooper?.let {
            mServiceHandler = ServiceHandler(it)
        }

        mServiceHandler?.let {
            // Queues a START with startId 0 through the same path as external commands. It runs on
            // the handler thread, independently of the rest of onCreate.
            val intent = Intent(ServiceAction.START.name)
            sendStartCommand(it, intent, 0)
        }

        // A service launched with startForegroundService must call startForeground before it
        // stops, so the switched-off case shows the notification and removes it at once.
        if (userPreferences.enableForegroundService)
            startService()
        else {
            startForeground(INFO_NOTIFICATION_ID, getCustomServiceNotification())
            stopService()
        }

        // The receivers are registered even in the switched-off branch. onDestroy unregisters them
        // when the requested stop completes.
        registerBatteryChargeReceiver()
        registerUninstallAppReceiver()
        registerInstallAppReceiver()
    }

    /**
     * Wraps the intent and startId into a COMMAND_MSG. The handler uses arg1 only in its log line.
     */
    private fun sendStartCommand(serviceHandler: Handler, intent: Intent, startId: Int) {
        val msg = serviceHandler.obtainMessage(COMMAND_MSG)
        msg.arg1 = startId
        msg.obj = intent
        serviceHandler.sendMessage(msg)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand")
        // A null intent, as delivered when the system recreates a sticky service, is ignored.
        // START_STICKY asks the system to recreate the service after it is killed.
        if (intent == null) return START_STICKY

        mServiceHandler?.let {
            sendStartCommand(it, intent, startId)
        }
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")

        unregisterBatteryChargeReceiver()
        unregisterUninstallAppReceiver()
        unregisterInstallAppReceiver()
        // quitSafely lets messages that are already due finish, but drops the delayed REGULAR_MSG
        // still pending, which ends the refresh loop.
        mServiceLooper?.quitSafely()
    }

    /**
     * This is the Context.stopService(Intent) override, not the private stopService() used by the
     * handler. It only logs and delegates.
     */
    override fun stopService(name: Intent?): Boolean {
        Log.d(TAG, "stopService")
        return super.stopService(name)
    }

    /**
     * Builds a new Notification on every call, for both startForeground and the 30-second refresh.
     * On O and later it also re-creates the group and channel each time. Re-creating an existing
     * channel id keeps the user's settings for it.
     */
    fun getCustomServiceNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

            mNotificationManager?.createNotificationChannelGroup(
                NotificationChannelGroup("chats_group", "Chats")
            )
            // IMPORTANCE_MIN plays no sound and keeps the icon out of the status bar.
            // VISIBILITY_SECRET hides the notification on the lock screen.
            val importance = NotificationManager.IMPORTANCE_MIN
            val mChannel = NotificationChannel(CHANNEL_ID, "Service Notifications", importance)

            mChannel.enableLights(false)

            mChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_SECRET
            mNotificationManager?.createNotificationChannel(mChannel)
        }

        val notificationLayout = RemoteViews(packageName, R.layout.notification_service)

        // From S on, every PendingIntent must declare its mutability, so FLAG_MUTABLE is added
        // there. FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else
                PendingIntent.FLAG_UPDATE_CURRENT

        // All five buttons use request code 0. PendingIntents are told apart only by action, data,
        // type, class and categories, not extras, so each BrowserActivity builder must return a
        // distinguishable Intent. Otherwise a later one overwrites the extras of an earlier one.
        notificationLayout.setOnClickPendingIntent(
            R.id.ll_search,
            PendingIntent.getActivity(
                applicationContext,
                0,
                BrowserActivity.createServiceSearchIntent(applicationContext),
                flags
            )
        )
        notificationLayout.setOnClickPendingIntent(
            R.id.ll_proxy,
            PendingIntent.getActivity(
                applicationContext,
                0,
                BrowserActivity.createServiceProxyIntent(applicationContext),
                flags
            )
        )
        notificationLayout.setOnClickPendingIntent(
            R.id.ll_videos,
            PendingIntent.getActivity(
                applicationContext,
                0,
                BrowserActivity.createServiceVideoIntent(applicationContext),
                flags
            )
        )
        notificationLayout.setOnClickPendingIntent(
            R.id.ll_clean,
            PendingIntent.getActivity(
                applicationContext,
                0,
                BrowserActivity.createServiceClearIntent(applicationContext),
                flags
            )
        )
        notificationLayout.setOnClickPendingIntent(
            R.id.iv_settings,
            PendingIntent.getActivity(
                applicationContext,
                0,
                BrowserActivity.createServiceSettingsIntent(applicationContext),
                flags
            )
        )

        // Before S, the layout is the whole notification via setContent. From S on, the custom
        // layout is wrapped in the system decoration through DecoratedCustomViewStyle and used for
        // both the collapsed and expanded views.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_push_icon)
                .setContent(notificationLayout).build()
        } else {
            return NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_push_icon)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomBigContentView(notificationLayout)
                .setCustomContentView(notificationLayout)
                .build()
        }
    }

    private fun registerUninstallAppReceiver() {
        // Unregistering any previous instance first means repeated calls never leave two receivers
        // registered.
        unregisterUninstallAppReceiver()
        uninstallAppReceiver = UninstallAppReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED)
        // Package broadcasts carry a "package:<name>" data Uri; a filter without the scheme
        // matches none of them.
        intentFilter.addDataScheme("package")

        registerReceiver(uninstallAppReceiver, intentFilter)
    }

    private fun registerInstallAppReceiver() {
        unregisterInstallAppReceiver()
        installAppReceiver = InstallAppReceiver()

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL)
        intentFilter.addDataScheme("package")

        registerReceiver(installAppReceiver, intentFilter)
    }

    private fun registerBatteryChargeReceiver() {
        unregisterBatteryChargeReceiver()
        powerConnectedReceiver = PowerConnectedReceiver()
        val filter = IntentFilter(Intent.ACTION_POWER_CONNECTED)
        // Only ACTION_POWER_CONNECTED is in the filter, so disconnect broadcasts never reach this
        // receiver.
        registerReceiver(powerConnectedReceiver, filter)
    }

    private fun unregisterBatteryChargeReceiver() {
        // Clearing the field makes a second call do nothing, so onDestroy and the register
        // functions can both call this safely.
        powerConnectedReceiver?.let {
            unregisterReceiver(it)
            powerConnectedReceiver = null
        }
    }

    private fun unregisterUninstallAppReceiver() {
        uninstallAppReceiver?.let {
            unregisterReceiver(it)
            uninstallAppReceiver = null
        }
    }

    private fun unregisterInstallAppReceiver() {
        installAppReceiver?.let {
            unregisterReceiver(it)
            installAppReceiver = null
        }
    }

    /**
     * REPLACE cancels any pending AlarmWork and starts a fresh ten-second delay, so each handled
     * message pushes the worker's start back. Exceptions from WorkManager are printed and
     * swallowed.
     */
    private fun startWorker() {
        if (!userPreferences.enableForegroundService) return
        try {
            val mAlarmWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(AlarmWorker::class.java)
                    .setInitialDelay(10, TimeUnit.SECONDS)
                    .build()
            val mWorkManager = WorkManager.getInstance(applicationContext)
            mWorkManager.enqueueUniqueWork(
                "AlarmWork", ExistingWorkPolicy.REPLACE,
                mAlarmWorkRequest
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The names are sent as Intent actions and matched as strings in handleMessage, so renaming a
     * constant changes the action string that callers send.
     */
    enum class ServiceAction {
        START, START_FROM_WORKER, STOP,
        ENABLE_FOREGROUND_NOTIFICATION, DISABLE_FOREGROUND_NOTIFICATION,
        ENABLE_NOTIFICATION_BATTERY, ENABLE_NOTIFICATION_INSTALL_APP, ENABLE_NOTIFICATION_UNINSTALL_APP,
        DISABLE_NOTIFICATION_BATTERY, DISABLE_NOTIFICATION_INSTALL_APP, DISABLE_NOTIFICATION_UNINSTALL_APP,
        SET_APP_FOR_REMOVING, RESET_APP_FOR_REMOVING
    }

    companion object {
        const val TAG_DEBUG = "InfoServiceDebug"
        /**
         * Shared by startForeground and notify, so every update replaces the same notification.
         */
        private const val INFO_NOTIFICATION_ID = 54895
        /**
         * Message what codes. Only their being distinct matters to handleMessage.
         */
        private const val REGULAR_MSG = 101
        private const val COMMAND_MSG = 100
        private const val CHANNEL_ID = "NotificationChannel"
        private const val TAG = "InfoService"

        /**
         * Held in memory only, so it is false again after the process restarts, unlike the
         * appRemovingInProcess preference.
         */
        var isAppRemoveInProcess = false

        /**
         * From S on, starting a foreground service while the app is in the background can throw,
         * so in that case only the worker is scheduled. The catch covers other start failures, and
         * a null context does nothing.
         */
        fun start(context: Context?) {
            Log.d(TAG_DEBUG, "start appInBackground=${BrowserApp.appInBackground()}")
            val intent = Intent(context, InfoService::class.java)
            intent.action = ServiceAction.START.name
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && BrowserApp.appInBackground()) {
                        context?.applicationContext?.let { startWorker(it) }
                    } else {
                        // startForegroundService obliges the service to call startForeground soon
                        // after; onCreate does this in both of its branches.
                        context?.startForegroundService(intent)
                    }
                } else {
                    context?.startService(intent)
                }
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Same routing as start, but the action makes the handler stop the service when the
         * preference is off.
         */
        fun startFromWorker(context: Context?) {
            Log.d(TAG_DEBUG, "start")
            val intent = Intent(context, InfoService::class.java)
            intent.action = ServiceAction.START_FROM_WORKER.name
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && BrowserApp.appInBackground()) {
                        context?.applicationContext?.let { startWorker(it) }
                    } else {
                        context?.startForegroundService(intent)
                    }
                } else {
                    context?.startService(intent)
                }
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * This function and the other command functions below use plain startService. If the
         * service is not running, it is created first, so onCreate runs before the command is
         * handled.
         */
        fun stop(context: Context?) {
            Log.d(TAG_DEBUG, "stop")
            val intent = Intent(context, InfoService::class.java)
            intent.action = ServiceAction.STOP.name
            context?.startService(intent)
        }

        fun enableForegroundNotification(context: Context?) {
            Log.d(TAG_DEBUG, "enableForegroundNotification")
            val intent = Intent(context, InfoService::class.java)
            intent.action = ServiceAction.ENABLE_FOREGROUND_NOTIFICATION.name
            context?.startService(intent)
        }

        fun disableForegroundNotification(context: Context?) {
            Log.d(TAG_DEBUG, "disableForegroundNotification")
            val intent = Intent(context, InfoService::class.java)
            intent.action = ServiceAction.DISABLE_FOREGROUND_NOTIFICATION.name
            context?.startService(intent)
        }

        fun enableBatteryNotification(context: Context?) {
            Log.d(TAG_DEBUG, "enableBatteryNotification")
            val intent = Intent(context, InfoService::class.java)
            intent.action = ServiceAction.ENABLE_NOTIFICATION_BATTERY.name
            context?.startService(intent)
        }

        fun enableInstallAppNotification(context: Context?) {
            Log.d(TAG_DEBUG, "enableInstallAppNotification")
            val intent = Intent(context, InfoService::class.java)
            intent.action = ServiceAction.ENABLE_NOTIFICATION_INSTALL_APP.name
            context?.startService(intent)
        }

        fun enableUninstallAppNotification(context: Context?) {
            Log.d(TAG_DEBUG, "enableUninstallAppNotification")
            val intent = Intent(context, InfoService::class.java)
            intent.action = ServiceAction.ENABLE_NOTIFICATION_UNINSTALL_APP.name
            context?.startService(intent)
        }

        fun disableBatteryNotification(context: Context?) {
            Log.d(TAG_DEBUG, "disableBatteryNotification")
            val intent = Intent(context, InfoService::class.java)
            intent.action = ServiceAction.DISABLE_NOTIFICATION_BATTERY.name
            context?.startService(intent)
        }

        fun disableInstallAppNotification(context: Context?) {
            Log.d(TAG_DEBUG, "disableInstallAppNotification")
            val intent = Intent(context, InfoService::class.java)
            intent.action = ServiceAction.DISABLE_NOTIFICATION_INSTALL_APP.name
            context?.startService(intent)
        }

        fun disableUninstallAppNotification(context: Context?) {
            Log.d(TAG_DEBUG, "disableUninstallAppNotification")
            val intent = Intent(context, InfoService::class.java)
            intent.action = ServiceAction.DISABLE_NOTIFICATION_UNINSTALL_APP.name
            context?.startService(intent)
        }

        /**
         * Only sets the companion flag. No Intent reaches the service, so the preference written
         * by SET_APP_FOR_REMOVING is left unchanged.
         */
        fun setAppForRemoving(context: Context?) {
            Log.d(TAG, "setAppForRemoving")
            isAppRemoveInProcess = true
        }

        fun resetAppForRemoving(context: Context?) {
            Log.d(TAG, "resetAppForRemoving")
            isAppRemoveInProcess = false
        }

        /**
         * KEEP leaves an already pending AlarmWork in place, so repeated background start calls do
         * not postpone it. This differs from the instance startWorker, which uses REPLACE.
         */
        private fun startWorker(context: Context) {
            try {
                val mAlarmWorkRequest: OneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(AlarmWorker::class.java)
                        .setInitialDelay(10, TimeUnit.SECONDS)
                        .build()
                val mWorkManager = WorkManager.getInstance(context)
                mWorkManager.enqueueUniqueWork(
                    "AlarmWork", ExistingWorkPolicy.KEEP,
                    mAlarmWorkRequest
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
