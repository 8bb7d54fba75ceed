/*
 * Shows the activity_browser_default layout when created and does nothing else.
 */
package vpn.video.downloader

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class BrowserDefault : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser_default)
    }
}
