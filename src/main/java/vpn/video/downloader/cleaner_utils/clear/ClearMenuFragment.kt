/*
 * Shows a cleaner menu of five cleaner cards, a done counter and shortcuts to media galleries,
 * downloads and explore. In onViewCreated it injects dependencies, builds a ClearMenuPresenter,
 * hands it the root callback and itself, wires click listeners, then calls the presenter's
 * onViewCreated, after which the presenter drives updateCardN, updateCountOfDoneCleaners,
 * startCard1Animation and showError. Card clicks go to the presenter, while back, media and
 * explore clicks log an analytics event and go straight to the callback. The callback lives in the
 * companion object, so createFragment or setCallback must run before onViewCreated for the
 * presenter and listeners to reach it.
 */
package vpn.video.downloader.cleaner_utils.clear

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.BatteryManager
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.clear_menu_view.*

import vpn.video.downloader.R
import vpn.video.downloader.database.history.HistoryRepository
import vpn.video.downloader.di.injector
import vpn.video.downloader.favicon.FaviconModel
import vpn.video.downloader.toast
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.CleanerUtils.CleanerType

class ClearMenuFragment : Fragment(R.layout.clear_menu_view), ClearMenuView, IClearView {

    /**
     * Filled by injector.inject in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var faviconModel: FaviconModel

    /**
     * Null until onViewCreated, so every click handler uses a safe call and does nothing before
     * the presenter exists.
     */
    private var mPresenter: IClearMenuPresenter? = null

    companion object {

        private const val TAG = "HistoryMenuFragment"

        /**
         * Both fields are companion state shared by every instance and kept across fragment
         * recreation; the latest createFragment or setCallback call replaces them for all
         * instances.
         */
        private var historyRepository: HistoryRepository? = null
        private var callback: ClearMenuView.IMenuCallback? = null

        /**
         * Stores the repository in the companion and routes the callback through setCallback, so
         * the returned fragment needs no arguments bundle.
         */
        @JvmStatic
        fun createFragment(
            historyRepository: HistoryRepository,
            callback: ClearMenuView.IMenuCallback
        ): ClearMenuFragment{

            val fragment = ClearMenuFragment()

            this.historyRepository = historyRepository
            fragment.setCallback(callback)

            return fragment
        }
    }

    enum class ViewType { VARIANT_1, VARIANT_2 }

    /**
     * Writes the companion field, so it changes the callback seen by every instance, not only this
     * one.
     */
    override fun setCallback(callback: ClearMenuView.IMenuCallback) {
        ClearMenuFragment.callback = callback
    }

    /**
     * Returns null while the fragment is not attached, so callers must handle a missing context.
     */
    override fun context(): Context?
    {
        return this@ClearMenuFragment.context
    }

    override fun fragment(): Fragment
    {
        return this@ClearMenuFragment
    }

    private fun initUI()
    {
        ivBackCleaners?.setOnClickListener{
            AnalyticUtils.sendEvent("Clear page: backclick", true)
            callback?.onBackClick()
        }
        cvCleanerCard1?.setOnClickListener{ mPresenter?.onCard1Click() }
        cvCleanerCard2?.setOnClickListener{ mPresenter?.onCard2Click() }
        cvCleanerCard3?.setOnClickListener{ mPresenter?.onCard3Click() }
        cvCleanerCard4?.setOnClickListener{ mPresenter?.onCard4Click() }
        cvCleanerCard5?.setOnClickListener{ mPresenter?.onCard5Click() }
        cvCleanerVideo?.setOnClickListener{
            AnalyticUtils.sendEvent("Clear page: open video gallery", true)
            callback?.onMediaVideoClick()
        }
        cvCleanerDownloads?.setOnClickListener{
            AnalyticUtils.sendEvent("Clear page: open downloads", true)
            callback?.onMediaDownloadsClick()
        }
        cvCleanerPhotos?.setOnClickListener{
            AnalyticUtils.sendEvent("Clear page: open photo gallery", true)
            callback?.onMediaPhotosClick()
        }
        cvCleanerScreenshots?.setOnClickListener{
            AnalyticUtils.sendEvent("Clear page: open screenshots gallery", true)
            callback?.onMediaScreenshotsClick()
        }
        cvCleanerAudio?.setOnClickListener{
            AnalyticUtils.sendEvent("Clear page: open audio gallery", true)
            callback?.onMediaAudioClick()
        }
        cvMyDownloads?.setOnClickListener{
            AnalyticUtils.sendEvent("Clear page: open explore", true)
            callback?.onExploreClick()
        }

        // Hide the native ad slot when ads were removed
        val sharedPreferences = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        // Reads a boolean from the "adRemoved" preferences file under the same key; it is false
        // when the key is missing or the fragment has no context, which leaves the ad slot
        // visible.
        val isAdRemoved = sharedPreferences?.getBoolean("adRemoved", false)?: false
        if (isAdRemoved){
            nativeTemplateView?.visibility = View.GONE
            return
        }
    }

    override fun showError(msg: String) {
        this@ClearMenuFragment.context?.let {
            it.toast(msg)
        }
    }

    /**
     * Only exactly 5 shows the done icon; for example, 3 shows "3/5" with the warning icon.
     */
    override fun updateCountOfDoneCleaners(countOfDone: Int) {

        tvCleanersCounter.text = "$countOfDone/5"
        if (countOfDone == 5){
            ivCleanersCounter.setImageResource(R.drawable.ic_cleaner_nice_done)
        } else {
            ivCleanersCounter.setImageResource(R.drawable.ic_cleaner_warning)
        }
    }

    /**
     * The when covers every CleanerType with no else branch, so a new enum value must get a branch
     * here and in the two mappers below before it compiles.
     */
    private fun getCardTitle(type: CleanerType): String{
        return when(type){
            CleanerType.JUNK_FILES -> getString(R.string.cleaner_junks_title)
            CleanerType.BATTERY_SAVER -> getString(R.string.cleaner_battery_saver_title)
            CleanerType.CHECK_THREATS -> getString(R.string.cleaner_threats_title)
            CleanerType.PHONE_BOOSTER -> getString(R.string.monitor_temp)
            CleanerType.BROWSING_DATA -> getString(R.string.cleaner_browsing_data_title)
        }
    }

    private fun getCardSubtitle(type: CleanerType): String{
        return when(type){
            CleanerType.JUNK_FILES -> getString(R.string.cleaner_junks_subtitle)
            CleanerType.BATTERY_SAVER -> {
                // The subtitle shows the live charge, for example capacity 76 gives "76% "
                // followed by the battery string; with no context or BatteryManager the value is
                // null and the generic optimize text is used.
                val batteryManager = context?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
                val batPercentage: Int? = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                if (batPercentage != null){
                    "$batPercentage% ${getString(R.string.battery)}"
                } else {
                    getString(R.string.optimize_your_device)
                }
            }
            CleanerType.CHECK_THREATS -> getString(R.string.threats_subtitle)
            CleanerType.PHONE_BOOSTER -> getString(R.string.apps_analyzing)
            CleanerType.BROWSING_DATA -> getString(R.string.clear_history)
        }
    }

    private fun getCardImageResourceId(type: CleanerType): Int{
        return when(type){
            CleanerType.JUNK_FILES -> R.drawable.ic_cleaner_junk_inactive
            CleanerType.BATTERY_SAVER -> R.drawable.ic_cleaner_battery_inactive
            CleanerType.CHECK_THREATS -> R.drawable.ic_cleaner_threats_inactive
            CleanerType.PHONE_BOOSTER -> R.drawable.ic_monitor_temp
            CleanerType.BROWSING_DATA -> R.drawable.ic_cleaner_browserdata_inactive
        }
    }

    // region CARD 1
    override fun updateCard1(type: CleanerType, isDone: Boolean) {
        ivCleanerCard1.setImageResource(getCardImageResourceId(type))
        tvCleanerCard1Title.text = getCardTitle(type)
        tvCleanerCard1Subtitle.text = getCardSubtitle(type)

        // Unlike cards 2 to 5, card 1 always shows its status icon, using the warning icon when
        // not done instead of hiding it.
        ivCleanerCard1Status.visibility = View.VISIBLE
        if (isDone){
            ivCleanerCard1Status.setImageResource(R.drawable.ic_cleaner_nice_done)
        } else {
            ivCleanerCard1Status.setImageResource(R.drawable.ic_cleaner_warning)
        }
    }
    private var mTargetCard1ObjectAnimator: ObjectAnimator? = null

    override fun startCard1Animation()
    {
        // The keyframes swing the icon with shrinking angles and end at 0; each cycle lasts 1000
        // ms and repeatCount 5 adds five repeats, so an uninterrupted run lasts six cycles, 6
        // seconds.
        mTargetCard1ObjectAnimator = ObjectAnimator.ofFloat(
            ivCleanerCard1,
            "rotation",
            0.0f,15.0f, -15.0f, 15.0f, -15.0f,7.0f, -7.0f, 4.0f, -4.0f, 0.0f
        )
            .setDuration(1000)




        // Auto-cancel stops any running ObjectAnimator with the same target and property, so a
        // second call replaces the earlier shake instead of stacking on it.
        mTargetCard1ObjectAnimator?.setAutoCancel(true)
        mTargetCard1ObjectAnimator?.repeatCount = 5

        mTargetCard1ObjectAnimator?.addListener(object : AnimatorListenerAdapter(){
            // A cancel can stop mid-swing, so the rotation is reset; a natural end needs no reset
            // because the last keyframe is 0.
            override fun onAnimationCancel(animation: Animator) {
                ivCleanerCard1.rotation = 0.0f
            }
        })
        mTargetCard1ObjectAnimator?.start()
    }
    // endregion

    // region CARD 2
    override fun updateCard2(type: CleanerType, isDone: Boolean) {
        ivCleanerCard2.setImageResource(getCardImageResourceId(type))
        tvCleanerCard2Title.text = getCardTitle(type)
        tvCleanerCard2Subtitle.text = getCardSubtitle(type)

        // When not done the status icon is removed from layout rather than showing a warning.
        if (isDone){
            ivCleanerCard2Status.visibility = View.VISIBLE
            ivCleanerCard2Status.setImageResource(R.drawable.ic_cleaner_nice_done)
        } else {
            ivCleanerCard2Status.visibility = View.GONE
        }
    }
    // endregion

    // region CARD 3
    override fun updateCard3(type: CleanerType, isDone: Boolean) {
        ivCleanerCard3.setImageResource(getCardImageResourceId(type))
        tvCleanerCard3Title.text = getCardTitle(type)
        tvCleanerCard3Subtitle.text = getCardSubtitle(type)
        if (isDone){
            ivCleanerCard3Status.visibility = View.VISIBLE
            ivCleanerCard3Status.setImageResource(R.drawable.ic_cleaner_nice_done)
        } else {
            ivCleanerCard3Status.visibility = View.GONE
        }
    }
    // endregion

    // region CARD 4
    override fun updateCard4(type: CleanerType, isDone: Boolean) {
        ivCleanerCard4.setImageResource(getCardImageResourceId(type))
        tvCleanerCard4Title.text = getCardTitle(type)
        tvCleanerCard4Subtitle.text = getCardSubtitle(type)

        if (isDone){
            ivCleanerCard4Status.visibility = View.VISIBLE
            ivCleanerCard4Status.setImageResource(R.drawable.ic_cleaner_nice_done)
        } else {
            ivCleanerCard4Status.visibility = View.GONE
        }
    }
    // endregion

    // region CARD 5
    override fun updateCard5(type: CleanerType, isDone: Boolean) {
        ivCleanerCard5.setImageResource(getCardImageResourceId(type))
        tvCleanerCard5Title.text = getCardTitle(type)
        tvCleanerCard5Subtitle.text = getCardSubtitle(type)

        if (isDone){
            ivCleanerCard5Status.visibility = View.VISIBLE
            ivCleanerCard5Status.setImageResource(R.drawable.ic_cleaner_nice_done)
        } else {
            ivCleanerCard5Status.visibility = View.GONE
        }
    }
    // endregion

    private fun updateNative() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection runs first so faviconModel is set before any other code in this fragment can
        // touch it.
        injector.inject(this)

        Log.d(TAG, "onViewCreated")

        mPresenter = ClearMenuPresenter()
        // If no callback was ever stored, the presenter gets no root callback and the listeners
        // calling the callback do nothing.
        callback?.let { mPresenter?.setRootCallback(it) }
        mPresenter?.setView(this)

        // Listeners and ad visibility are set up before the presenter's onViewCreated is called.
        initUI()

        mPresenter?.onViewCreated()
    }

    private var disposable : Disposable? = null

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        // Each destruction of the view reports onBoosterEnd to the callback, including on
        // configuration changes.
        callback?.let {
            it.onBoosterEnd()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Forwards the lifecycle so the presenter can refresh card state each time the menu
        // returns to the foreground.
        mPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        mPresenter?.onPause()

        // Cancelling fires onAnimationCancel, which resets the icon rotation before the animator
        // is dropped; the shake restarts only if startCard1Animation is called again.
        if (mTargetCard1ObjectAnimator != null){
            mTargetCard1ObjectAnimator?.cancel();
            mTargetCard1ObjectAnimator = null
        }
    }
}
