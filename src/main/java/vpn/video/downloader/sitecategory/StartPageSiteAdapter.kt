/*
 * Shows the start-page sites from SiteDataModel as a RecyclerView grid with drag-to-reorder from
 * the advrecyclerview library. The last slot is the NewSite "add" tile, and the other slots are
 * sites. Each site holder gets its own touch handling: a tap reports a site click, and a 700 ms
 * hold vibrates and opens an Edit / Delete / Open in new tab popup. Holders hand their Handler and
 * open popup back to the adapter through listener interfaces. That lets dragStarted cancel any
 * pending hold and dismiss the menu. onBindViewHolder must set those listeners before calling
 * enableMenu.
 */
package vpn.video.downloader.sitecategory

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder

import vpn.video.downloader.BrowserApp
import vpn.video.downloader.R
import vpn.video.downloader.utils.Utils
import vpn.video.downloader.utils.vibrate

class StartPageSiteAdapter(val context: Context, val siteDataModel: SiteDataModel) :
    RecyclerView.Adapter<StartPageSiteAdapter.MyViewHolder>(),
    DraggableItemAdapter<StartPageSiteAdapter.MyViewHolder> {

    companion object {
        private const val TAG = "MyDraggableItemAdapter"
    }

    /**
     * Holds one grid cell. Its long-press handling reports outward only through the three listener
     * interfaces, which the adapter sets on every bind.
     */
    class MyViewHolder (v: View, val context: Context) : AbstractDraggableItemViewHolder(v) {

        var mContainer: View = v.findViewById(R.id.ll_root)
        var tvStartPageSite: TextView = v.findViewById(R.id.tv_start_page_site)
        var ivStartPageSite: ImageView = v.findViewById(R.id.iv_start_page_site_favicon)
        private var selectMenuListener: OnSelectMenuItemListener? = null
        private var popupMenuListener: OnPopupMenuListener? = null
        private var handlerPostListener: OnHandlerPostListener? = null
        private var shortClickListener: (() -> Unit)? = null
        private val longClickHandler = Handler()

        /**
         * Replaces any touch listener on the view and returns the holder's shared Handler. Because
         * onTouch always returns true, the view's own click and long-click listeners never run
         * while this listener is attached.
         */
        fun View.setOnVeryLongClickListener(listener: (View) -> Unit): Handler {
            // One handler per holder, on the looper of the thread that made the holder (the UI thread).
            val handlerLong = longClickHandler
            this.setOnTouchListener(object: View.OnTouchListener {
                val longClickDuration = 700L
                // Reset on each ACTION_DOWN and set when the delayed callback runs, so a later
                // ACTION_UP knows whether the hold already fired.
                var longClickFired = false
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        Log.d("LOGI412", "onTouch: down")
                        longClickFired = false
                        if (v != null)
                            handlerLong.postDelayed( {
                                longClickFired = true
                                listener(v)
                                Log.d("LOGI412", "onTouch: long click")
                            }, longClickDuration)
                    } else if (event?.action == MotionEvent.ACTION_UP) {
                        Log.d("LOGI412", "onTouch: up")
                        // This clears every pending callback on the handler, which is safe only
                        // because each holder owns its own handler. A tap counts as a short click
                        // only when the 700 ms callback has not fired yet.
                        handlerLong.removeCallbacksAndMessages(null)
                        if (!longClickFired)
                            shortClickListener?.invoke()

                    } else if (event?.action == MotionEvent.ACTION_CANCEL && !dragState.isDragging) {
                        handlerLong.removeCallbacksAndMessages(null)
                    }
                    return true
                }
            })

            return handlerLong
        }

        fun enableMenu() {
            // The lambda runs once the 700 ms hold completes, with `it` being the pressed
            // container.
            val handlerLong = mContainer.setOnVeryLongClickListener {
                context.vibrate(100)
                val viewGroup = (it.rootView) as ViewGroup
                // Transparent anchor view that positions the popup next to the pressed item
                val viewDummy = View(context)
                viewDummy.layoutParams = ViewGroup.LayoutParams(it.width, it.height)
                viewDummy.setBackgroundColor(Color.TRANSPARENT)
                // The anchor sits at the item's right edge. Its y is shifted by 1.85 item heights
                // minus 56 dp. For example, with y=100, height=200 and dpToPx(56f) returning 112,
                // the anchor's y is 100+370-112=358.
                viewDummy.x = it.x + it.width
                viewDummy.y = it.y + it.height * 1.85f - Utils.dpToPx(56f)

                // The anchor is added to the root view so it can be positioned over the item. The
                // dismiss listener removes it again, so each popup adds one anchor and later
                // removes it.
                viewGroup.addView(viewDummy)

                val popupMenu = PopupMenu(context, viewDummy, Gravity.BOTTOM)
                val menu = popupMenu.menu

                // All three entries reuse the pressed view's id as their item id. Returning false
                // leaves the click unconsumed.
                menu?.add(0, it.id, 0, menuIconWithText(context.resources.getDrawable(R.drawable.ic_context_menu_edit), "Edit"))?.setOnMenuItemClickListener {
                    selectMenuListener?.onEditClick()
                    return@setOnMenuItemClickListener false
                }
                menu?.add(0, it.id, 0, menuIconWithText(context.resources.getDrawable(R.drawable.ic_context_menu_delete), "Delete"))?.setOnMenuItemClickListener {
                    selectMenuListener?.onDeleteClick()
                    return@setOnMenuItemClickListener false
                }
                menu?.add(0, it.id, 0, menuIconWithText(context.resources.getDrawable(R.drawable.ic_context_menu_new_tab), "Open in new tab"))?.setOnMenuItemClickListener {
                    selectMenuListener?.onNewTabClick()
                    return@setOnMenuItemClickListener false
                }

                popupMenu.setOnDismissListener {
                    viewGroup.removeView(viewDummy)
                    popupMenuListener?.onHide()
                }
                // The adapter is told about the popup before it appears, so dragStarted can
                // dismiss it.
                popupMenuListener?.onShow(popupMenu)

                popupMenu.show()
            }
            // The handler is reported on every call to enableMenu, and the adapter skips
            // duplicates.
            handlerPostListener?.onPost(handlerLong)

        }

        /**
         * Removing the touch listener lets a normal OnClickListener on the container work again.
         * Clearing the handler drops any hold still pending from the holder's previous binding.
         */
        fun disableMenu() {
            mContainer.setOnTouchListener(null)
            mContainer.setOnLongClickListener { false }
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

        fun setOnSelectMenuItemListener(listener: OnSelectMenuItemListener) {
            selectMenuListener = listener
        }

        fun setOnContextMenuListener(listener: OnPopupMenuListener) {
            popupMenuListener = listener
        }

        fun setOnHandlerPostListener(listener: OnHandlerPostListener) {
            handlerPostListener = listener
        }

        /**
         * The title is prefixed with four spaces, and the ImageSpan draws the icon over the first
         * one. For example, "Edit" becomes icon + three spaces + "Edit".
         */
        private fun menuIconWithText(r: Drawable, title: String): CharSequence {
            r.setBounds(0, 0, r.intrinsicWidth, r.intrinsicHeight)

            val sb = SpannableString("    $title")
            sb.setSpan(ImageSpan(r, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return sb
        }

        fun setOnShortClickListener(listener: () -> Unit) {
            shortClickListener = listener
        }
    }

    init {
        // getItemId supplies these ids, so the drag manager can track items across moves.
        setHasStableIds(true)
    }

    /**
     * Holds the Handler of every holder bound as a site, collected through OnHandlerPostListener.
     * dragStarted empties this list, and the next binds fill it again.
     */
    private var mHandlers = mutableListOf<Handler>()
    private var mItemMoveMode = 0
    private var mOnEventItemClickListener: OnEventItemClickListener? = null
    /**
     * Set by the holder just before its popup shows and cleared when the popup is dismissed.
     */
    private var currentPopupMenu: PopupMenu? = null

    fun setItemMoveMode(itemMoveMode: Int) {
        mItemMoveMode = itemMoveMode
    }

    interface OnEventItemClickListener {
        fun onEditSiteClick(siteData: SiteDataModel.SiteData.Data)
        fun onRemoveSiteClick(siteData: SiteDataModel.SiteData.Data)
        fun onNewSiteClick()
        fun onOpenInNewTabClick(siteData: SiteDataModel.SiteData.Data)
        fun onSiteClick(siteData: SiteDataModel.SiteData.Data)
    }

    fun setOnSiteItemClickListener(listener:OnEventItemClickListener) {
        mOnEventItemClickListener = listener
    }

    /**
     * The NewSite tile gets Long.MAX_VALUE, so site ids must never use that value.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = siteDataModel.getItem(position)) {
            is SiteDataModel.SiteData.Data -> item.id
            is SiteDataModel.SiteData.NewSite -> Long.MAX_VALUE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_grid_item, parent, false)

        return MyViewHolder(v, context)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        when (val item = siteDataModel.getItem(position)) {
            is SiteDataModel.SiteData.Data -> {
                holder.tvStartPageSite.visibility = View.VISIBLE
                holder.tvStartPageSite.text = item.title
                // The holder may be recycled, so any Glide load still running for the previous
                // item is cleared before a new image is set.
                Glide.with(holder.ivStartPageSite).clear(holder.ivStartPageSite)
                holder.ivStartPageSite.setImageDrawable(null)
                // Icons load only when BrowserApp.get() is non-null, and no icon is loaded when
                // urlIcon is null.
                BrowserApp.get()?.let {
                    item.urlIcon?.apply {
                        if (startsWith("drawable://")) {
                            val resourceId = context.resources.getIdentifier(substringAfter("drawable://"), "drawable", context.packageName)
                            holder.ivStartPageSite.setImageResource(resourceId)
                        } else {
                            Glide.with(it)
                                    .asBitmap()
                                    .thumbnail(0.1f)
                                    .load(this)
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_popular_placeholder)
                                    .into(holder.ivStartPageSite)
                        }
                    }
                }

                val dragState = holder.dragState
                // Backgrounds are recomputed only when the drag state flags changed since the last
                // bind. An active drag takes priority over the general dragging state.
                if (dragState.isUpdated) {
                    val bgResId: Int
                    when {
                        dragState.isActive ->
                            bgResId = R.drawable.bg_start_page_header_site_dragging_active
                        dragState.isDragging ->
                            bgResId = R.drawable.bg_start_page_header_site_dragging_state
                        else ->
                            bgResId = R.drawable.bg_start_page_header_site_normal_state
                    }

                    holder.ivStartPageSite.setBackgroundResource(bgResId)
                }


                // Listeners are replaced on every bind so their callbacks capture the item now at
                // this position, not the item a recycled holder showed before.
                holder.setOnSelectMenuItemListener(object: MyViewHolder.OnSelectMenuItemListener {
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

                holder.setOnContextMenuListener(object: MyViewHolder.OnPopupMenuListener {
                    override fun onShow(popupMenu: PopupMenu) {
                        currentPopupMenu = popupMenu
                    }

                    override fun onHide() {
                        currentPopupMenu = null
                    }
                })

                holder.setOnHandlerPostListener(object: MyViewHolder.OnHandlerPostListener {
                    override fun onPost(handler: Handler) {
                        if (handler !in mHandlers) mHandlers.add(handler)
                    }
                })
                // This call must come after setOnHandlerPostListener, because enableMenu reports
                // its handler right away.
                holder.enableMenu()

                holder.setOnShortClickListener {
                    mOnEventItemClickListener?.onSiteClick(item)
                }
            }
            is SiteDataModel.SiteData.NewSite -> {
                // The tile drops the long-press touch listener first, so the plain click listener
                // below can receive taps.
                holder.disableMenu()

                holder.ivStartPageSite.setImageResource(R.drawable.ic_new_site)
                holder.tvStartPageSite.visibility = View.INVISIBLE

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
     * The last position is always the NewSite tile, so it cannot be dragged. For example, with 5
     * items, positions 0–3 can be dragged and position 4 cannot.
     */
    override fun onCheckCanStartDrag(holder: MyViewHolder, position: Int, x: Int, y: Int): Boolean {
        return position < siteDataModel.getCount() - 1
    }

    override fun onGetItemDraggableRange(holder: MyViewHolder, position: Int): ItemDraggableRange {
        // Drops are limited to positions 0 through count−2, which keeps every site before the
        // NewSite tile.
        return ItemDraggableRange(0, siteDataModel.getCount() - 2)
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        // This repeats the range rule: a site may not be dropped onto the last (NewSite) position.
        return draggingPosition < siteDataModel.getCount() - 1 && dropPosition != siteDataModel.getCount() - 1
    }

    override fun onItemDragStarted(position: Int) {
        context.vibrate(20)
        // A full rebind lets every holder's background reflect the new drag state.
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
    }

    fun updateData() {
        notifyDataSetChanged()
    }

    /**
     * Cancels pending holds on every reported holder and closes any open popup, so the long-press
     * menu cannot appear once dragging begins. Handlers come back into the list as holders are
     * rebound.
     */
    fun dragStarted() {
        for (i in mHandlers) {
            i.removeCallbacksAndMessages(null)
        }
        mHandlers.clear()

        currentPopupMenu?.dismiss()
    }

    /**
     * Every position uses the single list_grid_item layout. Site and NewSite cells differ only in
     * how they are bound.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
