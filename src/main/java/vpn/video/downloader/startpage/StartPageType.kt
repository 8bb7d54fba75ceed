/*
 * Enumerates four start page variants, distinguished only by their number.
 */
package vpn.video.downloader.startpage

enum class StartPageType {
    VARIANT_1, VARIANT_2, VARIANT_3, VARIANT_4
}
