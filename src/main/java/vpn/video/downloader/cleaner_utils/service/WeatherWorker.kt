/*
 * Runs as a WorkManager job that logs, enqueues an untagged WeatherWorker for the next 15:20, and
 * reports success. Each run thus schedules the one after it. WeatherData holds the four strings
 * the service shows in its notification.
 */
package vpn.video.downloader.cleaner_utils.service

import android.content.Context
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.Calendar
import java.util.concurrent.TimeUnit

class WeatherWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Log.d(TAG, "doWork")

        // success finishes this request; the next run comes from the
        // request enqueued below.
        val result = Result.success()
        // schedules the next run for the next 15:20
        val targetCal = Calendar.getInstance()
        val currentCal = Calendar.getInstance()
        targetCal[Calendar.HOUR_OF_DAY] = 15
        targetCal[Calendar.MINUTE] = 20
        targetCal[Calendar.SECOND] = 0

        // Example: at 16:00, today's 15:20 has passed, so the target moves to tomorrow and the
        // delay is 23h20m.
        if (targetCal.before(currentCal)) {
            targetCal.add(Calendar.HOUR_OF_DAY, 24)
        }

        val timeDiff = targetCal.timeInMillis - currentCal.timeInMillis

        // With no tag on this request, the service's cancel by WM_WEATHER_TAG does not remove it.
        val myWorkerRequest = OneTimeWorkRequest.Builder(WeatherWorker::class.java)
            .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
            .build()

        WorkManager.getInstance(applicationContext).enqueue(myWorkerRequest)

        return result
    }

    data class WeatherData(
        val temperature: String,
        val city: String,
        val description: String,
        val windSpeed: String,
    )

    companion object {
        const val TAG = "WeatherWorker"

        /**
         * Preference file name and keys for a saved location and address.
         */
        const val SP_NAME = "WeatherWorkerPreferences"
        const val KEY_LAT = "key_lat"
        const val KEY_LNG = "key_lng"
        const val KEY_ADDRESS = "key_address"
    }
}
