/*
 * Checks FaviconUtils.hostIn for one domain and for a list of domains. The cases show that a url
 * matches when its host is the domain or a subdomain of it, compared without regard to case.
 */
package vpn.video.downloader.favicon

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaviconUtilsTest {

    @Test
    fun aHostOrItsSubdomainIsIn() {
        assertTrue(FaviconUtils.hostIn(Uri.parse("https://instagram.com/p/1"), "instagram.com"))
        // A mixed-case host with a www subdomain still matches.
        assertTrue(FaviconUtils.hostIn(Uri.parse("https://www.Instagram.com/"), "instagram.com"))
        // A host that only ends in the same letters does not match, because a subdomain needs a
        // dot boundary.
        assertFalse(FaviconUtils.hostIn(Uri.parse("https://notinstagram.com/"), "instagram.com"))
        // The domain appearing as the leading part of a longer host does not count as a match.
        assertFalse(FaviconUtils.hostIn(Uri.parse("https://instagram.com.evil.example/"), "instagram.com"))
        // A string with no scheme parses without a host, and the call returns false instead of
        // throwing.
        assertFalse(FaviconUtils.hostIn(Uri.parse("no host"), "instagram.com"))
    }

    @Test
    fun aHostIsInAListWhenInOneOfItsHosts() {
        val hosts = listOf("myvideo.fun", "myvideo.lol")
        // A subdomain of the second entry in the list is enough for a match.
        assertTrue(FaviconUtils.hostIn(Uri.parse("https://m.myvideo.lol/v/1"), hosts))
        assertFalse(FaviconUtils.hostIn(Uri.parse("https://myvideo.com/"), hosts))
        // An empty list never matches, even a host that matched the list before.
        assertFalse(FaviconUtils.hostIn(Uri.parse("https://myvideo.fun/"), emptyList()))
    }
}
