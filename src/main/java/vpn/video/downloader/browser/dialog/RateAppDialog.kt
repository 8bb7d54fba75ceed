package vpn.video.downloader.browser.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import vpn.video.downloader.R
import vpn.video.downloader.databinding.DialogRateAppBinding
import vpn.video.downloader.utils.AnalyticUtils

/**
 * Rate dialog with three panes: the stars, a feedback form and a thank-you note. Four or five
 * stars open the app's store page; one to three stars lead to the feedback form. The feedback
 * text stays on the device: sending it only shows the thank-you pane and tells the listener.
 */
class RateAppDialog {

    companion object {
        // The file and key the cleaners read to hide their rate block.
        private const val PREFS_RATE_APP = "rate_app"
        private const val KEY_RATE_SHOWED = "rate_showed"
    }

    private var mDialog: Dialog? = null
    private var mBinding: DialogRateAppBinding? = null
    private var mListener: OnDialogActionListener? = null

    fun show(context: Context, listener: OnDialogActionListener) {
        // A second show replaces the dialog that is still open.
        dismiss()
        mListener = listener

        val binding = DialogRateAppBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        // Must run before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // Only the card's own background shows, not the default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Rate is enabled once at least one star is chosen.
        binding.ratingBar.setOnRatingChangeListener { _, _, rating ->
            binding.tvRate.isEnabled = rating > 0
        }
        binding.tvRate.setOnClickListener {
            onRate(context, binding.ratingBar.count)
        }
        binding.tvSendFeedback.setOnClickListener {
            sendFeedback(context)
        }
        binding.ivCloseFeedback.setOnClickListener { dismiss() }
        binding.ivCloseThankYou.setOnClickListener { dismiss() }
        binding.tvCloseThankYou.setOnClickListener { dismiss() }

        mBinding = binding
        mDialog = dialog
        showPane(binding.flRate.id)
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Switches to the feedback form. Does nothing before show.
     */
    fun showFeedback() {
        mBinding?.let { showPane(it.flFeedback.id) }
    }

    fun dismiss() {
        mDialog?.dismiss()
        mDialog = null
        mBinding = null
    }

    private fun showPane(paneId: Int) {
        val binding = mBinding ?: return
        binding.flRate.visibility = if (paneId == binding.flRate.id) View.VISIBLE else View.GONE
        binding.flFeedback.visibility = if (paneId == binding.flFeedback.id) View.VISIBLE else View.GONE
        binding.flThankYou.visibility = if (paneId == binding.flThankYou.id) View.VISIBLE else View.GONE
    }

    private fun onRate(context: Context, rating: Int) {
        if (rating <= 0) return
        AnalyticUtils.sendEvent("Rate dialog: rated", false, mutableMapOf<String, Any>("rating" to rating))
        if (rating > 3) {
            saveRateShowed(context)
            openStorePage(context)
            dismiss()
        } else {
            showFeedback()
        }
    }

    private fun sendFeedback(context: Context) {
        val binding = mBinding ?: return
        // An empty form is marked and stays open.
        if (binding.etFeedback.text.toString().isBlank()) {
            binding.etFeedback.error = context.getString(R.string.rate_app_feedback_empty)
            return
        }
        AnalyticUtils.sendEvent("Rate dialog: feedback written")
        saveRateShowed(context)
        showPane(binding.flThankYou.id)
        mListener?.onFeedbackSent()
    }

    private fun saveRateShowed(context: Context) {
        context.getSharedPreferences(PREFS_RATE_APP, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_RATE_SHOWED, true)
            .apply()
    }

    /**
     * The store app's page when a store is installed, the store's web page otherwise.
     */
    private fun openStorePage(context: Context) {
        try {
            context.startActivity(storeIntent(context, "market://details"))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(storeIntent(context, "https://play.google.com/store/apps/details"))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    private fun storeIntent(context: Context, url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$url?id=${context.packageName}"))
        // A context that is no activity can only start one in a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    interface OnDialogActionListener {
        fun onFeedbackSent()
    }
}
