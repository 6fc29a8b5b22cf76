/*
 * A RecyclerView adapter that shows one BannersViewHolder per SectionItem, in list order. It hands
 * the shared OnHomeSectionEvent to each holder at bind time, so a tap reports the item bound at
 * that position.
 */
package com.jalnoria.eber.refactor.modules.home.presentation.sections.banners.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannersCellBinding
import com.jalnoria.eber.refactor.modules.home.domain.entity.SectionItem
import com.jalnoria.eber.refactor.modules.home.presentation.OnHomeSectionEvent

class BannersAdapter(
    private val data: List<SectionItem>,
    private val event: OnHomeSectionEvent
) : RecyclerView.Adapter<BannersViewHolder>() {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        // The position is the id, so an id only points to the same item while the list stays
        // unchanged.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a recycled holder is only reused for the same
        // position. For example, the holder made for position 2 never shows position 5.
        return position
    }

    override fun onBindViewHolder(holder: BannersViewHolder, position: Int) {
        holder.bindViewHolder(
                data = data[position],
                event = event
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannersViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = BannersCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannersViewHolder(binding = binding)
    }
}
