/*
 * Checks that FavouritesDatabase counts visits per url and that mostVisited returns entries with
 * the most visits first, up to the given limit.
 */
package vpn.video.downloader.database.favourites

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vpn.video.downloader.database.FavouriteEntry

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouritesDatabaseTest {

    private val favourites = FavouritesDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = favourites.close()

    @Test
    fun theMostVisitedPagesComeFirst() {
        favourites.visit("https://a.example/", "A").blockingAwait()
        favourites.visit("https://b.example/", "B").blockingAwait()
        // A second visit to b counts it twice, which puts it above a, and it also replaces the
        // stored title.
        favourites.visit("https://b.example/", "B, renamed").blockingAwait()
        assertEquals(
            listOf(FavouriteEntry("https://b.example/", "B, renamed"), FavouriteEntry("https://a.example/", "A")),
            favourites.mostVisited(5).blockingGet()
        )
        // The argument caps the size of the result: with 1, only one entry comes back.
        assertEquals(1, favourites.mostVisited(1).blockingGet().size)
    }
}
