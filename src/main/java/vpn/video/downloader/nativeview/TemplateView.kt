package vpn.video.downloader.nativeview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import vpn.video.downloader.databinding.GntSmallTemplateViewBinding

/**
 * Small native-ad template: a FrameLayout holding the views of gnt_small_template_view. The ad
 * views stay hidden until setNativeAd gives them an ad to show.
 */
class TemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // The template is a <merge> layout, so its views are added straight to this view.
    private val binding: GntSmallTemplateViewBinding =
        GntSmallTemplateViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.nativeAdView.visibility = View.GONE
    }

    /**
     * Shows the ad's headline, body, icon and call to action. An ad without an icon hides the icon
     * view instead of keeping an earlier ad's image.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        binding.primary.text = nativeAd.headline
        binding.secondary.text = nativeAd.body
        binding.cta.text = nativeAd.callToAction

        val icon = nativeAd.icon?.drawable
        if (icon != null) {
            binding.icon.setImageDrawable(icon)
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.GONE
        }

        // The call-to-action view is assigned before setNativeAd, so the ad view binds it.
        binding.nativeAdView.callToActionView = binding.cta
        binding.nativeAdView.setNativeAd(nativeAd)
        binding.nativeAdView.visibility = View.VISIBLE
    }
}
