/*
 * Fills one service cell from a SectionItem: its title text, an image that Glide loads from the
 * item's URL, a click listener, and an icon driven by the badge count.
 */
package com.jalnoria.eber.refactor.modules.home.presentation.sections.services.cell

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.ServiceComponentItemBinding
import com.jalnoria.eber.refactor.modules.home.domain.entity.SectionItem
import com.jalnoria.eber.refactor.modules.home.presentation.OnHomeSectionEvent

class ServicesViewHolder(val binding: ServiceComponentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindViewHolder(
        data: SectionItem,
        onClickEvent: OnHomeSectionEvent
    ) {
        binding.titleText.text = data.title
        Glide.with(binding.root.context)
            .load(data.imageUrl)
            .into(binding.arrowIcon)

        // Setting the listener on each bind replaces the one left by an earlier item.
        binding.rootLayout.setOnClickListener {
            onClickEvent.onHomeSectionClick(data)
        }
        // A null badgeCount counts as 0.
        if (data.badgeCount ?: 0 > 0) {
            binding.serviceIcon.isVisible = true
        }
    }
}
