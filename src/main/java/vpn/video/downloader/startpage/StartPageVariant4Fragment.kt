/*
 * Shows a start page with a draggable grid of user-editable shortcut sites, header buttons for
 * proxy, premium and privacy state, a search entry and, for non-subscribers, one native ad. The
 * fragment is the view for StartPageVariant4Presenter: it forwards taps to the presenter and
 * receives display calls through IStartPageVariantView. Site data flows from VideosSitesRepository
 * through Rx chains into SiteDataModel, which the header adapter reads; each add, edit or remove
 * writes to the repository and then reloads the whole list. Rx subscriptions gather in disposables
 * and the loaded ad in shownNativeAd, and onDestroyView releases both. onAttach must run before
 * onViewCreated, which builds the presenter with browserRouter.
 */
package vpn.video.downloader.startpage

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.net.URL

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_start_page_variant_4.view.*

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
import vpn.video.downloader.di.injector
import vpn.video.downloader.premium.PremiumModel
import vpn.video.downloader.proxy.ProxyModel
import vpn.video.downloader.proxy.ProxyViewData
import vpn.video.downloader.sitecategory.SiteDataModel
import vpn.video.downloader.sitecategory.SiteDataModel.SiteData
import vpn.video.downloader.sitecategory.SiteDataModel.SiteData.NewSite
import vpn.video.downloader.startpage.search.SearchFragment
import vpn.video.downloader.utils.AdUtils
import vpn.video.downloader.utils.AnalyticUtils

/**
 * The layout resource goes to the base constructor as the content layout, and the interface is
 * what the presenter calls to update the header items, the search hint and the messages.
 */
class StartPageVariant4Fragment : BaseStartPageFragment(R.layout.fragment_start_page_variant_4), IStartPageVariantView {

    /**
     * Rx schedulers chosen by qualifier. Repository writes subscribe on databaseScheduler and the
     * site list load subscribes on networkScheduler, and both observe on the Android main thread.
     */
    @Inject @MainScheduler
    internal lateinit var mainScheduler: Scheduler
    @Inject @NetworkScheduler
    internal lateinit var networkScheduler: Scheduler
    @Inject @DatabaseScheduler
    internal lateinit var databaseScheduler: Scheduler

    @Inject
    internal lateinit var proxyModel: ProxyModel

    @Inject
    internal lateinit var browserProtectionModel: BrowserProtectionModel

    @Inject
    internal lateinit var premiumModel: PremiumModel

    /**
     * Stores the shortcut sites. Every add, edit and delete goes through it and is followed by a
     * full reload in updateSiteList.
     */
    @Inject
    internal lateinit var videosSitesRepository: VideosSitesRepository

    companion object {
        private const val TAG = "StartPageVariant4"

        /**
         * Returns the base type, so callers hold the fragment as a BaseStartPageFragment.
         */
        @JvmStatic
        fun createFragment(): BaseStartPageFragment {
            return StartPageVariant4Fragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must come before the presenter is built and before initHeaderSites and
        // initNativeAds read the injected fields, since reading a lateinit field earlier would
        // throw.
        injector.inject(this)

        AnalyticUtils.sendEvent("StartPageVariant4 showed")

        // The presenter gets the view lifecycle scope, so its coroutines end with this view rather
        // than with the fragment; browserRouter was set in onAttach.
        presenter = StartPageVariant4Presenter(
                browserRouter,
                browserProtectionModel,
                proxyModel,
                premiumModel,
                viewLifecycleOwner.lifecycleScope)
        // setView comes first, so the presenter has a view to call back into when onViewCreated
        // runs.
        presenter.setView(this)
        presenter.onViewCreated()

        //handle back button onBackPressed event
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Registered with viewLifecycleOwner, so the callback is removed when the view is
            // destroyed; while it is registered, each back press goes to the presenter.
            presenter.onBackPressed()
        }

        // Each init step reaches views through view!!, so these calls are valid only once the view
        // exists, as it does here.
        initHeaderSites()
        initButtons()
        initSearchView()
        initNativeAds()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement BrowserRouter; a failed cast is rethrown with a message
        // naming the context, so a wrong host fails at attach time.
        browserRouter = try {
            context as BrowserRouter
        } catch (ex: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDestroyView() {
        // Disposing stops pending repository callbacks that would touch the destroyed view, and
        // clearing the list means the next view starts with no subscriptions.
        disposables.forEach { it.dispose() }
        disposables.clear()
        // The ad was bound to views of this hierarchy, so it is destroyed and dropped along with
        // them.
        shownNativeAd?.destroy()
        shownNativeAd = null
        super.onDestroyView()
    }

    /**
     * Created once per view in initSearchView and reused; showSearchView checks isAdded so it is
     * never added twice.
     */
    private lateinit var searchFragment: SearchFragment

    //**************** Header Sites *******************//

    val disposables: MutableList<Disposable> = ArrayList()

    /**
     * Holds the list that sitesAdapter renders; it is created anew for each view in
     * initHeaderSites and refilled by updateSiteList.
     */
    private lateinit var siteDataModel: SiteDataModel
    private lateinit var sitesAdapter: StartPageHeaderSitesAdapter
    /**
     * Kept so the close methods can dismiss the dialog shown last; each show call replaces it with
     * a new instance.
     */
    private var newSiteDialog: NewSiteDialog? = null
    private var editSiteDialog: EditSiteDialog? = null
    /**
     * The entry chosen for editing, set in onEditSiteClick and read on save for its position and
     * old icon url.
     */
    private var currentEditSiteData: SiteData.Data? = null

    private fun initHeaderSites() {
        siteDataModel = SiteDataModel(videosSitesRepository)
        // With no context the adapter is never created, so initSites and the first load are
        // skipped as well.
        context?.let {
            sitesAdapter = StartPageHeaderSitesAdapter(it, siteDataModel)
            initSites()

            // First load; the grid shows data only after the subscriber in updateSiteList calls
            // updateHeaderSites.
            updateSiteList()
        }

    }

    private fun initSites() {
        // Relays each adapter event to the fragment method of the same name; the qualified this is
        // needed because a plain this inside the anonymous object is the listener.
        this.sitesAdapter.setOnSiteItemClickListener(object : StartPageHeaderSitesAdapter.OnEventItemClickListener {
            override fun onSiteClick(siteData: SiteData.Data) {
                this@StartPageVariant4Fragment.onSiteClick(siteData)
            }

            override fun onNewSiteClick() {
                this@StartPageVariant4Fragment.onNewSiteClick()
            }

            override fun onOpenInNewTabClick(siteData: SiteData.Data) {
                this@StartPageVariant4Fragment.onOpenInNewTabClick(siteData)
            }

            override fun onRemoveSiteClick(siteData: SiteData.Data) {
                this@StartPageVariant4Fragment.onRemoveSiteClick(siteData)
            }

            override fun onEditSiteClick(siteData: SiteData.Data) {
                this@StartPageVariant4Fragment.onEditSiteClick(siteData)
            }

        })

        // Five columns, vertical scrolling, not reversed.
        val layoutManager = GridLayoutManager(activity, 5, RecyclerView.VERTICAL, false)
        val dragMgr = RecyclerViewDragDropManager()
        // A drag begins after a 250 ms long press on an item.
        dragMgr.setInitiateOnLongPress(true)
        dragMgr.setLongPressTimeout(250)
        dragMgr.setOnItemDragEventListener(object : RecyclerViewDragDropManager.OnItemDragEventListener {
            override fun onItemDragStarted(position: Int) {
                //empty
            }

            override fun onItemDragPositionChanged(fromPosition: Int, toPosition: Int) {
                //empty
            }

            override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
                //empty
            }

            // Runs as the dragged item moves. Once the offset exceeds 20 on either axis, for
            // example offsetX -25 and offsetY 3, the adapter's dragStarted is called, so a press
            // that moves 20 or less never calls it.
            override fun onItemDragMoveDistanceUpdated(offsetX: Int, offsetY: Int) {
                Log.d(TAG, "offsetX=$offsetX; offsetY=$offsetY")
                // Can fire many times during one drag, once for each update beyond the threshold.
                if (Math.abs(offsetX) > 20 || Math.abs(offsetY) > 20) sitesAdapter.dragStarted()
            }
        })
        // The dragged item is drawn at 80% opacity, 1.3 times its size and turned 15 degrees, and
        // it animates into that state over 250 ms.
        dragMgr.setDragStartItemAnimationDuration(250)
        dragMgr.setDraggingItemAlpha(0.8f)
        dragMgr.setDraggingItemScale(1.3f)
        dragMgr.setDraggingItemRotation(15.0f)

        //adapter
        val wrappedAdapter = dragMgr.createWrappedAdapter(sitesAdapter)

        val animator = DraggableItemAnimator()

        // The RecyclerView must get the wrapped adapter, not sitesAdapter, for drag and drop to
        // work; attachRecyclerView comes after the layout manager, adapter and animator are set.
        view!!.rv_header_sites.layoutManager = layoutManager
        view!!.rv_header_sites.adapter = wrappedAdapter  // requires *wrapped* adapter
        view!!.rv_header_sites.itemAnimator = animator

        dragMgr.attachRecyclerView(view!!.rv_header_sites)
    }

    /**
     * Analytics params use toString, so a null url or title is logged as the text null. Navigation
     * happens only when the url is not null; otherwise a toast is shown.
     */
    fun onSiteClick(siteData: SiteData.Data) {
        val params: MutableMap<String, Any> = HashMap()
        params["link"] = siteData.url.toString()
        params["name"] = siteData.title.toString()
        AnalyticUtils.sendEvent("Start Page: site open", true, params)
        if (siteData.url != null) {
            browserRouter.goUrl(siteData.url!!)
        } else {
            showMessage("Url is invalid")
        }
    }

    fun onNewSiteClick() {
        AnalyticUtils.sendEvent("Start Page: new site add click", true)
        showNewSiteDialog()
    }

    /**
     * Closes the dialog without a toast, unlike onEditSiteDialogShowFailed.
     */
    fun onNewSiteDialogShowFailed() {
        closeNewSiteDialog()
    }

    fun onNewSiteDialogSaveClick(link: String, name: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["link"] = link
        params["name"] = name
        AnalyticUtils.sendEvent("Start Page: new site added", true, params)
        // The URL constructor throws on a link it cannot parse, which the catch below handles; the
        // icon always uses https, whatever scheme the link has.
        try {
            var url_ = link
            // Also true for links that start with https, so those are left as they are.
            if (!url_.startsWith("http")) {
                url_ = "https://$url_"
            }
            //get icon url
            val iconUrl = "https://" + URL(url_).host + "/favicon.ico"
            //update in db
            val disposable = videosSitesRepository.addSiteEntry(SiteEntry(siteDataModel.getCount()-1, name, link, iconUrl))
                    .subscribeOn(databaseScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        //add into adapter
                        updateSiteList()
                        // Both callbacks close the dialog, so it stays open until the write has
                        // finished.
                        closeNewSiteDialog()
                    }, {
                        it.printStackTrace()
                        showMessage("Failed to update site")
                        closeNewSiteDialog()
                    })
            // Kept for disposal in onDestroyView; the list grows with each action until then.
            disposables.add(disposable)
        } catch (e: Exception) {
            // Reached when URL parsing or building the chain throws synchronously; errors from the
            // write itself go to the error callback above.
            showMessage("Failed to update site")
            closeNewSiteDialog()
        }
    }

    fun onNewSiteDialogCancelClick() {
        closeNewSiteDialog()
    }

    fun onOpenInNewTabClick(siteData: SiteData.Data) {
        val params: MutableMap<String, Any> = HashMap()
        params["link"] = siteData.url.toString()
        params["name"] = siteData.title.toString()
        AnalyticUtils.sendEvent("Start Page: site open in new tab", true, params)
        if (siteData.url != null) {
            browserRouter.goUrlInNewTab(siteData.url!!)
        } else {
            showMessage("Url is invalid")
        }
    }

    /**
     * Deletes by the entry's stored position, not its index in the grid. A true result reloads the
     * list, and a false one shows a message instead.
     */
    fun onRemoveSiteClick(siteData: SiteData.Data) {
        val params: MutableMap<String, Any> = HashMap()
        params["link"] = siteData.url.toString()
        params["name"] = siteData.title.toString()
        AnalyticUtils.sendEvent("Start Page: site removed", true, params)
        val disposable = videosSitesRepository.deleteSiteEntry(siteData.position)
                .subscribeOn(databaseScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it){
                        updateSiteList()
                    } else{
                        showMessage("Something went wrong by removing site")
                    }
                }, {
                    showMessage("Failed to remove site")
                    it.printStackTrace()
                })
        disposables.add(disposable)
    }

    /**
     * Remembers the entry for the save step, then opens the dialog prefilled; a null url or title
     * becomes an empty field.
     */
    fun onEditSiteClick(siteData: SiteData.Data) {
        currentEditSiteData = siteData
        val params: MutableMap<String, Any> = HashMap()
        params["link"] = siteData.url.toString()
        params["name"] = siteData.title.toString()
        AnalyticUtils.sendEvent("Start Page: site edited", true, params)
        showEditSiteDialog(siteData.url ?: "", siteData.title ?: "")
    }

    fun onEditSiteDialogShowFailed() {
        showMessage("Failed to update site")
        closeEditSiteDialog()
    }

    /**
     * Keeps the old icon unless the link text differs from the stored url. The comparison is on
     * raw text, so adding a scheme to the same host still counts as a change and recomputes the
     * icon.
     */
    fun onEditSiteDialogSaveClick(link: String, name: String) {
        try {
            // Covers a save that had no earlier onEditSiteClick. It shows the app's default error
            // text, and nothing at all when the fragment has no context.
            if (currentEditSiteData == null){
                context?.getString(R.string.default_error_msg)
                        ?.let { showMessage(it) }
                return
            }

            // keep the old icon url unless the site url changed
            var iconUrl = currentEditSiteData!!.urlIcon
            if (currentEditSiteData!!.url != link){
                // get new site icon url because of site url changed
                val url = if (link.startsWith("http")){
                    link
                } else{
                    "https://$link"
                }
                iconUrl = "https://" + URL(url).host + "/favicon.ico"
            }

            // Writes the stored position back with the new name, link and icon.
            val disposable = videosSitesRepository
                    .updateSiteEntry(SiteEntry(currentEditSiteData!!.position, name, link, iconUrl))
                    .subscribeOn(databaseScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        //update sites list
                        updateSiteList()
                    }, {
                        it.printStackTrace()
                        showMessage("Failed to update site")
                    })
            disposables.add(disposable)

            // Closed at once, before the write completes, unlike the add flow, which closes in its
            // callbacks.
            closeEditSiteDialog()
        } catch (e: Exception) {
            // An unparsable link lands here via the URL constructor.
            e.printStackTrace()
            closeEditSiteDialog()
            showMessage("Failed to update site")
        }
    }

    fun onEditSiteDialogCancelClick() {
        closeEditSiteDialog()
    }

    /**
     * Makes a new dialog on every call; with no context the show-failed path runs instead.
     */
    fun showNewSiteDialog() {
        context?.let {
            newSiteDialog = NewSiteDialog()
            newSiteDialog?.show(it, object : NewSiteDialog.OnDialogActionListener {
                override fun onSaveClick(link: String, name: String) {
                    this@StartPageVariant4Fragment.onNewSiteDialogSaveClick(link, name)
                }

                override fun onCancelClick() {
                    this@StartPageVariant4Fragment.onNewSiteDialogCancelClick()
                }

            })
        } ?: run {
            onNewSiteDialogShowFailed()
        }
    }

    fun closeNewSiteDialog() {
        newSiteDialog?.close()
    }

    /**
     * The link and name are filled in after show is called.
     */
    fun showEditSiteDialog(url: String, title: String) {
        context?.let {
            editSiteDialog = EditSiteDialog()
            editSiteDialog?.show(it, object : EditSiteDialog.OnDialogActionListener {
                override fun onSaveClick(link: String, name: String) {
                    this@StartPageVariant4Fragment.onEditSiteDialogSaveClick(link, name)
                }

                override fun onCancelClick() {
                    this@StartPageVariant4Fragment.onEditSiteDialogCancelClick()
                }

            })
            editSiteDialog?.setLink(url)
            editSiteDialog?.setName(title)
        } ?: run {
            onEditSiteDialogShowFailed()
        }
    }

    fun closeEditSiteDialog() {
        editSiteDialog?.close()
    }

    /**
     * Rebuilds the full list from the repository. isDefaultSites is true only when there is a
     * context, the source check passes and the switch value is exactly enabled.
     */
    private fun updateSiteList() {
        val isDefaultSites = context?.let {
            BrowserApp.isValidUtmSource(it)
                    && BrowserApp.getSwitchStartPageSiteEnabled(it) == "enabled"
        } ?: false

        // Subscribed on networkScheduler, while the write paths use databaseScheduler.
        val disposable = videosSitesRepository.allSiteEntries(isDefaultSites)
                .subscribeOn(networkScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sites ->
                    val siteDataList = ArrayList<SiteData>()

                    sites.forEach {
                        // The id is the running index, so entries get 0, 1, 2 in order while
                        // keeping their stored position.
                        siteDataList.add(SiteData.Data(siteDataList.size.toLong(), it.position, it.title, it.url, it.icon))
                    }

                    // The NewSite tile is always appended last, so three stored sites give four
                    // items.
                    siteDataList.add(NewSite)

                    siteDataModel.updateData(siteDataList)
                    updateHeaderSites()
                }, {
                    // On failure the grid keeps its previous data and only a stack trace is
                    // printed.
                    it.printStackTrace()
                })

        disposables.add(disposable)
    }

    /**
     * Tells the adapter to re-read siteDataModel, so it must follow updateData.
     */
    fun updateHeaderSites() {
        sitesAdapter.updateData()
    }

//**************** END Header Sites *******************//

    override fun enableProtectedMode(withAnimation: Boolean) {
        // Delegates to the presenter, which holds the privacy state.
        presenter.onEnablePrivacyClick(withAnimation)
    }

    override fun isEnabledProtectedMode(): Boolean {
        return presenter.isPrivacyEnabled()
    }

    /**
     * This layout ignores this call and the two that follow.
     */
    override fun setCategoryVariant(categoryVariant: Array<Int>) {
        //empty
    }

    override fun setCurrentPage(position: Int) {
        //empty
    }

    override fun enableTabHeader(position: Int) {
        //empty
    }

    override fun showMessage(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Gives the presenter a Context, which is null while the fragment is detached.
     */
    override fun context(): Context? {
        return context
    }

//*************  Controls  ********************//

    private fun initButtons() {
        // Header taps go straight to the presenter, which decides what to open.
        view!!.ll_header_vpn.setOnClickListener { presenter.onHeaderVpnClick() }
        view!!.ll_header_premium.setOnClickListener { presenter.onHeaderPremiumClick() }
        view!!.ll_header_privacy.setOnClickListener { presenter.onHeaderPrivacyClick() }
    }

    private fun initSearchView() {
        // The fragment is only created here; it is added to the parent FragmentManager later, in
        // showSearchView.
        searchFragment = SearchFragment.newInstance()

        view!!.search_view_start_page.setOnClickListener { presenter.onSearchClick() }
    }

    override fun updateSearchHint(query: String) {
        view!!.search_view_start_page.hint = query
    }

    /**
     * Adds the search fragment into container_search_view_start_page with fade and scale
     * animations. The listener, registered again on each show, removes the fragment when a result
     * keyed exit is posted.
     */
    override fun showSearchView() {
        if (searchFragment.isAdded) {
            return
        }

        //set listener on exit from search fragment
        setFragmentResultListener("exit") { requestKey, bundle ->
            val transaction = parentFragmentManager.beginTransaction()
            transaction.remove(searchFragment)
            transaction.commit()
        }

        val transaction = parentFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in_scale, R.anim.fade_out_scale)
        transaction.setReorderingAllowed(true)
        transaction.add(R.id.container_search_view_start_page, searchFragment)
        transaction.commit()
    }

    /**
     * Shows the proxy name in the active color. Color changes need a context and are skipped
     * without one.
     */
    override fun showConnectedProxy(proxyViewData: ProxyViewData) {
        view!!.tv_header_vpn_title.text = proxyViewData.name
        context?.let {
            view!!.tv_header_vpn_title.setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_active))
        }
    }

    override fun showDisconnectedProxy() {
        view!!.tv_header_vpn_title.setText(R.string.start_page_header_vpn_not_connected)
        context?.let {
            view!!.tv_header_vpn_title.setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_error))
        }
    }

    /**
     * Only the title color changes here; the premium text itself is left untouched.
     */
    override fun showPremiumNoSubscribed() {
        context?.let {
            view!!.tv_header_premium_title.setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_error))
        }

    }

    override fun showPremiumSubscribed() {
        context?.let {
            view!!.tv_header_premium_title.setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_active))
        }
    }

    /**
     * The scale pulse runs only when withAnimation is true, while the text and color update every
     * time.
     */
    override fun showProtectedModeEnabled(withAnimation: Boolean) {
        view!!.tv_header_privacy_title.setText(R.string.start_page_header_privacy_protected)
        val animView = view!!.ll_header_privacy
        if (withAnimation) animateViewScale(animView)
        context?.let {
            view!!.tv_header_privacy_title.setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_active))
        }
    }

    /**
     * Scales from 1 to 1.2 around the view's centre over 200 ms, then one reversed repeat brings
     * it back to 1, so the pulse takes 400 ms in all.
     */
    private fun animateViewScale(view: View){
        val scale = 1.2f
        val scaleAnimation = ScaleAnimation(
                1f,
                scale,
                1f,
                scale,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 200 // animation duration in milliseconds
        scaleAnimation.repeatCount = 1 // repeat animation (upscale and downscale)
        scaleAnimation.repeatMode = Animation.REVERSE // reverse animation at the end so an object goes back to initial size
        view.startAnimation(scaleAnimation)
    }

    override fun showProtectedModeDisabled() {
        view!!.tv_header_privacy_title.setText(R.string.start_page_header_privacy_no_privacy)
        context?.let {
            view!!.tv_header_privacy_title.setTextColor(it.resources.getColor(R.color.color_start_page_header_item_text_error))
        }
    }

//*************  END Controls ****************//

//*************  Ads (native) ****************//

    private var shownNativeAd: NativeAd? = null

    /**
     * Loads one ad, and only when the user is not subscribed and the app-wide flag is true; a null
     * BrowserApp counts as disabled.
     */
    private fun initNativeAds() {
        Log.d(TAG, "initNativeAds")
        if (premiumModel.isSubscribed()){
            return
        }

        if (BrowserApp.get()?.isEnabledNativeAllAd() != true){
            return
        }

        Log.d(TAG, "initNativeAds: load native ad")
        // The same ad unit id string is used for loading, for impression logging and for the
        // listener.
        context?.let {context ->
            AdLoader.Builder(context, context.getString(R.string.ad_native_start_page))
                    .forNativeAd { nativeAd ->
                        Log.d(TAG, "initNativeAds: native ad loaded")
                        // The impression is logged as soon as the ad loads, before showNativeAd
                        // runs, so it is logged even when the view is already gone.
                        AnalyticUtils.logPaidAdImpressionNative(context,
                                nativeAd,
                                context.getString(R.string.ad_native_start_page))
                        showNativeAd(nativeAd)
                    }
                    .withAdListener(object: AdUtils.CustomNativeAdListener(context.getString(R.string.ad_native_start_page)) {
                        // The base listener runs first, then local logging; no retry is made, and
                        // cv_native is never made visible.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            super.onAdFailedToLoad(adError)
                            Log.d(TAG, "initNativeAds: native ad failed to load; ${adError.message}; ${adError.code}")
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                            AnalyticUtils.sendEvent("StartPage4: Native Ad Clicked")
                        }
                    })
                    .withNativeAdOptions(
                            NativeAdOptions.Builder()
                                    // Methods in the NativeAdOptions.Builder class can be
                                    // used here to specify individual options settings.
                                    .build())
                    .build()
                    .loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * The ad can arrive after onDestroyView has run; it is then destroyed at once instead of being
     * stored.
     */
    private fun showNativeAd(nativeAd: NativeAd){
        Log.d(TAG, "showNativeAd")
        if (view == null) {
            nativeAd.destroy()
            return
        }
        // Stored so that onDestroyView can destroy it.
        shownNativeAd = nativeAd
        view!!.cv_native?.visibility = View.VISIBLE
        AnalyticUtils.sendEvent("StartPage4: Native Ad Shown")
        view!!.native_ad_view?.findViewById<TextView>(R.id.native_title)?.text = nativeAd.headline
        view!!.native_ad_view?.findViewById<TextView>(R.id.native_description)?.text = nativeAd.body
        val callToAction = view!!.native_ad_view?.findViewById<TextView>(R.id.native_action_button)
        callToAction?.text = nativeAd.callToAction
        val icon = view!!.native_ad_view?.findViewById<ImageView>(R.id.native_icon)
        icon?.let {
            // The icon view is hidden when the ad has no icon drawable.
            if (nativeAd.icon?.drawable != null){
                it.setImageDrawable(nativeAd.icon?.drawable)
            } else{
                it.visibility = View.GONE
            }
        }

        // MediaViews in native ads are used to display Video and image content from the ad.
        view!!.native_ad_view?.let { adView ->
            val mediaView: MediaView? = adView.findViewById(R.id.native_banner)
            // The media and call-to-action views are registered before setNativeAd, which binds
            // the ad to this NativeAdView so it handles clicks and impressions.
            adView.mediaView = mediaView

            adView.callToActionView = callToAction

            adView.setNativeAd(nativeAd)

        }


    }

//*************  END Ads (native) ****************//
}
