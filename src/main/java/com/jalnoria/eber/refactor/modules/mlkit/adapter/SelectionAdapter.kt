/*
 * Lists three fixed recognition options in a RecyclerView and forwards a tap on a row to the
 * listener method that matches the row's id. Each view holder receives the adapter's listener when
 * it is created and sets its click handler when it is bound.
 */
package com.jalnoria.eber.refactor.modules.mlkit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectionItemLayoutBinding

class SelectionAdapter(
    val listener: SelectionListener? = null,
) : RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {
    interface SelectionListener {
        fun onIdRecognitionSelected()
        fun onFaceRecognitionSelected()
        fun onLivenessDetectionSelected()
    }
    val items =
        listOf(
            SelectionItem(0, "Id Recognition"),
            SelectionItem(1, "Face Recognition"),
            SelectionItem(2, "Liveness Detection"),
        )

    /**
     * Hardcoded to match the three entries in items. Changing the list without changing this count
     * would skip rows or index past the end.
     */
    override fun getItemCount(): Int = 3

    override fun onBindViewHolder(
        holder: SelectionViewHolder,
        position: Int,
    ) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val binding = SelectionItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return SelectionViewHolder(binding, listener)
    }

    class SelectionViewHolder(
        val binding: SelectionItemLayoutBinding,
        val listener: SelectionListener? = null,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SelectionItem) {
            binding.textView.text = item.title
            binding.root.setOnClickListener {
                // Ids 0, 1 and 2 map to the ID, face and liveness callbacks; any other id, or a
                // null listener, makes the tap do nothing.
                when (item.id) {
                    0 -> listener?.onIdRecognitionSelected()
                    1 -> listener?.onFaceRecognitionSelected()
                    2 -> listener?.onLivenessDetectionSelected()
                }
            }
        }
    }
}
