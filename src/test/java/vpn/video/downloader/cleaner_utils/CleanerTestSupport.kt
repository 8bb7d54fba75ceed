package vpn.video.downloader.cleaner_utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieTask
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.MainActivity

// What the cleaner tests share: background work (Rx io, Lottie loading) runs in place, files and
// packages are made the way the device would hold them, and the screens are reached through
// MainActivity's menus or a notification's button.

val app: Context get() = RuntimeEnvironment.getApplication()

/** Runs Rx io work and Lottie loading in place for a test, and puts them back after it. */
class WorkInPlace : ExternalResource() {
    private val lottieExecutor = LottieTask.EXECUTOR

    override fun before() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        LottieTask.EXECUTOR = java.util.concurrent.Executor { it.run() }
    }

    override fun after() {
        RxJavaPlugins.setIoSchedulerHandler(null)
        LottieTask.EXECUTOR = lottieExecutor
    }
}

fun idle(millis: Long = 0) {
    val looper = shadowOf(Looper.getMainLooper())
    looper.idle()
    if (millis > 0) looper.idleFor(Duration.ofMillis(millis))
}

fun openMain(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

inline fun <reified T : Fragment> MainActivity.menu(): T =
    supportFragmentManager.fragments.last { it is T } as T

fun ext(path: String): File = File(Environment.getExternalStorageDirectory(), path)

fun file(path: String, bytes: Int): File =
    ext(path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

fun install(pkg: String, permissions: Array<String> = emptyArray(), granted: Boolean = true, label: CharSequence = pkg.substringAfterLast('.')) {
    val info = PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        requestedPermissions = permissions
        requestedPermissionsFlags = IntArray(permissions.size) { if (granted) PackageInfo.REQUESTED_PERMISSION_GRANTED else 0 }
    }
    shadowOf(app.packageManager).installPackage(info)
}

/** Taps a button of a posted notification's view and returns the activity intent it starts. */
fun tapNotification(notificationId: Int, buttonId: Int): Intent {
    val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val notification = manager.activeNotifications.first { it.id == notificationId }.notification
    notification.bigContentView.apply(app, FrameLayout(app)).findViewById<View>(buttonId).performClick()
    idle()
    return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun View.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun View.shown(id: Int): Boolean = findViewById<View>(id).isShown

fun View.rows(id: Int): Int = findViewById<RecyclerView>(id).adapter!!.itemCount

/** The row at [position] of a list, laid out on a tall screen so that every row is bound. */
fun View.row(listId: Int, position: Int): View {
    val list = findViewById<RecyclerView>(listId)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 8000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps a view inside the row at [position] of a list. */
fun View.clickRow(listId: Int, position: Int, viewId: Int) = row(listId, position).click(viewId)

/**
 * MediaStore as the galleries query it (content://media/external/<kind>/media): a row per file the
 * test made, with its path, id, name and size (the file's length unless the test gives one),
 * largest first.
 */
class TestMediaStore : android.content.ContentProvider() {
    private val rows = mutableMapOf<String, MutableList<Pair<File, Long>>>()

    fun add(kind: String, file: File, size: Long = file.length()) {
        rows.getOrPut(kind) { mutableListOf() }.add(file to size)
    }

    override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): android.database.Cursor {
        val cursor = android.database.MatrixCursor(projection)
        rows[uri.pathSegments[1]].orEmpty().sortedByDescending { it.second }.forEachIndexed { id, (file, size) ->
            cursor.addRow(projection!!.map {
                when (it) {
                    "_data" -> file.absolutePath
                    "_id" -> id.toLong()
                    "_display_name" -> file.name
                    else -> size
                }
            })
        }
        return cursor
    }

    override fun onCreate() = true
    override fun getType(uri: android.net.Uri): String? = null
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
}
