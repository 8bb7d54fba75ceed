/*
 * Drives the bookmarks drawer: it builds the list and buttons and forwards taps on buttons and
 * rows to the hosting BrowserActivity. The list is filled from that activity's bookmark
 * repository. reload reads all bookmarks, sorted, on the database scheduler and hands them to the
 * adapter on the main scheduler. It then refreshes the add-bookmark check icon for the last URL
 * given to handleUpdatedUrl. Every subscription goes into one CompositeDisposable, which is
 * cleared when the view is destroyed, and results reach the view only through the nullable
 * binding.
 */
package vpn.video.downloader.browser.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.browser.BookmarksView
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.database.Bookmark
import vpn.video.downloader.databinding.BookmarkDrawerBinding
import vpn.video.downloader.databinding.BookmarkListItemBinding
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.di.NetworkScheduler
import vpn.video.downloader.di.injector
import vpn.video.downloader.dialog.LightningDialogBuilder
import vpn.video.downloader.favicon.FaviconModel
import vpn.video.downloader.preference.UserPreferences

/**
 * The bookmarks drawer: the bookmarks to open, edit or delete, and the button that bookmarks the
 * page showing (or removes its bookmark).
 */
class BookmarksFragment : Fragment(), BookmarksView {

    @Inject lateinit var bookmarksDialogBuilder: LightningDialogBuilder
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var faviconModel: FaviconModel
    @Inject @DatabaseScheduler lateinit var databaseScheduler: Scheduler
    @Inject @NetworkScheduler lateinit var networkScheduler: Scheduler
    @Inject @MainScheduler lateinit var mainScheduler: Scheduler

    private var binding: BookmarkDrawerBinding? = null
    private val adapter = BookmarksAdapter()
    private val disposables = CompositeDisposable()
    /**
     * Last URL given to handleUpdatedUrl; reload checks it again so the icon follows changes to
     * the bookmark list.
     */
    private var currentUrl: String = ""

    /**
     * Null when the fragment is detached or hosted by another activity; every use is null-safe, so
     * taps and reloads then do nothing.
     */
    private val browser: BrowserActivity?
        get() = activity as? BrowserActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields, which must happen before onResume because reload reads
        // databaseScheduler and mainScheduler.
        injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BookmarkDrawerBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.bookmarkListView.layoutManager = LinearLayoutManager(requireContext())
        binding.bookmarkListView.adapter = adapter
        binding.actionAddBookmark.setOnClickListener { browser?.bookmarkButtonClicked() }
        binding.bookmarkBackButton.setOnClickListener { navigateBack() }
        binding.actionToggleDesktop.setOnClickListener { browser?.toggleDesktopSite() }
        binding.actionReading.setOnClickListener { browser?.closeDrawers(null) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable, so a view created again can add new
        // subscriptions while results still pending are dropped.
        disposables.clear()
        binding = null
    }

    /**
     * Reads the bookmarks again and shows whether the current page is one.
     */
    fun reload() {
        // Without an activity that offers a bookmark manager, nothing is read and both the list
        // and the icon keep what they show.
        val repository = browser?.bookmarkManager?.get() ?: return
        disposables.add(
            repository.getAllBookmarksSorted()
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe({ adapter.setItems(it) }, { it.printStackTrace() })
        )
        // Starts right after the list query without waiting for it, so the two results may arrive
        // in either order.
        updateBookmarkIndicator(currentUrl)
    }

    override fun handleUpdatedUrl(url: String) {
        currentUrl = url
        updateBookmarkIndicator(url)
    }

    override fun navigateBack() {
        browser?.closeDrawers(null)
    }

    override fun handleBookmarkDeleted(bookmark: Bookmark) {
        // Reads the whole list again instead of removing one row, which also checks the current
        // page's icon again.
        reload()
    }

    private fun updateBookmarkIndicator(url: String) {
        val repository = browser?.bookmarkManager?.get() ?: return
        // A checked box means the URL is a bookmark and an unchecked box means it is not; the
        // result is written through the nullable binding.
        disposables.add(
            repository.isBookmark(url)
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe({ isBookmark ->
                    binding?.actionAddBookmarkImage?.setImageResource(
                        if (isBookmark) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
                    )
                }, { it.printStackTrace() })
        )
    }

    /**
     * Holds the last list passed to setItems; notifyDataSetChanged rebinds every row because no
     * difference between the old and new lists is worked out.
     */
    private inner class BookmarksAdapter : RecyclerView.Adapter<BookmarksAdapter.Holder>() {

        private var items: List<Bookmark> = emptyList()

        inner class Holder(val item: BookmarkListItemBinding) : RecyclerView.ViewHolder(item.root)

        fun setItems(list: List<Bookmark>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(BookmarkListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val bookmark = items[position]
            // Example: a bookmark whose title is only spaces is shown by its URL.
            holder.item.textBookmark.text = bookmark.title.ifBlank { bookmark.url }
            holder.item.faviconBookmark.setImageResource(R.drawable.earth_globe)
            // The listener captures this row's bookmark at bind time, and rebinding replaces it,
            // so a recycled holder opens the right entry.
            holder.item.root.setOnClickListener { browser?.bookmarkItemClicked(bookmark) }
            holder.item.root.setOnLongClickListener {
                // Returning false without a BrowserActivity leaves the long press unconsumed.
                val activity = browser ?: return@setOnLongClickListener false
                // The second action opens a URL in a new tab, and the third reloads the list once
                // the dialog has acted on the bookmark.
                bookmarksDialogBuilder.showLongPressedDialogForBookmark(
                    activity, bookmark, { url -> activity.goUrlInNewTab(url) }, { reload() }
                )
                true
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
