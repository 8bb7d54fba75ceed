package vpn.video.downloader.startpage

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.view.menu.MenuBuilder
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowPopupMenu
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.startpage.search.SearchFragment
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.time.Duration

/**
 * Drives MainActivity's start tab the way a finger does: touches go in through the window at the
 * tile's place on screen, and the app's worker threads are let run until the screen shows the result.
 */
class StartTab {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val grid: RecyclerView? get() = activity.findViewById(R.id.rv_header_sites)

    init {
        // Frames come only as time passes, as on a device; the drag's scrolling re-posts itself every frame.
        ShadowChoreographer.setPaused(true)
        waitForTiles()
    }

    /** The bottom bar's Home button: back to the start tab, once its sites have loaded. */
    fun home() {
        tap(activity.binding.llBbHome)
        waitForTiles()
    }

    private fun waitForTiles() = waitUntil { tiles().lastOrNull() == activity.getString(R.string.add_new_site) }

    fun tiles(): List<String> = grid?.let { g ->
        (0 until g.childCount).map { g.getChildAt(it).findViewById<TextView>(R.id.tv_start_page_site).text.toString() }
    } ?: emptyList()

    fun tile(title: String): View = grid!!.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        .first { it.findViewById<TextView>(R.id.tv_start_page_site).text == title }

    fun currentUrl(): String? = activity.tabsManager.get().currentTab?.url

    private var downTime = 0L
    private val screenHeight = activity.window.decorView.height

    private fun centre(v: View): FloatArray {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return floatArrayOf(at[0] + v.width / 2f, at[1] + v.height / 2f)
    }

    private fun touch(action: Int, xy: FloatArray) {
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, xy[0], xy[1], 0))
        idle()
    }

    fun tap(v: View) {
        val xy = centre(v)
        touch(MotionEvent.ACTION_DOWN, xy)
        touch(MotionEvent.ACTION_UP, xy)
    }

    /**
     * Holds a finger on the tile until its menu shows, lifts it, and picks the menu's [item]. Like a
     * real finger it trembles by a pixel once the grid has picked the tile up for a drag.
     */
    fun menu(title: String, item: String) {
        val xy = centre(tile(title))
        touch(MotionEvent.ACTION_DOWN, xy)
        idle(300)
        touch(MotionEvent.ACTION_MOVE, floatArrayOf(xy[0] + 1, xy[1] + 1))
        idle(500)
        touch(MotionEvent.ACTION_UP, xy)
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu as MenuBuilder
        val picked = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString().trim() == item }
        menu.performItemAction(picked, 0)
        idle()
    }

    /** Presses [from] until the grid lets it be dragged, moves it onto [to] and lets go. */
    fun drag(from: String, to: String) {
        val a = centre(tile(from))
        val b = centre(tile(to))
        touch(MotionEvent.ACTION_DOWN, a)
        idle(300)
        for (i in 1..20) {
            touch(MotionEvent.ACTION_MOVE, floatArrayOf(a[0] + (b[0] - a[0]) * i / 20, a[1] + (b[1] - a[1]) * i / 20))
            idle(16)
        }
        touch(MotionEvent.ACTION_UP, b)
        idle(1000)
    }

    fun popupShown(): PopupMenu? = ShadowPopupMenu.getLatestPopupMenu()

    fun searchOverlay(): SearchFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().lastOrNull()

    /**
     * The on-screen keyboard opens over [height] px of the screen (0: it closes). Robolectric has no
     * keyboard; what a window sees of one is its visible display frame shrinking, then a layout pass.
     */
    fun keyboard(height: Int) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(screenHeight - height)
        activity.window.decorView.requestLayout()
        idle()
    }

    fun idle(ms: Long = 16) = idleMain(ms)

    fun waitUntil(done: () -> Boolean) = idleUntil(done)
}

/** Lets [ms] of time pass on the main looper (one frame by default). */
fun idleMain(ms: Long = 16) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Lets the app's worker threads and the main looper run until [done] holds (at most 30 s). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        idleMain()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/**
 * Keeps every HTTP request of a test on this machine: the JVM's proxy setting points at a local port
 * that nothing listens on, so the app's own requests (suggestions, favicons) run and fail there.
 */
class LocalNetworkOnly : ExternalResource() {
    private val saved = ProxySelector.getDefault()

    override fun before() {
        val port = ServerSocket(0).use { it.localPort }
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI?) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("localhost", port)))
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
        })
    }

    override fun after() = ProxySelector.setDefault(saved)
}
