/*
 * Wraps the URL of one intercepted request passed to MediaDetector.onInterceptorRequest.
 */
package vpn.video.downloader.media_detector

data class InterceptorRequest(val requestUrl: String)
