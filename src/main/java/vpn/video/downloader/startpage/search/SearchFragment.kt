/*
 * Hosts the search page UI and hands every user and lifecycle event to a SearchPresenter, which
 * calls back through the View methods. During onViewCreated it injects the schedulers and search
 * engine provider, builds the presenter and a SearchModel, wires them up, and then calls
 * presenter.onViewCreated. Text edits, the search icon, the IME search action and list clicks all
 * go to the presenter with the current text or item. While the page is resumed, a layout listener
 * tracks the soft keyboard and posts an empty "exit" fragment result when the keyboard goes from
 * open to closed.
 */
package vpn.video.downloader.startpage.search

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import io.reactivex.Scheduler
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_search.*
import vpn.video.downloader.R
import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.browser.convertDpToPx
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.di.NetworkScheduler
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.search.SearchEngineProvider
import vpn.video.downloader.startpage.BasePageFragment
import vpn.video.downloader.startpage.search.adapter.HistoryAdapter
import vpn.video.downloader.startpage.search.adapter.SuggestionsAdapter

class SearchFragment : BasePageFragment(R.layout.fragment_search), SearchContract.View {

    private lateinit var presenter: SearchContract.Presenter
    private lateinit var model: SearchContract.Model

    @Inject @MainScheduler
    internal lateinit var mainScheduler: Scheduler

    @Inject @NetworkScheduler
    internal lateinit var networkScheduler: Scheduler

    @Inject @DatabaseScheduler
    internal lateinit var databaseScheduler: Scheduler

    /**
     * Holds the last observed keyboard state, so "exit" is sent only on an open-to-closed change
     * and not on every layout pass with the keyboard closed.
     */
    private var isKeyboardVisible: Boolean = false

    @Inject
    internal lateinit var searchEngineProvider: SearchEngineProvider

    private val historyAdapter = HistoryAdapter()
    private val suggestionsAdapter = SuggestionsAdapter()

    /**
     * Runs on each global layout pass between onResume and onPause. A page that starts with the
     * keyboard already closed never posts "exit".
     */
    private val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                if (isKeyboardOpen()) {
                    Log.d(TAG, "KeyboardVisibility: true")
                    isKeyboardVisible = true
                } else {
                    if (isKeyboardVisible) {
                        Log.d(TAG, "KeyboardVisibility: false")
                        setFragmentResult("exit", Bundle())
                    }
                    isKeyboardVisible = false
                }
            }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")

        // Must come before the presenter is built, because the scheduler and provider fields are
        // lateinit and would throw if read before injection.
        getInjector(this).inject(this)

        // browserRouter is assigned in onAttach, which runs before onViewCreated. Using the view
        // lifecycle's scope ties the presenter's coroutines to this view, not to the fragment.
        presenter = SearchPresenter(
            browserRouter = browserRouter, databaseScheduler, mainScheduler, viewLifecycleOwner.lifecycleScope
        )
        // With no context, no model is set, yet setView and onViewCreated still run.
        if (context != null) {
            model = SearchModel(context!!, searchEngineProvider)
            presenter.setModel(model)
        }
        presenter.setView(this)
        presenter.onViewCreated()

        // Tied to this fragment's view lifecycle, so back presses go to the presenter only while it is
        // at least started.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            presenter.onBackPressed()
        }

        initViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that is not a BrowserRouter fails immediately with
        // ClassCastException.
        browserRouter = if (context is BrowserRouter) {
            context
        } else {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    private fun initViews() {
        rv_history.adapter = historyAdapter
        historyAdapter.setOnItemClickListener { presenter.onHistoryClick(it) }
        rv_suggestion.adapter = suggestionsAdapter
        suggestionsAdapter.setOnItemClickListener { presenter.onSuggestionClick(it) }

        initSearchView()

    }

    private fun initSearchView() {
        iv_search_icon.setOnClickListener {
            presenter.onSearchIconClick(et_search.text.toString())
        }

        // Only the search action is consumed. Returning false leaves other IME actions to the
        // default handling.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.onSearchTextActionSearch(et_search.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires for programmatic edits too. clearSearchEditText therefore also reports an
            // empty string here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.onSearchTextChanged(s.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The same listener instance must be removed in onPause, or it keeps firing while the page
        // is not resumed.
        fl_root.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        fl_root.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        presenter.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    // The keyboard counts as open once the visible frame is more than 50dp shorter than the root view
    private fun isKeyboardOpen(): Boolean {
        val r = Rect()
        fl_root.getWindowVisibleDisplayFrame(r)
        val rootViewHeight = fl_root.height
        // For example, if 50dp converts to 150px, a root of 2000px and a frame of 1200px give 800
        // and count as open, while a 60px gap does not. With no context the threshold is 0, so any
        // positive gap counts.
        val heightDiff = rootViewHeight - r.height()
        return heightDiff > (context?.let { Math.round(it.convertDpToPx(50f)) } ?: 0)
    }

    override fun showKeyboard() {
        // Focus comes first so that the input method attaches to the search field before
        // showSoftInput.
        et_search.requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(et_search, 0)
    }

    override fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(et_search.windowToken, 0)
    }

    override fun updateSearchHint(hint: String) {
        et_search.setHint(hint)
    }

    /**
     * A delivered list also ends the history loading state, so the presenter need not call
     * hideProgressHistory.
     */
    override fun updateHistoryList(list: List<String>) {
        pb_history.visibility = android.view.View.GONE
        historyAdapter.updateList(list)
    }

    override fun updateSuggestionList(list: List<SuggestionData>) {
        suggestionsAdapter.updateList(list)
    }

    override fun showProgressHistory() {
        pb_history.visibility = android.view.View.VISIBLE
    }

    override fun hideProgressHistory() {
        pb_history.visibility = android.view.View.GONE
    }

    /**
     * Suggestion progress is accepted but has no visible effect.
     */
    override fun showProgressSuggestion() {
    }

    override fun hideProgressSuggestion() {
    }

    override fun clearSearchEditText() {
        // Focus is dropped before clearing, and the clear then triggers onTextChanged with an
        // empty query.
        et_search.clearFocus()
        et_search.text?.clear()
    }

    override fun showMessage(resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val TAG = "SearchFragment"

        @JvmStatic
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

}
