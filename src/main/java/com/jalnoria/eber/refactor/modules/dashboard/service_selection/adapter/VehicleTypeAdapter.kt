/*
 * RecyclerView adapter that shows ServiceType vehicles with an image, passenger and luggage counts
 * and a name, styled by each item's isSelected flag. bind first applies the unselected colours and
 * then overrides them for a selected item. setSelection moves the flag and rebinds all rows, while
 * taps only report to VehicleTypeListener.
 */
package com.jalnoria.eber.refactor.modules.dashboard.service_selection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VehicleItemBinding
import com.jalnoria.eber.models.datamodels.ServiceType
import com.ridery.R

class VehicleTypeAdapter(
    val vehicleTypes: List<ServiceType>,
    val listener: VehicleTypeListener
) : RecyclerView.Adapter<VehicleTypeAdapter.VehicleTypeViewHolder>() {

    interface VehicleTypeListener {
        fun onSelected(position: Int, vehicleType: ServiceType)
    }
    override fun getItemCount(): Int = vehicleTypes.size

    // Every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // Yields 0, -1, -2 and so on. RecyclerView reuses a holder only for a matching view type,
        // so a holder is never moved to another position's row.
        return -position
    }

    override fun onBindViewHolder(holder: VehicleTypeViewHolder, position: Int) {
        holder.bind(vehicleTypes[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VehicleTypeViewHolder {
        // Every view type inflates the same layout; viewType only keeps the holders apart.
        val binding = VehicleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VehicleTypeViewHolder(binding, listener)
    }

    class VehicleTypeViewHolder(
        val binding: VehicleItemBinding,
        val listener: VehicleTypeListener
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(vehicleType: ServiceType) {
            // The tap reports the holder's position at tap time together with the item that was
            // bound last.
            binding.root.setOnClickListener {
                listener.onSelected(
                    absoluteAdapterPosition,
                    vehicleType
                )
            }
            // loadImage appends typeImageUrl to AppConstants.storageUrl before loading.
            binding.vehicleImage.loadImage(vehicleType.typeDetails.typeImageUrl)
            binding.passengersText.text = vehicleType.maxSpace.toString()
            binding.luggageText.text = vehicleType.baggages.toString()
            binding.vehicleTypeText.text = vehicleType.typeDetails.typename
            // Unselected defaults are an app-button name and promo price, a green price and a
            // white background. They are set on each bind so that a previously selected look is
            // undone.
            binding.vehicleTypeText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_app_button
                )
            )
            binding.priceText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.secondary_green
                )
            )
            binding.priceBeforePromoText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_app_button
                )
            )
            binding.container.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_white
                )
            )
            // The selected look inverts the palette: white name and price on an app-button
            // background, with the promo price in green.
            if(vehicleType.isSelected){
                binding.vehicleTypeText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.color_white
                    )
                )
                binding.priceText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.color_white
                    )
                )
                binding.priceBeforePromoText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.secondary_green
                    )
                )
                binding.container.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.color_app_button
                    )
                )
            }


        }
    }

    /**
     * Clears every flag and sets the one at position, so going from 3 to 1 restyles both rows
     * through notifyDataSetChanged. An already selected position returns early, and an
     * out-of-range one throws.
     */
    fun setSelection(position: Int = 0) {
        if (vehicleTypes[position].isSelected) return
        vehicleTypes.forEach { it.isSelected = false }
        vehicleTypes[position].isSelected = true
        notifyDataSetChanged()
    }

}
