package vpn.video.downloader.proxy

import android.content.Context
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.Single
import vpn.video.downloader.BrowserApp

/**
 * Reads the proxy servers from the realtime database's proxy list.
 */
class ProxyFetcher {

    @Volatile
    private var lastList: List<ProxyViewData>? = null

    /**
     * Every subscription reads the list anew; its rows are kept for fetchProxyList. Premium servers
     * are listed only once ads are removed (the "adRemoved" flag), as ProxyViewModel keeps them.
     */
    val proxyList: Single<List<ProxyViewData>>
        get() = Single.create { emitter ->
            FirebaseDatabase.getInstance().reference.child(PATH_PROXY_LIST)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        val premium = BrowserApp.get()?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
                            ?.getBoolean("adRemoved", false) == true
                        val list = dataSnapshot.children.mapNotNull { it.getValue(ProxyData::class.java) }
                            .filter { !it.prem || premium }
                            .map { ProxyViewData.from(it) }
                        lastList = list
                        emitter.onSuccess(list)
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        emitter.onError(databaseError.toException())
                    }
                })
        }

    /**
     * The list last read, or null before the first read.
     */
    fun fetchProxyList(): List<ProxyViewData>? = lastList

    companion object {
        const val PATH_PROXY_LIST = "proxies"
    }
}
