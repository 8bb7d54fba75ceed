/*
 * Shows the popular-videos grid and opens a tapped video in the browser. onAttach takes the host
 * as the BrowserRouter. onViewCreated injects the schedulers, binds the views, builds a
 * VideosAdapter and starts one fetch. updateVideoList fetches on the network scheduler, switches
 * to the main thread and fills the adapter. onDestroyView disposes that fetch and drops the view
 * references, so a late result finds nothing to touch.
 */
package vpn.video.downloader.startpage.videos

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.databinding.FragmentVideosPageBinding
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.NetworkScheduler
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.sitecategory.StartPageFetcher
import vpn.video.downloader.startpage.BasePageFragment
import vpn.video.downloader.utils.AnalyticUtils

/**
 * Videos tab: a two-column grid of popular videos. A tap opens the video's page in the browser.
 */
class VideosPageFragment : BasePageFragment(R.layout.fragment_videos_page) {

    /**
     * Runs the popular-videos fetch. It is only assigned by inject in onViewCreated, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject @NetworkScheduler
    internal lateinit var networkScheduler: Scheduler

    @Inject @DatabaseScheduler
    internal lateinit var databaseScheduler: Scheduler

    /**
     * These three are null from onDestroyView until the next onViewCreated. The helpers below use
     * safe calls so they do nothing while the view is gone.
     */
    private var binding: FragmentVideosPageBinding? = null
    private var videosAdapter: VideosAdapter? = null
    private var disposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the list is loaded, which subscribes on the injected scheduler.
        getInjector().inject(this)

        val binding = FragmentVideosPageBinding.bind(view)
        this.binding = binding
        binding.tvVideosTitle.setText(R.string.videos_page_title)

        val adapter = VideosAdapter(view.context) { video -> onVideoClick(video) }
        videosAdapter = adapter
        binding.rvVideos.adapter = adapter
        // Two equal columns: the 20 requested videos fill ten rows.
        binding.rvVideos.layoutManager = GridLayoutManager(view.context, 2)
        binding.rvVideos.isNestedScrollingEnabled = false
        binding.rvVideos.setHasFixedSize(false)

        AnalyticUtils.sendEvent("VideosPage showed")
        updateVideoList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement BrowserRouter. onAttach runs before onViewCreated,
            // so the router is set before any click.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A fetch still running must not reach the adapter of a destroyed view.
        disposable?.dispose()
        disposable = null
        videosAdapter = null
        binding = null
    }

    private fun updateVideoList() {
        // A detached fragment has no context, so it returns before showing the spinner and starts
        // no fetch.
        val context = context ?: return
        // Cancels any earlier fetch, so only the newest subscription writes into the adapter and
        // hides the spinner.
        disposable?.dispose()
        showProgress()
        // The fetch falls back to a built-in list instead of failing, so an error here is rare.
        disposable = StartPageFetcher.getPopularVideos(context, VIDEO_COUNT)
            .subscribeOn(networkScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                Log.d(TAG, "videos: ${list.size}")
                // The spinner is hidden on both success and error, so it never stays up after the
                // fetch ends.
                hideProgress()
                videosAdapter?.updateList(list)
            }, { e ->
                e.printStackTrace()
                hideProgress()
                showError("Something went wrong")
            })
    }

    private fun onVideoClick(video: StartPageFetcher.PopularVideo) {
        val url = video.url
        // A null or empty url only shows a toast. No analytics event is sent and the browser is
        // not opened.
        if (url.isNullOrEmpty()) {
            showError("Url is invalid")
            return
        }
        AnalyticUtils.sendEvent("VideosPage video click", false, mutableMapOf<String, Any>(
            "url" to url,
            "title" to (video.title ?: "")
        ))
        browserRouter.goUrl(url)
    }

    private fun showProgress() {
        binding?.pbVideos?.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding?.pbVideos?.visibility = View.GONE
    }

    private fun showError(msg: String) {
        // A null context means the fragment is detached, and the message is then dropped silently.
        context?.let {
            Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val TAG = "VideosPageFragment"
        /**
         * A Long because it is passed as the count to StartPageFetcher.getPopularVideos.
         */
        private const val VIDEO_COUNT = 20L

        @JvmStatic
        fun newInstance(): Fragment {
            return VideosPageFragment()
        }
    }
}
