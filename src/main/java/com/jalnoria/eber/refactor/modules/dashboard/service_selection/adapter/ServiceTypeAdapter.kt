/*
 * RecyclerView adapter listing CityType titles, where each item's isSelected flag holds the
 * selection. bind reads that flag to pick the text style and the divider colour, and setSelection
 * rewrites the flags and rebinds every row. A tap only reports its position and item to
 * ServiceTypeListener, so the selection changes only when setSelection is called.
 */
package com.jalnoria.eber.refactor.modules.dashboard.service_selection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VehicleTypeNewBinding
import com.jalnoria.eber.models.datamodels.CityType
import com.ridery.R

class ServiceTypeAdapter(
    val types: List<CityType>,
    val listener: ServiceTypeListener
) : RecyclerView.Adapter<ServiceTypeAdapter.ServiceTypeViewHolder>() {

    interface ServiceTypeListener {
        fun onServiceClicked(position: Int, type: CityType)
    }
    override fun getItemCount(): Int = types.size

    override fun onBindViewHolder(holder: ServiceTypeViewHolder, position: Int) {
        holder.bind(types[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceTypeViewHolder {
        val binding = VehicleTypeNewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ServiceTypeViewHolder(binding, listener)
    }

    class ServiceTypeViewHolder(
        val binding: VehicleTypeNewBinding,
        val listener: ServiceTypeListener
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(type: CityType) {
            binding.vehicleTypeName.text = type.title
            // The position is read when the tap happens, not at bind time, so it follows any later
            // move of the row.
            binding.root.setOnClickListener { listener.onServiceClicked(absoluteAdapterPosition, type) }
            // Both branches set style and colour because holders are reused; without the else
            // branch, a recycled row would keep the selected look.
            if (type.isSelected) {
                binding.vehicleTypeName.setTextAppearance(R.style.TextMedium1)
                binding.selectDivider.setBackgroundColor(
                    ResourcesCompat.getColor(binding.root.context.resources, R.color.secondary_green, null)
                )
            } else {
                binding.vehicleTypeName.setTextAppearance(R.style.TextMedium3)
                binding.selectDivider.setBackgroundColor(
                    ResourcesCompat.getColor(binding.root.context.resources, R.color.color_white, null)
                )
            }
        }
    }

    /**
     * Clears every flag and then sets one, so moving from 0 to 2 changes two rows and all rows are
     * rebound. An already selected position returns early, and a position outside types throws.
     */
    fun setSelection(position: Int = 0) {
        if (types[position].isSelected) return
        types.forEach { it.isSelected = false }
        types[position].isSelected = true
        notifyDataSetChanged()
    }

}
