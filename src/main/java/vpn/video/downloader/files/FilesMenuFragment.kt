/*
 * Shows the files screen: a card for the first cleaner that is due, shortcut cards to the
 * galleries, a list of downloaded videos and a native ad slot. The fragment is a passive view.
 * onViewCreated injects the video model and the folder password manager, builds a
 * FilesMenuPresenter, hands it this view, the model and the host callback, and then starts it.
 * Clicks go to the presenter, which calls back through IFilesView to fill the list, switch the
 * empty note, show the PIN pad or load the ad. Everything tied to the view is dropped in
 * onDestroyView, so view methods called later return quietly once the binding is gone.
 */
package vpn.video.downloader.files

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.nightonke.blurlockview.BlurLockView
import com.nightonke.blurlockview.Directions.HideType
import com.nightonke.blurlockview.Directions.ShowType
import com.nightonke.blurlockview.Eases.EaseType
import com.nightonke.blurlockview.Password
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.lock.FolderPasswordManager
import vpn.video.downloader.databinding.FilesMenuViewBinding
import vpn.video.downloader.di.injector
import vpn.video.downloader.nativeview.TemplateView
import vpn.video.downloader.toast
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.CleanerUtils
import vpn.video.downloader.utils.CleanerUtils.CleanerType
import vpn.video.downloader.video.menu.DataVideo
import vpn.video.downloader.video.menu.IVideoMenuModel
import vpn.video.downloader.video.menu.VideoAdapter
import vpn.video.downloader.video.menu.VideoListener

/**
 * Files hub: a recommended cleaner card, shortcuts to the media galleries, the downloaded videos
 * and a native ad slot. "Manage videos" passes the folder lock (PIN pad or biometric prompt)
 * first. The view for a FilesMenuPresenter, which forwards navigation to the host callback.
 */
class FilesMenuFragment : Fragment(R.layout.files_menu_view), IFilesView, FilesMenuView {

    @Inject
    internal lateinit var videoMenuModel: IVideoMenuModel

    @Inject
    internal lateinit var folderPasswordManager: FolderPasswordManager

    /**
     * The callback lives only in a field; a fragment re-created by the system has none until init
     * is called again.
     */
    private var callback: FilesMenuView.IMenuCallback? = null
    /**
     * Created anew in each onViewCreated and cleared in onDestroyView. Every call goes through ?.,
     * so clicks or callbacks that arrive after the view is gone do nothing.
     */
    private var presenter: IFilesMenuPresenter? = null
    private var binding: FilesMenuViewBinding? = null
    private var videoAdapter: VideoAdapter? = null
    /**
     * Lets the back button close the PIN pad instead of leaving the screen. It is reset together
     * with the view.
     */
    private var isBlockViewShown = false
    /**
     * Keeps the ad currently shown so it can be destroyed when it is replaced or when the view
     * goes away.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Must be called before the view is created, because the callback only reaches the presenter
     * in onViewCreated. A later call does not update an existing presenter.
     */
    override fun init(callback: FilesMenuView.IMenuCallback) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        // Injection must come before the presenter, which takes both injected fields.
        injector.inject(this)

        val binding = FilesMenuViewBinding.bind(view)
        this.binding = binding

        // A new adapter for each view, so rows from an earlier view instance are not carried over.
        val adapter = VideoAdapter()
        adapter.setListener(object : VideoListener {
            override fun onItemClick(video: DataVideo) {
                presenter?.onItemVideoClick(video)
            }

            // Sharing, removing and stopping belong to the managed video list, which the lock
            // guards, so these rows lead there.
            override fun onItemShareClick(dataVideo: DataVideo) {
                presenter?.onViewManageVideosClick()
            }

            override fun onItemRemoveClick(video: DataVideo) {
                presenter?.onViewManageVideosClick()
            }

            override fun onItemStopClick(video: DataVideo) {
                presenter?.onViewManageVideosClick()
            }
        })
        videoAdapter = adapter
        binding.rvVideos.layoutManager = LinearLayoutManager(view.context)
        binding.rvVideos.adapter = adapter
        // With nested scrolling off, the list moves with the screen's outer scrolling instead of
        // scrolling on its own.
        binding.rvVideos.isNestedScrollingEnabled = false

        // The PIN pad is set up before the presenter exists. Its listener reaches the presenter
        // through the field, which is assigned just below.
        initBlockView(binding)
        setListeners(binding)

        val presenter = FilesMenuPresenter(folderPasswordManager)
        this.presenter = presenter
        presenter.setView(this)
        presenter.setModel(videoMenuModel)
        // Skipped when init was never called on this instance, as happens with a fragment the
        // system re-created.
        callback?.let { presenter.setRootCallback(it) }
        // Starting comes last so that the view, the model and the callback are all in place when
        // the presenter begins.
        presenter.onViewCreated()
    }

    private fun setListeners(binding: FilesMenuViewBinding) {
        binding.ivBack.setOnClickListener {
            // Back first closes the PIN pad when it is open.
            if (isBlockViewShown) {
                hideBlockView()
            } else {
                presenter?.onBackClick()
            }
        }
        binding.tvViewManageVideos.setOnClickListener {
            AnalyticUtils.sendEvent("Files page: manage videos click", true)
            presenter?.onViewManageVideosClick()
        }
        binding.tvHomeButton.setOnClickListener {
            AnalyticUtils.sendEvent("Files page: explore click", true)
            presenter?.onExploreClick()
        }
        binding.cvCleanerVideo.setOnClickListener {
            AnalyticUtils.sendEvent("Files page: open video gallery", true)
            presenter?.onVideoGalleryClick()
        }
        binding.cvCleanerPhotos.setOnClickListener {
            AnalyticUtils.sendEvent("Files page: open photo gallery", true)
            presenter?.onPhotosClick()
        }
        binding.cvCleanerScreenshots.setOnClickListener {
            AnalyticUtils.sendEvent("Files page: open screenshots gallery", true)
            presenter?.onScreenshotsClick()
        }
        binding.cvCleanerAudio.setOnClickListener {
            AnalyticUtils.sendEvent("Files page: open audio gallery", true)
            presenter?.onAudioClick()
        }
        // The card and its clean button share one handler, which checks again which cleaner is due
        // at the moment of the click.
        binding.cvCleanerOptimize.setOnClickListener { onRecommendedClick() }
        binding.tvCleanButton.setOnClickListener { onRecommendedClick() }
    }

    override fun onResume() {
        super.onResume()
        // Cleaners run from this screen change what is due, so the card is worked out again.
        updateRecommendedCard()
    }

    override fun onPause() {
        super.onPause()
        // Only pause is passed to the presenter; on resume the fragment just redraws the card.
        presenter?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        videoAdapter = null
        presenter = null
        isBlockViewShown = false
        // A native ad must be destroyed to release it. An ad that finishes loading after this
        // point finds no binding and destroys itself.
        nativeAd?.destroy()
        nativeAd = null
    }

    // region recommended card

    /**
     * The first cleaner that is due, or null when none is. Threats have no shortcut here.
     */
    private fun recommendedCleaner(context: Context): CleanerType? {
        // The list order sets the priority. For example, if only the battery saver and browsing
        // data are due, BATTERY_SAVER is chosen.
        return listOf(
            CleanerType.JUNK_FILES,
            CleanerType.BATTERY_SAVER,
            CleanerType.PHONE_BOOSTER,
            CleanerType.BROWSING_DATA
        ).firstOrNull { CleanerUtils.isNeedClean(context, it) }
    }

    private fun updateRecommendedCard() {
        val binding = binding ?: return
        val context = context ?: return
        // The else branch also covers null, which shows a general optimise card when nothing is
        // due.
        when (recommendedCleaner(context)) {
            CleanerType.JUNK_FILES -> {
                binding.ivCleanerOptimize.setImageResource(R.drawable.ic_cleaner_junk_inactive)
                binding.tvCleanerOptimizeTitle.setText(R.string.cleaner_junks_title)
                binding.tvCleanerOptimizeSubtitle.setText(R.string.cleaner_junks_subtitle)
            }
            CleanerType.BATTERY_SAVER -> {
                binding.ivCleanerOptimize.setImageResource(R.drawable.ic_cleaner_battery_inactive)
                binding.tvCleanerOptimizeTitle.setText(R.string.cleaner_battery_saver_title)
                binding.tvCleanerOptimizeSubtitle.setText(R.string.optimize_your_device)
            }
            CleanerType.PHONE_BOOSTER -> {
                binding.ivCleanerOptimize.setImageResource(R.drawable.ic_monitor_temp)
                binding.tvCleanerOptimizeTitle.setText(R.string.monitor_temp)
                binding.tvCleanerOptimizeSubtitle.setText(R.string.apps_analyzing)
            }
            CleanerType.BROWSING_DATA -> {
                binding.ivCleanerOptimize.setImageResource(R.drawable.ic_cleaner_browserdata_inactive)
                binding.tvCleanerOptimizeTitle.setText(R.string.cleaner_browsing_data_title)
                binding.tvCleanerOptimizeSubtitle.setText(R.string.clear_history)
            }
            else -> {
                binding.ivCleanerOptimize.setImageResource(R.drawable.ic_cleaner_nice_done)
                binding.tvCleanerOptimizeTitle.setText(R.string.optimize_your_device)
                binding.tvCleanerOptimizeSubtitle.setText(R.string.check_and_clean)
            }
        }
    }

    private fun onRecommendedClick() {
        val context = context ?: return
        // The due cleaner is worked out again rather than read from the card, so a click leads to
        // what is due now even if the card was drawn earlier.
        val type = recommendedCleaner(context)
        // A null type is logged as OPTIMIZE, which matches the fallback card.
        AnalyticUtils.sendEvent("Files page: recommended card click", true, mutableMapOf<String, Any>(
            "type" to (type?.name ?: "OPTIMIZE")
        ))
        // Each branch matches the card that updateRecommendedCard draws for the same type. Adding
        // a cleaner to the list needs a branch in both places.
        when (type) {
            CleanerType.JUNK_FILES -> presenter?.onJunksClick()
            CleanerType.BATTERY_SAVER -> presenter?.onBatterySaverClick()
            CleanerType.PHONE_BOOSTER -> presenter?.onBoostPhoneClick()
            CleanerType.BROWSING_DATA -> presenter?.onHistoryClick()
            else -> presenter?.onOptimizeClick()
        }
    }

    // endregion

    // region PIN pad

    private fun initBlockView(binding: FilesMenuViewBinding) {
        val lockView = binding.blurLockView
        lockView.setBlurredView(binding.svRoot)
        lockView.setLeftButton("")
        lockView.setRightButton("")
        lockView.setPasswordLength(4)
        lockView.setTitle(getString(R.string.files_enter_pin))
        lockView.setType(Password.NUMBER, false)
        lockView.setOnPasswordInputListener(object : BlurLockView.OnPasswordInputListener {
            // A correct PIN hides the pad before the presenter continues, so whatever it opens
            // next is not covered by the pad.
            override fun correct(inputPassword: String?) {
                Log.i(TAG, "correct")
                hideBlockView()
                presenter?.onPasswordCorrect()
            }

            // The pad stays up after a wrong PIN; what the user is told is up to the presenter.
            override fun incorrect(inputPassword: String?) {
                Log.i(TAG, "incorrect")
                presenter?.onPasswordIncorrect()
            }

            // Single digits need no handling here; only the correct or incorrect outcome matters.
            override fun input(inputPassword: String?) {
            }
        })
        // Out of sight and out of the layout until the lock asks for the PIN.
        lockView.hide(0, HideType.FADE_OUT, EaseType.EaseOutBounce)
        lockView.visibility = View.GONE
    }

    override fun showBlockView() {
        val lockView = binding?.blurLockView ?: return
        // The saved PIN is read each time, so a PIN changed in the lock menu applies at once.
        lockView.setCorrectPassword(folderPasswordManager.getPassword())
        lockView.visibility = View.VISIBLE
        lockView.show(500, ShowType.FROM_BOTTOM_TO_TOP, EaseType.EaseInCirc)
        isBlockViewShown = true
    }

    private fun hideBlockView() {
        val lockView = binding?.blurLockView ?: return
        // Hiding with zero duration and setting GONE removes the pad at once, so no later touch
        // lands on it.
        lockView.hide(0, HideType.FADE_OUT, EaseType.EaseOutBounce)
        lockView.visibility = View.GONE
        isBlockViewShown = false
    }

    // endregion

    // region IFilesView

    override fun context(): Context? {
        // Returns null while the fragment is detached, so the presenter must allow for that.
        return this@FilesMenuFragment.context
    }

    override fun fragment(): Fragment {
        return this@FilesMenuFragment
    }

    /**
     * Loads a native ad; the slot stays hidden unless one arrives.
     */
    override fun showNativeAd() {
        val context = context ?: return
        val adUnitId = context.getString(R.string.ad_native_video)
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
                AnalyticUtils.logPaidAdImpressionNative(context, nativeAd, adUnitId)
                // The view may have gone away while the ad loaded.
                val binding = binding ?: run {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                // Only one ad is kept: the previous one is destroyed before the new one takes its
                // place.
                this@FilesMenuFragment.nativeAd?.destroy()
                this@FilesMenuFragment.nativeAd = nativeAd
                val templateView = TemplateView(context)
                templateView.setNativeAd(nativeAd)
                binding.nativeAdLayout.removeAllViews()
                binding.nativeAdLayout.addView(templateView)
                // The slot becomes visible only here, once an ad has been bound to it.
                binding.cvNative.visibility = View.VISIBLE
            }
            .withAdListener(object : AdUtils.CustomNativeAdListener(adUnitId) {
                override fun onAdClicked() {
                    super.onAdClicked()
                    // Ad clicks are reported to the host callback, which is null when init was
                    // never called.
                    callback?.onAdClick()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    // A failed load also removes any ad view already in the slot and hides the
                    // slot.
                    hideNativeAd()
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun hideNativeAd() {
        val binding = binding ?: return
        binding.nativeAdLayout.removeAllViews()
        binding.cvNative.visibility = View.GONE
    }

    override fun clearVideoList() {
        // Only empties the rows. Showing the empty note is left to showEmptyHolder.
        videoAdapter?.clear()
    }

    override fun showEmptyHolder() {
        val binding = binding ?: return
        binding.rvVideos.visibility = View.GONE
        binding.tvListIsEmpty.visibility = View.VISIBLE
        // The explore button appears only together with the empty note.
        binding.tvHomeButton.visibility = View.VISIBLE
    }

    override fun hideEmptyHolder() {
        // The empty note stays while the stream has delivered no video.
        if (videoAdapter?.isEmpty() != false) return
        showVideoList()
    }

    override fun updateVideo(dataVideo: DataVideo) {
        videoAdapter?.add(dataVideo)
        // Each added video also reveals the list, so the first one to arrive replaces the empty
        // note.
        showVideoList()
    }

    private fun showVideoList() {
        val binding = binding ?: return
        binding.rvVideos.visibility = View.VISIBLE
        binding.tvListIsEmpty.visibility = View.GONE
        binding.tvHomeButton.visibility = View.GONE
    }

    override fun showError(msg: String) {
        // Does nothing when the fragment is detached.
        context?.toast(msg)
    }

    // endregion

    companion object {
        private const val TAG = "FilesMenuFragment"

        @JvmStatic
        fun createFragment(callback: FilesMenuView.IMenuCallback): FilesMenuFragment {
            val fragment = FilesMenuFragment()
            fragment.init(callback)
            return fragment
        }
    }
}
