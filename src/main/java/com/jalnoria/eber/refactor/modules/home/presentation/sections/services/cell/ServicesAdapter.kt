/*
 * Adapts a list of SectionItem into service cells, creating a ServicesViewHolder for each cell and
 * handing every bound item the same click event.
 */
package com.jalnoria.eber.refactor.modules.home.presentation.sections.services.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ServiceComponentItemBinding
import com.jalnoria.eber.refactor.modules.home.domain.entity.SectionItem
import com.jalnoria.eber.refactor.modules.home.presentation.OnHomeSectionEvent

class ServicesAdapter(
    private val data: List<SectionItem>,
    private val onClickEvent: OnHomeSectionEvent
) : RecyclerView.Adapter<ServicesViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ServicesViewHolder, position: Int) {
        // Each bind passes the item at that position and the shared listener, so the holder's
        // click always reports the item it currently shows.
        holder.bindViewHolder(data[position], onClickEvent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicesViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ServiceComponentItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ServicesViewHolder(binding)
    }
}
