/*
 * Keeps a LiveData list of proxy servers fed by a Firebase Realtime Database listener on the
 * "proxies" node. Each snapshot is filtered against locally blocked ids, a priority of -1 and the
 * premium flag, and is then published. While filtering, the highest-priority server id is stored
 * as the "most free" one. Callers can then drop that server, add proxies or mark them blocked by
 * ip. The listener is swapped on every reload and removed in onCleared.
 */
package vpn.video.downloader.proxy

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import vpn.video.downloader.BrowserApp

class ProxyViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Holds null until the first snapshot arrives, so addProxy, setProxyBlocked and
     * removeCurrentProxyFromList do nothing on the list before then.
     */
    private val proxyListLiveData: MutableLiveData<MutableList<ProxyData>?> =
        MutableLiveData<MutableList<ProxyData>?>()
    private val databaseReference: DatabaseReference
    private var proxyListAddValueEventListener: ValueEventListener? = null
    private val mDeviceId: String
    private var isPremium = false
    private val firebaseDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()
    /**
     * Holds -1 when no server has been chosen or the last filtered list was empty.
     */
    private var idMostFreeServer = -1
    /**
     * Ids added here only take effect on the next snapshot handled by onDateChanged, not on the
     * list already published.
     */
    private val blockedProxyIds: MutableList<Int> = ArrayList<Int>()

    fun reloadProxyList(isPremiumProxy: Boolean) {
        // This must be set before the listener is attached, because onDateChanged reads isPremium
        // on every snapshot.
        isPremium = isPremiumProxy

        // Detaching the previous listener keeps repeated reloads from stacking listeners that
        // would each publish their own filtered list.
        if (proxyListAddValueEventListener != null) {
            databaseReference.child(PATH_PROXY_LIST).removeEventListener(proxyListAddValueEventListener!!)
        }

        proxyListAddValueEventListener = null

        // addValueEventListener returns the listener it was given, so the field keeps the handle
        // needed to detach it later.
        proxyListAddValueEventListener = databaseReference.child(PATH_PROXY_LIST)
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    onDateChanged(dataSnapshot)
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    if (proxyListAddValueEventListener != null) {
                        databaseReference.child(PATH_PROXY_LIST).removeEventListener(proxyListAddValueEventListener!!)
                    }

                    proxyListAddValueEventListener = null

                    Log.d(TAG, databaseError.toString())
                }
            })
    }

    fun removeCurrentProxyFromList() {
        if (proxyListLiveData.getValue() != null) {
            // Removes matching entries from the held list in place and does not call setValue.
            proxyListLiveData.getValue()!!.removeIf({ proxyModel -> proxyModel.id == idMostFreeServer })
        }
        idMostFreeServer = -1
    }

    fun removeProxyFromList(id: Int) {
        blockedProxyIds.add(id)
    }

    private fun onDateChanged(dataSnapshot: DataSnapshot) {
        Log.d(TAG, dataSnapshot.toString())

        val list: MutableList<ProxyData> = java.util.ArrayList<ProxyData>()

        dataSnapshot.children.forEach { ds ->
            ds.getValue(ProxyData::class.java)?.let {
                var isBlocked = false
                for (id in blockedProxyIds) {
                    if (id == it.id) isBlocked = true
                }
                // A priority of -1 always excludes a server, whatever its premium flag.
                if (it.priority == -1) isBlocked = true

                if (!isBlocked) {
                    // Premium servers are kept only for premium users. Non-premium servers are
                    // kept for everyone. A premium server is dropped when isPremium is false.
                    if (it.prem && isPremium) {
                        Log.d("LOGI", "Add premium server => " + it.name)
                        list.add(
                            ProxyData(
                                it.id,
                                it.name,
                                it.ip,
                                it.port,
                                it.login,
                                it.pass,
                                it.isBlocked,
                                it.prem,
                                it.priority,
                                it.country
                            )
                        )
                    } else if (!it.prem) {
                        Log.d("LOGI", "Add simple server => " + it.name)
                        list.add(
                            ProxyData(
                                it.id,
                                it.name,
                                it.ip,
                                it.port,
                                it.login,
                                it.pass,
                                it.isBlocked,
                                it.prem,
                                it.priority,
                                it.country
                            )
                        )
                    }
                }
            }
        }

        // The most-free id is computed from the filtered list before publishing, so readers of
        // mostFreeId see a server that is in the new list.
        setMostFreeId(list)
        proxyListLiveData.setValue(list)
    }

    val proxyList: MutableLiveData<MutableList<ProxyData>?>
        get() = proxyListLiveData

    fun addProxy(proxyModel: ProxyData) {
        // An empty ip is ignored. A proxy whose ip is already in the list is not added again, but
        // setValue still runs so observers are notified.
        if (proxyModel.ip.length > 0) {
            val value = proxyListLiveData.getValue()
            if (value != null) {
                val adresses: MutableList<String> = ArrayList<String>()
                for (proxy in value) {
                    adresses.add(proxy.ip)
                }
                if (!adresses.contains(proxyModel.ip)) {
                    value.add(proxyModel)
                }
                proxyListLiveData.setValue(value)
            }
        }
    }

    /**
     * Every entry with a matching ip is flagged, not just the first. The flag does not remove the
     * entry from the list.
     */
    fun setProxyBlocked(host: String) {
        val value = proxyListLiveData.getValue() ?: return
        for (proxy in value) {
            if (proxy.ip == host) {
                proxy.isBlocked = true
            }
        }

        proxyListLiveData.setValue(value)
    }

    fun setMostFreeId() {
        var priority = -1
        var id = -1

        if (proxyListLiveData.getValue() != null) {
            for (proxyModel in proxyListLiveData.getValue()!!) {
                Log.d(TAG, "name: " + proxyModel.name + "; p = " + proxyModel.priority)
                // Because the test is >=, ties go to the last entry. For example, priorities 3, 5,
                // 5 with ids 1, 2, 3 give id 3.
                if (proxyModel.priority >= priority) {
                    priority = proxyModel.priority
                    id = proxyModel.id
                }
            }
        }

        Log.d(TAG, "result => id = " + id)

        idMostFreeServer = id
    }

    /**
     * Uses the same tie rule as the public overload, applied to the freshly filtered list. An
     * empty list leaves the id at -1.
     */
    private fun setMostFreeId(proxyModelList: MutableList<ProxyData>) {
        var priority = -1
        var id = -1
        for (proxyModel in proxyModelList) {
            if (proxyModel.priority >= priority) {
                priority = proxyModel.priority
                id = proxyModel.id
            }
        }
        idMostFreeServer = id
    }

    fun refreshAllProxyState() {
    }

    val mostFreeId: Int
        get() = idMostFreeServer

    override fun onCleared() {
        proxyListAddValueEventListener?.let { databaseReference.child(PATH_PROXY_LIST).removeEventListener(it) }
        proxyListAddValueEventListener = null
        super.onCleared()
    }

    companion object {
        const val TAG = "ProxyViewModel"
        const val PATH_PROXY_LIST = "proxies"
    }

    /**
     * This init block comes after all property initializers, so databaseReference is assigned
     * before reloadProxyList uses it.
     */
    init {
        val browserApp: BrowserApp? = BrowserApp.Companion.get()
        mDeviceId = browserApp?.getDeviceId_2()!!
        databaseReference = firebaseDatabase.getReference()

        val prefs = app.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        // The premium state comes from the "adRemoved" preference, which is false when it has
        // never been set.
        val isActive = prefs.getBoolean("adRemoved", false)

        reloadProxyList(isActive)
    }
}
