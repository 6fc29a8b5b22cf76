/*
 * Lists cancellation reasons as checkable rows, keeping the choice in each item's isSelected flag.
 * A row that becomes checked reports its adapter position through onSelect. selectPosition moves
 * the flag to one position and refreshes the old and new rows, so at most one item stays flagged,
 * and getSelection reads that item back.
 */
package com.jalnoria.eber.refactor.utils.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CancelReasonItemBinding
import com.jalnoria.eber.models.datamodels.CancellationReasons

class CancelReasonsAdapter(
    val list: List<CancellationReasons>,
    val onSelect: ((Int) -> Unit)? = null
) :
    RecyclerView.Adapter<CancelReasonsAdapter.CancelReasonViewHolder>() {
    override fun getItemCount(): Int = list.size

    /**
     * Returns the first flagged item, or null when nothing is selected.
     */
    fun getSelection(): CancellationReasons? = list.find { it.isSelected }

    override fun onBindViewHolder(holder: CancelReasonViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancelReasonViewHolder {
        val binding = CancelReasonItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CancelReasonViewHolder(binding, onSelect)
    }

    fun selectPosition(position: Int) {
        // When no item is flagged, find gives null and indexOf returns -1, so the clearing step
        // below is skipped.
        val indexBeforeSelection = list.indexOf(list.find { it.isSelected })
        if (indexBeforeSelection >= 0) {
            list[indexBeforeSelection].isSelected = false
        }
        list[position].isSelected = true
        // Posting delays the notifications until after the current call, which runs inside the
        // row's checked listener.
        Handler().post {
            notifyItemChanged(indexBeforeSelection)
            notifyItemChanged(position)
        }
    }

    /**
     * Binds one reason to a checkable reasonButton and reports its position to onSelect when the
     * user checks it.
     */
    class CancelReasonViewHolder(
        val binding: CancelReasonItemBinding,
        val onSelect: ((Int) -> Unit)? = null
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CancellationReasons) {
            binding.reasonButton.text = item.name
            // The listener is set after isChecked, so the assignment below does not call onSelect.
            binding.reasonButton.setOnCheckedChangeListener(null)
            binding.reasonButton.isChecked = item.isSelected
            binding.reasonButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) onSelect?.invoke(absoluteAdapterPosition)
            }
        }
    }
}
