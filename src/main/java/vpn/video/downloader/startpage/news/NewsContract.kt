/*
 * Defines the presenter, view and model roles of the news screen. The presenter receives the model
 * and view and reacts to lifecycle, back and click events.
 */
package vpn.video.downloader.startpage.news

interface NewsContract {
    interface Presenter {
        fun setModel(model: Model)
        fun setView(view: View)
        fun onViewCreated()
        fun onDestroyView()
        fun onNewsClick(newsData: NewsData)
        fun onBackPressed()
        fun onPause()
        fun onResume()
    }

    interface View {
        fun showNewsList(news: List<NewsData>)
        fun hideProgress()
        fun showProgress()
        fun showError(msg: String)
    }

    interface Model {
        /**
         * Suspends, so it must be called from a coroutine; it asks for 20 items unless told
         * otherwise.
         */
        suspend fun getNews(count: Int = 20): List<NewsData>
    }
}
