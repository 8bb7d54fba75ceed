/*
 * Splits the games screen into model-view-presenter roles. The Model fetches games as an RxJava
 * Single, and the View shows games, progress and errors. The Presenter handles clicks and
 * lifecycle events.
 */
package vpn.video.downloader.startpage.games

import io.reactivex.Single

interface GamesContract {

    interface Model {
        fun getTopGames(count: Int = 50): Single<List<GameData>>
    }

    interface View {
        fun showGameList(games: List<GameData>)
        fun playGamePreview(idGame: Long)

        fun showProgress()
        fun hideProgress()

        fun showError(msg: String)
    }

    interface Presenter {
        fun onGameClick(game: GameData)

        fun onViewCreated()
        fun onDestroyView()
        fun onResume()
        fun onPause()
        fun onBackPressed()

        fun setModel(model: Model)
        fun setView(view: View)
    }
}
