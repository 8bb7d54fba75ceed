/*
 * Records in private SharedPreferences when each cleaner type last ran and reports whether it is
 * due again. It also formats random Celsius readings within fixed ranges. setLastCleanType stores
 * the time that isNeedClean later compares against.
 */
package vpn.video.downloader.utils

import android.content.Context
import java.util.Date
import kotlin.random.Random

object CleanerUtils {

    private const val SP_NAME = "CleanerUtils"

    /**
     * Periods are in milliseconds; 1_200_000 ms is 20 minutes, the same for every type.
     */
    private const val PERIOD_JUNK_FILES = 1_200_000
    private const val PERIOD_BATTERY_SAVER_FILES = 1_200_000
    private const val PERIOD_CHECK_THREATS_FILES = 1_200_000
    private const val PERIOD_PHONE_BOOSTER_FILES = 1_200_000
    private const val PERIOD_BROWSING_DATA = 1_200_000

    fun isNeedClean(context: Context, type: CleanerType): Boolean {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val now = Date().time
        // Keyed by the enum constant's name, so renaming a constant loses its stored time. A type
        // never recorded reads 0 and is always due.
        val lastCleaningTime = sp.getLong(type.name, 0)

        return when (type) {
            // Example: recorded at time T, the type is not due at T + 1_199_999 and is due from T
            // + 1_200_000 onward.
            CleanerType.JUNK_FILES -> now - lastCleaningTime >= PERIOD_JUNK_FILES
            CleanerType.BATTERY_SAVER -> now - lastCleaningTime >= PERIOD_BATTERY_SAVER_FILES
            CleanerType.CHECK_THREATS -> now - lastCleaningTime >= PERIOD_CHECK_THREATS_FILES
            CleanerType.PHONE_BOOSTER -> now - lastCleaningTime >= PERIOD_PHONE_BOOSTER_FILES
            CleanerType.BROWSING_DATA -> now - lastCleaningTime >= PERIOD_BROWSING_DATA
        }
    }

    fun setLastCleanType(context: Context, type: CleanerType) {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val now = Date().time
        sp.edit().putLong(type.name, now).apply()
    }

    /**
     * Returns the cooled down degree Celsius temperature as a String.
     */
    fun getCooledDownTemperature(): String {
        // nextDouble excludes the upper bound, but rounding to one decimal can still print 38.2.
        // The default locale is used, so the decimal separator may be a comma.
        return String.format("%.1f ℃", Random.nextDouble(22.0, 38.2))
    }

    /**
     * Returns the critical degree Celsius temperature as a String.
     */
    fun getCriticalTemperature(): String {
        return String.format("%.1f ℃", Random.nextDouble(68.0, 78.2))
    }

    /**
     * Returns the normal degree Celsius temperature as a String.
     */
    fun getNormalTemperature(): String {
        return String.format("%.1f ℃", Random.nextDouble(35.0, 40.0))
    }

    enum class CleanerType {
        JUNK_FILES,
        BATTERY_SAVER,
        CHECK_THREATS,
        PHONE_BOOSTER,
        BROWSING_DATA,
    }
}
