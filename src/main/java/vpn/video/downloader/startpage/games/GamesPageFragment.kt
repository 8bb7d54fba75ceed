/*
 * Shows the games page as a three-column grid and hands loading, clicks and back presses to a
 * GamesPresenter created in onViewCreated. onAttach casts the host Context to BrowserRouter, and
 * that router is later passed to the presenter, so attach must come before view creation.
 * Lifecycle calls are forwarded to the presenter, which calls back into showProgress,
 * hideProgress, showGameList and showError.
 */
package vpn.video.downloader.startpage.games

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import io.reactivex.Scheduler
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_games_page.*
import vpn.video.downloader.R
import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.di.NetworkScheduler
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.startpage.BasePageFragment

class GamesPageFragment : BasePageFragment(R.layout.fragment_games_page), GamesContract.View {
    @Inject @MainScheduler
    internal lateinit var mainScheduler: Scheduler
    @Inject @NetworkScheduler
    internal lateinit var networkScheduler: Scheduler

    private lateinit var presenter: GamesContract.Presenter
    private lateinit var gamesAdapter: GamesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run before the next line, which reads the lateinit schedulers; otherwise
        // it throws UninitializedPropertyAccessException.
        getInjector().inject(this)

        presenter = GamesPresenter(browserRouter, networkScheduler, mainScheduler)
        // The view and the model must be set before onViewCreated, because that call starts
        // loading at once and uses both.
        presenter.setView(this)
        presenter.setModel(GamesModel())
        presenter.onViewCreated()

        // Tied to this fragment's view lifecycle, so the callback is active only while the view is
        // started and is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            presenter.onBackPressed()
            // Disabling this callback first makes the dispatcher pass the press to the next
            // handler or the activity default instead of calling this block again; it is
            // re-enabled afterwards.
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }

        // The adapter and grid are set up only when a Context is present.
        context?.let {
            gamesAdapter = GamesAdapter(it) { gameData ->
                presenter.onGameClick(gameData)
            }

            rv_games.adapter = gamesAdapter
            rv_games.isNestedScrollingEnabled = false
            rv_games.setHasFixedSize(false)

            // Each row has 3 spans.
            val layoutManager = GridLayoutManager(it, 3)
            // A type-0 item takes 1 span, so three of them share a row; a type-1 item takes all 3
            // spans and sits alone on its row. Any other type throws.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 0 is a single game cell, view type 1 spans the whole row
                    return when (val itemViewType = gamesAdapter.getItemViewType(position)) {
                        0 -> 1
                        1 -> 3
                        else -> throw RuntimeException("Invalid view type exception => value=$itemViewType")
                    }
                }
            }

            rv_games.layoutManager = layoutManager
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a BrowserRouter fails here, and the exception is rethrown with a
            // clearer message.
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
        // With no Context, for example after detach, the toast is skipped.
        context?.let { context ->
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showProgress() {
        pb_games.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        pb_games.visibility = View.GONE
    }

    override fun showGameList(games: List<GameData>) {
        // The list is handed to the adapter, which is built in onViewCreated.
        gamesAdapter.updateList(games)
    }

    override fun playGamePreview(idGame : Long) {
    }

    companion object {
        private const val TAG = "GamesPageFragment"

        @JvmStatic
        fun newInstance(): Fragment {
            return GamesPageFragment()
        }
    }
}
