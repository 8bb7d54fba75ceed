/*
 * Dialog button listener that reads the name typed into the edit text. A non-empty name is shown
 * in the activity's download-name view and stored as the video's title.
 */
package vpn.video.downloader.browser.activity

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView

import vpn.video.downloader.R
import vpn.video.downloader.toast
import vpn.video.downloader.video.VideoInfo

class VideoNameListener(
    private val editText: EditText,
    private val activity: BrowserActivity,
    private val videoInfo: VideoInfo
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        val text = editText.text.toString()
        // Only an empty string is rejected here, and then only a toast is shown; a name made only
        // of spaces passes and becomes the title.
        if (text.isEmpty()) {
            activity.toast("Name is empty")
            return
        } else {
            activity.findViewById<TextView>(R.id.tv_download_name).text = text
            videoInfo.title = text
        }
    }
}
