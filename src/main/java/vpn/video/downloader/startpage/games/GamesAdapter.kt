/*
 * Shows games in a RecyclerView with two layouts: square cards with an icon and, at every fourth
 * position, wide cards with a video thumbnail. updateList replaces the backing list wholesale.
 * getItemViewType picks the layout from the position alone, and onCreateViewHolder inflates the
 * matching holder. onBindViewHolder casts the holder back by its view type and fills in the title,
 * rating and image. A tap on a card passes that card's game to the constructor's callback.
 */
package vpn.video.downloader.startpage.games

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import vpn.video.downloader.R
import vpn.video.downloader.startpage.videos.TextureVideoView

class GamesAdapter(val context: Context, val onClickListener: ((game: GameData) -> Unit)) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_SQUARE = 0
        const val VIEW_TYPE_RECTANGLE = 1
    }

    /**
     * The adapter keeps its own list. Only updateList changes it, so later edits to the caller's
     * list don't reach the adapter.
     */
    private val games = mutableListOf<GameData>()

    fun updateList(list: List<GameData>) {
        games.clear()
        games.addAll(list)
        // Every row is redrawn because the new list is not diffed against the old one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any other view type throws, but getItemViewType only returns these two constants.
        return when (viewType) {
            VIEW_TYPE_SQUARE -> SquareHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_grid_game_simple, parent, false)
            )
            VIEW_TYPE_RECTANGLE -> RectangleHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_grid_game_video, parent, false)
            )
            else -> throw RuntimeException("Invalid view type exception => value=${viewType}")
        }
    }

    override fun getItemCount(): Int {
        return games.size
    }

    // Every fourth item is shown as a wide rectangle
    override fun getItemViewType(position: Int): Int {
        // Positions are 0-based, so positions 3, 7 and 11 become rectangles. Position 3 gives 4 %
        // 4 == 0, a rectangle. Position 4 gives 5 % 4 == 1, a square.
        return if ((position + 1) % 4 == 0)
            VIEW_TYPE_RECTANGLE
        else
            VIEW_TYPE_SQUARE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val game = games[position]
        // itemViewType is the value getItemViewType returned for this row, so the casts below
        // match the holder built in onCreateViewHolder.
        when (holder.itemViewType) {
            VIEW_TYPE_SQUARE -> {
                val squareHolder = holder as SquareHolder
                Log.d(
                    "GamesAdapter",
                    "square: position=$position; rem=${position % 4} title=(${game.title});"
                )
                // Click
                squareHolder.root.setOnClickListener {
                    // This captures the game bound now. Rebinding a recycled view sets a new
                    // listener, so a tap never reports an earlier row's game.
                    onClickListener.invoke(game)
                }
                // Rating
                squareHolder.tvRatingValue.text = game.rating.toString()
                // Title
                squareHolder.tvTitle.text = game.title
                // Icon
                Glide.with(context)
                    .asBitmap()
                    .thumbnail(0.2f)
                    .sizeMultiplier(0.8f)
                    .load(game.media.icon.square)
                    .centerCrop()
                    .into(squareHolder.ivIcon)
            }
            // The steps match the square case, except that the image is the video's thumbnail URL
            // rather than the square icon.
            VIEW_TYPE_RECTANGLE -> {
                val rectHolder = holder as RectangleHolder
                Log.d(
                    "GamesAdapter",
                    "rect: position=$position; rem=${position % 3} title=(${game.title});"
                )
                // Click
                rectHolder.root.setOnClickListener {
                    onClickListener.invoke(game)
                }
                // Rating
                rectHolder.tvRatingValue.text = game.rating.toString()
                // Title
                rectHolder.tvTitle.text = game.title
                // Video thumbnail
                Glide.with(context)
                    .asBitmap()
                    .thumbnail(0.2f)
                    .sizeMultiplier(0.8f)
                    .load(game.media.video.thumbnailUrl)
                    .centerCrop()
                    .into(rectHolder.ivIcon)
            }
        }
    }

    /**
     * The card's views are looked up once, when the holder is created, so binding doesn't search
     * the layout each time.
     */
    class SquareHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View = view.findViewById(R.id.root)
        var tvRatingValue: TextView = view.findViewById(R.id.tv_rating_value)
        var ivIcon: AppCompatImageView = view.findViewById(R.id.iv_icon)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
    }

    class RectangleHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View = view.findViewById(R.id.root)
        var tvRatingValue: TextView = view.findViewById(R.id.tv_rating_value)
        var ivIcon: AppCompatImageView = view.findViewById(R.id.iv_icon)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvPreview: TextureVideoView = view.findViewById(R.id.tv_preview)
    }
}
