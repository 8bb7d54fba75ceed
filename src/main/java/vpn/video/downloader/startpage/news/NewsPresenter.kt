/*
 * Loads news once when the view is created and sends item clicks to the browser router. setView
 * and setModel must both be called before onViewCreated, because updateNews reads both lateinit
 * fields. The load runs in the scope the fragment passes in, so it is cancelled along with that
 * scope. The resume, pause, destroy and back-press hooks do nothing.
 */
package vpn.video.downloader.startpage.news

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.utils.AnalyticUtils

class NewsPresenter(
    private val browserRouter: BrowserRouter,
    private val lifecycleScope: CoroutineScope,
) : NewsContract.Presenter {

    companion object {

        private const val TAG = "NewsPresenter"

    }

    private lateinit var view: NewsContract.View

    private lateinit var model: NewsContract.Model

    override fun setView(view: NewsContract.View) {
        this.view = view
    }

    override fun setModel(model: NewsContract.Model) {
        this.model = model
    }

    override fun onViewCreated() {
        AnalyticUtils.sendEvent("NewsPage showed")
        updateNews()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroyView() {

    }

    override fun onBackPressed() {

    }

    private fun updateNews() {
        lifecycleScope.launch {
            // The progress bar is shown only while getNews suspends and is hidden before the
            // result is checked.
            view.showProgress()
            val newsData = model.getNews(16)
            view.hideProgress()
            // Any empty result shows the same error, so the view gets either the error or the
            // list, never both.
            if (newsData.isEmpty()) {
                view.showError("Something went wrong")
            } else {
                view.showNewsList(newsData)
            }
        }
    }

    override fun onNewsClick(newsData: NewsData) {
        // Null title, domain and source are sent as empty strings, so every event carries all four
        // keys.
        AnalyticUtils.sendEvent("NewsPage news click", false, mapOf(
            "url" to newsData.url,
            "title" to (newsData.title ?: ""),
            "domain" to (newsData.domain ?: ""),
            "source" to (newsData.source ?: ""),
        ))
        browserRouter.goUrl(newsData.url)
    }

}
