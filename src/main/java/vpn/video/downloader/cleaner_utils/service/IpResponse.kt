/*
 * Holds a location lookup result: status, country, postal code and coordinates.
 */
package vpn.video.downloader.cleaner_utils.service

data class IpResponse(
    val status: String,
    val country: String,
    val zip: String,
    val lat: Double,
    val lon: Double,
)
