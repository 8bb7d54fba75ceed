/*
 * Runs MainActivity with the proxy controller and the WebView feature check replaced by shadows.
 * The proxy list is served from the realtime database under the proxies key. Tests open the proxy
 * screen and lay out its RecyclerView by hand so that rows exist. They then check ordering,
 * quality labels, connecting and disconnecting, the stored credentials and the proxy rule given to
 * the WebView. Time moves on the main looper with idleFor, except where work runs on other threads
 * and real time is polled. The last test runs a local SOCKS 5 server and a TLS certificate so a
 * host check through the best proxy can succeed.
 */
package vpn.video.downloader.proxy_menu

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.yandex.metrica.YandexMetrica
import java.io.DataInputStream
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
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
import vpn.video.downloader.databinding.DialogBlockDetectedBinding
import vpn.video.downloader.utils.ShadowProxyController
import vpn.video.downloader.utils.ShadowWebViewFeature
import vpn.video.downloader.view.LightningWebClient
import vpn.video.downloader.webRequest

/**
 * The proxy screen from the start page's VPN button, its list from the realtime database,
 * connect / disconnect, and the unreachable-page offer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProxyController::class, ShadowWebViewFeature::class], instrumentedPackages = ["androidx.webkit"])
class ProxyMenuJobsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Advances the paused main looper's clock by ms and runs what became due, so delayed posts
     * fire without real waiting.
     */
    private fun waitMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun proxy(id: Int, name: String, port: Int, priority: Int, prem: Boolean = false, blocked: Boolean = false) =
        mapOf(
            "id" to id, "name" to name, "ip" to "127.0.0.$id", "port" to port, "login" to "user$id", "pass" to "pass$id",
            "isBlocked" to blocked, "prem" to prem, "priority" to priority, "country" to "de"
        )

    /**
     * Writes the list under proxies, replacing any earlier list there.
     */
    private fun serve(vararg proxies: Map<String, Any>) {
        FirebaseDatabase.getInstance().reference.child("proxies").setValue(proxies.toList())
    }

    private fun open(): MainActivity {
        // The rule is kept on the shadow class, so it is reset before each activity is built.
        ShadowProxyController.rule = null
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Null when no proxy screen is attached; several attached screens also give null, because
     * singleOrNull returns null then.
     */
    private fun MainActivity.proxyMenu() = supportFragmentManager.fragments.filterIsInstance<ProxyMenuFragment>().singleOrNull()

    /** The proxy screen as the start page's VPN button (or the toolbar's) opens it, its rows laid out. */
    private fun MainActivity.openProxyMenu(button: Int = R.id.ll_header_vpn): List<View> {
        findViewById<View>(button).performClick()
        idle()
        val list = proxyMenu()!!.requireView().findViewById<RecyclerView>(R.id.rvProxy)
        // Robolectric does not lay out views by itself, so the list is measured and given a 400 by
        // 2000 box to create its row children.
        list.measure(0, 0)
        list.layout(0, 0, 400, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun aProxyChosenInTheMenuIsKeptAndTheTabsGoThroughItUntilDisconnected() {
        serve(proxy(1, "Frankfurt", 1080, 9), proxy(2, "Paris", 1081, 7), proxy(3, "Oslo", 1082, 3))
        val activity = open()
        val rows = activity.openProxyMenu()
        // Rows come out highest priority first (9, 7, 3), and here the labels run high, medium,
        // low in that order.
        assertEquals(listOf("Frankfurt", "Paris", "Oslo"), rows.map { it.text(R.id.tvTitle) })
        assertEquals(
            listOf(R.string.quality_high, R.string.quality_medium, R.string.quality_low).map { activity.getString(it) },
            rows.map { it.text(R.id.tvConnectionValue) }
        )

        // Connecting hides the list and shows a status line. After 500 ms of looper time it
        // reports success and the proxy becomes current. After one more second the screen closes
        // itself.
        rows[1].findViewById<View>(R.id.tvConnect).performClick()
        val panel = activity.proxyMenu()!!.requireView()
        assertEquals("Connecting to Paris", panel.text(R.id.tvConnection))
        assertFalse(panel.shows(R.id.rvProxy))
        waitMs(500)
        assertEquals("Success connected to Paris", panel.text(R.id.tvConnection))
        assertEquals("Paris", activity.proxyModel.get().getCurrentProxy()!!.name)
        waitMs(1000)
        assertNull(activity.proxyMenu())
        // The chosen proxy's host, port, login and password are stored in user preferences. The
        // next page load sets the shadow's rule to host:port.
        with(activity.userPreferences) {
            assertEquals(listOf("127.0.0.2", "1081", "user2", "pass2"), listOf(proxyHost, "$proxyPort", proxyLogin, proxyPass))
        }
        activity.goUrl("https://one.example/")
        assertEquals("127.0.0.2:1081", ShadowProxyController.rule)
        // the proxy asks for its login: the kept one answers
        var credentials: Pair<String, String>? = null
        val webView = activity.tabsManager.get().currentTab!!.webView!!
        // An auth request from the proxy host is answered with the stored login and password.
        shadowOf(webView).webViewClient.onReceivedHttpAuthRequest(webView, object : HttpAuthHandler() {
            override fun proceed(username: String, password: String) {
                credentials = username to password
            }
        }, "127.0.0.2", "proxy")
        assertEquals("user2" to "pass2", credentials)

        // From the toolbar icon, the connected row shows Disconnect. Tapping it clears the stored
        // host, the current proxy and the rule.
        val again = activity.openProxyMenu(R.id.ivCurrentProxyToolbar)
        assertTrue(again[1].shows(R.id.tvDisconnect))
        again[1].findViewById<View>(R.id.tvDisconnect).performClick()
        assertEquals("", activity.userPreferences.proxyHost)
        assertNull(activity.proxyModel.get().getCurrentProxy())
        assertNull(ShadowProxyController.rule)
    }

    @Test
    fun anEmptyListEndsTheWaitWithNoRowsAndBlockedOrPremiumServersAreNotOffered() {
        // A null value at proxies leaves no rows, but the progress indicator must still be hidden.
        FirebaseDatabase.getInstance().reference.child("proxies").setValue(null)
        val activity = open()
        assertEquals(0, activity.openProxyMenu().size)
        assertFalse(activity.proxyMenu()!!.requireView().shows(R.id.llProgress))
        activity.onBackPressed()
        idle()

        // unpaid: the premium server is held back, and a blocked one is never listed
        serve(proxy(1, "Free", 1080, 5), proxy(2, "Blocked", 1081, 9, blocked = true), proxy(3, "Premium", 1082, 10, prem = true))
        // Of the three proxies, only the free unblocked one is listed, although the other two have
        // higher priority.
        assertEquals(listOf("Free"), activity.openProxyMenu().map { it.text(R.id.tvTitle) })
    }

    @Test
    fun afterSixteenSecondsOnTheProxyScreenTheRewardedOfferFindsNoAdAndTheScreenStays() {
        serve(proxy(1, "Frankfurt", 1080, 9))
        val activity = open()
        activity.openProxyMenu()
        // Events are cleared so that only those from the 16 seconds on the screen are checked. No
        // rewarded ad loads here, so the screen stays open.
        YandexMetrica.reset()
        waitMs(16_000)
        val events = YandexMetrica.getReportedEvents().map { it.name }
        assertTrue(events.containsAll(listOf("Proxy screen: skip ad after 16s", "ads_rewarded: load failed")))
        assertFalse(activity.canShowRewarded)
        assertTrue(activity.proxyMenu()!!.isVisible)
    }

    @Test
    fun anUnreachablePageWhoseHostAnswersThroughTheBestProxyOffersTheProxyScreen() {
        // blocked.example answers over TLS through the local SOCKS proxy; other hosts do not answer
        val site = HeldCertificate.Builder().addSubjectAlternativeName("blocked.example").build()
        // The site certificate serves the fake site's TLS, and the same certificate goes into a
        // PKCS12 trust store file.
        val tls = HandshakeCertificates.Builder().heldCertificate(site).build()
        val trust = File.createTempFile("trust", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("site", site.certificate) }
            .store(trust.outputStream(), "secret".toCharArray())
        // the JVM trusts the site's certificate, as a device trusts a real site's
        val trusted = mapOf("javax.net.ssl.trustStore" to trust.path, "javax.net.ssl.trustStorePassword" to "secret")
        // The old values are kept and restored in finally, because system properties are shared by
        // every later test in the same JVM.
        val saved = trusted.keys.associateWith { System.getProperty(it) }
        trusted.forEach { (key, value) -> System.setProperty(key, value) }
        // Port 0 picks a free loopback port, with a backlog of 5. Connections are handled one at a
        // time on a single daemon thread until the socket closes. runCatching swallows the
        // exception that closing makes accept throw.
        val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        // Counts SOCKS CONNECT requests, including those for hosts that are refused.
        val tunnels = AtomicInteger()
        thread(isDaemon = true) {
            while (!server.isClosed) runCatching { server.accept().use { socksTunnel(it, tls, tunnels) } }
        }
        try {
            serve(proxy(1, "Local", server.localPort, 9))
            val activity = open()
            // the proxy screen, once opened, has read the list whose best proxy the check goes through
            activity.openProxyMenu()
            activity.onBackPressed()
            idle()
            activity.goUrl("https://blocked.example/")
            val webView = activity.tabsManager.get().currentTab!!.webView!!
            val client = shadowOf(webView).webViewClient as LightningWebClient
            /** The offer that a failed load of [url] brings within [ms] of real time, if any. */
            fun failToLoad(url: String, ms: Long): Dialog? {
                val before = ShadowDialog.getLatestDialog()
                client.onReceivedError(webView, webRequest(url, mainFrame = true), error())
                val end = System.currentTimeMillis() + ms
                while (System.currentTimeMillis() < end) {
                    idle()
                    ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing }?.let { return it }
                    Thread.sleep(10)
                }
                return null
            }

            // A host the proxy refuses brings no offer within two seconds, yet one tunnel was
            // still opened for the check.
            assertNull(failToLoad("https://other.example/page", 2_000))
            assertEquals(1, tunnels.get())
            // For blocked.example the check succeeds through the local proxy, so the
            // block-detected dialog appears. Its enable button dismisses the dialog and opens the
            // proxy screen.
            val offer = failToLoad("https://blocked.example/", 10_000)!!
            val view = DialogBlockDetectedBinding.bind(offer.findViewById(R.id.cl_dialog_block_detected))
            assertEquals(activity.getString(R.string.block_detected_title), view.tvBlockDetectedTitle.text.toString())
            view.tvBlockDetectedBtnEnableProxy.performClick()
            idle()
            assertFalse(offer.isShowing)
            assertTrue(activity.proxyMenu()!!.isVisible)
            activity.onBackPressed()
            idle()

            // the host's answer is kept: the offer comes at once, and close and "don't show" dismiss it
            client.onReceivedError(webView, webRequest("https://blocked.example/a", mainFrame = true), error())
            val again = ShadowDialog.getLatestDialog()
            DialogBlockDetectedBinding.bind(again.findViewById(R.id.cl_dialog_block_detected)).ivBlockDetectedCloseButton.performClick()
            assertFalse(again.isShowing)
            client.onReceivedError(webView, webRequest("https://blocked.example/b", mainFrame = true), error())
            val last = ShadowDialog.getLatestDialog()
            DialogBlockDetectedBinding.bind(last.findViewById(R.id.cl_dialog_block_detected)).tvBlockDetectedBtnDontShow.performClick()
            assertFalse(last.isShowing)
            client.onReceivedError(webView, webRequest("https://blocked.example/c", mainFrame = true), error())
            assertTrue(ShadowDialog.getLatestDialog() === last)
        } finally {
            // Runs even when an assertion fails. Closing the server ends its accept loop, and the
            // trust store properties are restored.
            server.close()
            saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        }
    }

    /**
     * A SOCKS 5 proxy's side of one connection: it takes the CONNECT, and for blocked.example answers
     * a request over TLS with 200; any other host's connection is closed.
     */
    private fun socksTunnel(socket: Socket, tls: HandshakeCertificates, tunnels: AtomicInteger) {
        val input = DataInputStream(socket.getInputStream())
        val out = socket.getOutputStream()
        // Greeting: skips the version byte, then as many method bytes as the count byte says. It
        // accepts with version 5 and method 0, meaning no authentication.
        input.skipBytes(1)
        input.skipBytes(input.read())
        out.write(byteArrayOf(5, 0))
        // Request: skips the version, command and reserved bytes. Address type 3 is a domain name
        // preceded by its length. Any other type leaves host empty and its address bytes unread.
        input.skipBytes(3)
        val host = if (input.read() == 3) String(ByteArray(input.read()).also { input.readFully(it) }) else ""
        // Skips the two port bytes. The count is raised before the host check, so refused hosts
        // are counted too.
        input.skipBytes(2)
        tunnels.incrementAndGet()
        // Returning lets the caller's use close the socket, and the client sees that as a failed
        // connection.
        if (host != "blocked.example") return
        // A success reply whose bound address is IPv4 zeros and whose port is zero.
        out.write(byteArrayOf(5, 0, 0, 1, 0, 0, 0, 0, 0, 0))
        // Wraps the same socket in TLS as the server side with the site certificate, keeping the
        // data that follows the SOCKS reply on one stream.
        val secure = tls.sslSocketFactory().createSocket(socket, host, 443, false) as SSLSocket
        secure.useClientMode = false
        val reader = secure.getInputStream().bufferedReader()
        // Reads request header lines up to the blank line. A closed stream makes readLine return
        // null and this line throw, which ends the connection.
        while (reader.readLine().isNotEmpty()) Unit
        secure.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
        secure.close()
    }

    /**
     * A host lookup failure, which is the error each failed load in this test reports.
     */
    private fun error() = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }
}
