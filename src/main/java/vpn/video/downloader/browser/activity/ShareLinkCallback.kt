/*
 * Once a short dynamic link is ready, closes the progress dialog and logs the short and preview
 * links. It then opens a share chooser for a plain-text send intent, with a fixed subject line and
 * the short link as the text.
 */
package vpn.video.downloader.browser.activity

import android.app.ProgressDialog
import android.content.Intent
import android.util.Log
import com.google.firebase.dynamiclinks.ShortDynamicLink

internal class ShareLinkCallback(
    private val pd: ProgressDialog,
    private val activity: BrowserActivity
) : (ShortDynamicLink) -> Unit {
    override fun invoke(shortDynamicLink: ShortDynamicLink) {
        pd.dismiss()
        Log.d("BrowserActivity", "shortLink=${shortDynamicLink.shortLink}")
        Log.d("BrowserActivity", "previewLink=${shortDynamicLink.previewLink}")
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareSub = "Just look at this!"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
        val shareBody = shortDynamicLink.shortLink
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "$shareBody")
        activity.startActivity(Intent.createChooser(sharingIntent, "Share Video"))
    }
}
