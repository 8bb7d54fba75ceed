package vpn.video.downloader.cleaner_utils.history

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.database.HistoryEntry
import vpn.video.downloader.database.history.HistoryRepository
import vpn.video.downloader.databinding.HistoryMenuViewBinding
import vpn.video.downloader.di.injector
import vpn.video.downloader.favicon.FaviconModel
import vpn.video.downloader.toast
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.CleanerUtils

/**
 * Browsing-data cleaner: lists the whole history with a checkbox per entry (all selected at
 * first), deletes the selected entries, and opens an entry through the host callback. Deleting
 * every entry clears the history at once and counts as a browsing-data clean.
 */
class HistoryMenuFragment : Fragment(R.layout.history_menu_view), HistoryMenuView {

    @Inject
    internal lateinit var faviconModel: Lazy<FaviconModel>

    /**
     * Dagger hands over the database class itself, so the Lazy is typed by what it yields.
     */
    @Inject
    internal lateinit var historyRepository: Lazy<out HistoryRepository>

    /**
     * The callback lives only in a field; a fragment re-created by the system has none until init
     * is called again, which is why every use is null-safe.
     */
    private var callback: HistoryMenuView.IMenuCallback? = null
    private var binding: HistoryMenuViewBinding? = null
    private var historyAdapter: HistoryAdapter? = null
    private val mDisposables = mutableListOf<Disposable>()

    override fun init(callback: HistoryMenuView.IMenuCallback) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        // Injection runs before the adapter, which needs the favicon model.
        injector.inject(this)

        val binding = HistoryMenuViewBinding.bind(view)
        this.binding = binding
        binding.tvCategory.setText(R.string.cleaner_browsing_data_title)
        binding.tvClean.setText(R.string.clear)

        val adapter = HistoryAdapter(
            { item -> onHistoryItemClick(item.historyEntry) },
            { updateSelectionViews() },
            faviconModel.get()
        )
        historyAdapter = adapter
        binding.rvHistory.layoutManager = LinearLayoutManager(view.context)
        binding.rvHistory.adapter = adapter

        binding.ivBack.setOnClickListener {
            AnalyticUtils.sendEvent("History menu: back click")
            callback?.onBackClick()
        }
        binding.tvSelectAll.setOnClickListener {
            adapter.selectAll()
            updateSelectionViews()
        }
        binding.tvDeselectAll.setOnClickListener {
            adapter.deselectAll()
            updateSelectionViews()
        }
        binding.tvClean.setOnClickListener {
            clearSelected()
        }

        updateHistoryList()
    }

    /**
     * Reads every entry, newest first. The adapter's items start selected.
     */
    private fun updateHistoryList() {
        showProgress()
        val repository = historyRepository.get()
        val disposable = repository.count()
            .flatMap { count -> repository.lastVisitedHistoryEntries(count) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entries ->
                Log.d(TAG, "history entries: ${entries.size}")
                historyAdapter?.setData(entries.map { HistoryAdapter.HistoryItem(it) })
                hideProgress()
            }, { error ->
                error.printStackTrace()
                historyAdapter?.clear()
                hideProgress()
                context?.toast(R.string.default_error_msg)
            })
        mDisposables.add(disposable)
    }

    /**
     * With every entry selected the whole history is deleted in one call; otherwise the selected
     * entries are deleted one by one. The list is read again afterwards.
     */
    private fun clearSelected() {
        val adapter = historyAdapter ?: return
        val selected = adapter.getSelected()
        if (selected.isEmpty()) return

        val repository = historyRepository.get()
        val clearsAll = selected.size == adapter.itemCount
        val deletion = if (clearsAll) {
            repository.deleteHistory()
        } else {
            Completable.concat(selected.map { repository.deleteHistoryEntry(it.historyEntry.url) })
        }
        AnalyticUtils.sendEvent("History menu: clean", true, mutableMapOf<String, Any>(
            "count" to selected.size,
            "all" to clearsAll
        ))

        showProgress()
        val disposable = deletion
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (clearsAll) {
                    context?.let { CleanerUtils.setLastCleanType(it, CleanerUtils.CleanerType.BROWSING_DATA) }
                    callback?.onHistoryClearedAll()
                }
                updateHistoryList()
            }, { error ->
                error.printStackTrace()
                hideProgress()
                context?.toast(R.string.default_error_msg)
            })
        mDisposables.add(disposable)
    }

    private fun onHistoryItemClick(entry: HistoryEntry) {
        AnalyticUtils.sendEvent("History menu: entry click")
        callback?.onHistoryItemClick(entry)
    }

    private fun showProgress() {
        val binding = binding ?: return
        binding.pbBrowsingData.visibility = View.VISIBLE
        binding.tvClean.isEnabled = false
    }

    private fun hideProgress() {
        binding?.pbBrowsingData?.visibility = View.GONE
        updateSelectionViews()
    }

    /**
     * Shows the empty note or the list, offers Select all or Deselect all by the current selection,
     * and enables Clear only with something selected.
     */
    private fun updateSelectionViews() {
        val binding = binding ?: return
        val adapter = historyAdapter ?: return
        val isEmpty = adapter.isEmpty()
        val selectedCount = adapter.getSelected().size

        binding.tvListIsEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.rvHistory.visibility = if (isEmpty) View.GONE else View.VISIBLE

        val allSelected = !isEmpty && selectedCount == adapter.itemCount
        binding.tvSelectAll.visibility = if (isEmpty || allSelected) View.GONE else View.VISIBLE
        binding.tvDeselectAll.visibility = if (allSelected) View.VISIBLE else View.GONE

        binding.tvClean.isEnabled = selectedCount > 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        for (disposable in mDisposables) {
            disposable.dispose()
        }
        mDisposables.clear()
        historyAdapter = null
        binding = null
    }

    companion object {
        private const val TAG = "HistoryMenuFragment"

        @JvmStatic
        fun createFragment(callback: HistoryMenuView.IMenuCallback): HistoryMenuFragment {
            val fragment = HistoryMenuFragment()
            fragment.init(callback)
            return fragment
        }
    }
}
