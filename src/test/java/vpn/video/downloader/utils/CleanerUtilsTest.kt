/*
 * Checks CleanerUtils' per-type rest period: a type never cleaned is due, cleaning it makes it not
 * due, and a stored time older than the period makes it due again.
 */
package vpn.video.downloader.utils

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vpn.video.downloader.utils.CleanerUtils.CleanerType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CleanerUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aCleanerIsDueUntilUsedThenRestsTwentyMinutes() {
        // The preferences start empty, so no time is stored for this type yet.
        assertTrue(CleanerUtils.isNeedClean(context, CleanerType.JUNK_FILES))
        // Stores the current time under the type's name in the "CleanerUtils" preferences; the
        // test overwrites that same key further down.
        CleanerUtils.setLastCleanType(context, CleanerType.JUNK_FILES)
        assertFalse(CleanerUtils.isNeedClean(context, CleanerType.JUNK_FILES))
        // each type keeps its own time
        assertTrue(CleanerUtils.isNeedClean(context, CleanerType.BATTERY_SAVER))
        // 21 minutes ago is past the period
        context.getSharedPreferences("CleanerUtils", Context.MODE_PRIVATE).edit()
            .putLong(CleanerType.JUNK_FILES.name, System.currentTimeMillis() - 21 * 60_000).commit()
        assertTrue(CleanerUtils.isNeedClean(context, CleanerType.JUNK_FILES))
    }
}
