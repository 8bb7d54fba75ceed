package vpn.video.downloader.proxy

import android.content.Context
import vpn.video.downloader.R

/**
 * A proxy server as the proxy lists show it, with its connection state there.
 */
data class ProxyViewData(
    val id: Int,
    val name: String,
    val ip: String,
    val port: Int,
    val login: String,
    val pass: String,
    val isBlocked: Boolean,
    val isPremium: Boolean,
    val priority: Int,
    val country: String,
    var isConnected: Boolean = false,
    var isConnecting: Boolean = false
) {

    /**
     * The flag drawable named flag_<country code>, or the globe when there is none.
     */
    fun getFlagByCountryCode(context: Context): Int {
        val id = context.resources.getIdentifier("flag_" + country.lowercase(), "drawable", context.packageName)
        return if (id != 0) id else R.drawable.earth_globe
    }

    companion object {
        fun from(data: ProxyData) = ProxyViewData(
            data.id, data.name, data.ip, data.port, data.login, data.pass,
            data.isBlocked, data.prem, data.priority, data.country
        )
    }
}
