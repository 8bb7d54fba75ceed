package vpn.video.downloader.video.menu

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import javax.inject.Inject
import vpn.video.downloader.databinding.VideoMenuViewBinding
import vpn.video.downloader.di.injector

/**
 * Downloaded-videos menu: finished files, running downloads with their progress and HLS
 * downloads in one list, with play, share and remove per row, the folder-lock menu and a native
 * ad. The view for a VideoMenuPresenter, which forwards navigation to the host callback.
 */
class VideoMenuFragment : Fragment(), IVideoView, VideoMenuView {

    @Inject
    internal lateinit var videoMenuModel: IVideoMenuModel

    /**
     * The callback lives only in a field; a fragment re-created by the system has none until init
     * is called again.
     */
    private var callback: VideoMenuView.IMenuCallback? = null
    private val presenter: IVideoMenuPresenter = VideoMenuPresenter()
    private var binding: VideoMenuViewBinding? = null
    private var nativeAd: NativeAd? = null
    private val videoAdapter = VideoAdapter()

    override fun init(menuCallback: VideoMenuView.IMenuCallback) {
        callback = menuCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = VideoMenuViewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        // Injection must come before the presenter is given the model.
        injector.inject(this)
        val binding = binding ?: return

        videoAdapter.setListener(object : VideoListener {
            override fun onItemClick(video: DataVideo) {
                presenter.onItemVideoClick(video)
            }

            override fun onItemShareClick(dataVideo: DataVideo) {
                presenter.onItemShareClick(dataVideo)
            }

            override fun onItemRemoveClick(video: DataVideo) {
                presenter.onItemVideoRemoveClick(video)
            }

            override fun onItemStopClick(video: DataVideo) {
                presenter.onItemStopDownloadClick(video)
            }
        })
        binding.rvVideos.layoutManager = LinearLayoutManager(view.context)
        binding.rvVideos.adapter = videoAdapter

        binding.backButton.setOnClickListener { presenter.onBackClick() }
        binding.ivLockMenu.setOnClickListener { presenter.onLockMenuClick() }
        binding.tvHomeButton.setOnClickListener { presenter.onExploreClick() }

        presenter.setView(this)
        presenter.setModel(videoMenuModel)
        callback?.let { presenter.setRootCallback(it) }
        presenter.onViewCreated()
    }

    /**
     * The presenter reads the list again on every resume, so downloads finished meanwhile show up.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        nativeAd?.destroy()
        nativeAd = null
    }

    // region IVideoView

    override fun context(): Context {
        return requireContext()
    }

    override fun showVideoList(list: List<DataVideo>) {
        videoAdapter.setData(list)
        if (list.isEmpty()) showEmptyHolder() else hideEmptyHolder()
    }

    override fun updateVideo(dataVideo: DataVideo) {
        videoAdapter.add(dataVideo)
        showList()
    }

    override fun showEmptyHolder() {
        val binding = binding ?: return
        binding.rvVideos.visibility = View.GONE
        binding.tvListIsEmpty.visibility = View.VISIBLE
        binding.tvHomeButton.visibility = View.VISIBLE
    }

    /**
     * The empty note stays while the list holds no video.
     */
    override fun hideEmptyHolder() {
        if (videoAdapter.isEmpty()) return
        showList()
    }

    private fun showList() {
        val binding = binding ?: return
        binding.rvVideos.visibility = View.VISIBLE
        binding.tvListIsEmpty.visibility = View.GONE
        binding.tvHomeButton.visibility = View.GONE
    }

    override fun clearVideoList() {
        videoAdapter.clear()
    }

    override fun showProgress() {
        binding?.pbVideos?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.pbVideos?.visibility = View.GONE
    }

    override fun showNativeAd(nativeAd: NativeAd) {
        val binding = binding ?: return nativeAd.destroy()
        this.nativeAd?.destroy()
        this.nativeAd = nativeAd
        binding.nativeTitle.text = nativeAd.headline
        binding.nativeActionButton.text = nativeAd.callToAction
        // The media and call-to-action views are assigned before setNativeAd, so the ad view
        // binds them.
        binding.nativeFolderVideo.mediaView = binding.nativeBanner
        binding.nativeFolderVideo.callToActionView = binding.nativeActionButton
        binding.nativeFolderVideo.setNativeAd(nativeAd)
        binding.nativeFolderVideo.visibility = View.VISIBLE
    }

    override fun hideAd() {
        binding?.nativeFolderVideo?.visibility = View.GONE
    }

    /**
     * This menu shows no interstitial, so both calls answer with an error.
     */
    override fun prepareInterstitial(onPrepared: (() -> Unit)?, onError: ((exception: Exception) -> Unit)?) {
        onError?.invoke(IllegalStateException("No interstitial on the video menu"))
    }

    override fun showInterstitial(onShow: (() -> Unit)?, onError: ((exception: Exception) -> Unit)?) {
        onError?.invoke(IllegalStateException("No interstitial on the video menu"))
    }

    // endregion

    companion object {
        private const val TAG = "VideoMenuFragment"

        @JvmStatic
        fun createFragment(callback: VideoMenuView.IMenuCallback): VideoMenuFragment {
            val fragment = VideoMenuFragment()
            fragment.init(callback)
            return fragment
        }
    }
}
