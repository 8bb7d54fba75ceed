/*
 * Presenter that connects a files menu screen to a parent callback, forwarding menu clicks upward
 * and loading the video list from a model. setView, setModel and setRootCallback must run before
 * onViewCreated, because view and videoMenuModel are lateinit. onViewCreated sets ad visibility
 * from shared preferences, resets the list, and subscribes to videos only when no folder lock is
 * set. Subscriptions are collected and disposed in onPause. Opening managed videos first passes a
 * lock check that shows a PIN view or a biometric prompt, and success leads to onManageVideoClick.
 */
package vpn.video.downloader.files

import android.content.Context
import android.util.Log
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import vpn.video.downloader.cleaner_utils.lock.FolderPasswordManager
import vpn.video.downloader.video.menu.DataVideo
import vpn.video.downloader.video.menu.IVideoMenuModel

class FilesMenuPresenter(
    private val folderPasswordManager: FolderPasswordManager,
) : IFilesMenuPresenter {

    companion object {
        private const val TAG = "FilesMenuPresenter"
    }

    private lateinit var videoMenuModel: IVideoMenuModel
    private lateinit var view: IFilesView
    /**
     * Collects each subscription made by updateVideoList so that onPause can dispose them.
     */
    private val mDisposables = ArrayList<Disposable>()
    /**
     * Nullable, so every forward uses a safe call, and clicks made before setRootCallback are
     * dropped.
     */
    private var rootCallback: FilesMenuView.IMenuCallback? = null

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo


    override fun setView(view: IFilesView) {
        this.view = view
    }

    override fun setModel(videoMenuModel: IVideoMenuModel) {
        this.videoMenuModel = videoMenuModel
    }

    override fun setRootCallback(callback: FilesMenuView.IMenuCallback) {
        this.rootCallback = callback
    }

    /**
     * HLS items are forwarded as their MediaItem and skipped when it is null; other items are
     * passed on as the whole DataVideo.
     */
    override fun onItemVideoClick(dataVideo: DataVideo) {
        Log.d(TAG, "onItemVideoClick not implemented")
        if (dataVideo.isHLS) {
            val mediaItem = dataVideo.mediaItem
            if (mediaItem != null) {
                rootCallback?.onHlsVideoClick(mediaItem)
            }
        } else {
            rootCallback?.onRegularVideoClick(dataVideo)
        }
    }

    override fun onBackClick() {
        Log.d(TAG, "onBackClick")
        rootCallback?.onBackClick()
    }

    override fun onViewCreated() {
        Log.d(TAG, "onViewCreated")
        // When view.context() is null the preferences are null, null != true is true, and the ad
        // is shown.
        val sharedPreferences =
            view.context()?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        // Ads are shown unless the "adRemoved" flag is set
        val isAdRemove = sharedPreferences?.getBoolean("adRemoved", false) != true

        if (isAdRemove) {
            updateAd()
        } else {
            view.hideNativeAd()
        }

        // The list is cleared and the placeholder shown first; the first emitted video, or
        // completion, hides the placeholder again.
        view.clearVideoList()
        view.showEmptyHolder()

        // With a lock set, no videos are loaded here.
        if (!folderPasswordManager.isSetLock()) {
            updateVideoList()
        }
    }

    private fun updateVideoList() {
        // Model work runs on the io scheduler and view updates on the main thread, with each
        // emitted DataVideo added to the view one at a time.
        val subscribe = videoMenuModel.subscribeVideoList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { dataVideo ->
                Log.d(TAG, "onNext => $dataVideo")
                view.hideEmptyHolder()
                view.updateVideo(dataVideo)
            }
            .doOnComplete {
                Log.d(TAG, "onComplete")
                view.hideEmptyHolder()
            }
            .subscribe({ }, { throwable -> Log.e(TAG, "onError", throwable) })

        mDisposables.add(subscribe)
    }

    /**
     * Branches on lock type: PASSWORD shows the PIN view, FINGERPRINT builds and shows a biometric
     * prompt, and any other type opens managed videos directly.
     */
    private fun showPasswordOrFingerprintView() {
        Log.i(TAG, "showPasswordOrFingerprintView: ${folderPasswordManager.getLockType().name}")
        val lockType = folderPasswordManager.getLockType()
        when (lockType) {
            FolderPasswordManager.LockType.PASSWORD -> {
                view.showBlockView()
            }
            FolderPasswordManager.LockType.FINGERPRINT -> {
                // Without a context the main executor cannot be obtained, so the click does
                // nothing.
                val context = view.context() ?: return
                // Callbacks run on the main executor, so they can update the view directly.
                executor = ContextCompat.getMainExecutor(context)
                biometricPrompt = BiometricPrompt(
                    view.fragment(),
                    executor,
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(
                            errorCode: Int,
                            errString: CharSequence
                        ) {
                            super.onAuthenticationError(errorCode, errString)
                            // The negative button falls back to the PIN view
                            if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                                view.showBlockView()
                            } else {
                                view.showError("Authentication error: $errString")
                            }
                        }

                        // Leads to the same destination as a correct PIN.
                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            rootCallback?.onManageVideoClick()
                        }

                        // Fires for a rejected biometric while the prompt stays open, so only a
                        // message is shown.
                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            view.showError("Authentication failed")
                        }
                    })

                // The builder requires negative button text here, since device credentials are not
                // allowed as a fallback.
                promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Biometric login")
                    .setSubtitle("Log in using your biometric credential")
                    .setNegativeButtonText("Use PIN code")
                    .build()

                biometricPrompt.authenticate(promptInfo)
            }
            else -> rootCallback?.onManageVideoClick()
        }
    }

    /**
     * Stops further list updates; onViewCreated subscribes again.
     */
    override fun onPause() {
        Log.d(TAG, "onPause")
        for (disposable in mDisposables) {
            disposable.dispose()
        }
    }

    /**
     * With a lock set the user must pass showPasswordOrFingerprintView; otherwise managed videos
     * open at once.
     */
    override fun onViewManageVideosClick() {
        if (folderPasswordManager.isSetLock()) {
            showPasswordOrFingerprintView()
        } else
            rootCallback?.onManageVideoClick()
    }

    override fun onBatterySaverClick() {
        rootCallback?.onBatterySaverClick()
    }

    override fun onBoostPhoneClick() {
        rootCallback?.onBoostPhoneClick()
    }

    override fun onPhotosClick() {
        rootCallback?.onPhotosClick()
    }

    override fun onAudioClick() {
        rootCallback?.onAudioClick()
    }

    override fun onOptimizeClick() {
        rootCallback?.onOptimizeClick()
    }

    override fun onScreenshotsClick() {
        rootCallback?.onScreenshotsCleanClick()
    }

    override fun onHistoryClick() {
        rootCallback?.onHistoryCleanClick()
    }

    override fun onJunksClick() {
        rootCallback?.onJunksCleanClick()
    }

    override fun onVideoGalleryClick() {
        rootCallback?.onVideoGalleryCleanClick()
    }

    /**
     * Called by the view after its PIN check, and reaches the same destination as a successful
     * biometric.
     */
    override fun onPasswordCorrect() {
        rootCallback?.onManageVideoClick()
    }

    override fun onPasswordIncorrect() {
        view.showError("Error input password")
    }

    override fun onExploreClick() {
        rootCallback?.onExploreClick()
    }

    /**
     * Only shows the native ad view.
     */
    private fun updateAd() {
        view.showNativeAd()
    }
}
