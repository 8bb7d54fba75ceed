// The view accessors that the kotlinx.android.synthetic import of GamesPageFragment.kt names: one per id of
// layout/fragment_games_page.xml that the file uses.
package kotlinx.android.synthetic.main.fragment_games_page

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import vpn.video.downloader.R

val Fragment.pb_games: ProgressBar get() = requireView().findViewById(R.id.pb_games)
val Fragment.rv_games: RecyclerView get() = requireView().findViewById(R.id.rv_games)
