/*
 * Checks how pinned start page sites are kept in the database and shown as tiles through drag,
 * add, edit, delete and the site menu, and how the header reflects proxy, premium and protection
 * state. Each test builds a StartTab and acts through its drag, menu and tap helpers or the add
 * site dialog. It then compares the tile titles on screen with stored(), which reads the database
 * rows. Database rows may change after the tiles do, so checks on stored rows wait with waitUntil;
 * the Add site tile is shown last but has no stored row.
 */
package vpn.video.downloader.startpage

import android.app.Application
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import vpn.video.downloader.R
import vpn.video.downloader.database.sites.SiteEntry
import vpn.video.downloader.database.sites.videos.VideosSitesDatabase
import vpn.video.downloader.premium.PremiumFragment
import vpn.video.downloader.proxy.ProxyViewData
import vpn.video.downloader.proxy_menu.ProxyMenuFragment

@RunWith(RobolectricTestRunner::class)
class StartPageSitesTest {

    @get:Rule
    val network = LocalNetworkOnly()

    /**
     * Titles of the four preset rows, in stored order, before any change.
     */
    private val presets = listOf("Instagram", "Facebook", "Games", "Booking")

    /**
     * Reads the stored rows by blocking on the database, apart from anything the UI shows.
     */
    private fun stored() = VideosSitesDatabase(RuntimeEnvironment.getApplication() as Application)
        .allSiteEntries(false).blockingGet()

    /** Fills the open site dialog and presses Save. */
    private fun save(link: String, name: String) = ShadowDialog.getLatestDialog().run {
        findViewById<EditText>(R.id.etSiteLink).setText(link)
        findViewById<EditText>(R.id.etSiteName).setText(name)
        findViewById<Button>(R.id.btnSiteSave).performClick()
        // Returns the dialog, so a test can read its field errors and whether it is still showing
        // after later saves; each call fills whichever dialog is the latest.
        this
    }

    @Test
    fun aDraggedSiteKeepsItsNewPlaceInTheDatabaseAndShowsNoMenu() {
        val start = StartTab()

        // Dragging Instagram onto Games moves it to index 2 and shifts Facebook and Games up by
        // one, giving Facebook, Games, Instagram, Booking.
        start.drag("Instagram", "Games")

        val order = listOf("Facebook", "Games", "Instagram", "Booking")
        assertEquals(order + "Add site", start.tiles())
        start.waitUntil { stored().map { it.title } == order }
        // Positions are rewritten as 0 to 3 in the new order, with no gaps.
        assertEquals(listOf(0, 1, 2, 3), stored().map { it.position })
        // The drag must not also leave the site menu open.
        assertNull(start.popupShown())
    }

    @Test
    fun emptyFieldsAreRefusedAndADuplicateSiteIsAddedAsAnotherTile() {
        val start = StartTab()
        start.tap(start.tile("Add site"))

        // An empty link is refused with its own error; a name made only of a space counts as empty
        // too, and the dialog stays open with the database unchanged.
        val dialog = save("", "Instagram")
        assertEquals(start.activity.getString(R.string.site_link_empty), dialog.findViewById<EditText>(R.id.etSiteLink).error)
        save("instagram.com", " ")
        assertEquals(start.activity.getString(R.string.site_name_empty), dialog.findViewById<EditText>(R.id.etSiteName).error)
        assertTrue(dialog.isShowing)
        assertEquals(presets, stored().map { it.title })

        // A site with the same link and name as a preset is not merged: it becomes a fifth row at
        // 4, with https added and the host's /favicon.ico as its icon.
        save("instagram.com", "Instagram")
        // Six tiles are the four presets, the new site and Add site.
        start.waitUntil { start.tiles().size == 6 }

        assertEquals(presets + "Instagram" + "Add site", start.tiles())
        assertEquals(SiteEntry(4, "Instagram", "https://instagram.com", "https://instagram.com/favicon.ico"), stored().last())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun eachSiteKeepsItsOwnPlaceThroughAddDeleteDragAndDeleteAgain() {
        val start = StartTab()
        fun add(link: String, name: String) {
            start.tap(start.tile("Add site"))
            save(link, name)
            start.waitUntil { name in start.tiles() }
        }
        fun delete(name: String) {
            start.menu(name, "Delete")
            start.waitUntil { name !in start.tiles() }
        }

        // Titles go Instagram, Facebook, Games, Booking, HN after the add; then Games goes; OSM
        // goes in after HN; then OSM goes, leaving the order asserted below.
        add("news.ycombinator.com", "HN")
        delete("Games")
        // the new site goes after HN, the highest stored, not onto its place
        add("openstreetmap.org", "OSM")
        delete("OSM")
        assertEquals(listOf("Instagram", "Facebook", "Booking", "HN", "Add site"), start.tiles())

        // Dragging Instagram onto Booking puts it behind Booking, so the stored order becomes
        // Facebook, Booking, Instagram, HN.
        start.drag("Instagram", "Booking")
        start.waitUntil { stored().map { it.title } == listOf("Facebook", "Booking", "Instagram", "HN") }
        delete("Facebook")
        // Three sites plus Add site make four tiles.
        start.waitUntil { start.tiles().size == 4 }

        assertEquals(listOf("Booking", "Instagram", "HN"), stored().map { it.title })
        assertEquals(listOf("Booking", "Instagram", "HN", "Add site"), start.tiles())
    }

    @Test
    fun editingKeepsTheIconOfAnUnchangedAddressAndTakesTheNewHostsIconOtherwise() {
        val start = StartTab()

        start.menu("Booking", "Edit")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("https://booking.com", dialog.findViewById<EditText>(R.id.etSiteLink).text.toString())
        // The link is saved unchanged, so the preset drawable icon is kept and only the title
        // changes.
        save("https://booking.com", "Hotels")
        start.waitUntil { "Hotels" in start.tiles() }
        start.menu("Games", "Edit")
        // A new host typed without a scheme gets https added, and its icon becomes that host's
        // /favicon.ico.
        save("play.example/arcade", "Arcade")
        start.waitUntil { "Arcade" in start.tiles() }

        // Rows keep their places through the edits: the Games slot now holds Arcade and the
        // Booking slot holds Hotels.
        assertEquals(listOf("drawable://ic_site_instagram", "drawable://ic_site_facebook",
            "https://play.example/favicon.ico", "drawable://ic_site_booking"), stored().map { it.icon })
        assertEquals(listOf("Instagram", "Facebook", "Arcade", "Hotels"), stored().map { it.title })
        assertEquals("https://play.example/arcade", stored()[2].url)
    }

    @Test
    fun theMenuOpensASiteInANewTabAndDeletesOne() {
        val start = StartTab()

        start.menu("Facebook", "Open in new tab")
        // Opening in a new tab makes two tabs, and the new tab is the current one.
        assertEquals(2, start.activity.tabsManager.get().size())
        assertEquals("https://www.facebook.com", start.currentUrl())

        // home() returns to the start page, so the next menu acts on its tiles.
        start.home()
        start.menu("Games", "Delete")
        start.waitUntil { start.tiles().size == 4 }
        assertEquals(listOf("Instagram", "Facebook", "Booking", "Add site"), start.tiles())
        assertEquals(listOf("Instagram", "Facebook", "Booking"), stored().map { it.title })
    }

    @Test
    fun theHeaderFollowsProxyPremiumAndProtectionAndOpensTheirMenus() {
        val start = StartTab()
        val activity = start.activity
        val vpn = activity.findViewById<TextView>(R.id.tv_header_vpn_title)
        val premium = activity.findViewById<TextView>(R.id.tv_header_premium_title)
        val privacy = activity.findViewById<TextView>(R.id.tv_header_privacy_title)
        // The colours are read from resources, so the checks follow the app's values rather than
        // fixed numbers.
        val active = activity.getColor(R.color.color_start_page_header_item_text_active)
        assertEquals("VPN off", vpn.text.toString())
        assertEquals(activity.getColor(R.color.color_start_page_header_item_text_error), premium.currentTextColor)

        // The header follows the activity's models: setting a proxy and a subscription here,
        // without tapping their header items, changes the VPN title to the proxy's name and the
        // premium colour to active.
        activity.proxyModel.get().setCurrentProxy(ProxyViewData(1, "Frankfurt", "localhost", 3128, "", "", false, false, 1, "de"))
        activity.premiumModel.get().setSubscribedState(true)
        // The first tap on privacy turns protected mode on and the second turns it off, so the
        // title goes from Protected to No privacy.
        start.tap(activity.findViewById(R.id.ll_header_privacy))
        assertEquals("Frankfurt", vpn.text.toString())
        assertEquals(active, premium.currentTextColor)
        assertEquals("Protected", privacy.text.toString())
        assertTrue(activity.browserProtectionModel.get().isEnabledProtectedMode())
        start.tap(activity.findViewById(R.id.ll_header_privacy))
        assertEquals("No privacy", privacy.text.toString())

        start.tap(activity.findViewById(R.id.ll_header_vpn))
        assertTrue(activity.supportFragmentManager.fragments.any { it is ProxyMenuFragment })
        // Back closes the proxy menu before the premium item is tapped, so the last check sees the
        // fragment opened by that tap.
        activity.onBackPressed()
        start.idle()
        start.tap(activity.findViewById(R.id.ll_header_premium))
        assertTrue(activity.supportFragmentManager.fragments.any { it is PremiumFragment })
    }
}
