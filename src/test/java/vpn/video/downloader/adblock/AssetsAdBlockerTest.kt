/*
 * Checks how AssetsAdBlocker matches hosts. A listed host matches, and so do its subdomains in any
 * letter case. A host that only ends in the same letters does not match, and neither does a path
 * containing the host or input that is empty or not a URL. Schedulers.trampoline runs whatever the
 * blocker schedules on the calling thread.
 */
package vpn.video.downloader.adblock

import android.app.Application
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssetsAdBlockerTest {

    private val adBlocker = AssetsAdBlocker(RuntimeEnvironment.getApplication(), Schedulers.trampoline())

    @Test
    fun aListedHostAndItsSubdomainsAreAds() {
        assertTrue(adBlocker.isAd("https://doubleclick.net/ad.js"))
        assertTrue(adBlocker.isAd("https://stats.g.DoubleClick.net/collect?v=1"))
    }

    @Test
    fun otherHostsAndMalformedUrlsAreNotAds() {
        assertFalse(adBlocker.isAd("https://example.com/doubleclick.net"))
        assertFalse(adBlocker.isAd("https://notdoubleclick.net/"))
        assertFalse(adBlocker.isAd("not a url"))
        assertFalse(adBlocker.isAd(""))
    }
}
