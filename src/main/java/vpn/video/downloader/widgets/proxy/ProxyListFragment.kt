/*
 * Shows a list of fetched proxies and lets the user connect to or disconnect from one, saving the
 * choice in user preferences. onAttach captures the host as the listener, and onViewCreated builds
 * the adapter with connect and disconnect callbacks and then runs injection. onResume fetches the
 * list on an IO thread and hands the filtered result to the adapter on the main thread. Connection
 * state is kept as flags on the list items themselves, and the adapter redraws every row whenever
 * those flags change.
 */
package vpn.video.downloader.widgets.proxy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import dagger.Lazy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import javax.inject.Inject

import vpn.video.downloader.R
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.proxy.ProxyFetcher
import vpn.video.downloader.proxy.ProxyViewData
import vpn.video.downloader.utils.AnalyticUtils

/**
 * The host activity must implement OnFragmentListener, otherwise attaching throws before any view
 * is created.
 */
class ProxyListFragment : Fragment(R.layout.proxy_list_fragment) {
    companion object {
        fun newInstance() = ProxyListFragment()
    }

    interface OnFragmentListener {
        fun onBackProxyListClick()
        fun onProxySelect()
    }

    /**
     * Holds the subscription from the latest fetch, so it can be dropped before a new fetch starts
     * or when the view is destroyed.
     */
    private var disposable: Disposable? = null

    /**
     * Through Lazy, the preferences instance is only obtained on the first get(), which happens on
     * a connect or disconnect click.
     */
    @Inject
    internal lateinit var userPreferences: Lazy<UserPreferences>

    @Inject
    internal lateinit var proxyFetcher: Lazy<ProxyFetcher>

    /**
     * Assigned in onAttach, which runs before onViewCreated, so the back button listener can
     * always reach it.
     */
    private lateinit var fragmentListener: OnFragmentListener

    /**
     * Stays null if there was no context when the view was created; every later use goes through
     * ?. and is then skipped.
     */
    private var proxyAdapter: ProxyAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            fragmentListener.onBackProxyListClick()
        }

        // Each callback logs an analytics event with the proxy's priority and name, then writes or
        // clears the proxy settings.
        proxyAdapter =
            context?.let {
                ProxyAdapter(it, { proxy ->
                    val map = HashMap<String, Any?>()
                    map["priority"] = proxy.priority
                    map["name"] = proxy.name
                    AnalyticUtils.sendEvent("Search widget: proxy list connect click", false, map)

                    setupProxy(proxy)
                }, { proxy ->
                    val map = HashMap<String, Any?>()
                    map["priority"] = proxy.priority
                    map["name"] = proxy.name
                    AnalyticUtils.sendEvent("Search widget: proxy list disconnect click", false, map)

                    resetProxy()
                })
            }
        requireView().findViewById<RecyclerView>(R.id.rvProxy).adapter = proxyAdapter

        // Injection can come after building the adapter because the callbacks only call
        // userPreferences.get() later, on a click, and onResume's use of proxyFetcher always
        // follows onViewCreated.
        getInjector(this).inject(this)
    }

    /**
     * Sets proxyChoice to 3 and copies the host, port, login and password from the chosen item.
     */
    private fun setupProxy(proxy: ProxyViewData) {
        with(userPreferences.get()) {
            proxyChoice = 3
            proxyHost = proxy.ip
            proxyPort = proxy.port
            proxyLogin = proxy.login
            proxyPass = proxy.pass
        }
    }

    /**
     * Reverts the proxy settings to choice 0, port 0 and empty strings for host and credentials.
     */
    private fun resetProxy() {
        with(userPreferences.get()) {
            proxyChoice = 0
            proxyHost = ""
            proxyPort = 0
            proxyLogin = ""
            proxyPass = ""
        }
    }

    override fun onResume() {
        super.onResume()
        // Disposing the previous subscription keeps repeated resumes from stacking parallel
        // fetches that would each overwrite the adapter.
        disposable?.dispose()
        requireView().findViewById<LinearLayout>(R.id.llProgress).visibility = View.VISIBLE

        disposable =
            proxyFetcher.get()
                .proxyList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    requireView().findViewById<LinearLayout>(R.id.llProgress).visibility =
                        View.GONE
                    // Items with priority -1 are dropped before display.
                    proxyAdapter?.setData(it.filter { it.priority != -1 })
                }, {
                    requireView().findViewById<LinearLayout>(R.id.llProgress).visibility =
                        View.GONE
                    // On failure the progress view is hidden and the adapter keeps whatever list
                    // it already had.
                    it.printStackTrace()
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentListener) {
            fragmentListener = context
        } else {
            throw ClassCastException("$context must implement ProxyListFragment.OnFragmentListener")
        }
    }

    /**
     * Only reports clicks through the two callbacks; the adapter itself never touches preferences.
     */
    class ProxyAdapter(
        private val mContext: Context,
        private val connectCallback: (ProxyViewData) -> Unit,
        private val disconnectCallback: (ProxyViewData) -> Unit,
    ) : RecyclerView.Adapter<ProxyAdapter.ProxyViewHolder>() {
        /**
         * Starts empty, so the list shows no rows until the first fetch succeeds.
         */
        private var mData: List<ProxyViewData> = listOf()

        class ProxyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ivFlag: ImageView? = null
            var tvTitle: TextView? = null
            var tvConnectionValue: TextView? = null
            var tvConnect: TextView? = null
            var tvConnecting: TextView? = null
            var tvDisconnect: TextView? = null

            init {
                ivFlag = itemView.findViewById(R.id.ivCountryFlag)
                tvTitle = itemView.findViewById(R.id.tvTitle)
                tvConnectionValue = itemView.findViewById(R.id.tvConnectionValue)
                tvConnect = itemView.findViewById(R.id.tvConnect)
                tvConnecting = itemView.findViewById(R.id.tvConnecting)
                tvDisconnect = itemView.findViewById(R.id.tvDisconnect)
            }
        }

        /**
         * Replaces the whole list and redraws every row, discarding any connect flags set on the
         * previous items.
         */
        fun setData(list: List<ProxyViewData>) {
            this.mData = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ProxyViewHolder {
            // The cast throws if the root view of proxy_list_item is not a RelativeLayout.
            return ProxyViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.proxy_list_item,
                    parent,
                    false,
                ) as RelativeLayout,
            )
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(
            holder: ProxyViewHolder,
            position: Int,
        ) {
            holder.tvTitle?.text = mData[position].name
            // Maps priority to a quality label: 9 or more is high, 6 to 8 is medium, and anything
            // lower is low. For example, 7 fails the first test and passes the second, so it shows
            // medium.
            with(mData[position].priority) {
                when {
                    this >= 9 ->
                        holder.tvConnectionValue?.text =
                            mContext.getString(R.string.quality_high)

                    this >= 6 ->
                        holder.tvConnectionValue?.text =
                            mContext.getString(R.string.quality_medium)

                    else ->
                        holder.tvConnectionValue?.text = mContext.getString(R.string.quality_low)
                }
            }

            holder.ivFlag?.setImageResource(mData[position].getFlagByCountryCode(mContext))
            // isConnecting is checked first, so an item flagged as both connecting and connected
            // shows the connecting label.
            when {
                mData[position].isConnecting -> {
                    holder.tvConnect?.visibility = View.GONE
                    holder.tvDisconnect?.visibility = View.GONE
                    holder.tvConnecting?.visibility = View.VISIBLE
                }

                mData[position].isConnected -> {
                    holder.tvConnect?.visibility = View.GONE
                    holder.tvConnecting?.visibility = View.GONE
                    holder.tvDisconnect?.visibility = View.VISIBLE
                }

                else -> {
                    holder.tvDisconnect?.visibility = View.GONE
                    holder.tvConnecting?.visibility = View.GONE
                    holder.tvConnect?.visibility = View.VISIBLE
                }
            }
            // The position is captured when the row is bound, and this stays correct because every
            // state change rebinds all rows through notifyDataSetChanged.
            holder.tvConnect?.setOnClickListener {
                connectCallback(mData[position])
                // Connecting sets isConnected to true and isConnecting to false, so the row
                // switches straight to the Disconnect button.
                replaceButton(mData[position], true, false)
            }
            holder.tvDisconnect?.setOnClickListener {
                disconnectCallback(mData[position])
                replaceButton(mData[position], false)
            }
        }

        // Marks the chosen proxy with the given state and clears the state of all others.
        private fun replaceButton(
            proxy: ProxyViewData,
            isConnected: Boolean,
            isConnecting: Boolean = false,
        ) {
            for (i in mData) {
                // Items are matched by IP alone, so every entry that shares the chosen IP gets the
                // new state.
                if (i.ip == proxy.ip) {
                    i.isConnecting = isConnecting
                    i.isConnected = isConnected
                } else {
                    i.isConnecting = false
                    i.isConnected = false
                }
            }
            // A full refresh is needed because a different row that was connected before must
            // switch back to Connect.
            notifyDataSetChanged()
        }
    }
}
