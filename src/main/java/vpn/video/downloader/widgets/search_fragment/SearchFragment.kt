/*
 * Shows a search box that, on the keyboard's search action, loads a search results page in an
 * embedded WebView and opens any link followed from that page in BrowserActivity. The host
 * activity must implement OnFragmentListener, because onAttach checks for it before the view
 * exists and the proxy icon calls it. Setup runs in order: onViewCreated injects preferences and,
 * after a 300 ms delay, focuses the box, raises the keyboard and wires the search action. Each
 * search attaches a fresh WebViewClient and applies the proxy before loading, and that client
 * answers the proxy's HTTP auth challenge with the stored credentials.
 */
package vpn.video.downloader.widgets.search_fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import dagger.Lazy

import javax.inject.Inject

import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.search.engine.GoogleSearch
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.ProxyUtils
import vpn.video.downloader.utils.UrlUtils
import vpn.video.downloader.view.SearchView

class SearchFragment : Fragment(R.layout.search_fragment) {

    /**
     * Set in onAttach, which runs before onViewCreated, so the proxy icon's click handler can
     * always reach it.
     */
    private lateinit var fragmentListener: OnFragmentListener

    /**
     * Filled by the inject call at the end of onViewCreated and read only inside initWebView,
     * which runs later from the delayed editor callback.
     */
    @Inject
    internal lateinit var userPreferences: Lazy<UserPreferences>

    companion object {
        private const val TAG = "SearchFragment"
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the proxy icon logs an analytics event and hands control to the host activity
        // through fragmentListener.
        requireView().findViewById<AppCompatImageView>(R.id.ivCurrentProxy).setOnClickListener {
            AnalyticUtils.sendEvent("Search Widget: vpn icon click")
            fragmentListener.onProxyListClick()
        }
        // Runs 300 ms after the view is created, so the view may already be gone by then. The null
        // check stops requireView from throwing in that case.
        Handler(Looper.getMainLooper()).postDelayed({
            if (this@SearchFragment.view == null) return@postDelayed
            showKeyboard()
            requireView().findViewById<SearchView>(R.id.search_view_start_page)
                .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(
                        view: TextView?,
                        actionId: Int,
                        ketEvent: KeyEvent?
                    ): Boolean {
                        // Only the IME search action is consumed; returning false for any other
                        // action leaves it to the default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // The client and proxy must be in place before searchTheWeb calls
                            // loadUrl, so this runs first on every search.
                            initWebView()
                            requireView().findViewById<SearchView>(R.id.search_view_start_page)
                                .clearFocus()
                            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                                requireView().findViewById<SearchView>(R.id.search_view_start_page).windowToken,
                                0
                            )
                            searchTheWeb(
                                requireView().findViewById<SearchView>(R.id.search_view_start_page).text.toString()
                            )
                            requireView().findViewById<SearchView>(R.id.search_view_start_page).text.clear()
                            return true
                        }
                        return false
                    }
                })
        }, 300)
        // This runs synchronously, well before the 300 ms callback can call initWebView, so
        // userPreferences is set by the time it is read.
        getInjector().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time rather than later at the first proxy icon tap.
        if (context !is OnFragmentListener) {
            throw ClassCastException("$context must implement SearchFragment.OnFragmentListener")
        }
        fragmentListener = context
    }

    internal fun initWebView() {
        val webViewClient = object : WebViewClient() {
            var redirect: Boolean = false
            var loadingFinished: Boolean = true

            // Links are not followed here; they open in the full browser instead
            override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String): Boolean {
                openFullApp(urlNewString)
                return true
            }

            // Newer request-based overload; both overloads send the URL to openFullApp and return
            // true, so the WebView itself never navigates away from the results page.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                openFullApp(request.url.toString())
                return true
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // Hides the spinner once the first content is drawn rather than waiting for the
                // whole load. A safe call is used because the callback can arrive after the view
                // is destroyed.
                this@SearchFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors on subresources such as images are ignored, so only a failed main page
                // hides the spinner.
                if (request?.isForMainFrame == true) {
                    this@SearchFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d(TAG, "onPageStarted: $url")
                loadingFinished = false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (!redirect) {
                    loadingFinished = true
                } else {
                    redirect = false
                }
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {
                // Only the chosen proxy gets its kept login and password; any other site is
                // answered as WebView does by default.
                if (host != userPreferences.get().proxyHost) {
                    return super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
                // Stored login and password are trimmed, so stray spaces from input do not break
                // authentication.
                handler.proceed(
                    userPreferences.get().proxyLogin.trim(),
                    userPreferences.get().proxyPass.trim()
                )
            }
        }
        requireView().findViewById<WebView>(R.id.webView).webViewClient = webViewClient
        // Applied after the client is attached and before any URL is loaded.
        ProxyUtils.applyProxy(userPreferences.get())
    }

    private fun openFullApp(urlForRequest: String) {
        val params = mutableMapOf<String, String>()
        params["url"] = urlForRequest
        // The followed URL is sent with the event as the "url" parameter.
        AnalyticUtils.sendEvent("Search Widget: open full app", false, params)

        // If the fragment is detached, context is null and nothing is started.
        context?.let {
            startActivity(
                BrowserActivity.createBrowserViewIntent(
                    it,
                    urlForRequest
                )
            )
        }
    }

    internal fun searchTheWeb(query: String) {
        val params = mutableMapOf<String, String>()
        params["searchString"] = query
        AnalyticUtils.sendEvent("Search Widget: search=$query")
        // Shown before the load starts and hidden by onPageCommitVisible or a main-frame error.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val searchPath = GoogleSearch().queryUrl + "%s"
        val query_pat = query.trim()
        // The trimmed query and the template ending in %s go to smartUrlFilter, and its result is
        // loaded as is.
        val url = UrlUtils.smartUrlFilter(query_pat, true, searchPath)
        requireView().findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    private fun showKeyboard() {
        AnalyticUtils.sendEvent("Search Widget: show keyboard")
        // Focus is requested first, then the soft input is shown 300 ms later, about 600 ms after
        // view creation in total.
        requireView().findViewById<SearchView>(R.id.search_view_start_page).requestFocus()
        Handler(Looper.getMainLooper()).postDelayed({
            // The view may have been destroyed during the delay, so the callback exits early in
            // that case.
            val root = view ?: return@postDelayed
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(root.findViewById<SearchView>(R.id.search_view_start_page), InputMethodManager.SHOW_IMPLICIT)
        }, 300)
    }

    /**
     * Implemented by the host activity and checked in onAttach.
     */
    interface OnFragmentListener {
        fun onProxyListClick()
    }
}
