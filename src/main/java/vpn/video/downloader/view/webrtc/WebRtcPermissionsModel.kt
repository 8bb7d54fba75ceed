package vpn.video.downloader.view.webrtc

import android.webkit.PermissionRequest
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Grants a page's camera or microphone request only once the user allowed that resource for the
 * page's origin; the user's answers are kept for as long as the app runs.
 */
@Singleton
class WebRtcPermissionsModel @Inject constructor() {

    private val grantedByOrigin = mutableMapOf<String, MutableSet<String>>()

    /**
     * Asks through ask(resources, onAllowed) for the resources not yet allowed for the origin.
     */
    fun requestPermission(request: PermissionRequest, ask: (Array<String>, (Boolean) -> Unit) -> Unit) {
        val origin = request.origin.toString()
        val granted = grantedByOrigin.getOrPut(origin) { mutableSetOf() }
        val missing = request.resources.filterNot { it in granted }
        if (missing.isEmpty()) {
            request.grant(request.resources)
            return
        }
        ask(missing.toTypedArray()) { allowed ->
            if (allowed) {
                granted.addAll(missing)
                request.grant(request.resources)
            } else {
                request.deny()
            }
        }
    }
}
