/*
 * Builds the browser start page: three header tiles for proxy, premium and privacy, a draggable
 * grid of the user's saved sites, a native ad card and a search overlay. onAttach takes the router
 * from the host activity, and onViewCreated injects dependencies and creates the presenter with
 * the router and the view's lifecycle scope. It then sets up the ad, the sites grid, the buttons
 * and the search field, in that order. Each add, edit or remove goes to the sites repository on
 * the database scheduler, and on success calls updateSiteList to rebuild the SiteDataModel and
 * refresh the adapter. Every subscription is stored in disposables and released, along with the ad
 * loader, in onDestroyView.
 */
package vpn.video.downloader.startpage

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.net.URL
import javax.inject.Inject
import kotlin.math.abs
import unnamed.AdsWrapper
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.browser.dialog.EditSiteDialog
import vpn.video.downloader.browser.dialog.NewSiteDialog
import vpn.video.downloader.database.sites.SiteEntry
import vpn.video.downloader.database.sites.videos.VideosSitesRepository
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.di.NetworkScheduler
import vpn.video.downloader.di.getInjector
import vpn.video.downloader.premium.PremiumModel
import vpn.video.downloader.proxy.ProxyModel
import vpn.video.downloader.proxy.ProxyViewData
import vpn.video.downloader.sitecategory.SiteDataModel
import vpn.video.downloader.sitecategory.SiteDataModel.SiteData
import vpn.video.downloader.startpage.StartPageHeaderSitesAdapter.OnEventItemClickListener
import vpn.video.downloader.startpage.search.SearchFragment
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.Utils

/**
 * Serves as the view for its presenter: the presenter calls the show* and update* overrides to
 * change the header tiles and open search, and the fragment forwards header clicks and back
 * presses to it.
 */
class StartPageVariant3Fragment :
    BaseStartPageFragment(R.layout.fragment_start_page_variant_3),
    IStartPageVariantView {

    /**
     * Stays null when ads are turned off by the preference or the app flag, so every later `?.`
     * call on it does nothing.
     */
    private var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * Holds the most recent loaded ad; an older ad is destroyed before this is replaced, and the
     * last one is destroyed in onDestroyView.
     */
    private var nativeAd: MaxAd? = null

    companion object {
        private const val NUM_PAGES = 3

        private const val TAG: String = "StartPageVariant1"

        /**
         * Returns the base type, so callers only need the BaseStartPageFragment contract.
         */
        @JvmStatic
        fun createFragment(): BaseStartPageFragment = StartPageVariant3Fragment()
    }

    /**
     * These fields, like the other injected ones, are filled only by inject() in onViewCreated, so
     * nothing may read them earlier (onAttach included).
     */
    @Inject
    internal lateinit var videosSitesRepository: VideosSitesRepository

    @Inject
    internal lateinit var browserProtectionModel: BrowserProtectionModel

    @Inject
    internal lateinit var proxyModel: ProxyModel

    @Inject
    internal lateinit var premiumModel: PremiumModel

    /**
     * Reading the site list runs on networkScheduler, while every add, edit and delete runs on
     * databaseScheduler.
     */
    @Inject @NetworkScheduler
    internal lateinit var networkScheduler: Scheduler

    @Inject @DatabaseScheduler
    internal lateinit var databaseScheduler: Scheduler

    @Inject @MainScheduler
    internal lateinit var mainScheduler: Scheduler

    /**
     * Created in initHeaderSites; the updateSiteList callback writes to it, so that setup must
     * have run before any list reload finishes.
     */
    private lateinit var siteDataModel: SiteDataModel
    /**
     * Each repository subscription is added here and disposed when the view is destroyed, so no
     * callback later calls requireView() on a dead view.
     */
    val disposables = mutableListOf<Disposable>()

    private lateinit var sitesAdapter: StartPageHeaderSitesAdapter

    private var newSiteDialog: NewSiteDialog? = null
    private var editSiteDialog: EditSiteDialog? = null
    /**
     * Set by onEditSiteClick and read when the edit dialog is saved, which supplies the stored
     * position and the old icon URL.
     */
    private var currentEditSiteData: SiteData.Data? = null

    /**
     * Created once per view in initSearchView and reused by showSearchView, which relies on
     * isAdded to avoid adding it twice.
     */
    private lateinit var searchFragment: SearchFragment

    /**
     * Releases the ad before its loader, then disposes and clears every pending subscription,
     * because their callbacks touch views that no longer exist after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        nativeAd?.let {
            nativeAdLoader?.destroy(it)
        }
        nativeAdLoader?.destroy()
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    /**
     * Injection must come before the presenter is built, because the presenter takes the injected
     * models; browserRouter is already set by onAttach.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getInjector(this).inject(this)

        AnalyticUtils.sendEvent("StartPageVariant3 showed")

        presenter = StartPageVariant3Presenter(
            browserRouter,
            browserProtectionModel,
            proxyModel,
            premiumModel,
            viewLifecycleOwner.lifecycleScope
        )

        presenter.setView(this)
        presenter.onViewCreated()

        // The callback is bound to this fragment's lifecycle, so while the fragment is alive every
        // back press goes to the presenter instead of the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            presenter.onBackPressed()
        }

        Log.d(TAG, "onViewCreated initNativeAd()")
        // The loader has to exist before loadNative asks it to load; when ads are off the loader
        // is null and loading does nothing.
        initNativeAd()
        loadNative()
        initHeaderSites()
        initButtons()
        initSearchView()
    }

    /**
     * The host activity must implement BrowserRouter; a failed cast is rethrown with a message
     * that names the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    /**
     * Creates the ad loader and its listener but does not load anything yet. Loaded ads are shown
     * only while the fragment is resumed.
     */
    private fun initNativeAd() {
        val context = requireContext()
        val adRemovedPref = context.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        // A stored true under "adRemoved" skips ad setup entirely, leaving nativeAdLoader null.
        if (adRemovedPref?.getBoolean("adRemoved", false) == true) {
            return
        }
        val checkEnableTutorialVideoNativeAllAdEvent = BrowserApp.get()?.isEnabledNativeAllAd
        // A null flag (no app instance, or flag unset) counts as enabled, so only an explicit
        // false turns ads off.
        if (checkEnableTutorialVideoNativeAllAdEvent == null || checkEnableTutorialVideoNativeAllAdEvent) {
            nativeAdLoader = AdsWrapper.initNative("YOUR_AD_UNIT_ID", context, object :
                AdsWrapper.NativeAdListener("homepage_native", "YOUR_AD_UNIT_ID") {

                override fun onNativeAdLoaded(maxNativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    super.onNativeAdLoaded(maxNativeAdView, ad)
                    Log.d(TAG, "onNativeAdLoaded: " + ad.adUnitId)
                    // Destroys the previous ad before keeping the new one, so repeated loads don't
                    // keep several ads alive.
                    if (nativeAd != null) {
                        nativeAdLoader?.destroy(nativeAd)
                    }
                    nativeAd = ad
                    // When the fragment is not resumed, the ad is only stored in nativeAd and
                    // nothing is rendered here.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        Log.d(TAG, "onNativeAdLoaded resumed: " + ad.adUnitId)
                        (requireView().findViewById<FrameLayout>(R.id.native_ad_layout)).setOnHierarchyChangeListener(
                            object : ViewGroup.OnHierarchyChangeListener {
                                // Each time the ad view is inserted, this forces the container to
                                // a fixed 200dp width, lays it out at its measured height and then
                                // requests a fresh layout pass.
                                override fun onChildViewAdded(parent: View, child: View) {
                                    parent.measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                            Utils.dpToPx(200f),
                                            View.MeasureSpec.EXACTLY
                                        ),
                                        View.MeasureSpec.makeMeasureSpec(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            View.MeasureSpec.AT_MOST
                                        )
                                    )
                                    parent.layout(
                                        0, 0, Utils.dpToPx(200f), parent.measuredHeight
                                    )
                                    parent.requestLayout()
                                }

                                override fun onChildViewRemoved(parent: View?, child: View?) {
                                }
                            })
                        // The card is made visible only after showAd has tried to render, so it
                        // stays hidden until an ad arrives while the fragment is resumed.
                        showAd()
                        requireView().findViewById<CardView>(R.id.cv_native).visibility =
                            View.VISIBLE
                    }
                }

                // Only logs and reports the failure; no new load is started here.
                override fun onNativeAdLoadFailed(adUnitId: String, maxError: MaxError) {
                    AnalyticUtils.sendEvent("Home screen: native ad load failed")
                    Log.d(TAG, "onNativeFail $adUnitId${maxError.message}")
                    super.onNativeAdLoadFailed(adUnitId, maxError)
                }

                override fun onNativeAdClicked(maxAd: MaxAd) {
                    AnalyticUtils.sendEvent("Home screen: native ad clicked")
                    super.onNativeAdClicked(maxAd)
                }

                // Clears the old view and loads again; the new ad comes back through
                // onNativeAdLoaded, which destroys the expired one.
                override fun onNativeAdExpired(maxAd: MaxAd?) {
                    AnalyticUtils.sendEvent("Home screen: native ad expired")
                    view?.findViewById<FrameLayout>(R.id.native_ad_layout)?.removeAllViews()
                    nativeAdLoader?.loadAd()
                }
            })
        }
    }

    /**
     * Does nothing until the AppLovin SDK is initialized. It empties the container first so that a
     * reload doesn't stack a second ad view.
     */
    fun loadNative() {
        Log.d(TAG, "onViewCreated: loadNative")
        if (!AppLovinSdk.getInstance(requireContext()).isInitialized) {
            return
        }
        AnalyticUtils.sendEvent("Home screen: load native ad")
        requireView().findViewById<FrameLayout>(R.id.native_ad_layout).removeAllViews()
        nativeAdLoader?.loadAd()
    }

    /**
     * Renders nativeAd into a freshly created ad view and appends that view to the container.
     */
    private fun showAd() {
        Log.d(TAG, "showAd")
        AnalyticUtils.sendEvent("Home screen: show native ad")
        val context = requireContext()
        val adView: MaxNativeAdView = AdsWrapper.createNativeAdView(context)
        // An expired ad is destroyed and a new load started; the view created above is dropped,
        // and the next onNativeAdLoaded calls showAd again.
        if (nativeAd?.nativeAd?.isExpired == true) {
            nativeAdLoader?.destroy(nativeAd)
            nativeAdLoader?.loadAd()
            return
        }
        nativeAdLoader?.render(adView, nativeAd)
        requireView().findViewById<FrameLayout>(R.id.native_ad_layout).addView(adView)
    }

    /**
     * The model is created before the context check so it always exists; if the context is null,
     * the adapter is never created and the grid is not set up.
     */
    private fun initHeaderSites() {
        siteDataModel = SiteDataModel(videosSitesRepository)

        val context = this.context ?: return

        sitesAdapter = StartPageHeaderSitesAdapter(context, siteDataModel)

        // initSites must run before updateSiteList, because the reload callback calls
        // sitesAdapter.updateData().
        initSites()
        updateSiteList()
    }

    private fun initSites() {
        // Routes every adapter event to the fragment method of the same name.
        sitesAdapter.setOnSiteItemClickListener(object : OnEventItemClickListener {
            override fun onSiteClick(siteData: SiteData.Data) {
                this@StartPageVariant3Fragment.onSiteClick(siteData)
            }

            override fun onNewSiteClick() {
                this@StartPageVariant3Fragment.onNewSiteClick()
            }

            override fun onOpenInNewTabClick(siteData: SiteData.Data) {
                this@StartPageVariant3Fragment.onOpenInNewTabClick(siteData)
            }

            override fun onRemoveSiteClick(siteData: SiteData.Data) {
                this@StartPageVariant3Fragment.onRemoveSiteClick(siteData)
            }

            override fun onEditSiteClick(siteData: SiteData.Data) {
                this@StartPageVariant3Fragment.onEditSiteClick(siteData)
            }
        })

        val linearLayoutManager: GridLayoutManager = GridLayoutManager(
            activity,
            5,  // Количество столбцов
            LinearLayoutManager.VERTICAL,
            false
        )

        // A drag starts only after a 250 ms long press, so ordinary taps still reach onSiteClick.
        val rdoItemManager = RecyclerViewDragDropManager()
        rdoItemManager.setInitiateOnLongPress(true)
        rdoItemManager.setLongPressTimeout(250)
        rdoItemManager.setOnItemDragEventListener(object :
            RecyclerViewDragDropManager.OnItemDragEventListener {
            override fun onItemDragStarted(position: Int) {

            }

            override fun onItemDragPositionChanged(fromPosition: Int, toPosition: Int) {
            }

            // Passing 20 px on either axis tells the adapter a real drag is under way: an offset
            // of (25, 3) triggers it, while (10, -15) does not. It fires on every update past the
            // threshold, not just once.
            override fun onItemDragMoveDistanceUpdated(offsetX: Int, offsetY: Int) {
                Log.d(TAG, "offsetX=$offsetX; offsetY=$offsetY")
                if (abs(offsetX) > 20 || abs(offsetY) > 20) {
                    sitesAdapter.dragStarted()
                }
            }

            override fun onItemDragFinished(
                fromPosition: Int,
                toPosition: Int,
                result: Boolean
            ) {
            }
        })

        // These settings only change how the lifted item looks: a 250 ms lift animation, 80%
        // opacity, 1.3x scale and a 15° tilt.
        rdoItemManager.dragStartItemAnimationDuration = 250
        rdoItemManager.draggingItemAlpha = 0.8f
        rdoItemManager.draggingItemScale = 1.3f
        rdoItemManager.draggingItemRotation = 15.0f

        // The drag manager only works through the adapter it wraps, so the raw sitesAdapter must
        // not be set on the RecyclerView.
        val wrappedAdapter = rdoItemManager.createWrappedAdapter(sitesAdapter)
        val animator = DraggableItemAnimator()

        requireView().findViewById<RecyclerView>(R.id.rv_header_sites).layoutManager =
            linearLayoutManager

        requireView().findViewById<RecyclerView>(R.id.rv_header_sites).adapter =
            wrappedAdapter // requires *wrapped* adapter
        requireView().findViewById<RecyclerView>(R.id.rv_header_sites).itemAnimator = animator

        // Attaching comes last, after the layout manager, the wrapped adapter and the animator are
        // in place.
        rdoItemManager.attachRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_header_sites))
    }

    /**
     * Reports the open, then sends the router to the site's URL; a null URL shows a toast instead.
     */
    fun onSiteClick(siteData: SiteData.Data) {
        AnalyticUtils.sendEvent(
            "Start Page: site open", true, hashMapOf(
        "link" to siteData.url.toString(),
        "name" to siteData.title.toString()
            )
        )

        val url = siteData.url

        if (url != null) {
            browserRouter.goUrl(url)
        } else {
            showMessage("Url is invalid")
        }
    }

    fun onNewSiteClick() {
        AnalyticUtils.sendEvent("Start Page: new site add click", true)
        showNewSiteDialog()
    }

    fun onNewSiteDialogShowFailed() {
        closeNewSiteDialog()
    }

    fun onNewSiteDialogSaveClick(link: String, name: String) {
        AnalyticUtils.sendEvent("Start Page: new site added", true, hashMapOf(
            "link" to link,
            "name" to name
        ))
        try {
            val siteDataModel = siteDataModel
            val _link = if (!link.startsWith("http")) {
                "https://$link"
            } else {
                link
            }
            // URL() throws on a malformed link, which jumps to the catch below; that path shows a
            // toast and closes the dialog.
            val urlIcon = "https://" + URL(_link).host + "/" + "favicon.ico"
            // Delete and edit match rows by position, so a new site takes the one after the
            // highest stored.
            val position = (0 until siteDataModel.getCount()).map { siteDataModel.getItem(it) }
                .filterIsInstance<SiteData.Data>().maxOfOrNull { it.position + 1 } ?: 0
            // The dialog stays open until the write finishes; on success or error it is closed
            // only from the main-thread callback.
            val disposable = videosSitesRepository.addSiteEntry(
                SiteEntry(
                    position,
                    name,
                    _link,
                    urlIcon
                )
            )
                .subscribeOn(databaseScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        updateSiteList()
                        closeNewSiteDialog()
                    },
                    { err ->
                        err.printStackTrace()

                        showMessage("Failed to update site")
                        closeNewSiteDialog()
                    }
                )

            disposables.add(disposable)
        } catch (e: Exception) {
            showMessage("Failed to update site")
            closeNewSiteDialog()
        }
    }

    fun onNewSiteDialogCancelClick() {
        closeNewSiteDialog()
    }

    fun onOpenInNewTabClick(siteData: SiteData.Data) {
        AnalyticUtils.sendEvent("Start Page: site open in new tab", true, hashMapOf(
            "link" to siteData.url.toString(),
            "name" to siteData.title.toString()
        ))
        val url = siteData.url

        if (url != null) {
            browserRouter.goUrlInNewTab(url)
        } else {
            showMessage("Url is invalid")
        }
    }

    /**
     * Deletes by stored position, not by grid index. A false result shows a message and leaves the
     * list as it is, while success reloads it.
     */
    fun onRemoveSiteClick(siteData: SiteData.Data) {
        AnalyticUtils.sendEvent("Start Page: site removed", true, hashMapOf(
            "link" to siteData.url.toString(),
            "name" to siteData.title.toString()
        ))
        val disposable = videosSitesRepository.deleteSiteEntry(siteData.position)
            .subscribeOn(databaseScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isSuccess ->
                    if (isSuccess) {
                        updateSiteList()
                    } else {
                        showMessage("Something went wrong by removing site")
                    }
                },
                { err ->
                    showMessage("Failed to remove site")
                    err.printStackTrace()
                }
            )

        disposables.add(disposable)
    }

    /**
     * Remembers the item before opening the dialog, so the save handler knows which position to
     * overwrite; null URL or title fields open as empty text.
     */
    fun onEditSiteClick(siteData: SiteData.Data) {
        currentEditSiteData = siteData
        AnalyticUtils.sendEvent("Start Page: site edited", true, hashMapOf(
            "link" to siteData.url.toString(),
            "name" to siteData.title.toString()
        ))
        showEditSiteDialog(siteData.url ?: "", siteData.title ?: "")
    }

    fun onEditSiteDialogShowFailed() {
        showMessage("Failed to update site")
        closeEditSiteDialog()
    }

    /**
     * Overwrites the entry at the remembered position with the new name, the normalized link and
     * the icon.
     */
    fun onEditSiteDialogSaveClick(link: String, name: String) {
        try {
            val item = currentEditSiteData

            // Reached when no item was remembered; it shows the default error text, if a context
            // is available.
            if (item == null) {
                context?.getString(R.string.default_error_msg)?.let { showMessage(it) }
                return
            }

            val _link = if (!link.startsWith("http")) {
                "https://$link"
            } else {
                link
            }
            val urlIcon = if (item.url == link) {
                item.urlIcon
            } else {
                "https://" + URL(_link).host + "/" + "favicon.ico"
            }

            val disposable = videosSitesRepository.updateSiteEntry(
                SiteEntry(
                    item.position,
                    name,
                    _link,
                    urlIcon
                )
            )
                .subscribeOn(databaseScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updateSiteList() },
                    { err ->
                        err.printStackTrace()

                        showMessage("Failed to update site")
                    }
                )

            disposables.add(disposable)

            // Unlike the new-site flow, this dialog closes right away, before the write completes;
            // write errors arrive later as a toast.
            closeEditSiteDialog()
        } catch (e: Exception) {
            e.printStackTrace()

            closeEditSiteDialog()

            showMessage("Failed to update site")
        }
    }

    fun onEditSiteDialogCancelClick() {
        closeEditSiteDialog()
    }

    /**
     * Creates a new dialog each time. Without a context it goes to the failure path, which closes
     * any previous dialog.
     */
    fun showNewSiteDialog() {
        val context = this.context

        if (context != null) {
            newSiteDialog = NewSiteDialog()
            newSiteDialog?.show(
                context,
                object : NewSiteDialog.OnDialogActionListener {
                    override fun onSaveClick(link: String, name: String) {
                        this@StartPageVariant3Fragment.onNewSiteDialogSaveClick(link, name)
                    }

                    override fun onCancelClick() {
                        this@StartPageVariant3Fragment.onNewSiteDialogCancelClick()
                    }
                }
            )
        } else {
            onNewSiteDialogShowFailed()
        }
    }

    fun closeNewSiteDialog() {
        newSiteDialog?.close()
    }

    /**
     * The link and name are filled in after show(), so the dialog must already exist when setLink
     * and setName are called.
     */
    fun showEditSiteDialog(url: String, title: String) {
        val context = this.context

        if (context != null) {
            editSiteDialog = EditSiteDialog()
            editSiteDialog?.show(
                context,
                object : EditSiteDialog.OnDialogActionListener {
                    override fun onSaveClick(link: String, name: String) {
                        this@StartPageVariant3Fragment.onEditSiteDialogSaveClick(link, name)
                    }

                    override fun onCancelClick() {
                        this@StartPageVariant3Fragment.onEditSiteDialogCancelClick()
                    }
                }
            )
            editSiteDialog?.setLink(url)
            editSiteDialog?.setName(title)
        } else {
            onEditSiteDialogShowFailed()
        }
    }

    fun closeEditSiteDialog() {
        editSiteDialog?.close()
    }

    /**
     * Reloads the saved sites and rebuilds the grid data. The flag passed to allSiteEntries is
     * true only when a context exists, the utm source is valid and the switch value is "enabled".
     * A detached fragment passes false.
     */
    private fun updateSiteList() {
        val disposable = videosSitesRepository.allSiteEntries(
            context?.let {
                BrowserApp.isValidUtmSource(
                    it
                ) && BrowserApp.getSwitchStartPageSiteEnabled(
                    it
                ) == "enabled"
            } ?: false
        )
            .subscribeOn(networkScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { filterList ->
                    val newSiteDataList: MutableList<SiteData> = ArrayList()

                    for (filterListItem in filterList) {
                        // The running list size becomes each item's id, so ids count from 0 in
                        // repository order, while position keeps the stored value used by edit and
                        // delete.
                        val len: Int = newSiteDataList.size

                        newSiteDataList.add(
                            SiteData.Data(
                                len.toLong(),
                                filterListItem.position,
                                filterListItem.title,
                                filterListItem.url,
                                filterListItem.icon
                            )
                        )
                    }

                    // The add-site tile is always appended last, so it follows every saved site.
                    newSiteDataList.add(SiteData.NewSite)

                    // The model must be updated before the adapter refreshes, since
                    // updateHeaderSites reads from this model.
                    siteDataModel.updateData(newSiteDataList)

                    updateHeaderSites()
                },
                { throwable -> throwable.printStackTrace() })
        disposables.add(disposable)
    }

    fun updateHeaderSites() {
        sitesAdapter.updateData()
    }

    /**
     * Both of these protected-mode calls only forward to the presenter, which holds the privacy
     * state.
     */
    override fun enableProtectedMode(withAnimation: Boolean) {
        presenter.onEnablePrivacyClick(withAnimation)
    }

    override fun isEnabledProtectedMode(): Boolean {
        return presenter.isPrivacyEnabled()
    }

    /**
     * Each header tile forwards its click to the presenter, which decides what to open.
     */
    private fun initButtons() {       
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_header_vpn).setOnClickListener { presenter.onHeaderVpnClick() }
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_header_premium).setOnClickListener { presenter.onHeaderPremiumClick() }
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_header_privacy).setOnClickListener { presenter.onHeaderPrivacyClick() }
    }

    private fun initSearchView() {
        searchFragment = SearchFragment.newInstance()

        // Tapping the field does not open search directly; the presenter decides and may call
        // showSearchView.
        requireView().findViewById<TextView>(R.id.search_view_start_page).setOnClickListener {
            presenter.onSearchClick()
        }
    }

    override fun updateSearchHint(query: String) {
        requireView().findViewById<TextView>(R.id.search_view_start_page).hint = query
    }

    /**
     * Adds the search fragment over mainContainer in the parent manager, unless it is already
     * added. The "exit" result listener removes it again, and each call replaces that listener.
     */
    override fun showSearchView() {
        if (searchFragment.isAdded) return

        setFragmentResultListener("exit") { requestKey, bundle ->
            parentFragmentManager.beginTransaction().apply {
                remove(searchFragment)
            }.commit()
        }

        parentFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fade_in_scale, R.anim.fade_out_scale)
            setReorderingAllowed(true)
            add(R.id.mainContainer, searchFragment)
        }.commit()
    }

    /**
     * Shows the connected proxy's name in the active color; the color is set only while a context
     * is present.
     */
    override fun showConnectedProxy(proxyViewData: ProxyViewData) {
        requireView().findViewById<AppCompatTextView>(R.id.tv_header_vpn_title).text = proxyViewData.name
        context?.let { requireView().findViewById<AppCompatTextView>(R.id.tv_header_vpn_title).setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_active)) }
    }

    /**
     * Shows the not-connected text in the error color.
     */
    override fun showDisconnectedProxy() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_header_vpn_title).setText(R.string.start_page_header_vpn_not_connected)
        context?.let { requireView().findViewById<AppCompatTextView>(R.id.tv_header_vpn_title).setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_error)) }
    }

    /**
     * Only the title color changes for premium status; the text stays the same.
     */
    override fun showPremiumNoSubscribed() {
        context?.let { requireView().findViewById<AppCompatTextView>(R.id.tv_header_premium_title).setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_error)) }
    }

    override fun showPremiumSubscribed() {
        context?.let { requireView().findViewById<AppCompatTextView>(R.id.tv_header_premium_title).setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_active)) }
    }

    /**
     * Sets the protected text, pulses the tile and switches to the active color; withAnimation is
     * not used, so the pulse always runs.
     */
    override fun showProtectedModeEnabled(withAnimation: Boolean) {
        requireView().findViewById<AppCompatTextView>(R.id.tv_header_privacy_title).setText(R.string.start_page_header_privacy_protected)
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_header_privacy).run { animateViewScale(this) }
        context?.let { requireView().findViewById<AppCompatTextView>(R.id.tv_header_privacy_title).setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_active)) }
    }

    /**
     * Scales about the center from 1x to 1.2x and then, with a single reversed repeat, back to 1x:
     * two 200 ms legs, 400 ms in all.
     */
    private fun animateViewScale(view: View) {
        val scaleAnimation = ScaleAnimation(
            1f, 1.2f, // Начальное и конечное значения масштаба по X
            1f, 1.2f, // Начальное и конечное значения масштаба по Y
            Animation.RELATIVE_TO_SELF, 0.5f, // Точка масштабирования по X
            Animation.RELATIVE_TO_SELF, 0.5f  // Точка масштабирования по Y
        ).apply {
            duration = 200 // Длительность анимации в миллисекундах
            repeatCount = 1
            repeatMode = Animation.REVERSE
        }

        view.startAnimation(scaleAnimation)
    }

    /**
     * Sets the no-privacy text and the error color, with no animation.
     */
    override fun showProtectedModeDisabled() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_header_privacy_title).setText(R.string.start_page_header_privacy_no_privacy)
        context?.let { requireView().findViewById<AppCompatTextView>(R.id.tv_header_privacy_title).setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_error)) }
    }

    /**
     * Returns null when the fragment is not attached, so presenter callers must handle null.
     */
    override fun context(): Context? {
        return context
    }

    override fun showMessage(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * This and the next two overrides are no-ops in this variant, so calls to them have no effect.
     */
    override fun setCategoryVariant(categoryVariant: Array<Int>) {

    }

    override fun setCurrentPage(position: Int) {

    }

    override fun enableTabHeader(position: Int) {

    }
}
