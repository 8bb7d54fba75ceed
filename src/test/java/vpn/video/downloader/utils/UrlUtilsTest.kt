/*
 * Checks UrlUtils.smartUrlFilter and isYoutubeUrl. smartUrlFilter turns typed text into an address
 * or, when its second argument allows it, into a search built from the %s template.
 */
package vpn.video.downloader.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlUtilsTest {

    /**
     * The %s marks the spot where the encoded search words are inserted.
     */
    private val search = "https://www.google.com/search?q=%s"

    @Test
    fun addressesAreKeptAndGivenAScheme() {
        // Surrounding spaces are trimmed, and an address that already has a scheme keeps it.
        assertEquals("https://example.com/a", UrlUtils.smartUrlFilter("  https://example.com/a ", true, search))
        assertEquals("http://example.com/", UrlUtils.smartUrlFilter("example.com", true, search))
        // an upper-case scheme is lowered, the rest kept
        assertEquals("http://Example.com", UrlUtils.smartUrlFilter("HTTP://Example.com", true, search))
    }

    @Test
    fun wordsBecomeASearchOnlyWhenAllowed() {
        // The words fill the %s, with their space encoded as '+'.
        assertEquals("https://www.google.com/search?q=cute+cats", UrlUtils.smartUrlFilter("cute cats", true, search))
        // With searches not allowed, words that form no address give an empty string.
        assertEquals("", UrlUtils.smartUrlFilter("cute cats", false, search))
        // a single word without a dot is no address
        assertEquals("https://www.google.com/search?q=kotlin", UrlUtils.smartUrlFilter("kotlin", true, search))
    }

    @Test
    fun youtubeAddressesAreRecognised() {
        assertEquals(true, UrlUtils.isYoutubeUrl("https://www.youtube.com/watch?v=1"))
        assertEquals(false, UrlUtils.isYoutubeUrl("https://vimeo.com/1"))
    }
}
