/*
 * Shows popular videos in a RecyclerView and passes user actions to a host callback stored by
 * createFragment. onViewCreated wires the back button and the adapter's item, like and share
 * actions. Each onResume fetches up to ten videos on an io thread and hands them to the adapter on
 * the main thread. Likes stay in the adapter, and item taps go to the callback. Shares build a
 * short dynamic link and open the system share chooser. The fetch subscription is disposed before
 * each new fetch and when the view is destroyed.
 */
package vpn.video.downloader.cleaner_utils.popular_videos

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import vpn.video.downloader.R
import vpn.video.downloader.browser.PopularVideosAdapter
import vpn.video.downloader.sitecategory.StartPageFetcher
import vpn.video.downloader.utils.AnalyticUtils

class PopularVideosMenuFragment :
    Fragment(R.layout.popular_videos_menu_view),
    PopularVideosMenuView {

    companion object {
        private const val TAG = "PopularMenuFragment"

        /**
         * An instance made without this factory has no callback, so back and item taps do nothing;
         * every use goes through callback?.
         */
        @JvmStatic
        fun createFragment(callback: PopularVideosMenuView.IMenuCallback): PopularVideosMenuFragment {
            val popularVideosMenuFragment = PopularVideosMenuFragment()
            popularVideosMenuFragment.setCallback(callback)
            return popularVideosMenuFragment
        }
    }

    /**
     * Held by this instance only, so it is released together with the fragment.
     */
    private var callback: PopularVideosMenuView.IMenuCallback? = null

    /**
     * Subscription of the current video fetch; each updateVideoList call replaces it.
     */
    private var disposable: Disposable? = null
    /**
     * Set in onViewCreated, which runs before onResume, so updateVideoList can use it.
     */
    private lateinit var popularVideosAdapter: PopularVideosAdapter

    override fun setCallback(callback: PopularVideosMenuView.IMenuCallback) {
        // Sets the callback for this instance only.
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(TAG, "onViewCreated")

        requireView().findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            AnalyticUtils.sendEvent("HistoryOnBackClick")
            callback?.onBackClick()
        }

        popularVideosAdapter = PopularVideosAdapter().apply {
            setListener(object : PopularVideosAdapter.ActionListener {
                override fun onItemClick(popularVideo: StartPageFetcher.PopularVideo) {
                    // Items with a null URL are not passed to the host.
                    if (popularVideo.url != null) {
                        callback?.onVideoItemClick(popularVideo)
                    }
                }

                override fun onLikeClick(popularVideo: StartPageFetcher.PopularVideo) {
                    popularVideosAdapter.like(popularVideo)
                }

                override fun onShareClick(popularVideo: StartPageFetcher.PopularVideo) {
                    // The dialog stays open until the success or the failure listener dismisses
                    // it.
                    val pd = ProgressDialog.show(activity, "Process", "Please wait")

                    Firebase.dynamicLinks.createDynamicLink()
                        .setLink(Uri.parse("https://share-links.example/video?video_url=" + Uri.encode(popularVideo.url)))
                        .setDomainUriPrefix("https://share-links.example")
                        .setAndroidParameters(
                            DynamicLink.AndroidParameters.Builder("vpn.video.downloader")
                                .build()
                        )
                        .setSocialMetaTagParameters(
                            DynamicLink.SocialMetaTagParameters.Builder()
                                .setImageUrl(
                                    Uri.parse(
                                        popularVideo.thumbnail
                                    )
                                )
                                .setTitle(popularVideo.title ?: "")
                                .setDescription(popularVideo.url ?: "")
                                .build()
                        )
                        .buildShortDynamicLink()
                        .addOnSuccessListener { shortDynamicLink ->
                            pd.dismiss()
                            Log.d(TAG, "shortLink=" + shortDynamicLink.shortLink)
                            Log.d(TAG, "previewLink=" + shortDynamicLink.previewLink)
                            // Only the short link is shared, as plain text through a chooser; the
                            // preview link is only logged.
                            val s = "${shortDynamicLink.shortLink}"
                            val txtIntent = Intent(Intent.ACTION_SEND)
                            txtIntent.type = "text/plain"
                            txtIntent.putExtra(Intent.EXTRA_SUBJECT, "Just look at this!")
                            txtIntent.putExtra(Intent.EXTRA_TEXT, s)
                            activity?.startActivity(
                                Intent.createChooser(
                                    txtIntent,
                                    "Share Video"
                                )
                            )
                        }
                        .addOnFailureListener { e ->
                            pd.dismiss()
                            e.printStackTrace() }
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.rvPopularVideos).let {
            it.adapter = popularVideosAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps a pending fetch from updating the adapter after the view is gone.
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // The list is fetched again on every resume, not once per view.
        updateVideoList()
    }

    private fun updateVideoList() {
        // Disposes the previous fetch, so only the newest result reaches the adapter.
        disposable?.dispose()

        // Without an attached context no fetch starts, and disposable becomes null.
        disposable = context?.let {
            StartPageFetcher.getPopularVideos(it, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        popularVideosAdapter.updateList(
                            it
                        )
                    },
                    { e: Throwable -> e.printStackTrace() }
                )
        }
    }

}
