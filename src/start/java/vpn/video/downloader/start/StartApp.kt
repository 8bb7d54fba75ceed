package vpn.video.downloader.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The README's start command (`mvn -q -Pstart test`), not a test: starts the launcher activity that the
 * manifest names, the way Android does, runs the main looper on (following each activity it starts), then
 * writes a screenshot of the screen it reaches to target/start.png (or -Dstart.png=...) and prints the
 * activity and fragments that are showing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        val seconds = (System.getProperty("start.seconds") ?: "20").toLong()
        while (intent != null) {
            println("start: " + intent)
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            intent = null
            for (i in 0 until seconds * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                val next = shadowOf(activity).nextStartedActivity ?: continue
                if (next.component?.packageName == app.packageName) {
                    intent = next
                    break
                }
            }
        }
        val a = activity!!
        val root = a.window.decorView
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("start.png") ?: "target/start.png")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("showing activity: " + a.javaClass.name)
        if (a is FragmentActivity) {
            a.supportFragmentManager.fragments.filter { it.isVisible }
                .forEach { println("showing fragment: " + it.javaClass.name) }
        }
        println("screenshot: " + out.absolutePath)
    }
}
