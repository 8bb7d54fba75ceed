/*
 * Holds the request code sent with the fallback default-browser intent.
 */
@file:JvmName("DefaultBrowserSetUpFragmentKt")

package vpn.video.downloader.startpage.defaulbrowser

const val RC_SET_BROWSER_AS_DEFAULT = 4347
