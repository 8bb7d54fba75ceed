/*
 * Shows one image, taken from the URI in the launching intent, in a zoomable view while a loading
 * spinner is visible. onCreate sends an analytics event and wires the on-screen back button, then
 * starts a Glide load only when the intent carries data. Every load outcome (ready, cleared or
 * failed) hides the spinner. Both the on-screen back button and system back go through
 * goHomeScreen, which closes this screen and opens MainActivity.
 */
package vpn.video.downloader.viewers.image_viewer

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ortiz.touchview.TouchImageView
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.utils.AnalyticUtils

class ImageViewerActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "ImageViewerActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)
        AnalyticUtils.sendEvent("Viewer image: show")
        findViewById<AppCompatImageView>(R.id.ivBackButton).setOnClickListener {
            AnalyticUtils.sendEvent("Viewer image: back button click")
            goHomeScreen()
        }
        
        // intent.data is null when the screen is opened without a URI; then no load starts and the
        // viewer stays empty.
        intent.data.also {
            Log.d(TAG, "uri=$it")
            it?.let { uri ->
                showProgressBar()
                setImageByUri(uri)
            }
        }
    }

    /**
     * finish() removes this viewer, so it is not left on the back stack beneath the newly started
     * home screen.
     */
    private fun goHomeScreen() {
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun setImageByUri(uri: Uri){
        Glide.with(this)
            .load(uri)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    findViewById<TouchImageView>(R.id.ivViewer).setImageDrawable(resource)
                    hideProgressBar()
                }

                // Glide calls this when it clears the request, for example as the activity is
                // destroyed, so the spinner is not left showing.
                override fun onLoadCleared(placeholder: Drawable?) {

                    hideProgressBar()
                }

                // On failure only the spinner is hidden; the view keeps whatever it showed before
                // and no error message appears.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    hideProgressBar()
                }
            })

    }

    /**
     * The event is sent after the default back handling, then control goes to the home screen the
     * same way as the on-screen button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticUtils.sendEvent("Viewer image: back click")
        goHomeScreen()
    }

    private fun showProgressBar() {
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
    }
}
