package vpn.video.downloader.proxy_menu

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.yandex.metrica.YandexMetrica
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.utils.ShadowProxyController
import vpn.video.downloader.utils.ShadowWebViewFeature
import vpn.video.downloader.view.LightningWebClient

/**
 * J24: the proxy screen from the start page's VPN button, its list from the realtime database,
 * connect / disconnect, and the unreachable-page offer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProxyController::class, ShadowWebViewFeature::class], instrumentedPackages = ["androidx.webkit"])
class ProxyMenuJobsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun proxy(id: Int, name: String, port: Int, priority: Int, prem: Boolean = false, blocked: Boolean = false) =
        mapOf(
            "id" to id, "name" to name, "ip" to "127.0.0.$id", "port" to port, "login" to "user$id", "pass" to "pass$id",
            "isBlocked" to blocked, "prem" to prem, "priority" to priority, "country" to "de"
        )

    private fun serve(vararg proxies: Map<String, Any>) {
        FirebaseDatabase.getInstance().reference.child("proxies").setValue(proxies.toList())
    }

    private fun open(): MainActivity {
        ShadowProxyController.rule = null
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    private fun MainActivity.proxyMenu() = supportFragmentManager.fragments.filterIsInstance<ProxyMenuFragment>().singleOrNull()

    /** The proxy screen as the start page's VPN button (or the toolbar's) opens it, its rows laid out. */
    private fun MainActivity.openProxyMenu(button: Int = R.id.ll_header_vpn): List<View> {
        findViewById<View>(button).performClick()
        idle()
        val list = proxyMenu()!!.requireView().findViewById<RecyclerView>(R.id.rvProxy)
        list.measure(0, 0)
        list.layout(0, 0, 400, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun j24_aProxyChosenInTheMenuIsKeptAndTheTabsGoThroughItUntilDisconnected() {
        serve(proxy(1, "Frankfurt", 1080, 9), proxy(2, "Paris", 1081, 7), proxy(3, "Oslo", 1082, 3))
        val activity = open()
        val rows = activity.openProxyMenu()
        assertEquals(listOf("Frankfurt", "Paris", "Oslo"), rows.map { it.text(R.id.tvTitle) })
        assertEquals(
            listOf(R.string.quality_high, R.string.quality_medium, R.string.quality_low).map { activity.getString(it) },
            rows.map { it.text(R.id.tvConnectionValue) }
        )

        rows[1].findViewById<View>(R.id.tvConnect).performClick()
        val panel = activity.proxyMenu()!!.requireView()
        assertEquals("Connecting to Paris", panel.text(R.id.tvConnection))
        assertFalse(panel.shows(R.id.rvProxy))
        waitMs(500)
        assertEquals("Success connected to Paris", panel.text(R.id.tvConnection))
        assertEquals("Paris", activity.proxyModel.get().getCurrentProxy()!!.name)
        waitMs(1000)
        assertNull(activity.proxyMenu())
        with(activity.userPreferences) {
            assertEquals(listOf("127.0.0.2", "1081", "user2", "pass2"), listOf(proxyHost, "$proxyPort", proxyLogin, proxyPass))
        }
        activity.goUrl("https://one.example/")
        assertEquals("127.0.0.2:1081", ShadowProxyController.rule)

        val again = activity.openProxyMenu(R.id.ivCurrentProxyToolbar)
        assertTrue(again[1].shows(R.id.tvDisconnect))
        again[1].findViewById<View>(R.id.tvDisconnect).performClick()
        assertEquals("", activity.userPreferences.proxyHost)
        assertNull(activity.proxyModel.get().getCurrentProxy())
        assertNull(ShadowProxyController.rule)
    }

    @Test
    fun anEmptyListEndsTheWaitWithNoRowsAndBlockedOrPremiumServersAreNotOffered() {
        FirebaseDatabase.getInstance().reference.child("proxies").setValue(null)
        val activity = open()
        assertEquals(0, activity.openProxyMenu().size)
        assertFalse(activity.proxyMenu()!!.requireView().shows(R.id.llProgress))
        activity.onBackPressed()
        idle()

        // unpaid: the premium server is held back, and a blocked one is never listed
        serve(proxy(1, "Free", 1080, 5), proxy(2, "Blocked", 1081, 9, blocked = true), proxy(3, "Premium", 1082, 10, prem = true))
        assertEquals(listOf("Free"), activity.openProxyMenu().map { it.text(R.id.tvTitle) })
    }

    @Test
    fun afterSixteenSecondsOnTheProxyScreenTheRewardedOfferFindsNoAdAndTheScreenStays() {
        serve(proxy(1, "Frankfurt", 1080, 9))
        val activity = open()
        activity.openProxyMenu()
        YandexMetrica.reset()
        waitMs(16_000)
        val events = YandexMetrica.getReportedEvents().map { it.name }
        assertTrue(events.containsAll(listOf("Proxy screen: skip ad after 16s", "ads_rewarded: load failed")))
        assertFalse(activity.canShowRewarded)
        assertTrue(activity.proxyMenu()!!.isVisible)
    }

    @Test
    fun anUnreachablePageIsCheckedThroughTheBestProxyAndTheProxyScreenOffered() {
        val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        val connections = AtomicInteger()
        thread(isDaemon = true) {
            // takes the check's connection and closes it: the proxy cannot reach the host either
            while (!server.isClosed) runCatching { server.accept().use { connections.incrementAndGet() } }
        }
        try {
            serve(proxy(1, "Local", server.localPort, 9))
            val activity = open()
            activity.goUrl("https://blocked.example/")
            val webView = activity.tabsManager.get().currentTab!!.webView!!
            val client = shadowOf(webView).webViewClient as LightningWebClient

            // no list has been read yet: the screen is offered at once
            client.onReceivedError(webView, mainFrame("https://blocked.example/"), error())
            val first = ShadowDialog.getLatestDialog() as AlertDialog
            first.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            assertTrue(activity.proxyMenu()!!.isVisible)
            activity.onBackPressed()
            idle()

            client.onReceivedError(webView, mainFrame("https://other.example/page"), error())
            val end = System.currentTimeMillis() + 10_000
            while (ShadowDialog.getLatestDialog() === first) {
                check(System.currentTimeMillis() < end) { "no dialog" }
                Thread.sleep(10)
                idle()
            }
            assertTrue(connections.get() > 0)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            server.close()
        }
    }

    private fun error() = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }

    private fun mainFrame(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
