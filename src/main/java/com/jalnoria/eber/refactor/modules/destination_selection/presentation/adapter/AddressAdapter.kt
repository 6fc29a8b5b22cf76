/*
 * Shows a mutable list of AddressEntity rows in a RecyclerView, each with address text, a leading
 * icon and a delete control. The adapter shares its list with the caller. addItem and removeItem
 * change that list and then notify the view, and taps on a row or its delete control go to the
 * optional AddressClickListener.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddressItemBinding
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.AddressEntity

class AddressAdapter(
        val list: MutableList<AddressEntity>,
        val listener: AddressClickListener? = null
) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        return AddressViewHolder(
                AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
        )
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(list.get(position))
    }

    class AddressViewHolder(
            val binding: AddressItemBinding,
            val listener: AddressClickListener? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddressEntity) {
            binding.root.setOnClickListener {
                // The position is read when the tap happens, so it reflects inserts and removals
                // made after this bind.
                listener?.onAddressClicked(item, absoluteAdapterPosition)
            }
            binding.address.text = item.address
            // item.icon is used as a drawable resource id for the start side, and the zeros leave
            // the other sides empty.
            binding.address.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
            binding.delete.setOnClickListener {
                listener?.onAddressDelete(item, absoluteAdapterPosition)
            }
        }

    }


    interface AddressClickListener {
        fun onAddressClicked(item: AddressEntity, position: Int)
        fun onAddressDelete(item: AddressEntity, position: Int)
    }


    fun addItem(item: AddressEntity, position: Int = 0) {
        // The list is changed before the notify call so the RecyclerView sees the new size;
        // position 0 inserts at the top.
        list.add(position, item)
        notifyItemInserted(position)
    }

    fun removeItem(item: AddressEntity, position: Int = 0) {
        list.removeAt(position)
        notifyItemRemoved(position)
    }

}
