/*
 * Holds one bank row; bind shows the bank name on its button and makes a tap pass that BankList to
 * onSelected, if set.
 */
package com.jalnoria.eber.refactor.utils.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BankItemBinding
import com.jalnoria.eber.models.datamodels.BankList

class BankViewHolder(
    val binding: BankItemBinding,
    val onSelected: ((BankList) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: BankList) {
        binding.bankButton.text = item.bankName
        binding.bankButton.setOnClickListener {
            onSelected?.invoke(item)
        }
    }
}
