/*
 * Checks whether a URL's host can be reached through the highest-priority proxy from ProxyFetcher,
 * by sending a HEAD request to the host root over a SOCKS-proxied OkHttp client. Hosts that
 * answered are remembered in a per-instance map, so later checks for them succeed at once, while
 * hosts that failed are recorded but still retried. Network results arrive on the main thread via
 * a Handler, but failures during setup are reported on the calling thread.
 */
package vpn.video.downloader.proxy

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.IOException
import java.net.Authenticator
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.PasswordAuthentication
import java.net.Proxy
import java.net.URL
import java.net.UnknownHostException
import java.util.LinkedHashMap
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.dnsoverhttps.DnsOverHttps

@Singleton
class UrlAvailabilityChecker @Inject constructor(private val proxyFetcher: ProxyFetcher) {
    /**
     * Keys are scheme plus host. Only true entries short-circuit a check; false entries are
     * overwritten on the next attempt.
     */
    private val cacheHostsAvailability = LinkedHashMap<String, Boolean>()

    @Throws(MalformedURLException::class)
    fun checkUrlAvailability(
        url: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val host = "https://" + URL(url).host
        Log.d("UrlAvailabilityChecker", "checkUrlAvailability $host")

        val cachedAvailability = cacheHostsAvailability[host]

        if (cachedAvailability == true) {
            Log.d("UrlAvailabilityChecker", "checkUrlAvailability: cached")
            onSuccess()
            return
        }

        try {
            val getRequest = Request.Builder().head().url(host).build()

            // The list is sorted by highest priority first. An empty list makes get(0) throw, and
            // the catch below reports that as an error.
            val firstProxy = proxyFetcher.fetchProxyList()?.sortedByDescending { it.priority }?.get(0)

            if (firstProxy == null) {
                onError(Throwable("No proxy found"))
                return
            } else {
                Log.d("UrlAvailabilityChecker", "checkUrlAvailability: $firstProxy")
            }


            val proxyClient = makeClient(
                firstProxy.ip,
                firstProxy.port,
                firstProxy.login,
                firstProxy.pass
            )
            proxyClient.newCall(getRequest).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    Handler(Looper.getMainLooper()).post {
                        cacheHostsAvailability[host] = false
                        onError(e)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Any HTTP response, whatever its status code, marks the host available;
                    // closing the response releases its connection.
                    response.close()
                    Handler(Looper.getMainLooper()).post {
                        cacheHostsAvailability[host] = true
                        onSuccess()
                    }
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
            // Failures while building the request or the client are reported synchronously, on the
            // caller's thread rather than the main thread.
            cacheHostsAvailability[host] = false
            onError(e)
        }
    }

    companion object {
        @Throws(UnknownHostException::class)
        private fun makeClient(
            proxyHost: String,
            proxyPort: Int,
            proxyLogin: String,
            proxyPass: String
        ): OkHttpClient {
            // SOCKS proxy credentials are supplied through the process-wide authenticator
            Authenticator.setDefault(object : Authenticator() {
                override fun getPasswordAuthentication(): PasswordAuthentication {
                    return PasswordAuthentication(proxyLogin, proxyPass.toCharArray())
                }
            })

            // All traffic goes through the SOCKS proxy, including the DNS-over-HTTPS lookups
            // configured below.
            val bootstrapClient = OkHttpClient.Builder()
                .proxy(Proxy(
                    Proxy.Type.SOCKS,
                    InetSocketAddress(proxyHost, proxyPort)
                ))
                .build()
            // The resolver's own hostname is resolved from the two fixed bootstrap addresses, so
            // looking it up needs no system DNS query.
            val dns = DnsOverHttps.Builder().client(bootstrapClient)
                .url("https://dns.google/dns-query".toHttpUrl())
                .bootstrapDnsHosts(
                    listOf(
                        InetAddress.getByName("8.8.4.4"),
                        InetAddress.getByName("8.8.8.8")
                    )
                )
                .build()

            // newBuilder keeps the bootstrap client's proxy settings and connection pool and adds
            // only the DNS resolver.
            return bootstrapClient.newBuilder()
                .dns(dns)
                .build()
        }
    }
}
