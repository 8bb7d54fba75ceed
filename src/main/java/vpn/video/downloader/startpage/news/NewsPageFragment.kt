/*
 * Shows the start page's news list and hands its logic to a NewsPresenter. onAttach takes the host
 * activity as the BrowserRouter, and onViewCreated then passes that router and the view lifecycle
 * scope to the presenter, along with this fragment as view and a NewsModel. Lifecycle and
 * back-press events are forwarded to the presenter, which calls back into showProgress,
 * hideProgress, showError and showNewsList. Taps in the adapter go to the presenter's onNewsClick.
 */
package vpn.video.downloader.startpage.news

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.di.injector
import vpn.video.downloader.favicon.FaviconModel
import vpn.video.downloader.startpage.BasePageFragment

class NewsPageFragment : BasePageFragment(R.layout.fragment_news_page), NewsContract.View {

    companion object {

        private const val TAG = "NewsPageFragment"

        fun newInstance(): Fragment = NewsPageFragment()
    }

    @Inject
    internal lateinit var faviconModel: FaviconModel

    private lateinit var presenter: NewsContract.Presenter

    private lateinit var adapter: NewsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        injector.inject(this)

        // Setup stops here when the fragment has no context, so the later context!! calls rely on
        // this check.
        context ?: return

        // browserRouter is set in onAttach, which runs before onViewCreated.
        presenter = NewsPresenter(browserRouter, viewLifecycleOwner.lifecycleScope)
        presenter.setView(this)
        presenter.setModel(NewsModel(context!!))
        presenter.onViewCreated()

        // With the view as owner, this callback is active only while the view is started and is
        // removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            presenter.onBackPressed()
            // Disabling the callback first makes the dispatcher skip it and pass the press to the
            // next handler; re-enabling it afterwards lets it catch the next press.
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }

        // Item taps go straight to the presenter, which logs them and opens the item's URL.
        adapter = NewsAdapter(context!!, faviconModel, presenter::onNewsClick)

        requireView().findViewById<RecyclerView>(R.id.rv_news).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_news).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rv_news).setHasFixedSize(false)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement BrowserRouter fails here at attach, with a message
            // naming the context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    override fun showError(msg: String) {
        context?.let {
            Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showProgress() {
        // requireView throws once the view is gone, but the presenter calls this from the view
        // lifecycle scope, which is cancelled when the view is destroyed.
        requireView().findViewById<ProgressBar>(R.id.pb_news).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.pb_news).visibility = View.GONE
    }

    override fun showNewsList(news: List<NewsData>) {
        // The adapter is created in onViewCreated before the presenter's load can finish.
        adapter.updateList(news)
    }
}
