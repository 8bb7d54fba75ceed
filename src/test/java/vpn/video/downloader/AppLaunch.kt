package vpn.video.downloader

import android.app.Activity
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import vpn.video.downloader.splash.SplashActivity
import java.time.Duration

/**
 * Starts the app the way the launcher does, the Remote Config stand-in answering [remote] (the in-app defaults
 * the test gives it), and follows the splash to the browser screen.
 */
class AppLaunch(remote: Map<String, Any> = emptyMap(), extras: Bundle? = null) {
    val app = RuntimeEnvironment.getApplication()
    private val controller: ActivityController<SplashActivity>
    val splash: SplashActivity

    init {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        extras?.let { intent.putExtras(it) }
        controller = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        splash = controller.get()
    }

    /** The activity the splash started by now, after [ms] of the main looper; a finished splash is then destroyed. */
    fun startedAfter(ms: Long): Intent? {
        idle(ms)
        val started = shadowOf(splash).nextStartedActivity
        if (splash.isFinishing && !splash.isDestroyed) controller.pause().stop().destroy()
        return started
    }

    /** Runs the splash until it starts the browser, which then starts with that intent. */
    fun browser(): ActivityController<MainActivity> {
        var next: Intent? = null
        for (i in 0 until 170) {
            next = startedAfter(100) ?: continue
            break
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java, next!!).setup()
        idle(500)
        return controller
    }

    companion object {
        fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

        private val webFilter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
        }

        /** Another browser is installed and none is the default: web links open the chooser. */
        fun anotherBrowserAndNoDefault() {
            val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            val other = ComponentName("org.other.browser", "org.other.browser.Main")
            packageManager.addActivityIfNotPresent(other)
            packageManager.addIntentFilterForActivity(other, webFilter)
            packageManager.setShouldShowActivityChooser(true)
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager::class.java))
                .addAvailableRole(RoleManager.ROLE_BROWSER)
        }

        /** Answers the role request that [activity] started, the system making this app the browser if [granted]. */
        fun answerRoleRequest(activity: Activity, granted: Boolean) {
            val request = shadowOf(activity).nextStartedActivity
            check(request.action == RoleManager.ACTION_REQUEST_ROLE)
            if (granted) {
                val app = RuntimeEnvironment.getApplication()
                shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_BROWSER)
                app.packageManager.addPreferredActivity(webFilter, IntentFilter.MATCH_CATEGORY_SCHEME, null,
                    ComponentName(app, MainActivity::class.java))
            }
            shadowOf(activity).receiveResult(request, if (granted) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
            idle()
        }
    }
}
