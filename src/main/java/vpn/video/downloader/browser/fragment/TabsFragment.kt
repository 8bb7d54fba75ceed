/*
 * Runs the tabs drawer, whose list shows the open tabs and whose buttons for a new tab, closing
 * all tabs, back, forward and the start tab are forwarded to the hosting BrowserActivity. The
 * adapter keeps no list of its own. It reads the tab count and each tab from the activity's tabs
 * manager whenever it binds, so every TabsView callback only calls notifyDataSetChanged to redraw
 * all rows. The activity shows and hides the clear-all progress bar through the same interface.
 */
package vpn.video.downloader.browser.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.browser.TabsView
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.databinding.TabDrawerBinding
import vpn.video.downloader.databinding.TabListItemBinding
import vpn.video.downloader.di.injector
import vpn.video.downloader.preference.UserPreferences

/**
 * The open tabs in the tabs drawer: tap switches, the cross closes, plus opens a new tab.
 */
class TabsFragment : Fragment(), TabsView {

    @Inject lateinit var userPreferences: UserPreferences

    private var binding: TabDrawerBinding? = null
    private val adapter = TabsAdapter()

    /**
     * Null when the fragment is detached or hosted elsewhere; the list then has zero rows and taps
     * do nothing.
     */
    private val browser: BrowserActivity?
        get() = activity as? BrowserActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TabDrawerBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.tabsList.layoutManager = LinearLayoutManager(requireContext())
        binding.tabsList.adapter = adapter
        binding.newTabButton.setOnClickListener { browser?.newTabButtonClicked() }
        binding.tvActionClearAllTab.setOnClickListener { browser?.closeAllTabsClicked() }
        // Back and forward act on whichever tab is current at tap time and do nothing when there
        // is none.
        binding.actionBack.setOnClickListener { browser?.tabsManager?.get()?.currentTab?.goBack() }
        binding.actionForward.setOnClickListener { browser?.tabsManager?.get()?.currentTab?.goForward() }
        binding.actionHome.setOnClickListener { browser?.showStartTab() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Redraws every row, so both the previously selected row and the newly selected one update.
     */
    override fun tabChanged(position: Int) = adapter.notifyDataSetChanged()

    override fun tabAdded() = adapter.notifyDataSetChanged()

    override fun tabRemoved(position: Int) = adapter.notifyDataSetChanged()

    override fun tabsInitialized() = adapter.notifyDataSetChanged()

    override fun showClearAllProgress() {
        binding?.pbClearAllTab?.visibility = View.VISIBLE
    }

    override fun hideClearAllProgress() {
        binding?.pbClearAllTab?.visibility = View.GONE
    }

    private inner class TabsAdapter : RecyclerView.Adapter<TabsAdapter.Holder>() {

        inner class Holder(val item: TabListItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(TabListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * A row bound while there is no tabs manager, or no tab at this position, keeps what
             * it showed before.
             */
            val tabsManager = browser?.tabsManager?.get() ?: return
            val tab = tabsManager.getTabAtPosition(position) ?: return
            /**
             * Title first, then URL, then the app name: a tab whose title and URL are both blank
             * shows the app name.
             */
            holder.item.textTab.text = tab.title.ifBlank { tab.url.ifBlank { getString(R.string.app_name) } }
            /**
             * A recycled row for a tab without a favicon gets the globe again, so an earlier tab's
             * icon does not remain.
             */
            tab.favicon?.let { holder.item.faviconTab.setImageBitmap(it) }
                ?: holder.item.faviconTab.setImageResource(R.drawable.earth_globe)
            holder.item.root.isSelected = tab == tabsManager.currentTab
            /**
             * bindingAdapterPosition is read at tap time, so the index matches the row after the
             * list shifts; it is NO_POSITION (-1) while the row is being removed.
             */
            holder.item.root.setOnClickListener { browser?.tabClicked(holder.bindingAdapterPosition) }
            holder.item.deleteAction.setOnClickListener { browser?.tabCloseClicked(holder.bindingAdapterPosition) }
        }

        /**
         * Reading the count live keeps it in step with getTabAtPosition in onBindViewHolder.
         */
        override fun getItemCount(): Int = browser?.tabsManager?.get()?.size() ?: 0
    }
}
