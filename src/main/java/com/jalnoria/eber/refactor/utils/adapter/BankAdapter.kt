/*
 * Shows each BankList of list as a RecyclerView row: rows are inflated from BankItemBinding, bound
 * by position, and every holder gets the same optional onSelected callback.
 */
package com.jalnoria.eber.refactor.utils.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BankItemBinding
import com.jalnoria.eber.models.datamodels.BankList

class BankAdapter(
    val list: ArrayList<BankList>,
    val onSelected: ((BankList) -> Unit)? = null
) : RecyclerView.Adapter<BankViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        // Passing false leaves attaching the row to the RecyclerView, which adds it itself.
        val binding = BankItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BankViewHolder(binding, onSelected)
    }
}
