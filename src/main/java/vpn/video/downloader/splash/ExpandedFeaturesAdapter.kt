/*
 * Shows a checkable RecyclerView list of features, each with a name and an optional second line.
 * setDataList replaces the adapter's private list and redraws every row. Tapping a row flips
 * isSelected on that item, tells the listener which way it went, and rebinds the row so its
 * checkbox image matches. Selection is kept on the data objects, not in the views, and
 * getSelectedFeatures reads it back from there.
 */
package vpn.video.downloader.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import vpn.video.downloader.R

/**
 * When isSelectable is false, rows still show their stored checkbox state, but taps change nothing
 * and fire no callbacks.
 */
class ExpandedFeaturesAdapter(val isSelectable: Boolean = true) :
    RecyclerView.Adapter<ExpandedFeaturesAdapter.FeatureHolder>() {

    interface OnCheckedChangeListener {
        fun onChecked(featureData: ExpandedFeatureData)
        fun onUnchecked(featureData: ExpandedFeatureData)
    }

    /**
     * Holds the same ExpandedFeatureData instances the caller passed in, so a toggle made here
     * also shows through the caller's list.
     */
    private val data = mutableListOf<ExpandedFeatureData>()
    private var listener: OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    fun setDataList(featureList: List<ExpandedFeatureData>) {
        data.clear()
        data.addAll(featureList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureHolder {
        return FeatureHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_feature_expanded, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        val feature: ExpandedFeatureData = data[position]
        holder.tvText.text = feature.name

        // Holders are recycled, so VISIBLE has to be set back explicitly; otherwise a row reusing
        // the holder of an empty-subtext row would stay hidden.
        if (feature.subtext.isEmpty()) {
            holder.tvSubtext.visibility = View.GONE
        } else {
            holder.tvSubtext.visibility = View.VISIBLE
            holder.tvSubtext.text = feature.subtext
        }

        holder.setCheckboxState(feature.isSelected)

        holder.itemView.setOnClickListener {
            if (!isSelectable) return@setOnClickListener
            feature.isSelected = !feature.isSelected
            if (feature.isSelected) {
                listener?.onChecked(feature)
            } else {
                listener?.onUnchecked(feature)
            }
            // Only this rebind redraws the checkbox image, because changing the flag alone leaves
            // the view untouched.
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getSelectedFeatures(): List<ExpandedFeatureData> = data.filter { it.isSelected }

    class FeatureHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val ivCheckbox = view.findViewById<AppCompatImageView>(R.id.iv_checkbox)!!

        val tvText = view.findViewById<TextView>(R.id.tv_text)!!

        val tvSubtext = view.findViewById<TextView>(R.id.tv_subtext)!!

        fun setCheckboxState(isSelected: Boolean) {
            ivCheckbox.setImageResource(
                if (isSelected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
            )
        }
    }
}
