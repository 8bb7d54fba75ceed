/*
 * Displays start-page site tiles in a RecyclerView that the user can reorder by dragging, with a
 * custom long press that opens a popup menu. Items are read from SiteDataModel through getItem and
 * getCount, and drag moves are written back with moveItem. Taps and menu choices are forwarded to
 * an OnEventItemClickListener. Each view holder hands its long-press Handler and its open
 * PopupMenu back to the adapter through callbacks, so dragStarted can cancel pending long presses
 * and dismiss the open menu. The drag rules keep the last position out of reordering.
 */
package vpn.video.downloader.startpage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.sitecategory.SiteDataModel
import vpn.video.downloader.sitecategory.SiteDataModel.SiteData
import vpn.video.downloader.utils.Utils
import vpn.video.downloader.utils.vibrate

/**
 * Acts both as the RecyclerView adapter and as the draggable-item adapter that the advrecyclerview
 * drag manager queries for drag ranges and moves.
 */
class StartPageHeaderSitesAdapter(private val context: Context,
                                  private val siteDataModel: SiteDataModel) :
    RecyclerView.Adapter<StartPageHeaderSitesAdapter.MyViewHolder>(),
    DraggableItemAdapter<StartPageHeaderSitesAdapter.MyViewHolder> {

    private var mItemMoveMode = 0
    private var mOnEventItemClickListener: OnEventItemClickListener? = null
    /**
     * Collects the long-press handlers reported by view holders, so dragStarted can clear their
     * pending callbacks. The membership check in onBindViewHolder keeps one entry per handler.
     */
    private val mHandlers = mutableListOf<Handler>()
    /**
     * Holds the popup that is currently showing. It is set by the holder's onShow callback and
     * cleared when the popup is dismissed.
     */
    private var currentPopupMenu: PopupMenu? = null

    init {
        // Stable ids come from getItemId. They let RecyclerView and the drag manager track tiles
        // across the full refreshes this adapter triggers.
        setHasStableIds(true)
    }

    interface OnEventItemClickListener {
        fun onSiteClick(siteData: SiteData.Data)
        fun onOpenInNewTabClick(siteData: SiteData.Data)
        fun onEditSiteClick(siteData: SiteData.Data)
        fun onRemoveSiteClick(siteData: SiteData.Data)
        fun onNewSiteClick()
    }

    fun setItemMoveMode(itemMoveMode: Int) {
        mItemMoveMode = itemMoveMode
    }

    fun setOnSiteItemClickListener(onEventItemClickListener: OnEventItemClickListener) {
        this.mOnEventItemClickListener = onEventItemClickListener
    }

    /**
     * A site uses its own id and the add tile uses Long.MAX_VALUE. Ids stay distinct only while no
     * site id equals that value.
     */
    override fun getItemId(position: Int): Long {
        return when (val model = siteDataModel.getItem(position)) {
            is SiteData.Data -> { model.id }
            is SiteData.NewSite -> { Long.MAX_VALUE }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_start_page_header_sites, parent, false
        )
        return MyViewHolder(v, context)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = siteDataModel.getItem(position)
        Log.d(TAG, "item: $item")
        when (item) {
            is SiteData.Data -> {
                holder.tvStartPageSite.visibility = View.VISIBLE
                holder.tvStartPageSite.text = item.title
                val myApp = BrowserApp.get()
                if (myApp != null) {
                    val iconUrl = item.urlIcon
                    if (iconUrl != null && iconUrl.startsWith("drawable://")) {
                        val icon = (iconUrl.substringAfter("drawable://"))
                        val drawableId = context.resources.getIdentifier(icon, "drawable", context.packageName)
                        Log.d(TAG, "drawable_id: $drawableId")
                        if (drawableId == 0) {
                            holder.ivStartPageSite.setImageResource(R.drawable.ic_popular_placeholder)
                        } else {
                            holder.ivStartPageSite.setImageResource(drawableId)
                        }
                    } else {
                        if (iconUrl != null) {
                            // Both disk and memory caches are bypassed, so the icon is fetched
                            // again on every bind. The placeholder shows until the bitmap arrives.
                            Glide.with(myApp).asBitmap()
                                .thumbnail(0.1f)
                                .load(iconUrl)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .placeholder(R.drawable.ic_popular_placeholder)
                                .into(holder.ivStartPageSite)
                        } else {
                            // The clear call cancels any Glide load still pending for the icon
                            // that a recycled view showed before. Otherwise that late result could
                            // replace the placeholder.
                            Glide.with(myApp).clear(holder.ivStartPageSite)
                            holder.ivStartPageSite.setImageResource(R.drawable.ic_popular_placeholder)
                        }
                    }
                }
                val dragState = holder.dragState
                // The background is set from the drag flags on every bind, since a recycled view
                // may still carry another tile's background.
                run {
                    var bgResId = 0
                    // The active check comes first, so the tile being dragged gets the active
                    // background, and the other tiles get the dragging-state background.
                    if (dragState.isActive) {
                        bgResId = R.drawable.bg_start_page_header_site_dragging_active
                    } else if (dragState.isDragging) {
                        bgResId = R.drawable.bg_start_page_header_site_dragging_state
                    } else {
                        bgResId = R.drawable.bg_start_page_header_site_normal_state
                    }
                    holder.ivStartPageSite.setBackgroundResource(bgResId)
                }
                // These listeners are replaced on every bind and capture the current item, so a
                // recycled holder reports the site it now shows.
                holder.setOnSelectMenuItemListener(object : MyViewHolder.OnSelectMenuItemListener{
                    override fun onEditClick() {
                        mOnEventItemClickListener?.onEditSiteClick(item)
                    }

                    override fun onDeleteClick() {
                        mOnEventItemClickListener?.onRemoveSiteClick(item)
                    }

                    override fun onNewTabClick() {
                        mOnEventItemClickListener?.onOpenInNewTabClick(item)
                    }
                })
                holder.setOnContextMenuListener(object : MyViewHolder.OnPopupMenuListener{
                    override fun onShow(popupMenu: PopupMenu) {
                        currentPopupMenu = popupMenu
                    }

                    override fun onHide() {
                        currentPopupMenu = null
                    }
                })
                holder.setOnHandlerPostListener(object : MyViewHolder.OnHandlerPostListener{
                    override fun onPost(handler: Handler) {
                        // Each holder always returns the same longClickHandler, so without this
                        // check repeated binds would add duplicates.
                        if (handler !in mHandlers) mHandlers.add(handler)
                    }
                })
                holder.enableMenu()
                holder.setOnShortClickListener {
                    mOnEventItemClickListener?.onSiteClick(item)
                }
            }

            is SiteData.NewSite -> {
                // Removing the touch listener takes away the long-press menu and very-long-click
                // handling from the add tile, leaving only the plain click set below.
                holder.disableMenu()
                holder.ivStartPageSite.setImageResource(R.drawable.ic_site_add)
                holder.ivStartPageSite.setBackgroundResource(R.drawable.bg_start_page_header_site_add)
                holder.tvStartPageSite.visibility = View.VISIBLE
                holder.tvStartPageSite.text = context.getString(R.string.add_new_site)
                holder.mContainer.setOnClickListener {
                    mOnEventItemClickListener?.onNewSiteClick()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return siteDataModel.getCount()
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        Log.d(TAG, "onMoveItem(fromPosition = $fromPosition, toPosition = $toPosition)")
        siteDataModel.moveItem(fromPosition, toPosition)
    }

    /**
     * The last position can never start a drag. With 5 items, positions 0 to 3 can be dragged and
     * position 4 cannot.
     */
    override fun onCheckCanStartDrag(holder: MyViewHolder, position: Int, x: Int, y: Int): Boolean {
        return position < siteDataModel.getCount() - 1
    }

    override fun onGetItemDraggableRange(holder: MyViewHolder, position: Int): ItemDraggableRange {
        // Limits where a dragged tile can travel. With 5 items the range is 0 to 3, so nothing
        // passes the last slot.
        return ItemDraggableRange(0, siteDataModel.getCount() - 2)
    }

    /**
     * A drop is allowed only when the dragged item is not the last one and the target is not the
     * last slot.
     */
    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        return draggingPosition < siteDataModel.getCount() - 1
                && dropPosition != siteDataModel.getCount() - 1
    }

    override fun onItemDragStarted(position: Int) {
        // Gives a 20 ms vibration, then rebinds every tile so each background reflects the new
        // drag state.
        context.vibrate(20)
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        // Rebinds every tile so the backgrounds return to the normal state once dragging ends.
        notifyDataSetChanged()
    }

    fun updateData() {
        notifyDataSetChanged()
    }

    /**
     * Cancels every queued long-press action so a drag cannot also open the menu. It then empties
     * the list, since holders register again on their next bind, and closes any open popup.
     */
    fun dragStarted() {
        mHandlers.forEach { it.removeCallbacksAndMessages(null) }
        mHandlers.clear()
        currentPopupMenu?.dismiss()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }


    /**
     * The advrecyclerview base class supplies dragState, which onBindViewHolder and the touch
     * listener read.
     */
    class MyViewHolder(v: View, val context: Context) : AbstractDraggableItemViewHolder(v) {
        /**
         * Invoked on ACTION_UP only when the 700 ms long press has not fired.
         */
        var shortClickListener: (() -> Unit)? = null
        var mContainer: LinearLayout = v.findViewById(R.id.ll_root)
        var tvStartPageSite: TextView = v.findViewById(R.id.tv_start_page_site)
        var ivStartPageSite: ImageView = v.findViewById(R.id.iv_start_page_site_favicon)
        private var selectMenuListener: OnSelectMenuItemListener? = null
        private var popupMenuListener: OnPopupMenuListener? = null
        private var handlerPostListener: OnHandlerPostListener? = null
        /**
         * Created without a Looper argument, so it posts to the thread that constructs the holder.
         * Because the holder is built in onCreateViewHolder, that is the UI thread.
         */
        private val longClickHandler = Handler()

        @SuppressLint("ClickableViewAccessibility")
        fun View.setOnVeryLongClickListener(action: (v: View) -> Unit) : Handler {
            val handler = longClickHandler
            this.setOnTouchListener(object : View.OnTouchListener {
                private val longClickDuration = 700L
                private var longClickDone = false
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        Log.d("LOGI412", "onTouch: down")
                        longClickDone = false
                        v?.let {
                            handler.postDelayed(
                                {
                                    longClickDone = true
                                    action(it);
                                    Log.d("LOGI412", "onTouch: long click")
                                },
                                longClickDuration
                            )
                        }
                    } else if (event?.action == MotionEvent.ACTION_UP) {
                        Log.d("LOGI412", "onTouch: up")
                        // Clears everything queued on the shared handler, including a long press
                        // posted by an earlier touch.
                        handler.removeCallbacksAndMessages(null)
                        if (!longClickDone) shortClickListener?.invoke()
                    } else if (event?.action == MotionEvent.ACTION_CANCEL && !dragState.isDragging) {
                        handler.removeCallbacksAndMessages(null)
                    }
                    return true
                }

            })
            return handler
        }

        /**
         * Installs the long-press menu on the tile. The handler is then reported to the adapter so
         * dragStarted can cancel it.
         */
        fun enableMenu() {
            val handler = mContainer.setOnVeryLongClickListener {
                context.vibrate(100)
                val rootView = it.rootView
                val rootViewGroup = rootView as ViewGroup
                // Transparent anchor view that positions the popup next to the item
                val view = View(context)
                view.layoutParams = ViewGroup.LayoutParams(it.width, it.height)
                view.setBackgroundColor(0x00000000)
                // The anchor sits just right of the tile. Its y is it.y plus 1.85 times the
                // height, minus Utils.dpToPx(56f). For a 100 px tall tile at y 0, that is 185
                // minus that converted value.
                view.x = it.x + it.width
                view.y = it.y + it.height * 1.85f - Utils.dpToPx(56f)
                // The cast requires the window's root view to be a ViewGroup. The anchor stays
                // attached until the popup is dismissed.
                rootViewGroup.addView(view)
                val popupMenu = PopupMenu(context, view, Gravity.BOTTOM)
                val mMenu = popupMenu.menu
                // All three entries share the tile's id, so only their own click listeners tell
                // them apart. Each returns false, which leaves the click marked as not consumed.
                mMenu?.add(0, it.id, 0, menuIconWithText(context.resources.getDrawable(R.drawable.ic_context_menu_edit), "Edit"))?.setOnMenuItemClickListener { _ ->
                    selectMenuListener?.onEditClick()
                    false
                }
                mMenu?.add(0, it.id, 0, menuIconWithText(context.resources.getDrawable(R.drawable.ic_context_menu_delete), "Delete"))?.setOnMenuItemClickListener { _ ->
                    selectMenuListener?.onDeleteClick()
                    false
                }
                mMenu?.add(0, it.id, 0, menuIconWithText(context.resources.getDrawable(R.drawable.ic_context_menu_new_tab), "Open in new tab"))?.setOnMenuItemClickListener { _ ->
                    selectMenuListener?.onNewTabClick()
                    false
                }
                // Dismissal removes the temporary anchor view and clears the adapter's reference
                // to this popup.
                popupMenu.setOnDismissListener {
                    rootViewGroup.removeView(view)
                    popupMenuListener?.onHide()
                }
                popupMenuListener?.onShow(popupMenu)

                popupMenu.show()
            }
            handlerPostListener?.onPost(handler)
        }

        private fun menuIconWithText(r: Drawable, title: String): CharSequence {
            // An ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size
            // first.
            r.setBounds(0, 0, r.intrinsicWidth, r.intrinsicHeight)
            // The span covers only index 0, so the icon replaces the first of the four spaces and
            // three spaces remain before the title.
            val sb = SpannableString("    $title")
            val imageSpan = ImageSpan(r, ImageSpan.ALIGN_BOTTOM)
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return sb
        }

        fun setOnSelectMenuItemListener(onSelectMenuItemListener: OnSelectMenuItemListener) {
            this.selectMenuListener  = onSelectMenuItemListener
        }

        fun disableMenu() {
            // The long-click listener returns false and the touch listener is removed, so the tile
            // no longer intercepts presses. Any long press still queued on the handler is dropped.
            mContainer.setOnLongClickListener { false }
            mContainer.setOnTouchListener(null)
            longClickHandler.removeCallbacksAndMessages(null)
        }

        interface OnSelectMenuItemListener {
            fun onEditClick()
            fun onDeleteClick()
            fun onNewTabClick()
        }

        interface OnPopupMenuListener {
            fun onShow(popupMenu: PopupMenu)
            fun onHide()
        }

        interface OnHandlerPostListener {
            fun onPost(handler: Handler)
        }

        fun setOnContextMenuListener(onPopupMenuListener: OnPopupMenuListener) {
            this.popupMenuListener = onPopupMenuListener
        }

        fun setOnHandlerPostListener(onHandlerPostListener: OnHandlerPostListener) {
            this.handlerPostListener = onHandlerPostListener
        }

        fun setOnShortClickListener(onShortClickListener: () -> Unit) {
            this.shortClickListener = onShortClickListener
        }
    }

    companion object {
        private const val TAG = "HeaderSitesAdapter"
    }
}
