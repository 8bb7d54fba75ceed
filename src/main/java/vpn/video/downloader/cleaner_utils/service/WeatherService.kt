/*
 * Keeps an ongoing foreground notification for weather and, on every start command, reschedules
 * one-time WorkManager jobs. onCreate injects the dependencies, posts a placeholder notification
 * through startForeground, then, if shared preferences hold a temperature and city, re-posts that
 * content under the same id. onStartCommand branches on the intent action: the disable action
 * drops foreground, cancels the notification and stops the service. After the branch, for every
 * action, it cancels work under both tags and enqueues one WeatherWorker for 09:05 and
 * RepeatWorker requests for 10:05 and 20:05. startServiceIfNeed starts the service only when the
 * user preference is on.
 */
package vpn.video.downloader.cleaner_utils.service

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import vpn.video.downloader.R
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.settings.activity.SettingsActivity

class WeatherService : Service() {

    /**
     * Set by the inject call in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    internal lateinit var userPreferences: UserPreferences

    /**
     * The service is only started, never bound, so bind requests get no binder.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Must run before anything reads the lateinit fields.
        getInjector().inject(this)
        // Shows the weather last kept, if any, as soon as the service starts.
        prepareAndStartForeground()
    }

    /**
     * Every start, including the first one from startServiceIfNeed, ends up in the rescheduling
     * block below, whichever action branch ran.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand")

        try {
            Log.i(TAG, "action: ${intent?.action}")

            if (intent?.action == ACTION_UPDATE_WEATHER) {
                val lat = intent?.getStringExtra(EXTRA_LAT)
                val lng = intent?.getStringExtra(EXTRA_LNG)
                Log.i(TAG, "action: ACTION_UPDATE_WEATHER => lat=$lat lng=$lng")
                // Both extras must be present; if either is missing, nothing in this branch runs
                // beyond the log.
                if (lat != null && lng != null) {
                    updateWeather(true, lat, lng)
                }
            }
            else if (intent?.action == ACTION_DISABLE_NOTIFICATION) {
                // stopForeground(false) keeps the notification posted, which is why the explicit
                // cancel below is needed to remove it.
                Log.i(TAG, "action: ${intent?.action}")
                //disable foreground
                stopForeground(false)

                //remove notification from notification manager
                (applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(
                    NOTIFICATION_ID
                )

                //disable weather service
                stopSelf()
            }
            else if (intent?.action == ACTION_ENABLE_NOTIFICATION) {
                Log.i(TAG, "action: ${intent?.action}")
                updateWeather()
            }
            else {
                Log.i(TAG, "action: ${intent?.action}")
                updateWeather()
            }

            // Cancelling both tags first means repeated start commands replace, rather than add
            // to, the requests this service enqueued. WeatherWorker's own follow-up request has no
            // tag, so it is not cancelled here.
            val workManager = WorkManager.getInstance(applicationContext)
            workManager.cancelAllWorkByTag(WM_WEATHER_TAG)
            workManager.cancelAllWorkByTag(WM_REPEAT_TAG)
            startWeatherWorker()
            // Example at 15:00: 10:05 has passed, so that request waits 19h05m until tomorrow,
            // while 20:05 is today, 5h05m away.
            startRepeatWorker(10, 5, 0)
            startRepeatWorker(20, 5, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With this flag the system may recreate the service after killing it, but a new
        // onStartCommand call is not guaranteed.
        return START_STICKY_COMPATIBILITY
    }

    /**
     * Called only on API 26+, where NotificationChannel exists. Low importance means the
     * notification makes no sound. Returns the id it was given, so the caller's channel id is
     * unchanged.
     */
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_LOW
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    // schedules WeatherWorker for the next 09:05
    private fun startWeatherWorker() {
        // Example: at 08:00 the delay is 1h05m; at 10:00 today's 09:05 has passed, so the target
        // moves to tomorrow and the delay is 23h05m. Milliseconds are not zeroed, so the delay can
        // be off by under a second.
        val targetCal = Calendar.getInstance()
        val currentCal = Calendar.getInstance()
        targetCal[Calendar.HOUR_OF_DAY] = 9
        targetCal[Calendar.MINUTE] = 5
        targetCal[Calendar.SECOND] = 0

        if (targetCal.before(currentCal)) {
            targetCal.add(Calendar.HOUR_OF_DAY, 24)
        }

        // before() is strict, so a target equal to now gives a zero delay.
        val timeDiff = targetCal.timeInMillis - currentCal.timeInMillis

        val myWorkerRequest = OneTimeWorkRequest.Builder(WeatherWorker::class.java)
            .addTag(WM_WEATHER_TAG)
            .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
            .build()

        WorkManager.getInstance(applicationContext).enqueue(myWorkerRequest)
    }

    // schedules RepeatWorker for the next occurrence of h:m:s
    private fun startRepeatWorker(h: Int, m: Int, s: Int) {
        // Calendar is lenient by default, so out-of-range h, m or s roll over into later fields
        // instead of throwing.
        val targetCal = Calendar.getInstance()
        val currentCal = Calendar.getInstance()

        targetCal[Calendar.HOUR_OF_DAY] = h
        targetCal[Calendar.MINUTE] = m
        targetCal[Calendar.SECOND] = s

        if (targetCal.before(currentCal)) {
            targetCal.add(Calendar.HOUR_OF_DAY, 24)
        }

        val timeDiff = targetCal.timeInMillis - currentCal.timeInMillis

        val myWorkerRequest = OneTimeWorkRequest.Builder(RepeatWorker::class.java)
            .addTag(WM_REPEAT_TAG)
            .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
            .build()

        WorkManager.getInstance(applicationContext).enqueue(myWorkerRequest)
    }

    /**
     * Only logs. Work already enqueued stays with WorkManager after the service is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
    }

    private fun initWeatherHelper() {
        Log.d(
            TAG,
            "initWeatherHelper: language => ${Locale.getDefault().language}"
        )
    }

    private fun updateWeather(
        forceUpdateLocation: Boolean = false,
        lat: String = "",
        lng: String = ""
    ) {
    }

    /**
     * Re-posting under NOTIFICATION_ID replaces the foreground notification in place. It relies on
     * the CHANNEL_ID channel that prepareAndStartForeground creates on API 26+. Request code 21
     * with FLAG_UPDATE_CURRENT reuses the same PendingIntent as the placeholder.
     */
    private fun updateNotification(weatherData: WeatherWorker.WeatherData) {
        val notificationIntent = Intent(this, SettingsActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this, 21, notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val contentView = RemoteViews(
            applicationContext.packageName,
            R.layout.custom_weather_notification
        )
        // Example: temperature "18" and city "Oslo" render as "18℃ Oslo".
        contentView.setTextViewText(
            R.id.textViewCurrentTemperatureAndCityName,
            "${weatherData.temperature}℃ ${weatherData.city}"
        )
        // Rendered as "<description>. <wind label>: <speed> <unit label>", with both labels taken
        // from string resources.
        contentView.setTextViewText(
            R.id.tvDescription,
            "${weatherData.description}. ${getString(R.string.wind)}: ${weatherData.windSpeed} ${getString(R.string.m_per_s)}"
        )

        val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCustomContentView(contentView)
        val notification = mBuilder.build()
        val mNotificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        mNotificationManager?.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Must run right after a foreground-service start, because the system expects startForeground
     * soon after startForegroundService. If anything throws, only the message is logged and the
     * service is not in the foreground.
     */
    private fun prepareAndStartForeground() {
        try {
            val notificationIntent = Intent(this, SettingsActivity::class.java)

            // From API 31 on a mutability flag is mandatory; without it getActivity throws and
            // nothing below runs.
            val pendingIntent = PendingIntent.getActivity(
                this, 21, notificationIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )

            val contentView = RemoteViews(
                applicationContext.packageName,
                R.layout.custom_weather_notification
            )
            contentView.setTextViewText(R.id.textViewCurrentTemperatureAndCityName, "Updating weather ...")
            contentView.setTextViewText(R.id.tvDescription, "")

            var NOTIFICATION_CHANNEL_ID: String = CHANNEL_ID
            // Channels exist only from API 26; below that the id is passed along and ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NOTIFICATION_CHANNEL_ID = createNotificationChannel(NOTIFICATION_CHANNEL_ID, "Downloader Service")
            }

            val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(contentView)
            // Shows the "Updating weather ..." placeholder first, so the foreground requirement is
            // met before any saved data is read.
            startForeground(NOTIFICATION_ID, mBuilder.build())

            // Keys that are not present read as the empty-string default.
            val lastNotice = applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

            val temperature = lastNotice.getString(KEY_TEMPERATURE, "")
            val city = lastNotice.getString(KEY_CITY, "")
            val description = lastNotice.getString(KEY_DESCRIPTION, "")
            val windSpeed = lastNotice.getString(KEY_WIND_SPEED, "")

            // Temperature and city must both be non-empty; description and wind speed may be empty
            // and then show as blank parts of the text.
            if (temperature != "" && city != "") {
                updateNotification(WeatherWorker.WeatherData(temperature!!, city!!, description!!, windSpeed!!))
            }
        } catch (e: Exception) {
            Log.e(TAG, "startForegroundNotification: ${e.message}")
        }
    }

    companion object {
        const val TAG = "WeatherService"

        /**
         * Name of the preferences file and the keys read in prepareAndStartForeground for the last
         * saved weather.
         */
        const val SP_NAME = "DownloaderService"
        const val KEY_TEMPERATURE = "temperature"
        const val KEY_CITY = "city"
        const val KEY_DESCRIPTION = "description"
        const val KEY_WIND_SPEED = "wind_speed"
        const val KEY_LAST_UPDATING_DATE = "last_updating_date"

        const val CHANNEL_ID = "DownloaderChannel"
        /**
         * The same id is used by startForeground, updateNotification and the cancel call, so all
         * three act on one notification.
         */
        const val NOTIFICATION_ID = 8932

        /**
         * Actions that onStartCommand compares against intent.action; any other action, or none,
         * falls into the else branch.
         */
        const val ACTION_UPDATE_WEATHER =
            "update_weather"
        const val ACTION_DISABLE_NOTIFICATION = "disable_notification"
        const val ACTION_ENABLE_NOTIFICATION = "enable_notification"
        const val EXTRA_LAT = "extra_lat"
        const val EXTRA_LNG = "extra_lng"
        /**
         * Tags used to cancel earlier requests before new ones are enqueued.
         */
        const val WM_REPEAT_TAG = "RepeatTag1"
        const val WM_WEATHER_TAG = "WeatherTag1"

        /**
         * ContextCompat calls startForegroundService on API 26+ and startService below. The intent
         * carries no action, so onStartCommand takes its else branch.
         */
        fun startServiceIfNeed(application: Application, userPreferences: UserPreferences) {
            Log.d(TAG, "weatherNotificationEnabled start")
            if (userPreferences.weatherNotificationEnabled) {
                val intent = Intent(application, WeatherService::class.java)
                ContextCompat.startForegroundService(application, intent)
                Log.d(TAG, "startWeatherService start")
            } else {
                Log.i(TAG, "Weather notification disabled")
            }

            Log.d(TAG, "weatherNotificationEnabled end")
        }
    }
}
