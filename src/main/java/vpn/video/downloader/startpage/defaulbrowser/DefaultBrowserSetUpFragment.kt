package vpn.video.downloader.startpage.defaulbrowser

import android.app.Activity.RESULT_OK
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.delay

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.splash.HorizontalAnimationAdapter
import vpn.video.downloader.utils.AnalyticUtils

class DefaultBrowserSetUpFragment(layoutId: Int = R.layout.default_browser_variant_start_page) : Fragment(layoutId) {
    private lateinit var browserRouter: BrowserRouter
    /**
     * Registered in a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. RESULT_OK alone is not enough: checkDefaultBrowser must also
     * confirm the change.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && checkDefaultBrowser()) {
                AnalyticUtils.sendEvent("StartPageDefaultBrowser: success setup", true)
                browserRouter.goBack()
            } else {
                AnalyticUtils.sendEvent("StartPageDefaultBrowser: fail setup", true)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement BrowserRouter, or this cast throws when the fragment
        // attaches.
        browserRouter = requireActivity() as BrowserRouter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("StartPageDefaultBrowser: showed")
        setListeners()
        initAnimation()
    }

    private fun initAnimation() {
        requireView().findViewById<RecyclerView>(R.id.rv_animation).adapter = HorizontalAnimationAdapter()
        // Suppressing each row blocks layout and touch scrolling, so the rows move only through
        // the smooth scrollers started below.
        requireView().findViewById<RecyclerView>(R.id.rv_animation).suppressLayout(true)
        requireView().findViewById<RecyclerView>(R.id.rv_animation_2).adapter = HorizontalAnimationAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_animation_2).suppressLayout(true)
        requireView().findViewById<RecyclerView>(R.id.rv_animation_3).adapter = HorizontalAnimationAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_animation_3).suppressLayout(true)
        // Waits until the fragment is started, then 100 ms more, so the rows are measured before
        // their scroll range feeds the speed calculation.
        lifecycleScope.launchWhenStarted {
            delay(100)
            // Each row gets its own speed factor, so the three rows drift at different paces.
            requireView().findViewById<RecyclerView>(R.id.rv_animation_3).smoothSnapToPosition(Int.MAX_VALUE, 3f)
            requireView().findViewById<RecyclerView>(R.id.rv_animation_2).smoothSnapToPosition(Int.MAX_VALUE, 4f)
            requireView().findViewById<RecyclerView>(R.id.rv_animation).smoothSnapToPosition(Int.MAX_VALUE, 2f)
        }
    }

    private fun RecyclerView.smoothSnapToPosition(
        position: Int,
        speed: Float = 1f,
        snapMode: Int = LinearSmoothScroller.SNAP_TO_START
    ) {
        val scrollDuration = Int.MAX_VALUE.toFloat()
        val smoothScroller = object : LinearSmoothScroller(this.context) {
            override fun getVerticalSnapPreference(): Int = snapMode
            override fun getHorizontalSnapPreference(): Int = snapMode
            // Spreads the scroll time over the whole horizontal range, scaled by speed
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                // The result is milliseconds per pixel, so a larger speed makes the scroll slower.
                // For a 10,000 px range and speed 2: 2147483647 / 10000 * 2 ≈ 429,497 ms, about
                // seven minutes per pixel.
                return scrollDuration / this@smoothSnapToPosition.computeHorizontalScrollRange() * speed
            }
        }
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun setListeners() {
        requireView().findViewById<View>(R.id.fadeBackground).setOnClickListener {
            AnalyticUtils.sendEvent("StartPageDefaultBrowser: background clicked(close)")
            browserRouter.goBack()
        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_close_button).setOnClickListener {
            AnalyticUtils.sendEvent("StartPageDefaultBrowser: close button clicked")
            browserRouter.goBack()
        }
        requireView().findViewById<TextView>(R.id.tv_continue_button).setOnClickListener {
            AnalyticUtils.sendEvent("StartPageDefaultBrowser: continue button clicked")
            showDefaultBrowserSystemDialog()
        }
    }

    private fun showDefaultBrowserSystemDialog() {
        AnalyticUtils.sendEvent("StartPageShowDefaultBrowserDialog", true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = requireContext().getSystemService(RoleManager::class.java)
            // The role is requested only if the system offers it and this app does not hold it
            // yet. If the role is already held or not offered, the screen just closes.
            if (roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER) && !roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)) {
                try {
                    resultLauncher.launch(roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER))
                } catch (e: ActivityNotFoundException) {
                    showDefaultBrowserDialog()
                }
            } else {
                browserRouter.goBack()
            }
        } else {
            showDefaultBrowserDialog()
        }
    }

    private fun showDefaultBrowserDialog() {
        val browserIntent = Intent(ACTION_VIEW, Uri.parse("http://"))
        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BrowserApp.get()?.isDefaultBrowserSetup = true
        startActivityForResult(browserIntent, RC_SET_BROWSER_AS_DEFAULT)
    }

    private fun checkDefaultBrowser(): Boolean {
        val browserIntent = Intent(ACTION_VIEW, Uri.parse("http://"))
        // With MATCH_DEFAULT_ONLY, this returns the default handler. If no default is set, it
        // returns the system chooser, whose package differs from ours. A null result also compares
        // unequal, so it gives false.
        val resolveInfo: ResolveInfo? = requireContext().packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        val currentPackageName: String? = resolveInfo?.activityInfo?.packageName
        return currentPackageName == requireContext().packageName
    }
}
