/*
 * Dialog-like activity opened from the search widget that hosts a search fragment and, on request,
 * a proxy list fragment in one container. Both fragments report clicks through listener interfaces
 * this activity implements. The search screen is the first back-stack entry and back never pops
 * it.
 */
package vpn.video.downloader.widgets

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import vpn.video.downloader.R
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.widgets.proxy.ProxyListFragment
import vpn.video.downloader.widgets.search_fragment.SearchFragment

class SearchWidgetActivity : AppCompatActivity(R.layout.activity_search_widget),
    ProxyListFragment.OnFragmentListener,
    SearchFragment.OnFragmentListener {
    private var proxyListFragment: ProxyListFragment? = null
    private var searchFragment: SearchFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the fade/scale entry animation applies to this launch.
        overridePendingTransition(R.anim.fade_in_scale, R.anim.fade_out_scale)
        super.onCreate(savedInstanceState)
        AnalyticUtils.sendEvent("Search widget: showed from home screen")
        // After recreation the fragment manager restores the back stack itself, so adding again
        // would stack a second search screen.
        if (savedInstanceState == null) {
            showSearchBox()
        }
    }

    private fun showSearchBox() {
        AnalyticUtils.sendEvent("Search Widget: show search box")
        if (searchFragment == null) {
            searchFragment = SearchFragment.newInstance()
        }
        supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            // Given a class rather than an instance, the fragment manager builds the fragment and
            // can recreate it by class later.
            replace(R.id.fragmentContainerView, SearchFragment::class.java, null, null)
            addToBackStack(null)
            commit()
        }
    }

    private fun handleBackClick() {
        // Only entries above the first are popped, and super is never called, so back on the bare
        // search screen does nothing and the activity stays open.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onBackPressed() {
        AnalyticUtils.sendEvent("Search Widget: back click")
        handleBackClick()
    }

    override fun onBackProxyListClick() {
        AnalyticUtils.sendEvent("Search Widget: proxy list back click")
        handleBackClick()
    }

    override fun onProxySelect() {
    }

    override fun onProxyListClick() {
        showProxyList()
    }

    private fun showProxyList() {
        AnalyticUtils.sendEvent("Search Widget: show proxy list")
        if (proxyListFragment == null) {
            proxyListFragment = ProxyListFragment.newInstance()
        }
        supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            // add, not replace, keeps the search fragment in the container under the proxy list,
            // so popping the entry shows it again unchanged.
            add(R.id.fragmentContainerView, ProxyListFragment::class.java, null, null)
            addToBackStack(null)
            commit()
        }
    }
}
