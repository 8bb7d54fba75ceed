package vpn.video.downloader.proxy

/**
 * One proxy server as the proxy list in the realtime database stores it. The defaults give the
 * no-argument constructor the database needs to read a row.
 */
data class ProxyData(
    var id: Int = 0,
    var name: String = "",
    var ip: String = "",
    var port: Int = 0,
    var login: String = "",
    var pass: String = "",
    var isBlocked: Boolean = false,
    var prem: Boolean = false,
    var priority: Int = 0,
    var country: String = ""
)
