// The view accessors that the kotlinx.android.synthetic import of StartPageVariant4Fragment.kt names: one per id of
// layout/fragment_start_page_variant_4.xml that the file uses.
package kotlinx.android.synthetic.main.fragment_start_page_variant_4.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import vpn.video.downloader.R

/**
 * These extend View, not a fragment or activity: each read searches only the receiver and its
 * descendants, so they belong on the view inflated from the start page layout; on any other view
 * these ids may not be found.
 */
val View.cv_native: CardView get() = findViewById(R.id.cv_native)
val View.ll_header_premium: LinearLayoutCompat get() = findViewById(R.id.ll_header_premium)
val View.ll_header_privacy: LinearLayoutCompat get() = findViewById(R.id.ll_header_privacy)
val View.ll_header_vpn: LinearLayoutCompat get() = findViewById(R.id.ll_header_vpn)
/**
 * The declared types set the casts, so the read throws if the view under this id is not a
 * NativeAdView.
 */
val View.native_ad_view: NativeAdView get() = findViewById(R.id.native_ad_view)
val View.rv_header_sites: RecyclerView get() = findViewById(R.id.rv_header_sites)
val View.search_view_start_page: TextView get() = findViewById(R.id.search_view_start_page)
val View.tv_header_premium_title: AppCompatTextView get() = findViewById(R.id.tv_header_premium_title)
val View.tv_header_privacy_title: AppCompatTextView get() = findViewById(R.id.tv_header_privacy_title)
val View.tv_header_vpn_title: AppCompatTextView get() = findViewById(R.id.tv_header_vpn_title)
