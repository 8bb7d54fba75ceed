/*
 * Supplies a horizontally scrolling strip of word chips that does not run out. Each bind picks a
 * random word resource and a random text and background color pair. Nothing is stored per
 * position, so the same position can look different after it is recycled. The only state kept
 * between binds is the last word shown, which stops the same word from appearing in two binds in a
 * row.
 */
package vpn.video.downloader.splash

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import vpn.video.downloader.R
import vpn.video.downloader.databinding.ItemAnimationDefaultBrowserBinding

class HorizontalAnimationAdapter :
    RecyclerView.Adapter<HorizontalAnimationAdapter.HorizontalAnimationViewHolder>() {

    /**
     * In each pair the text color comes first and the background tint second, both as hex strings
     * for Color.parseColor.
     */
    private val colorList = mutableListOf(
        Pair("#AE69CE", "#ECC2FF"),
        Pair("#E1B806", "#FFF4C2"),
        Pair("#DF3F3F", "#FFE0E0"),
        Pair("#509245", "#C2FFD3"),
    )

    private val wordList = mutableListOf(
        R.string.horizontal_anim_video,
        R.string.horizontal_anim_links,
        R.string.horizontal_anim_image,
        R.string.horizontal_anim_memes,
        R.string.horizontal_anim_efir,
        R.string.horizontal_anim_articles,
        R.string.horizontal_anim_shop,
        R.string.horizontal_anim_translations,
        R.string.horizontal_anim_news,
        R.string.horizontal_anim_site,
    )

    private var previousRandomWord: Int = wordList.random()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalAnimationViewHolder {
        val binding = ItemAnimationDefaultBrowserBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HorizontalAnimationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HorizontalAnimationViewHolder, position: Int) {
        val randomColor = colorList.random()
        val textColor = Color.parseColor(randomColor.first)
        val backgroundColor = Color.parseColor(randomColor.second)

        // Draws again until the word differs from the previous bind. With ten words, each draw
        // succeeds nine times in ten, so the loop ends quickly.
        var randomWord = wordList.random()
        while (randomWord == previousRandomWord) {
            randomWord = wordList.random()
        }
        previousRandomWord = randomWord

        holder.binding.itemAnimation.text = holder.itemView.context.getString(randomWord)
        holder.binding.itemAnimation.setTextColor(textColor)

        ViewCompat.setBackgroundTintList(
            holder.binding.itemAnimation,
            ColorStateList.valueOf(backgroundColor)
        )
    }

    /**
     * A count of Int.MAX_VALUE makes the list practically endless, and every bind randomizes its
     * content anyway.
     */
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    class HorizontalAnimationViewHolder(val binding: ItemAnimationDefaultBrowserBinding) :
        RecyclerView.ViewHolder(binding.root)
}
