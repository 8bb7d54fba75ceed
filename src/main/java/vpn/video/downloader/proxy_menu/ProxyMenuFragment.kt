/*
 * Shows a proxy list from ProxyFetcher, marks the entry whose ip matches the saved proxy host as
 * connected, and lets the user connect or disconnect through ProxyAdapter. createFragment sets the
 * preferences and callback before the fragment is shown. onCreateView binds views, injects
 * dependencies and builds the adapter, whose click lambdas forward to the callback and send
 * analytics events. onViewCreated subscribes to the list and keeps the subscription until
 * onDestroyView disposes it. A connect request swaps the list for a progress panel, then timed
 * steps show success, restore the list and call onBackClick.
 */
package vpn.video.downloader.proxy_menu

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.proxy.ProxyFetcher
import vpn.video.downloader.proxy.ProxyViewData
import vpn.video.downloader.utils.AnalyticUtils

class ProxyMenuFragment : Fragment(), ProxyMenuView {

    private var callback: ProxyMenuView.IMenuCallback? = null
    private var mProxyAdapter: ProxyAdapter? = null
    /**
     * Assigned only in createFragment; read in the proxy list subscriber to find the currently
     * configured host.
     */
    private lateinit var userPreferences: UserPreferences
    private var mProxyList: List<ProxyViewData>? = null

    private lateinit var llProgress: LinearLayout
    private lateinit var rvProxy: RecyclerView
    private lateinit var tvConnection: TextView
    private lateinit var pbConnection: ProgressBar

    @Inject
    lateinit var proxyFetcher: ProxyFetcher

    /**
     * Kept so onDestroyView can cancel the subscription before the views it updates go away.
     */
    private var mDisposable: Disposable? = null

    /**
     * Hides the list behind the progress panel; checkConnection later brings the list back.
     */
    override fun allowConnectToProxy(proxyViewData: ProxyViewData) {
        llProgress.visibility = View.VISIBLE
        rvProxy.visibility = View.GONE
        tvConnection.text = "Connecting to ${proxyViewData.name}"
        checkConnection(proxyViewData)
    }

    /**
     * Clears both the connecting and connected flags on every item, so all rows fall back to the
     * connect button.
     */
    override fun resetProxyConnecting() {
        mProxyAdapter?.resetButtons()
    }

    /**
     * Hides the progress panel shown by onViewCreated. If the adapter is not built yet, the list
     * is only stored in mProxyList.
     */
    override fun setProxyList(list: List<ProxyViewData>) {
        Log.d(TAG, "setProxyList: size = ${list.size}")
        this.llProgress.visibility = View.GONE
        this.mProxyList = list
        mProxyAdapter?.setData(list)
    }

    override fun setCallback(callback: ProxyMenuView.IMenuCallback) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = inflater.context
        val view = inflater.inflate(R.layout.proxy_menu_view, container, false)

        this.rvProxy = view.findViewById(R.id.rvProxy)
        this.llProgress = view.findViewById(R.id.llProgress)
        this.tvConnection = view.findViewById(R.id.tvConnection)
        this.pbConnection = view.findViewById(R.id.pbConnection)

        // Fills proxyFetcher, which onViewCreated reads, so this must run before the view is
        // created.
        getInjector().inject(this)

        // Connect clicks notify the callback before the analytics event, while disconnect clicks
        // send the event first. Both events carry the item's priority and name.
        mProxyAdapter = ProxyAdapter(
            context,
            connectCallback = {
                callback?.onProxySelect(it)
                val params = HashMap<String, Any>()
                params["priority"] = it.priority
                params["name"] = it.name
                AnalyticUtils.sendEvent("ProxyPageConnectClick", false, params)
            },
            disconnectCallback = {
                val params = HashMap<String, Any>()
                params["priority"] = it.priority
                params["name"] = it.name
                AnalyticUtils.sendEvent("ProxyPageDisconnectClick", false, params)
                callback?.onProxyDisconnectSelect(it)
            }
        )

        this.rvProxy.adapter = mProxyAdapter

        val ivBack = view.findViewById<ImageView>(R.id.ivBackProxyPage)

        ivBack.setOnClickListener {
            AnalyticUtils.sendEvent("ProxyPageOnBackClick")
            callback?.onBackClick()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.llProgress.visibility = View.VISIBLE
        pbConnection.visibility = View.VISIBLE

        // The fetch runs on the io scheduler, and results come back on the main thread because the
        // subscriber changes views.
        val proxyListStream = proxyFetcher.proxyList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The connected entry is looked up in the full list and then again in the filtered one. If
        // it is blocked, nothing is marked. Example: [A ip1, B ip2 blocked] with host ip2 gives
        // connected = B, newList = [A], second find = null.
        mDisposable = proxyListStream.subscribe({ list ->
            val proxyHost = userPreferences.proxyHost
            val connected = list.find { it.ip == proxyHost }
            Log.d("LOGI", "size1: ${list.size}")
            val newList = list.filter { !it.isBlocked }
            Log.d("LOGI", "size2: ${newList.size}")

            connected?.let { con ->
                val connectedNewList = newList.find { it.ip == con.ip }
                connectedNewList?.isConnected = true
            }

            setProxyList(newList)
        }, { it.printStackTrace() })
    }

    /**
     * Disposing before super keeps a late emission from touching views of a destroyed layout.
     */
    override fun onDestroyView() {
        mDisposable?.dispose()
        mDisposable = null
        super.onDestroyView()
    }

    // Shows the success state after a short delay, then returns to the list
    private fun checkConnection(proxyViewData: ProxyViewData) {
        Log.d("LOGI12", "check connection")

        // Runs only while attached to an activity. Handler() posts to the calling thread's looper,
        // the main thread here. Success shows at 500 ms, and the list returns 1000 ms later, at
        // 1500 ms in total.
        activity?.let {
            Handler().postDelayed({
                Log.d("LOGI12", "check true")
                tvConnection.text = "Success connected to ${proxyViewData.name}"
                pbConnection.visibility = View.GONE

                callback?.onProxyConnected(proxyViewData)

                Handler().postDelayed({
                    pbConnection.visibility = View.VISIBLE
                    llProgress.visibility = View.GONE
                    rvProxy.visibility = View.VISIBLE
                    // Marks the chosen item connected and clears the connecting flag that the
                    // connect click set.
                    mProxyAdapter?.replaceButton(proxyViewData, true)
                    callback?.onBackClick()
                }, 1000)
            }, 500)

        }

    }

    class ProxyAdapter(
        private val mContext: Context,
        private val connectCallback: (ProxyViewData) -> Unit,
        private val disconnectCallback: (ProxyViewData) -> Unit
    ) :
        RecyclerView.Adapter<ProxyAdapter.ProxyViewHolder>() {

        /**
         * Items are the same objects passed to setData, and the flag methods mutate them in place.
         */
        private var mData: List<ProxyViewData> = emptyList()

        fun setData(list: List<ProxyViewData>) {
            this.mData = list
            notifyDataSetChanged()
        }

        /**
         * Only isConnected is reset, and isConnecting is left untouched on every item.
         */
        fun setConnectedProxy(proxy: ProxyViewData) {
            mData.forEach { it.isConnected = false }
            val conn = mData.find { it.ip == proxy.ip }
            conn?.isConnected = true
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProxyViewHolder {
            val layout = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.proxy_list_item, parent, false) as RelativeLayout
            return ProxyViewHolder(layout)
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: ProxyViewHolder, position: Int) {
            holder.tvTitle?.text = mData[position].name

            // A priority of 9 or more shows high, 6 to 8 shows medium, and lower values show low.
            // For example, 7 gives medium and 5 gives low.
            val priority = mData[position].priority
            when {
                priority >= 9 -> holder.tvConnectionValue?.text = mContext.getString(R.string.quality_high)
                priority >= 6 -> holder.tvConnectionValue?.text = mContext.getString(R.string.quality_medium)
                else -> holder.tvConnectionValue?.text = mContext.getString(R.string.quality_low)
            }

            holder.ivFlag?.setImageResource(mData[position].getFlagByCountryCode(mContext))

            // isConnecting is checked first, so an item with both flags set shows the connecting
            // label.
            if (mData[position].isConnecting) {
                holder.tvConnect?.visibility = View.GONE
                holder.tvDisconnect?.visibility = View.GONE
                holder.tvConnecting?.visibility = View.VISIBLE
            } else if (mData[position].isConnected) {
                holder.tvConnect?.visibility = View.GONE
                holder.tvConnecting?.visibility = View.GONE
                holder.tvDisconnect?.visibility = View.VISIBLE
            } else {
                holder.tvDisconnect?.visibility = View.GONE
                holder.tvConnecting?.visibility = View.GONE
                holder.tvConnect?.visibility = View.VISIBLE
            }

            // Position is captured at bind time. notifyDataSetChanged from replaceButton rebinds
            // every row, so the listener follows the data. A connect click leaves only matching
            // items showing connecting.
            holder.tvConnect?.setOnClickListener {
                connectCallback(mData[position])
                replaceButton(mData[position], false, true)
            }

            // Clears the flags on every item, including the tapped one, so all rows show the
            // connect button again.
            holder.tvDisconnect?.setOnClickListener {
                disconnectCallback(mData[position])
                replaceButton(mData[position], false)
            }

        }

        fun resetButtons() {
            mData.forEach {
                it.isConnecting = false
                it.isConnected = false
            }
            notifyDataSetChanged()
        }

        /**
         * Every item sharing proxy.ip gets the given flags, and all others are cleared. Duplicate
         * ips would therefore all be flagged.
         */
        fun replaceButton(proxy: ProxyViewData, isConnected: Boolean, isConnecting: Boolean = false) {
            mData.forEach {
                if (it.ip == proxy.ip) {
                    it.isConnecting = isConnecting
                    it.isConnected = isConnected
                } else {
                    it.isConnecting = false
                    it.isConnected = false
                }
            }
            notifyDataSetChanged()
        }

        class ProxyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * The fields are nullable because findViewById returns null when the inflated layout
             * has no view with that id. Every use goes through safe calls.
             */
            var ivFlag: ImageView?
            var tvTitle: TextView?
            var tvConnectionValue: TextView?
            var tvConnect: TextView?
            var tvConnecting: TextView?
            var tvDisconnect: TextView?

            init {
                ivFlag = itemView.findViewById(R.id.ivCountryFlag)
                tvTitle = itemView.findViewById(R.id.tvTitle)
                tvConnectionValue = itemView.findViewById(R.id.tvConnectionValue)
                tvConnect = itemView.findViewById(R.id.tvConnect)
                tvConnecting = itemView.findViewById(R.id.tvConnecting)
                tvDisconnect = itemView.findViewById(R.id.tvDisconnect)
            }

        }

    }

    /**
     * Sets userPreferences and callback directly on the new instance rather than through fragment
     * arguments.
     */
    companion object {
        private const val TAG = "ProxyMenuFragment"

        @JvmStatic
        fun createFragment(
            callback: ProxyMenuView.IMenuCallback,
            userPreferences: UserPreferences
        ): ProxyMenuFragment {
            return ProxyMenuFragment().apply {
                this.userPreferences = userPreferences
                this.callback = callback
            }
        }
    }

}
