// The view accessors that the kotlinx.android.synthetic import of ClearMenuFragment.kt names: one per id of
// layout/clear_menu_view.xml that the file uses.
package kotlinx.android.synthetic.main.clear_menu_view

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import vpn.video.downloader.R
import vpn.video.downloader.nativeview.TemplateView

/**
 * Every accessor here goes through requireView(), so it throws IllegalStateException before the
 * fragment's view exists and after onDestroyView; read them only while the view is alive, for
 * example in onViewCreated or in click handlers set there. Each read searches the view tree again,
 * so a value needed repeatedly is best kept in a local.
 */
val Fragment.cvCleanerAudio: CardView get() = requireView().findViewById(R.id.cvCleanerAudio)
/**
 * Cards 1 to 5 each have a matching icon, status icon, title and subtitle accessor with the same
 * number further down; adding a card means adding all of these ids to the layout and here.
 */
val Fragment.cvCleanerCard1: CardView get() = requireView().findViewById(R.id.cvCleanerCard1)
val Fragment.cvCleanerCard2: CardView get() = requireView().findViewById(R.id.cvCleanerCard2)
val Fragment.cvCleanerCard3: CardView get() = requireView().findViewById(R.id.cvCleanerCard3)
val Fragment.cvCleanerCard4: CardView get() = requireView().findViewById(R.id.cvCleanerCard4)
val Fragment.cvCleanerCard5: CardView get() = requireView().findViewById(R.id.cvCleanerCard5)
/**
 * cvCleanerDownloads and cvMyDownloads are two separate cards with separate ids, so handlers set
 * on one do not reach the other.
 */
val Fragment.cvCleanerDownloads: CardView get() = requireView().findViewById(R.id.cvCleanerDownloads)
val Fragment.cvCleanerPhotos: CardView get() = requireView().findViewById(R.id.cvCleanerPhotos)
val Fragment.cvCleanerScreenshots: CardView get() = requireView().findViewById(R.id.cvCleanerScreenshots)
val Fragment.cvCleanerVideo: CardView get() = requireView().findViewById(R.id.cvCleanerVideo)
val Fragment.cvMyDownloads: CardView get() = requireView().findViewById(R.id.cvMyDownloads)
val Fragment.ivBackCleaners: AppCompatImageView get() = requireView().findViewById(R.id.ivBackCleaners)
val Fragment.ivCleanerCard1: AppCompatImageView get() = requireView().findViewById(R.id.ivCleanerCard1)
val Fragment.ivCleanerCard1Status: AppCompatImageView get() = requireView().findViewById(R.id.ivCleanerCard1Status)
val Fragment.ivCleanerCard2: AppCompatImageView get() = requireView().findViewById(R.id.ivCleanerCard2)
val Fragment.ivCleanerCard2Status: AppCompatImageView get() = requireView().findViewById(R.id.ivCleanerCard2Status)
val Fragment.ivCleanerCard3: AppCompatImageView get() = requireView().findViewById(R.id.ivCleanerCard3)
val Fragment.ivCleanerCard3Status: AppCompatImageView get() = requireView().findViewById(R.id.ivCleanerCard3Status)
val Fragment.ivCleanerCard4: AppCompatImageView get() = requireView().findViewById(R.id.ivCleanerCard4)
val Fragment.ivCleanerCard4Status: AppCompatImageView get() = requireView().findViewById(R.id.ivCleanerCard4Status)
val Fragment.ivCleanerCard5: AppCompatImageView get() = requireView().findViewById(R.id.ivCleanerCard5)
val Fragment.ivCleanerCard5Status: AppCompatImageView get() = requireView().findViewById(R.id.ivCleanerCard5Status)
/**
 * The counter is reached through two ids: this image view and tvCleanersCounter, the text view, so
 * showing or hiding the counter may take both.
 */
val Fragment.ivCleanersCounter: AppCompatImageView get() = requireView().findViewById(R.id.ivCleanersCounter)
/**
 * TemplateView is this app's own nativeview class, so the read throws if the layout holds a view
 * of another class under this id.
 */
val Fragment.nativeTemplateView: TemplateView get() = requireView().findViewById(R.id.nativeTemplateView)
val Fragment.tvCleanerCard1Subtitle: TextView get() = requireView().findViewById(R.id.tvCleanerCard1Subtitle)
val Fragment.tvCleanerCard1Title: TextView get() = requireView().findViewById(R.id.tvCleanerCard1Title)
val Fragment.tvCleanerCard2Subtitle: TextView get() = requireView().findViewById(R.id.tvCleanerCard2Subtitle)
val Fragment.tvCleanerCard2Title: TextView get() = requireView().findViewById(R.id.tvCleanerCard2Title)
val Fragment.tvCleanerCard3Subtitle: TextView get() = requireView().findViewById(R.id.tvCleanerCard3Subtitle)
val Fragment.tvCleanerCard3Title: TextView get() = requireView().findViewById(R.id.tvCleanerCard3Title)
val Fragment.tvCleanerCard4Subtitle: TextView get() = requireView().findViewById(R.id.tvCleanerCard4Subtitle)
val Fragment.tvCleanerCard4Title: TextView get() = requireView().findViewById(R.id.tvCleanerCard4Title)
val Fragment.tvCleanerCard5Subtitle: TextView get() = requireView().findViewById(R.id.tvCleanerCard5Subtitle)
val Fragment.tvCleanerCard5Title: TextView get() = requireView().findViewById(R.id.tvCleanerCard5Title)
/**
 * The card titles and subtitles are typed TextView, but this counter text is typed
 * AppCompatTextView; the read throws if the view under this id is not an AppCompatTextView.
 */
val Fragment.tvCleanersCounter: AppCompatTextView get() = requireView().findViewById(R.id.tvCleanersCounter)
