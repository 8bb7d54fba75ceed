/*
 * Single-line version of ExpandedFeaturesAdapter that lists feature titles, each with a checkbox
 * image. A tap flips isSelected on the stored FeatureData, reports the change through onChecked or
 * onUnchecked, and rebinds the row. getSelectedFeatures filters the current list by that flag.
 */
package vpn.video.downloader.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import vpn.video.downloader.R

class FeaturesAdapter(val isSelectable: Boolean = true) :
    RecyclerView.Adapter<FeaturesAdapter.FeatureHolder>() {

    interface OnCheckedChangeListener {
        fun onChecked(featureData: FeatureData)
        fun onUnchecked(featureData: FeatureData)
    }

    /**
     * Keeps the caller's FeatureData instances, so a selection made here changes those same
     * objects.
     */
    private val data = mutableListOf<FeatureData>()
    private var listener: OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    fun setDataList(featureList: List<FeatureData>) {
        data.clear()
        data.addAll(featureList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureHolder {
        return FeatureHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_feature, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        val feature: FeatureData = data[position]
        holder.tvText.text = feature.title

        holder.setCheckboxState(feature.isSelected)

        holder.itemView.setOnClickListener {
            // A non-selectable adapter ignores taps, so the checkbox only reflects the initial
            // isSelected values.
            if (!isSelectable) return@setOnClickListener
            feature.isSelected = !feature.isSelected
            if (feature.isSelected) {
                listener?.onChecked(feature)
            } else {
                listener?.onUnchecked(feature)
            }
            // Rebinding redraws the checkbox from the flag that was just flipped.
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getSelectedFeatures(): List<FeatureData> = data.filter { it.isSelected }

    class FeatureHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val ivCheckbox = view.findViewById<AppCompatImageView>(R.id.iv_checkbox)!!

        val tvText = view.findViewById<TextView>(R.id.tv_text)!!

        fun setCheckboxState(isSelected: Boolean) {
            ivCheckbox.setImageResource(
                if (isSelected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
            )
        }
    }
}
