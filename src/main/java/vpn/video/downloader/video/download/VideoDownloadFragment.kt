/*
 * Shows the list of downloaded videos with a native ad above it, and forwards user actions to a
 * menu callback kept in the companion object. The view model's videoList flow drives the list:
 * each emission toggles the empty-state text and explore button, then replaces the adapter's
 * contents. Item taps reach the callback as HLS or regular video clicks. Removals update the
 * adapter first and then the view model, while share, back, explore and ad clicks go straight to
 * the callback. The native ad is requested once the view exists, kept in nativeAd, and destroyed
 * when a newer ad arrives or the view is torn down.
 */
package vpn.video.downloader.video.download

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAd
import android.content.Context
import vpn.video.downloader.R
import vpn.video.downloader.databinding.VideoMenuViewBinding
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.video.download.recycler.VideoAdapter
import vpn.video.downloader.video.download.recycler.VideoListener
import vpn.video.downloader.video.menu.DataVideo
import vpn.video.downloader.video.menu.IVideoView
import vpn.video.downloader.video.menu.VideoMenuView

class VideoDownloadFragment : Fragment(), IVideoView, VideoMenuView {

    private lateinit var viewModel: VideoDownloadViewModel
    lateinit var binding: VideoMenuViewBinding
    /**
     * Holds the ad currently bound to the view, so it can be destroyed when replaced or when the
     * view goes away.
     */
    private var nativeAd: NativeAd? = null
    companion object {
        @JvmStatic
        fun createFragment(callback: VideoMenuView.IMenuCallback): VideoDownloadFragment {
            VideoDownloadFragment().init(callback)
            return VideoDownloadFragment()
        }

        // Shared by all instances, so the callback outlives the instance it was set on
        private var rootCallback: VideoMenuView.IMenuCallback? = null
    }

    fun setRootCallback(callback: VideoMenuView.IMenuCallback) {
        rootCallback = callback
    }

    override fun init(menuCallback: VideoMenuView.IMenuCallback) {
        setRootCallback(menuCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same view model instance is returned on every view
        // recreation while the fragment lives.
        viewModel = ViewModelProvider(this)[VideoDownloadViewModel::class.java]
        binding = VideoMenuViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    lateinit var recyclerAdapter: VideoAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initObservers, because the collector calls the lateinit recyclerAdapter,
        // which would throw if not yet assigned.
        initRecycler()
        initObservers()

        loadNative()
        setListeners()
        // The back button is found by id on the inflated view; if no callback was set, the tap
        // does nothing.
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener {
            rootCallback?.onBackClick()
        }
    }

    private fun setListeners() {
        binding.tvHomeButton.setOnClickListener {
            rootCallback?.onExploreClick()
        }
    }

    private fun loadNative() {
        val builder = AdLoader.Builder(
            requireContext(),
            requireContext().getString(R.string.ad_native_video)
        ).forNativeAd {
            // The ad can arrive after the view is destroyed; it is then released at once instead
            // of being bound to a dead binding.
            if (!isAdded || view == null) {
                it.destroy()
                return@forNativeAd
            }
            // Releases the previously shown ad before keeping the new one, so only one ad is held
            // at a time.
            nativeAd?.destroy()
            nativeAd = it
            AnalyticUtils.logPaidAdImpressionNative(
                requireContext(),
                it,
                requireContext().getString(R.string.ad_native_video)
            )
            showNativeAd(it)
        }
        val adLoader = builder
            .withAdListener(
                object : AdUtils.CustomNativeAdListener(requireContext().getString(R.string.ad_native_video)) {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        rootCallback?.onAdClick()
                    }
                })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build()
            )
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun initObservers() {
        // Tied to the view lifecycle, so collection pauses below STARTED and stops when the view
        // is destroyed, avoiding access to a stale binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.videoList.collect { videoList ->
                if (videoList.isEmpty()) {
                    binding.tvHomeButton.visibility = View.VISIBLE
                    binding.tvListIsEmpty.visibility = View.VISIBLE
                } else {
                    binding.tvListIsEmpty.visibility = View.GONE
                    binding.tvHomeButton.visibility = View.GONE
                }
                // The adapter is updated in both branches, so an empty emission also clears any
                // rows still shown.
                recyclerAdapter.updateList(videoList)
            }
        }
    }

    private fun initRecycler() {
        recyclerAdapter = VideoAdapter(list = ArrayList(),
            object : VideoListener {
                override fun onItemClick(video: DataVideo) {
                    videoClicked(video)
                    Log.d("donload_video", "onItemClick")
                }

                override fun onItemStopClick(video: DataVideo) {

                }

                override fun onItemRemoveClick(video: DataVideo, position: Int) {
                    // The row is removed from the adapter by its position before the view model
                    // deletes the video itself.
                    recyclerAdapter.removeClicked(position)
                    viewModel.deleteVideoClicked(dataVideo = video)
                }

                override fun onItemShareClick(dataVideo: DataVideo) {
                    AnalyticUtils.sendEvent("Downloaded video share click")
                    rootCallback?.onVideoShareClick(dataVideo)
                }
            })
        val rvVideos = binding.rvVideos
        rvVideos.adapter = recyclerAdapter
    }

    private fun videoClicked(video: DataVideo) {
        // An HLS item with no mediaItem produces no callback at all.
        if (video.isHLS) {
            video.mediaItem?.let {
                rootCallback?.onHlsVideoClick(it)
            }
        } else {
            rootCallback?.onRegularVideoClick(video)
        }
    }


    override fun onResume() {
        super.onResume()
        viewModel.fragmentResumed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the ad together with the view, and the null makes the next loaded ad skip a second
        // destroy.
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun context(): Context {
        return requireContext()
    }

    override fun showNativeAd(nativeAd: NativeAd) {
        // The media and call-to-action views are assigned before setNativeAd, so they are
        // registered when the ad is bound.
        binding.nativeFolderVideo.visibility = View.VISIBLE
        binding.nativeTitle.text = nativeAd.headline
        binding.nativeActionButton.text = nativeAd.callToAction
        binding.nativeFolderVideo.mediaView = binding.nativeBanner
        binding.nativeFolderVideo.callToActionView = binding.nativeActionButton
        binding.nativeFolderVideo.setNativeAd(nativeAd)
    }
    override fun hideAd() {
        binding.nativeFolderVideo.visibility = View.GONE
    }

    override fun clearVideoList() {
        recyclerAdapter.clear()
    }

    override fun showVideoList(list: List<DataVideo>) {

    }

    override fun updateVideo(dataVideo: DataVideo) {

    }

    override fun showProgress() {
        // Returns early when already visible, so repeated calls do not set visibility again.
        if (binding.pbVideos.isVisible) return
        binding.pbVideos.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        if (binding.pbVideos.isGone) return
        binding.pbVideos.visibility = View.GONE
    }

    override fun hideEmptyHolder() {
        // Only the empty text is checked, and the explore button is switched together with it, so
        // both stay in step.
        if (binding.tvListIsEmpty.isGone) return
        binding.tvListIsEmpty.visibility = View.GONE
        binding.tvHomeButton.visibility = View.GONE
    }

    override fun showEmptyHolder() {
        if (binding.tvListIsEmpty.isVisible) return
        binding.tvListIsEmpty.visibility = View.VISIBLE
        binding.tvHomeButton.visibility = View.VISIBLE
    }

    override fun prepareInterstitial(onPrepared: (() -> Unit)?, onError: ((e: Exception) -> Unit)?) {

    }

    override fun showInterstitial(onShow: (() -> Unit)?, onError: ((e: Exception) -> Unit)?) {

    }

}
