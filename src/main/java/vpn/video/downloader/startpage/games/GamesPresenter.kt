/*
 * Runs the games page logic: when the view is created it logs an analytics event and loads the top
 * games from the model, working on the network scheduler and delivering results on the main
 * scheduler. Each subscription is kept so that onDestroyView can dispose it. A game click logs the
 * game's id, url, rating and title, then opens its playUrl in fullscreen through the router.
 */
package vpn.video.downloader.startpage.games

import android.util.Log
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.utils.AnalyticUtils

class GamesPresenter(
    private val browserRouter: BrowserRouter,
    private val networkScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : GamesContract.Presenter {
    /**
     * Holds the live subscriptions so that results are not delivered to a destroyed view.
     */
    private val disposables = mutableListOf<Disposable>()
    private lateinit var model: GamesContract.Model
    private lateinit var view: GamesContract.View

    override fun setView(view: GamesContract.View) {
        this.view = view
    }

    override fun setModel(model: GamesContract.Model) {
        this.model = model
    }

    override fun onViewCreated() {
        AnalyticUtils.sendEvent("GamesPage showed")
        updateGameList()
    }

    override fun onDestroyView() {
        disposables.forEach { it.dispose() }
        // Clearing after disposal keeps the list from holding finished subscriptions across view
        // recreation.
        disposables.clear()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onBackPressed() {

    }

    override fun onGameClick(game: GameData) {
        val params = mutableMapOf<String, Any?>().apply {
            put("id", game.id)
            put("url", game.playUrl)
            put("rating", game.rating)
            put("title", game.title)
        }
        AnalyticUtils.sendEvent("GamesPage game click", false, params)
        browserRouter.goUrlInFullscreenMode(game.playUrl)
    }

    private fun updateGameList() {
        view.showProgress()
        // Loading runs on networkScheduler and the callbacks run on mainScheduler, so the view is
        // touched only on that scheduler.
        disposables += model.getTopGames()
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .subscribe({ list ->
                Log.d(TAG, "listCount: ${list.size}")
                AnalyticUtils.sendEvent("GamesPage games loaded")
                // Both outcomes hide the progress shown above.
                view.hideProgress()
                view.showGameList(list)

            }, { e ->
                AnalyticUtils.sendEvent("GamesPage games error")
                view.hideProgress()
                // The user gets a fixed message, not the exception text.
                view.showError("Something went wrong")
                e.printStackTrace()
            })
    }

    companion object {
        private const val TAG = "GamesPresenter"
    }
}
