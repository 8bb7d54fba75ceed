/*
 * Robolectric tests that drive the home-screen search widget end to end. tapWidget places a
 * widget, clicks it and builds SearchWidgetActivity from the intent that click starts. The first
 * two tests write proxy records to the Firebase "proxies" node before tapping. Searches go through
 * the search box's search action and are checked against the URL the WebView last loaded, and the
 * proxy list is read by laying out its RecyclerView by hand. The last test checks that the
 * WidgetUtils setup callback waits for a broadcast that carries a widget id.
 */
package vpn.video.downloader.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.search.engine.GoogleSearch
import vpn.video.downloader.utils.ShadowProxyController
import vpn.video.downloader.utils.ShadowWebViewFeature
import vpn.video.downloader.view.SearchView
import vpn.video.downloader.widgets.search_fragment.SearchFragment
import vpn.video.downloader.webRequest

/**
 * The home-screen search widget, its search screen, the results and the proxy list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProxyController::class, ShadowWebViewFeature::class], instrumentedPackages = ["androidx.webkit"])
class SearchWidgetJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper's clock by ms and runs each task that falls due in that span; work
     * posted with a delay runs only through this call.
     */
    private fun waitMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun proxy(id: Int, name: String, priority: Int, prem: Boolean = false) = mapOf(
        "id" to id, "name" to name, "ip" to "127.0.0.$id", "port" to 1080 + id, "login" to "user$id",
        "pass" to "pass$id", "prem" to prem, "priority" to priority, "country" to "fr"
    )

    /** The widget put on the home screen and tapped: the screen its PendingIntent starts. */
    private fun tapWidget(): SearchWidgetActivity {
        // The rule is held on the shadow class, not on an instance, so it is cleared here or a
        // proxy chosen in an earlier test would still show.
        ShadowProxyController.rule = null
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The click fires the widget's PendingIntent, which Robolectric records as a started
        // activity instead of running it.
        widgets.getViewFor(widgets.createWidget(SearchWidget::class.java, R.layout.search_widget)).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SearchWidgetActivity::class.java.name, started.component!!.className)
        // The screen is built from the captured intent so its extras reach it; the 700 ms idle
        // runs anything the screen posts with a delay of up to that.
        return Robolectric.buildActivity(SearchWidgetActivity::class.java, started).setup().get().also { waitMs(700) }
    }

    private fun SearchWidgetActivity.search(text: String) {
        val box = findViewById<SearchView>(R.id.search_view_start_page)
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private val SearchWidgetActivity.webView: WebView get() = findViewById(R.id.webView)

    private fun SearchWidgetActivity.loaded() = shadowOf(webView).lastLoadedUrl

    /** The proxy list from the search box's proxy icon, its rows laid out. */
    private fun SearchWidgetActivity.openProxyList(): List<View> {
        findViewById<View>(R.id.ivCurrentProxy).performClick()
        waitMs(100)
        val list = supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.rvProxy)
        // Robolectric lays nothing out by itself; measuring and placing the list in a 400 by 2000
        // box makes it create its rows, so childCount is not 0.
        list.measure(0, 0)
        list.layout(0, 0, 400, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun theWidgetOpensASearchWhoseLinksOpenTheBrowserAndWhoseProxyIsPickedFromItsList() {
        // The expected row order, Lyon then Nice, is both the write order and falling priority, so
        // this test does not tell the two apart.
        FirebaseDatabase.getInstance().reference.child("proxies").setValue(listOf(proxy(1, "Lyon", 9), proxy(2, "Nice", 6)))
        val screen = tapWidget()
        assertTrue(screen.supportFragmentManager.fragments.single() is SearchFragment)
        screen.search("cute cats")
        // A phrase is searched: its space becomes + after the engine's query prefix.
        assertEquals(GoogleSearch().queryUrl + "cute+cats", screen.loaded())
        assertEquals(View.VISIBLE, screen.webView.visibility)

        val client = shadowOf(screen.webView).webViewClient
        // A main-frame link tapped by the user is taken away from the WebView (true) and handed to
        // MainActivity instead.
        assertTrue(client.shouldOverrideUrlLoading(screen.webView, webRequest("https://cats.example/a", mainFrame = true, gesture = true)))
        val link = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, link.component!!.className)
        assertEquals(Intent.ACTION_VIEW to "https://cats.example/a", link.action to link.dataString)

        val rows = screen.openProxyList()
        assertEquals(listOf("Lyon", "Nice"), rows.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
        rows[1].findViewById<View>(R.id.tvConnect).performClick()
        screen.onBackPressed()
        waitMs(100)
        screen.search("news")
        assertEquals("127.0.0.2:1082", ShadowProxyController.rule)
        var credentials: Pair<String, String>? = null
        // The proxy host asks for a login, which must be answered with Nice's user and password.
        shadowOf(screen.webView).webViewClient.onReceivedHttpAuthRequest(screen.webView, object : HttpAuthHandler() {
            override fun proceed(username: String, password: String) {
                credentials = username to password
            }
        }, "127.0.0.2", "proxy")
        assertEquals("user2" to "pass2", credentials)
        // a site that asks for a login gets no proxy credentials
        credentials = null
        var cancelled = false
        shadowOf(screen.webView).webViewClient.onReceivedHttpAuthRequest(screen.webView, object : HttpAuthHandler() {
            override fun proceed(username: String, password: String) {
                credentials = username to password
            }

            override fun cancel() {
                cancelled = true
            }
        }, "cats.example", "site")
        assertEquals(null to true, credentials to cancelled)
    }

    @Test
    fun anAddressInTheBoxIsLoadedAsItIsAndAServerMarkedMinusOneIsNotListed() {
        // Of three servers only Lyon is expected, so both the one with priority -1 and the premium
        // one with priority 10 stay out of the list.
        FirebaseDatabase.getInstance().reference.child("proxies")
            .setValue(listOf(proxy(1, "Lyon", 5), proxy(2, "Down", -1), proxy(3, "Premium", 10, prem = true)))
        val screen = tapWidget()
        screen.search(" example.com/page ")
        assertEquals("http://example.com/page", screen.loaded())
        assertEquals(listOf("Lyon"), screen.openProxyList().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
    }

    @Test
    fun thePinRequestIsAnsweredOnlyByABroadcastThatCarriesTheNewWidget() {
        var pinned = 0
        WidgetUtils(app).setupWidget(object : WidgetUtils.ISuccessCallback {
            override fun onSetupSuccess() {
                pinned++
            }
        })
        // the first widget on the home screen: the provider hears ENABLED, with no widget id, and relays it
        SearchWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        waitMs(10)
        assertEquals(0, pinned)
        // Only this broadcast, sent to the setup receiver with widget id 7, makes the callback
        // fire, once.
        app.sendBroadcast(Intent(app, WidgetUtils.WidgetSetupReceiver::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))
        waitMs(10)
        assertEquals(1, pinned)
    }
}
